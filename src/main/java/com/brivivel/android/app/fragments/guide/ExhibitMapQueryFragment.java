/*
 * Shows a map image taken from a URL in the fragment arguments inside a zoomable
 * SubsamplingScaleImageView, keeping the downloaded file in app storage for reuse. onCreate reads
 * the URL. onViewCreated checks the network and the URL, then either reuses the file named by the
 * URL's MD5 hex or downloads it on the IO scheduler through the injected OkHttpClient. The
 * progress layout moves from progress to content on success, or to error for no network, an empty
 * URL or a failed load. httpClient must be injected before the view is created, because
 * loadImageToDisc calls it.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ExhibitMapQueryFragment extends BaseQueryFragment implements AppStageInjectable {
    public static final String PICASSO_TAG = "exhibit_map_loading_tag";

    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    /**
     * Package-private so the members injector can assign it.
     */
    OkHttpClient httpClient;

    private String mUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the argument is absent; TextUtils.isEmpty in onViewCreated then sends the
        // screen to the error state.
        mUrl = getArguments().getString("BaseQueryFragment.PARAM_ARG");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressLayout.setHideMode(ProgressLayout.HideMode.INVISIBLE);
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);

        // The network is checked before the cache, so offline the error is shown even when the
        // image file already exists.
        if (!Utils.isNetworkAvailable(getActivity())) {
            mProgressLayout.switchState(ProgressLayout.State.ERROR, getString(R.string.no_internet_connection));
        } else if (TextUtils.isEmpty(mUrl)) {
            mProgressLayout.switchState(ProgressLayout.State.ERROR);
        } else {
            // getExternalFilesDir returns null when shared storage is unavailable, so internal
            // storage is used instead.
            File file = getActivity().getExternalFilesDir(null);
            if (file == null)
                file = getActivity().getFilesDir();

            // The MD5 hex gives a fixed 32-character name per URL, so the same URL always maps to
            // the same cached file.
            String pathName = ByteString.encodeUtf8(mUrl).md5().hex();
            File imageFile = new File(file, pathName);

            // An existing file emits its path at once without any network call.
            Observable<String> downloadedFileObservable = imageFile.exists() ? Observable.just(imageFile.getPath()) : loadImageToDisc(mUrl, imageFile);
            // Results are moved to the main thread because the callback creates and attaches
            // views.
            keepUntilDestroyView(downloadedFileObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(path -> {
                        SubsamplingScaleImageView subsamplingScaleImageView = new SubsamplingScaleImageView(getActivity());
                        subsamplingScaleImageView.setMinimumDpi(80);
                        // Old children are removed so the new image view replaces any earlier one
                        // instead of stacking on it.
                        mFrameLayout.removeAllViews();
                        mFrameLayout.addView(subsamplingScaleImageView);
                        subsamplingScaleImageView.setImage(ImageSource.uri(path));

                        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    }, error -> mProgressLayout.switchState(ProgressLayout.State.ERROR, getString(R.string.exhibit_map_loading_failed)))
            );
        }
    }

    @Override
    public void onDestroyView() {
        Picasso.with(getActivity())
                .load(PICASSO_TAG);
        super.onDestroyView();
    }

    /**
     * Runs the download on the IO scheduler. The body is written to a ".part" file and renamed
     * only once fully written, so an interrupted download never carries the final name that the
     * exists check in onViewCreated looks for. A non-successful HTTP status, a failed rename and
     * any IOException all end in a thrown RuntimeException.
     */
    private Observable<String> loadImageToDisc(String location, File file) {
        return RxUtils.async(() -> {
            Call call = httpClient.newCall(new Request.Builder().url(location).build());
            try {
                Response response = call.execute();

                if (response.isSuccessful()) {
                    BufferedSource source = response.body().source();
                    File partFile = new File(file.getPath() + ".part");
                    BufferedSink output = Okio.buffer(Okio.sink(partFile));
                    source.readAll(output);
                    source.close();
                    output.close();
                    if (!partFile.renameTo(file)) {
                        throw new IOException("Rename failed");
                    }
                } else {
                    throw new RuntimeException("UnSuccessful response");
                }

                return file.getPath();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }, rx.schedulers.Schedulers.io());
    }

    @Override
    public void onQuerySelected(KeenHelper keenHelper, String uid) {
        keenHelper.reportObjectDetails(uid,
                getArguments().getString("BaseQueryFragment.PARAM_TYPE"),
                getArguments().getString("BaseQueryFragment.PARAM_ID"),
                uid,
                "feature");
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_query_exhibit_map;
    }
}
