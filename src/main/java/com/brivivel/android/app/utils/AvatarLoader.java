/*
 * Loads avatar images for several item types into ImageViews. A generated placeholder shows while
 * loading, on failure, or when there is no URL. Each forItem call captures a display name and an
 * icon URL into a Builder. The builder draws a colored circle with up to two initials, optionally
 * reuses it from a shared Cache, and then hands the URL, placeholder, size and tag to Picasso.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.profile.Badge;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Locale;

public class AvatarLoader {

    /**
     * Placeholder background palette; the hash of the name picks the entry, so the same name
     * always gets the same color.
     */
    private static final int[] COLORS = {0xFF3570E9, 0xFF6E9337, 0xFFF59E3D, 0xFFE0533D, 0xFF8E5DB5, 0xFF2AA5A0};

    private final Context context;

    private AvatarLoader(Context context) {
        this.context = context;
    }

    public static AvatarLoader with(Context context) {
        return new AvatarLoader(context);
    }

    public Builder forItem(Badge badge) {
        return new Builder(context, Utils.nullSafe(() -> badge.attrs().name()), Utils.nullSafe(() -> badge.attrs().icon()));
    }

    public Builder forItem(Attendee attendee) {
        return new Builder(context, attendee.getTitle(), attendee.getIconUrl());
    }

    public Builder forItem(AttendeeStripped attendee) {
        return new Builder(context, attendee.name(), attendee.icon());
    }

    public Builder forItem(LeaderboardAttendee attendee) {
        return new Builder(context, attendee.name(), attendee.icon());
    }

    public Builder forItem(Speaker speaker) {
        return new Builder(context, speaker.getTitle(), speaker.getIconUrl());
    }

    public static class Cache {
        /**
         * Holds up to 64 placeholder drawables and evicts the least recently used.
         */
        private final LruCache<String, Drawable> drawables = new LruCache<>(64);
    }

    public static class Builder {
        private final Context context;
        private final String name;
        private final String url;
        private int size;
        private Cache cache;
        private Object tag;

        Builder(Context context, String name, String url) {
            this.context = context;
            // A null name becomes empty and whitespace is trimmed, so initials() and the color
            // hash never see null.
            this.name = name == null ? "" : name.trim();
            this.url = url;
        }

        public Builder resize(int size) {
            this.size = size;
            return this;
        }

        public Builder resizeDimen(int dimenRes) {
            return resize(context.getResources().getDimensionPixelSize(dimenRes));
        }

        public Builder placeholderCache(Cache cache, Object tag) {
            this.cache = cache;
            this.tag = tag;
            return this;
        }

        public Drawable placeholder() {
            String initials = initials(name);
            // Without resize, the placeholder is 40dp square.
            int side = size > 0 ? size : Utils.dipToPixels(context, 40);
            // The cache key is the initials and the pixel size, for example "AL|120".
            String key = initials + "|" + side;
            Drawable cached = cache != null ? cache.drawables.get(key) : null;
            if (cached != null) {
                return cached;
            }
            Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(COLORS[Math.abs(name.hashCode()) % COLORS.length]);
            canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(side * 0.4f);
            paint.setTextAlign(Paint.Align.CENTER);
            // ascent is negative and descent is positive, so subtracting their average from the
            // center puts the visual middle of the text on the circle's center.
            float baseline = side / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(initials, side / 2f, baseline, paint);
            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            if (cache != null) {
                cache.drawables.put(key, drawable);
            }
            return drawable;
        }

        public void into(ImageView imageView) {
            Drawable placeholder = placeholder();
            // With no URL, any pending Picasso load for this view is cancelled so that it cannot
            // later replace the placeholder, which is set directly.
            if (TextUtils.isEmpty(url)) {
                Picasso.with(context).cancelRequest(imageView);
                imageView.setImageDrawable(placeholder);
                return;
            }
            RequestCreator request = Picasso.with(context).load(url).placeholder(placeholder).error(placeholder);
            if (size > 0) {
                // centerCrop is applied only with an explicit size, because Picasso needs target
                // dimensions to crop.
                request = request.resize(size, size).centerCrop();
            }
            // A tag groups requests so that callers can pause or cancel them together through
            // Picasso.
            if (tag != null) {
                request = request.tag(tag);
            }
            request.into(imageView);
        }

        /**
         * Takes the first letter of up to two whitespace-separated words and uppercases it in the
         * default locale, so "ada lovelace king" gives "AL". An empty name gives an empty string
         * because its single empty part is skipped.
         */
        private static String initials(String name) {
            StringBuilder initials = new StringBuilder();
            for (String part : name.split("\\s+")) {
                if (!part.isEmpty() && initials.length() < 2) {
                    initials.append(part.charAt(0));
                }
            }
            return initials.toString().toUpperCase(Locale.getDefault());
        }
    }
}
