/*
 * Builds launcher shortcuts that open events. Each shortcut carries an open-event intent, a label
 * taken from the event card's name (or a default string), and an icon. The icon is the card's
 * image downloaded through Picasso and rounded into a circle, or a default adaptive icon when
 * there is no URL or the download fails. addDynamicShortcuts registers shortcuts for at most the
 * first four events in list order.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.widget.LollipopInsetDrawable;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

public class ShortcutUtils {

    /**
     * The cap on dynamic shortcuts added per call.
     */
    private static final int MAX_SHORTCUTS_COUNT = 4;

    public static ShortcutInfoCompat createEventShortcut(Context context, String configUrl, Event event) {
        Intent intent = IntentUtils.createOpenEventIntent(context, configUrl, event.id());
        // A custom action. NEW_TASK together with CLEAR_TASK makes the shortcut start a fresh
        // task, replacing any existing one.
        intent.setAction("open_event_shortcut");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        String shortcutName = event.card().name();
        if (shortcutName == null) {
            shortcutName = context.getString(R.string.goto_event);
        }

        // The event id is the shortcut id, so the same event always maps to the same shortcut id.
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat
                .Builder(context, event.id())
                .setShortLabel(shortcutName)
                .setLongLabel(shortcutName)
                .setIntent(intent);

        // nullSafe returns null when the card, the icon or the URL along the chain is missing.
        String iconUrl = Utils.nullSafe(() -> {
            return event.card().icon().getURL();
        });

        if (iconUrl == null) {
            return builder
                    .setIcon(IconCompat.createWithAdaptiveBitmap(createDefaultAdaptiveEventIcon(context)))
                    .build();
        }

        try {
            // createEventIcon calls Picasso's blocking get, which throws if called on the main
            // thread, so this method must run off the main thread when a URL is present. An
            // IOException falls back to the default adaptive icon.
            builder.setIcon(IconCompat.createWithBitmap(createEventIcon(context, iconUrl)));
        } catch (IOException e) {
            builder.setIcon(IconCompat.createWithAdaptiveBitmap(createDefaultAdaptiveEventIcon(context)));
        }

        return builder.build();
    }

    private static Bitmap createEventIcon(Context context, String iconUrl) throws IOException {
        // The bitmap is 48dp square and the corner radius is 24dp, half the side, so the drawn
        // icon is a full circle.
        int iconSize = Utils.dipToPixels(context, 48);
        Bitmap bitmap = Picasso
                .with(context)
                .load(iconUrl)
                .resize(iconSize, iconSize)
                .get();

        Bitmap output = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        RoundedDrawable drawable = RoundedDrawable.fromBitmap(bitmap);
        drawable.setCornerRadius(Utils.dipToPixels(context, 24));

        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return output;
    }

    private static Bitmap createDefaultAdaptiveEventIcon(Context context) {
        ColorDrawable background = new ColorDrawable(ContextCompat.getColor(context, R.color.ghost));

        Drawable defaultIcon = ContextCompat.getDrawable(context, R.drawable.placeholder_event_shortcut_icon);
        // An 18dp inset on each side of the 108dp canvas leaves a 72dp centre for the placeholder,
        // matching the adaptive icon safe zone.
        LollipopInsetDrawable foreground = new LollipopInsetDrawable(
                defaultIcon, Utils.dipToPixels(context, 18));

        LayerDrawable iconDrawable = new LayerDrawable(new Drawable[]{background, foreground});

        int size = Utils.dipToPixels(context, 108);

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        iconDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        iconDrawable.draw(canvas);

        return bitmap;
    }

    public static void addDynamicShortcuts(Context context, String configUrl, List<Event> events) {
        // Example: with six events, only indexes 0 to 3 get shortcuts; with two events, both do.
        for (int i = 0; i < Math.min(MAX_SHORTCUTS_COUNT, events.size()); i++) {
            Event event = events.get(i);
            DynamicShortcutManagerCompat.addDynamicShortcut(context,
                    createEventShortcut(context, configUrl, event));
        }
    }
}
