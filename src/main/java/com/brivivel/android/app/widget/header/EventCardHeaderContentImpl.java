/*
 * Adapts an event card to header content, and whether the card has a cover drives most getters.
 * With a cover, the header is forced to banner type with a 2:1 image taken from the cover, and no
 * texts. Without one, the card's own header type and its banner image are used with the inherited
 * 8:3 ratio. In that case texts appear only when the type is not banner.
 */
package com.brivivel.android.app.widget.header;

import android.content.Context;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.image.Image;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.utils.Utils;

public class EventCardHeaderContentImpl extends AbstractHeaderContent {
    private final EventCard card;
    private final Context context;

    public EventCardHeaderContentImpl(Context context, EventCard card, AppearanceSettings.Colors tenantDefinedTextAndBackgroundColor) {
        super(context, tenantDefinedTextAndBackgroundColor);
        // A separate application context is kept for date formatting because the parent's context
        // field is private.
        this.context = context.getApplicationContext();
        this.card = card;
    }

    @Override
    public Appearance.HeaderType getHeaderType() {
        // For example, a card with a cover whose header type is text still renders as a banner.
        return hasCover() ? Appearance.HeaderType.banner : card.header();
    }

    private boolean hasCover() {
        return card.cover() != null;
    }

    @Override
    public String getHeadline() {
        // Texts are blanked whenever the image fills the whole header, meaning with a cover or a
        // banner-type card. getDate and getLocation apply the same rule.
        return hasCover() || hasBanner() ? "" : card.name();
    }

    private boolean hasBanner() {
        return card.header() == Appearance.HeaderType.banner;
    }

    @Override
    public String getDate() {
        return hasCover() || hasBanner() ? "" : TimeUtils.getDateSpan(context, card.startDate(), card.endDate());
    }

    @Override
    public String getLocation() {
        return hasCover() || hasBanner() ? "" : card.venue();
    }

    @Override
    public String getImageUrl() {
        return Utils.nullSafe(() -> getBannerImage().getURL(), null);
    }

    private Image getBannerImage() {
        // When a card has both a cover and a banner, the cover wins.
        return hasCover() ? card.cover() : card.banner();
    }

    @Override
    public int getImageWidthRatio() {
        // With a cover, a 360 px wide view gets height 360 * 1 / 2 = 180 px, instead of 135 px at
        // 8:3.
        return hasCover() ? 2 : super.getImageWidthRatio();
    }

    @Override
    public int getImageHeightRatio() {
        return hasCover() ? 1 : super.getImageHeightRatio();
    }

    @Override
    public String getIconUrl() {
        return Utils.nullSafe(() -> card.icon().getURL(), null);
    }
}
