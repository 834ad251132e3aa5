/*
 * Renders a sponsor advertisement as a timeline card. createView reuses the timeline item layout,
 * hides the social bar and puts a photo layout inside the content frame. bindView fills the header
 * from the ad's target (title, subtitle, icon, and a tap that opens the target), shows the caption
 * and the first usable image, and makes the whole card open the ad. What opening does depends on
 * the entry type given at construction: a session screen, a gallery, or the ad's URL in a browser.
 */
package com.brivivel.android.app.adapters.timeline.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.adapters.timeline.TimeLineHeaderViewHolder;
import com.brivivel.android.app.fragments.AdsGalleryFragment;
import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.image.Image;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.ui.navigation.SwitcherParams;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.BrowserUtils;
import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdsViewHolder extends TimeLineHeaderViewHolder {

    /**
     * Fixed for each holder, and chooses the branch taken in openAdvertisement.
     */
    private final TimeLineItem.EntryType entryType;
    private final ImageView imageView;
    private final TextView captionView;
    private final TextView nameView;
    private final TextView subtitleView;
    private final TextView timeView;
    private final ImageView iconView;
    private final View headerLayout;

    private Advertisement advertisement;

    public AdsViewHolder(TimeLineAdapter adapter, AvatarLoader.Cache avatarCache, ViewGroup parent,
                         TimeLineItem.EntryType entryType) {
        super(adapter, avatarCache, createView(parent));
        this.entryType = entryType;
        imageView = itemView.findViewById(R.id.photo);
        captionView = itemView.findViewById(R.id.message_text_view);
        nameView = itemView.findViewById(R.id.name);
        subtitleView = itemView.findViewById(R.id.position);
        timeView = itemView.findViewById(R.id.time_text_view);
        iconView = itemView.findViewById(R.id.badge_icon);
        headerLayout = itemView.findViewById(R.id.badge_layout);
        // The retry and progress views are hidden once here and never shown by this class. Either
        // may be absent from the layout.
        View retryHolder = itemView.findViewById(R.id.retry_holder);
        if (retryHolder != null) {
            retryHolder.setVisibility(View.GONE);
        }
        View progress = itemView.findViewById(R.id.progress_wheel);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    private static View createView(ViewGroup parent) {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.timeline_item_layout, parent, false);
        View socialActions = rootView.findViewById(R.id.social_actions);
        if (socialActions != null) {
            socialActions.setVisibility(View.GONE);
        }
        ViewGroup contentFrame = rootView.findViewById(R.id.content_frame);
        LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_photo, contentFrame, true);
        return rootView;
    }

    @Override
    protected void bindView(TimeLineItem item, Context context) {
        advertisement = (Advertisement) item;
        // Null when the ad has no entities, and then every target-dependent view below gets null
        // or a placeholder.
        AdsTarget target = advertisement.entities() == null ? null : advertisement.entities().target();

        timeView.setText(TimeUtils.getRelativeTimeSpanString(advertisement.createdAt().getTime(), context));
        nameView.setText(target == null ? null : target.getTitle());
        subtitleView.setText(target == null ? null : target.getSubtitle());
        // A null URL loads nothing and leaves the placeholder, the ad's own placeholder icon,
        // which also covers load errors.
        Picasso.with(context)
                .load(target == null || TextUtils.isEmpty(target.getIconUrl()) ? null : target.getIconUrl())
                .placeholder(advertisement.targetPlaceholderIcon())
                .error(advertisement.targetPlaceholderIcon())
                .into(iconView);
        if (target != null) {
            // params are checked at tap time, and a target that yields no navigation params makes
            // the tap do nothing.
            headerLayout.setOnClickListener(v -> {
                SwitcherParams params = NavigationParams.fromObjectItem(target);
                if (params != null) {
                    getSocialAdapterContainer().getBaseActivity().contentSwitcher().switchContent(params);
                }
            });
        } else {
            // Cleared so a recycled holder does not keep the previous ad's target.
            headerLayout.setOnClickListener(null);
        }

        Advertisement.AdAttrs attrs = advertisement.attrs();
        // findViewById may have returned null for either view in the photo layout, hence the null
        // checks.
        if (captionView != null) {
            captionView.setText(attrs.caption());
            captionView.setVisibility(TextUtils.isEmpty(attrs.caption()) ? View.GONE : View.VISIBLE);
        }

        // Example: with no single image but a list of two, the first URL in the list is used. With
        // neither, the image view is hidden.
        String imageUrl = imageUrl(attrs);
        if (imageView != null) {
            if (imageUrl == null) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                Picasso.with(context).load(imageUrl).into(imageView);
            }
        }

        // Set on every bind, replacing the previous ad's listener.
        itemView.setOnClickListener(v -> openAdvertisement());
    }

    private static String imageUrl(Advertisement.AdAttrs attrs) {
        // The single image wins only if it has a URL. Otherwise the first list entry is returned,
        // even if its URL is null.
        if (attrs.image() != null && attrs.image().getURL() != null) {
            return attrs.image().getURL();
        }
        List<Image> images = attrs.images();
        if (images != null && !images.isEmpty()) {
            return images.get(0).getURL();
        }
        return null;
    }

    private void openAdvertisement() {
        BaseAppActivity activity = getSocialAdapterContainer().getBaseActivity();
        Advertisement.AdAttrs attrs = advertisement.attrs();
        Session session = attrs.getSession();
        // The branches are tried in order. A session ad without a session falls through to the URL
        // branch, a gallery opens at index 0, and anything else with an empty URL does nothing.
        if (entryType == TimeLineItem.EntryType.SPONSOR_ADS_SESSION && session != null) {
            activity.contentSwitcher().switchContent(ContentTypes.SESSION, SessionParams.create(session));
        } else if (entryType == TimeLineItem.EntryType.SPONSOR_ADS_GALLERY) {
            activity.switchContent(AdsGalleryFragment.newInstance(advertisement, 0, JsonUtils.buildObjectMapper()));
        } else if (!TextUtils.isEmpty(attrs.url())) {
            // The browser toolbar is tinted ocean_blue.
            BrowserUtils.openBrowser(activity, ContextCompat.getColor(activity, R.color.ocean_blue), attrs.url());
        }
    }
}
