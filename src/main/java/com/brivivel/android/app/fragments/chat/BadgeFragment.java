/*
 * Shows the profile of the Badge passed in this fragment's navigation params and lets the user
 * save it as a device contact. onViewCreated styles the toolbar from the injected appearance
 * colors. It then fills each profile row from the badge attributes, hiding a row whose text view
 * ends up hidden. The contact export checks the same hub-settings hide flag for each field it
 * adds. Both injected cursors must be set through injectMembers before onViewCreated, since both
 * setup methods read their current state.
 */
package com.brivivel.android.app.fragments.chat;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.BadgeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class BadgeFragment extends BaseAppFragment implements ParametrizedFragment<BadgeParams>, AppStageInjectable {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.photo_image_view)
    ImageView photoImageView;
    @BindView(R.id.name_text_view)
    TextView nameTextView;
    @BindView(R.id.attendee_position_company)
    TextView positionTextView;
    /**
     * Bound but always set GONE in setupSocialView, as are the social and interests sections.
     */
    @BindView(R.id.private_message)
    View messageTextView;


    @BindView(R.id.non_expandable_layout)
    LinearLayout nonExpandableLayout;

    @BindView(R.id.attendee_email)
    TextView emailTextView;
    @BindView(R.id.attendee_email_layout)
    View emailLayout;

    @BindView(R.id.attendee_phone)
    TextView phoneTextView;
    @BindView(R.id.attendee_phone_layout)
    View phoneLayout;

    @BindView(R.id.attendee_website)
    TextView websiteTextView;
    @BindView(R.id.attendee_website_layout)
    View websiteLayout;

    @BindView(R.id.attendee_location)
    TextView locationTextView;
    @BindView(R.id.attendee_location_layout)
    View locationLayout;

    @BindView(R.id.attendee_bio)
    TextView bioTextView;
    @BindView(R.id.attendee_bio_layout)
    View bioLayout;

    @BindView(R.id.attendee_social_layout)
    View socialLayout;

    @BindView(R.id.attendee_interests_layout)
    View interestsLayout;

    /**
     * Pixel size that the view binding reads from the dimension resource; it sizes the avatar load
     * request.
     */
    @BindDimen(R.dimen.icon_extra_large_size)
    int avatarSize;

    /**
     * Set by Dagger through injectMembers; only their state at setup time is read, so later
     * changes are not applied to the views.
     */
    Cursor<AppearanceSettings.Colors> appColors;
    Cursor<AppSettings.State> appSettingsCursor;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_badge;
    }

    @Override
    public boolean hideSystemToolbar() {
        // The fragment draws its own Toolbar, which setupToolbar configures.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is set up first, then the rows are filled from the badge carried in this
        // fragment's params.
        setupToolbar();
        setupSocialView(getContentParams(this).badge());
    }

    private void setupToolbar() {
        AppearanceSettings.Colors colors = appColors.getState();

        toolbar.setNavigationOnClickListener(view -> BadgeFragment.this.closeFragment());
        toolbar.setNavigationIcon(Utils.tintedDrawable(getContext(), R.drawable.ic_close, colors.foreground()));
        // The overflow icon is taken from the toolbar as it stands and re-tinted with the same
        // foreground color as the close icon.
        toolbar.setOverflowIcon(Utils.tintedDrawable(toolbar.getOverflowIcon(), colors.foreground()));
        toolbar.setTitleTextColor(colors.text());
        toolbar.setBackgroundColor(colors.background());
        toolbar.setTitle(R.string.profile);

        toolbar.inflateMenu(R.menu.menu_badge);

        // Only add_to_contacts is handled; returning false for any other item leaves it unhandled
        // here.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.add_to_contacts) {
                addToContacts();
                return true;
            }
            return false;
        });
    }

    private void setupSocialView(final Badge badge) {
        HubSettings settings = appSettingsCursor.getState().settings();
        BadgeAttributes attrs = badge.attrs();

        AvatarLoader.with(getActivity())
                .forItem(badge)
                .resize(avatarSize)
                .into(photoImageView);

        Utils.setValueOrHide(attrs.name(), nameTextView);

        // The line is shown when at least one of company or position is non-empty and not hidden.
        // Example: position "Lead" and company "Ops" gives "Lead\nOps". With the position hidden
        // it gives just "Ops". With an empty company it gives just "Lead".
        if ((!TextUtils.isEmpty(attrs.company()) && !settings.hideProfileCompany)
                || (!TextUtils.isEmpty(attrs.position()) && !settings.hideProfilePosition)) {

            positionTextView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(attrs.company()) && !settings.hideProfileCompany) {
                if (!TextUtils.isEmpty(attrs.position()) && !settings.hideProfilePosition) {
                    positionTextView.setText(String.format("%s\n%s", attrs.position(), attrs.company()));
                } else {
                    positionTextView.setText(attrs.company());
                }
            } else {
                // Reached only when the company is empty or hidden, so by the outer condition the
                // position is the visible value.
                positionTextView.setText(attrs.position());
            }
        } else {
            positionTextView.setVisibility(View.GONE);
        }

        messageTextView.setVisibility(View.GONE);
        socialLayout.setVisibility(View.GONE);
        interestsLayout.setVisibility(View.GONE);

        // Dividers are drawn between the rows of this layout, not before the first or after the
        // last.
        nonExpandableLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        Utils.setValueOrHide(attrs.email(), emailTextView, settings.hideProfileEmail);
        Utils.setValueOrHide(attrs.phone(), phoneTextView, settings.hideProfilePhone);
        Utils.setValueOrHide(attrs.website(), websiteTextView, settings.hideProfileWebsite);
        Utils.setValueOrHide(attrs.address(), locationTextView, settings.hideProfileLocation);
        Utils.setValueOrHide(attrs.bio(), bioTextView, settings.hideProfileBio);

        // Each row container copies its text view's visibility, so a hidden value hides the whole
        // row. This must run after the setValueOrHide calls above.
        emailLayout.setVisibility(emailTextView.getVisibility());
        phoneLayout.setVisibility(phoneTextView.getVisibility());
        websiteLayout.setVisibility(websiteTextView.getVisibility());
        locationLayout.setVisibility(locationTextView.getVisibility());
        bioLayout.setVisibility(bioTextView.getVisibility());

        // Each lambda captures attrs, so a click uses the values from setup time; a hidden row is
        // GONE and cannot be clicked.
        emailLayout.setOnClickListener(view -> IntentUtils.sendEmail(view.getContext(), attrs.email()));
        phoneLayout.setOnClickListener(view -> IntentUtils.showDialer(view.getContext(), attrs.phone()));
        websiteLayout.setOnClickListener(view -> IntentUtils.openBrowser(view.getContext(), attrs.website()));
        locationLayout.setOnClickListener(view ->
                IntentUtils.findLocationOnMap(getActivity(), attrs.address())
        );
    }

    private void addToContacts() {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);

        HubSettings settings = appSettingsCursor.getState().settings();
        // The badge is read again from the params rather than from the views, so the contact gets
        // the raw attribute values.
        BadgeAttributes attrs = getContentParams(this).badge().attrs();

        // The name is added without checking any hide flag.
        intent.putExtra(ContactsContract.Intents.Insert.NAME, attrs.name());

        // Each value is added unless its hide flag is set; emptiness is not checked here, unlike
        // the website row below.
        putExtraInIntent(intent, ContactsContract.Intents.Insert.PHONE, attrs.phone(), settings.hideProfilePhone);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.EMAIL, attrs.email(), settings.hideProfileEmail);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.COMPANY, attrs.company(), settings.hideProfileCompany);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.JOB_TITLE, attrs.position(), settings.hideProfilePosition);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.POSTAL, attrs.address(), settings.hideProfileLocation);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.NOTES, attrs.bio(), settings.hideProfileBio);

        // At most two rows go in this list: the website and the photo.
        ArrayList<ContentValues> data = new ArrayList<>(4);

        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);

        // The website is passed as a Data row, not an Insert extra, and only when it is non-empty
        // and not hidden.
        if (!TextUtils.isEmpty(attrs.website()) && !settings.hideProfileWebsite) {
            ContentValues row = new ContentValues();
            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
            row.put(ContactsContract.CommonDataKinds.Website.URL, attrs.website());
            data.add(row);
        }

        // The photo is whatever drawable the avatar loader has put in the image view by now; with
        // none, the contact gets no photo row.
        Drawable photoDrawable = photoImageView.getDrawable();
        if (photoDrawable != null) {

            // The bitmap takes the drawable's intrinsic size; for example, a 96 by 96 drawable
            // gives a 96 by 96 ARGB_8888 bitmap of 96*96*4 = 36,864 bytes.
            Bitmap bmp = Bitmap.createBitmap(
                    photoDrawable.getIntrinsicWidth(),
                    photoDrawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(bmp);
            // The bounds match the canvas, so the drawable fills the bitmap exactly once.
            photoDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            photoDrawable.draw(canvas);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The bitmap is stored as JPEG at quality 80, so any transparency is lost in the
            // stored contact photo.
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, stream);

            ContentValues row = new ContentValues();
            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
            row.put(ContactsContract.CommonDataKinds.Photo.PHOTO, stream.toByteArray());
            data.add(row);
        }

        IntentUtils.safeStartActivity(getBaseActivity(), intent, R.string.cant_find_app_to_save_contact);
    }

    /**
     * A hidden value gets no extra at all; a value that is shown still goes in even when it is
     * empty.
     */
    private void putExtraInIntent(Intent intent, String extraKey, String value, boolean hideValue) {
        if (!hideValue) {
            intent.putExtra(extraKey, value);
        }
    }

    /**
     * Lets the app-stage component inject this fragment, which sets appColors and
     * appSettingsCursor.
     */
    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
