/*
 * Shows the current attendee's barcode image in a modal screen. An injected attendee provider
 * supplies the attendee. If one is present, its barcode URL is parsed and Picasso loads the image
 * into the barcode view. With no attendee, nothing is loaded.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

public class ContactScanFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Filled by the members injector through `injectMembers` before the view is used.
     */
    UserAttendeeProvider attendeeProvider;

    @BindView(R.id.barcode_view)
    ImageView mBarcodeView;

    public static ContactScanFragment newInstance() {
        return new ContactScanFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Attendee attendee = attendeeProvider.attendee();
        if (attendee != null) {
            // Parsing goes through `Utils.nullSafe`, and its result is logged and handed to
            // Picasso unchanged.
            final Uri barcodeUri = Utils.nullSafe(() -> Uri.parse(attendee.barcodeUrl()));

            Timber.d("Barcode URI " + barcodeUri);

            // Picasso loads asynchronously and binds the request to the activity and the target
            // view.
            Picasso.with(getActivity())
                    .load(barcodeUri)
                    .into(mBarcodeView);
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.contact_scan);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    protected String getScreenName2() {
        return "feature-contact-scan";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_scan;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // The app-stage component injects this fragment directly, which sets `attendeeProvider`.
        appStageComponent.inject(this);
    }
}
