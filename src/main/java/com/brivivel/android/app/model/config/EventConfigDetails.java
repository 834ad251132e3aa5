/*
 * Event variant of the configuration details, chosen by type "event": it always reports the event
 * stage type, never reports single, and gets its icon from the card's icon URL through
 * Utils.nullSafe.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;

public class EventConfigDetails extends ConfigDetails  {

    public String event;

    public Appearance appearance;

    public EventCard card;

    public final AppStageType type = AppStageType.event;

    @Override
    public AppStageType getType() {
        return type;
    }

    @Override
    public String getEventIcon() {
        return Utils.nullSafe(() -> card.icon().getURL());
    }

    @Override
    public boolean isSingle() {
        return false;
    }
}
