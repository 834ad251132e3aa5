/*
 * Shows a floor map image with selectable booths and a sliding panel that lists the items linked
 * to the selected booth. onCreate reads the map and an optional fixed booth from the navigation
 * params. onViewCreated wires the panel, restores any saved selection and starts
 * loadInteractiveMapImage. That method uses a cached file named after the URL's hash or downloads
 * the image, publishing percent progress through mProgress. On success it hands the image and
 * booths to the map view and tints the panel with the image's average color. Fixed mode needs both
 * a fixed item and a matching booth: it pins that one booth, shows only that item and disables
 * item clicks.
 */
package com.brivivel.android.app.fragments.guide;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.BoothContentAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.InteractiveMap;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ExhibitorParams;
import com.brivivel.android.app.ui.navigation.params.InteractiveMapParams;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.InteractiveMapView;
import com.brivivel.android.app.widget.ProgressLayout;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.ForwardingSource;
import okio.Okio;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.Subscriptions;

/**
 * @brief Its parent fragment must implement {@link ItemsByIdProvider}
 */
public class InteractiveMapFragment extends BaseAppFragment
    implements ParametrizedFragment<InteractiveMapParams>, AppStageInjectable,
    InteractiveMapView.BoothSelectionListener {

  /**
   * getLinks casts the parent fragment to this type in non-fixed mode to turn a booth's link ids
   * into the parcelables the panel lists.
   */
  interface ItemsByIdProvider {
    List<Parcelable> getItemsById(List<String> linkIds);
  }

  /**
   * Bundle keys that carry the selected booth and the panel's list contents across recreation.
   */
  private static final String SELECTED_BOOTH_KEY = "SELECTED_BOOTH_KEY";
  private static final String SELECTED_BOOTH_CONTENT_KEY = "SELECTED_BOOTH_CONTENT_KEY";

  /**
   * Fraction of the layout height at which the panel anchors; fixed mode anchors at 1f, the full
   * height.
   */
  private static final float ANCHOR_POINT = 0.6f;
  private static final float ANCHOR_POINT_FIXED = 1f;

  /**
   * Lower bound for the parallax offset, used when the anchor leaves little or no room below it.
   */
  private static final float MIN_PARALLAX_FACTOR = 0.02f;

  @Inject OkHttpClient httpClient;

  @Inject KeenHelper keenHelper;

  @BindView(R.id.mapView) InteractiveMapView mMapView;

  @BindView(R.id.sliding_up_layout) SlidingUpPanelLayout mSlidingUpLayout;

  @BindView(R.id.booth_content_container) ListView mBoothContentContainer;

  @BindView(R.id.booth_number) TextView mBoothNumber;
  @BindView(R.id.booth_name) TextView mBoothName;

  @BindView(R.id.progress) ProgressLayout mProgressLayout;

  @BindView(R.id.sliding_card) ViewGroup mSlidingCard;

  /**
   * Compared by reference in onBoothClick to decide whether the panel contents must be rebuilt.
   */
  Booth mSelectedBooth;
  Booth fixedBooth;
  private Parcelable fixedBoothItem;

  private BoothContentAdapter mBoothAdapter;
  private InteractiveMap map;

  private float mAnchorPoint;

  /**
   * Download progress in percent, emitted from the network thread; as a BehaviorSubject it replays
   * the latest value to the progress layout.
   */
  BehaviorSubject<Integer> mProgress = BehaviorSubject.create();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    map = getContentParams(this).map();
    fixedBoothItem = getContentParams(this).fixedItem();

    // Searches the map's booths by id; if none matches, fixedBooth stays null and fixed mode is
    // off even when a fixed item was given.
    final String fixedBoothId = getContentParams(this).fixedBothId();
    if (fixedBoothId != null) {
      for (Booth booth : map.booths()) {
        if (fixedBoothId.equals(booth.id())) {
          fixedBooth = booth;
          break;
        }
      }
    }
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Computed first because setAnchorPoint and the parallax calculation below both read it.
    mAnchorPoint = isInFixedMode() ? ANCHOR_POINT_FIXED : ANCHOR_POINT;

    mMapView.setMinimumDpi(80);

    final String imageUrl = map.getImageUrl();
    // Without an image URL the view stops in the error state, and no adapter, listeners or load
    // are set up.
    if (TextUtils.isEmpty(imageUrl)) {
      mProgressLayout.switchState(ProgressLayout.State.ERROR);
      return;
    }

    mBoothAdapter = new BoothContentAdapter(getActivity());
    mBoothContentContainer.setAdapter(mBoothAdapter);

    // Item clicks open detail screens only in non-fixed mode; fixed mode gets a transparent
    // selector so rows show no press highlight.
    if (fixedBoothItem == null) {
      mBoothContentContainer.setOnItemClickListener((parent, view1, position, id) -> {
        final Object item = mBoothAdapter.getItem(position);
        if (item instanceof Speaker) {
          contentSwitcher().switchContent(ContentTypes.SPEAKER, SpeakerParams.create(((Speaker) item)));
        } else if (item instanceof Exhibitor) {
          contentSwitcher().switchContent(ContentTypes.EXHIBITOR, ExhibitorParams.create(((Exhibitor) item)));
        } else if (item instanceof Sponsor) {
          contentSwitcher().switchContent(ContentTypes.SPONSOR, SponsorParams.create(((Sponsor) item)));
        } else {
          contentSwitcher().switchContent(ContentTypes.SESSION, SessionParams.create(((Session) item)));
        }
        // Analytics are reported only while a booth is selected, with the item cast to GuideItem
        // and the booth id as context.
        if (mSelectedBooth != null) {
          GuideItem guideItem = (GuideItem) item;
          keenHelper.reportObjectDetails(
              guideItem.getFeatureId(),
              guideItem.getType(),
              guideItem.getId(),
              mSelectedBooth.id(),
              "object");
        }
      });
    } else {
      mBoothContentContainer.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    mSlidingUpLayout.setAnchorPoint(mAnchorPoint);
    mSlidingUpLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

      @Override
      public void onPanelSlide(View panel, float slideOffset) {
        // Keeps the map focused on the booth while the panel is dragged; the next state change
        // clears this and recenters according to the new state.
        mMapView.setKeepFocusOnBooth();
      }

      @Override
      public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        mMapView.clearKeepFocusOnBooth();
        switch (newState) {
          case ANCHORED:
            // Centers the selected booth above the card's top edge so the panel does not cover it.
            mMapView.centerOnBooth(mSelectedBooth, mSlidingCard.getTop());
            break;
          case EXPANDED:
            if (isInFixedMode()) {
              mMapView.centerOnBooth(fixedBooth, mSlidingCard.getTop());
            }
            break;
          case COLLAPSED:
            if (!isInFixedMode()) {
              mMapView.centerOnBooth(mSelectedBooth, mSlidingCard.getTop());
            }
            break;
        }
      }
    });
    // Runs on every layout pass. In fixed mode it forces the card to WRAP_CONTENT, then recomputes
    // the parallax.
    mSlidingUpLayout.addOnLayoutChangeListener((view1, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
      final ViewGroup.LayoutParams layoutParams = mSlidingCard.getLayoutParams();
      if (isInFixedMode() && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mSlidingCard.setLayoutParams(layoutParams);
      }
      // The parallax is the larger of 2% of the height and the part below the anchor. For example,
      // at a height of 1000 with anchor 0.6 it is max(20, 400) = 400; with fixed anchor 1f it is
      // max(20, 0) = 20.
      final int parallaxOffset = (int) Math.max(
          (mSlidingUpLayout.getHeight()) * MIN_PARALLAX_FACTOR,
          (mSlidingUpLayout.getHeight()) * (1f - mAnchorPoint));

      mSlidingUpLayout.setParallaxOffset(parallaxOffset);
    });

    // Fixed mode pins and selects the fixed booth at once. Otherwise a saved booth is reselected;
    // when none was saved it is null and onBoothClick returns.
    if (isInFixedMode()) {
      mMapView.setFixedBooth(fixedBooth.id());
      onBoothClick(fixedBooth);
    } else if (savedInstanceState != null) {
      final Booth preselectedBooth = savedInstanceState.getParcelable(SELECTED_BOOTH_KEY);
      onBoothClick(preselectedBooth);
      // If the parent yields no items for the restored booth, the list saved in
      // onSaveInstanceState is shown instead.
      if (mBoothAdapter.getItems() == null || mBoothAdapter.getItems().isEmpty()) {
        final List<Parcelable> items = savedInstanceState.getParcelableArrayList(SELECTED_BOOTH_CONTENT_KEY);
        mBoothAdapter.swap(items);
      }
    }

    // Cancels a pending thumbnail load when the view is destroyed.
    keepUntilDestroyView(Subscriptions.create(() -> {
      Picasso.with(getActivity()).cancelRequest(bgColorTarget);
    }));

    // onBackpressureLatest drops intermediate percentages if the main thread falls behind, so only
    // the newest value is rendered.
    keepUntilDestroyView(mProgress.asObservable().onBackpressureLatest()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(mProgressLayout::setProgress));

    // Started last, so the panel listeners and the restored selection are in place before the
    // image callbacks can run.
    loadInteractiveMapImage(imageUrl);
  }


  @Override
  public void injectMembers(AppStageComponent component) {
    component.inject(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_interactive_map;
  }

  @Override
  protected boolean tracksScreen() {
    return false;
  }

  @Override
  public boolean startInModalMode() {
    return true;
  }

  @Override
  public void onStart() {
    super.onStart();
    mMapView.showAllAndHideAnimation();
  }

  @Override
  public boolean onBackPressed() {
    final PanelState collapsedPanelState = getCollapsedState();
    // Back is consumed while the panel is not in its collapsed state. Non-fixed mode cancels the
    // map selection; fixed mode collapses the panel.
    if (mSlidingUpLayout.getPanelState() != collapsedPanelState) {
      if (!isInFixedMode()) {
        mMapView.cancelSelection();
      } else {
        mSlidingUpLayout.setPanelState(collapsedPanelState);
      }
      return true;
    }
    return super.onBackPressed();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves state only when a booth is selected; the adapter items are copied into an ArrayList as
    // putParcelableArrayList requires.
    if (mSelectedBooth != null) {
      outState.putParcelable(SELECTED_BOOTH_KEY, mSelectedBooth);
      outState.putParcelableArrayList(
          SELECTED_BOOTH_CONTENT_KEY, new ArrayList<>(mBoothAdapter.getItems()));
    }
  }

  @Override
  public void onDestroyView() {
    // Releases the map view's image resources before the base class tears the view down.
    mMapView.recycle();
    super.onDestroyView();
  }

  @Override
  public void onCancelSelection() {
    // Called when the map clears its selection: the selection is forgotten and the panel goes to
    // its collapsed state.
    mSelectedBooth = null;
    mSlidingUpLayout.setPanelState(getCollapsedState());
  }

  @Override
  public void onBoothClick(Booth booth) {
    // A null booth is ignored, and in fixed mode any clicked booth is replaced by the fixed booth.
    if (booth == null) return;

    if (fixedBooth != null) {
      booth = fixedBooth;
    }

    // Re-clicking the same booth skips rebinding the name, number and list, but still anchors or
    // recenters.
    if (mSelectedBooth != booth) {
      mSelectedBooth = booth;

      mBoothName.setText(booth.name());
      mBoothNumber.setText(booth.number());
      mBoothAdapter.swap(getLinks(mSelectedBooth));
    }
    // Moving to ANCHORED makes the slide listener center the booth; when the panel is already
    // anchored there is no state change, so it centers directly.
    if (mSlidingUpLayout.getPanelState() != PanelState.ANCHORED) {
      mSlidingUpLayout.setPanelState(PanelState.ANCHORED);
    } else {
      mMapView.centerOnBooth(mSelectedBooth, mSlidingCard.getTop());
    }
  }

  final void loadInteractiveMapImage(final String imageUrl) {
    // Clears any old retry listener so a click during loading cannot start a second load.
    mProgressLayout.setOnRetryClickListener(null);
    mProgressLayout.switchState(ProgressLayout.State.PROGRESS);

      // getImageFile runs right away on the calling thread because Single.just takes a value. A
      // cached file is used as it is; otherwise the image is downloaded into it.
      keepUntilDestroyView(
          Single.just(getImageFile(imageUrl))
          .flatMap((File file) -> {
            if (file.exists()) {
              return Single.just(file);
            } else {
              return loadImageToDisc(imageUrl, file);
            }
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              (File file) -> {
                mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                mMapView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                  @Override
                  public void onReady() {
                    if (isInFixedMode()) {
                      mMapView.centerOnBooth(fixedBooth, mSlidingCard.getTop());
                    } else if (mSelectedBooth != null) {
                      mMapView.centerOnBooth(mSelectedBooth, mSlidingCard.getTop());
                    }
                  }

                  @Override
                  public void onImageLoadError(Exception e) {
                    // Deletes the cached file so a retry downloads it again instead of reopening
                    // the same undecodable file.
                    file.delete();
                    mProgressLayout.setEmptyDrawable(getResources().getDrawable(R.drawable.ic_restart));
                    mProgressLayout.switchState(ProgressLayout.State.ERROR, getString(R.string.sorry_image_processing_error));
                    mProgressLayout.setOnRetryClickListener(v -> retryLoadImage(imageUrl, v));
                  }

                  private void retryLoadImage(String imageUrl, View view) {
                    loadInteractiveMapImage(imageUrl);
                  }
                });

                mMapView.setImage(ImageSource.uri(file.getPath()));

                mMapView.setBooths(map.booths());
                mMapView.setBoothSelectionListener(InteractiveMapFragment.this);

                // A 100x100 copy is enough for the average color and cheap to decode.
                Picasso.with(getActivity()).load(file).resize(100, 100).into(bgColorTarget);
              },
              (Throwable throwable) -> {
                mProgressLayout.setEmptyDrawable(getResources().getDrawable(R.drawable.ic_restart));
                mProgressLayout.switchState(ProgressLayout.State.ERROR, getString(R.string.connection_failed));
                mProgressLayout.setOnRetryClickListener(v -> loadInteractiveMapImage(imageUrl));
              }));
  }

  /**
   * Uses the app's external files dir, or internal storage when that returns null. The name is the
   * hex MD5 of the URL's UTF-8 bytes (32 characters), so one URL always maps to one file.
   */
  private File getImageFile(final String imageUrl) {
    File fileName = getActivity().getExternalFilesDir(null);
    if (fileName == null) {
      fileName = getActivity().getFilesDir();
    }
    fileName = new File(fileName, ByteString.encodeUtf8(imageUrl).md5().hex());
    return fileName;
  }

  /**
   * Kept in a field because Picasso holds targets only weakly; a local target could be collected
   * before it is called.
   */
  private final Target bgColorTarget = new Target() {
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      if (mSlidingUpLayout == null) {
        //might be called after layout is destroyed
        return;
      }
      int averageColor = Utils.getAverageColor(bitmap);

      // A bitmap from Picasso's memory cache sets the color at once; other sources animate from
      // white to the average color.
      if (from == Picasso.LoadedFrom.MEMORY) {
        mSlidingUpLayout.setBackgroundColor(averageColor);
      } else {
        final ValueAnimator defaultWhite =
            ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, averageColor);
        defaultWhite.addUpdateListener(animator -> setAnimatedBackgroundColor(animator));
        defaultWhite.start();
      }
    }

    private void setAnimatedBackgroundColor(ValueAnimator animator) {
      if (mSlidingUpLayout == null) {
        //might be called after layout is destroyed
        return;
      }
      mSlidingUpLayout.setBackgroundColor((Integer) animator.getAnimatedValue());
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
  };

  private Single<File> loadImageToDisc(String imageUrl, final File file) {
    return RxUtils.fromOkCall(httpClient.newCall(new Request.Builder().url(imageUrl).build()))
        .map((Response response) -> {
          try {
            // A non-2xx response is thrown inside the try, so the catch below deletes the file.
            if (!response.isSuccessful()) {
              throw new RuntimeException("UnSuccessful response");
            }
            final ResponseBody body = response.body();
            final long contentLength = body.contentLength();
            final ForwardingSource source = new ForwardingSource(body.source()) {
              long bytesRead = 0L;

              @Override
              public long read(Buffer sink, long byteCount) throws IOException {
                // Called repeatedly by readAll; -1 marks the end of the stream and is not added to
                // the total.
                long bytesReadTotal = super.read(sink, byteCount);
                // -1 marks the end of the stream
                if (bytesReadTotal != -1) {
                  bytesRead += bytesReadTotal;
                }
                // Percent so far; for example 512000 of 2048000 bytes gives 100 * 512000 / 2048000
                // = 25.
                mProgress.onNext((int) ((100L * bytesRead) / contentLength));
                return bytesReadTotal;
              }
            };

            BufferedSource progressSource = Okio.buffer(source);

            BufferedSink sink = Okio.buffer(Okio.sink(file));

            // Pulls the whole body through the forwarding source into the file, emitting progress
            // for each chunk.
            progressSource.readAll(sink);

            progressSource.close();
            sink.close();

            return file;
          } catch (Exception e) {
            // Any failure removes the partial file, so the next attempt does not find it and treat
            // it as a finished cache entry.
            file.delete();
            throw new RuntimeException(e);
          }
        });
  }

  private List<Parcelable> getLinks(Booth mSelectedBooth) {
    if (isInFixedMode()) {
      // Fixed mode ignores the booth's links and lists only the fixed item.
      return Collections.singletonList(fixedBoothItem);
    }
    return ((ItemsByIdProvider) getParentFragment()).getItemsById(mSelectedBooth.links());
  }

  final boolean isInFixedMode() {
    // Both values are needed: a fixed item whose booth id matched no booth does not enter fixed
    // mode.
    return fixedBoothItem != null && fixedBooth != null;
  }

  private PanelState getCollapsedState() {
    // Fixed mode leaves the panel visible when collapsed; other modes hide it completely.
    return isInFixedMode()? PanelState.COLLAPSED : PanelState.HIDDEN;
  }

  @Override
  public String getTitle(Context context) {
    return context.getString(R.string.location_event);
  }

}
