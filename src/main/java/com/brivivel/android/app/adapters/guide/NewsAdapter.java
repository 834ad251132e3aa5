/*
 * Fills RSS news rows in a list, with each row showing a tinted placeholder icon, an optional
 * photo, a localized publish time, and a title and snippet rendered from HTML.
 * ImmutableListCustomViewAdapter inflates the layout and supplies a ButterKnife-bound ViewHolder
 * to bindView for each position. Photos load through a per-holder Picasso Target that replaces the
 * placeholder only when the image is large enough. The adapter starts with an empty list.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ImmutableListCustomViewAdapter;
import com.brivivel.android.app.model.rss.RssFeed;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

public class NewsAdapter extends ImmutableListCustomViewAdapter<RssFeed.RssEntry, NewsAdapter.ViewHolder> {

    /**
     * Minimum width and height in pixels for a downloaded photo to replace the placeholder.
     */
    private static final int IMAGE_MIN_SIZE = 20;

    private int mPlaceholder;
    /**
     * Field initializers run after the super constructor, so getContext() is already set here.
     * Both formats follow the device's locale and 12/24-hour settings.
     */
    private java.text.DateFormat mDateFormat = DateFormat.getDateFormat(getContext());
    private java.text.DateFormat mTimeFormat = DateFormat.getTimeFormat(getContext());

    /**
     * The placeholder argument is a drawable resource id. It is loaded by Picasso on every bind
     * and tinted steel here.
     */
    public NewsAdapter(Context context, int placeholder) {
        super(context, R.layout.adapter_item_news, new ArrayList<RssFeed.RssEntry>(), ViewHolder.class);

        this.mPlaceholder = placeholder;

        context.getResources().getDrawable(placeholder)
                .setColorFilter(context.getResources().getColor(R.color.steel),
                        PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void bindView(final ViewHolder holder, RssFeed.RssEntry model, int pos, View view, ViewGroup parent) {
        // The first row uses the full border drawable and all later rows use the variant without a
        // top edge.
        if (pos == 0) {
            Utils.setupBackgroundResource(view,
                    R.drawable.border);
        } else {
            Utils.setupBackgroundResource(view,
                    R.drawable.border_without_top);
        }

        // Rows are recycled, so each bind resets the row to its placeholder state: steel-tinted
        // icon visible and photo cleared. Without this, an older photo could show until the new
        // load completes.
        Utils.setImageViewOverrideColor(holder.placeholderImageView,
                getContext().getResources().getColor(R.color.steel));
        holder.placeholderImageView.setVisibility(View.VISIBLE);
        holder.photoImageView.setImageBitmap(null);
        Picasso.with(getContext())
                .load(mPlaceholder)
                .noFade()
                .into(holder.placeholderImageView);

        // Cancels the previous target's request so a slow earlier load cannot put its bitmap into
        // this reused row.
        if (holder.photoTarget != null) {
            Picasso.with(view.getContext()).cancelRequest(holder.photoTarget);
        }
        // A new Target is created on each bind, and keeping it in the holder stops it from being
        // garbage collected during the load. For example, a 1×1 or 300×15 image fails the size
        // check and leaves the placeholder showing.
        holder.photoTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap,
                                               Picasso.LoadedFrom from) {
                        // tiny images (tracking pixels, spacers) keep the placeholder
                        if (bitmap.getWidth() < IMAGE_MIN_SIZE ||
                                bitmap.getHeight() < IMAGE_MIN_SIZE) {
                            return;
                        }
                        holder.placeholderImageView
                                .setVisibility(View.GONE);
                        holder.photoImageView.setImageBitmap(bitmap);
                    }

                    // Failure and preparation do nothing, so the placeholder set above stays in
                    // place.
                    @Override
                    public void onBitmapFailed(Drawable drawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                    }
                };
        Picasso.with(view.getContext())
                .load(model.imageURL())
                .into(holder.photoTarget);
        // Shows the date and time joined by a space. The time view is hidden when the entry has no
        // publish date, so a recycled row shows no stale time.
        if (model.publishedDate() != null) {
            holder.timeTextView.setVisibility(View.VISIBLE);
            holder.timeTextView.setText(String.format("%s %s",
                    mDateFormat.format(model.publishedDate()),
                    mTimeFormat.format(model.publishedDate())));
        } else {
            holder.timeTextView.setVisibility(View.GONE);
        }
        // Renders title and snippet as HTML so markup and entities in the feed display as text.
        holder.titleTextView.setText(Html.fromHtml(model.title()));
        holder.descriptionTextView.setText(Html.fromHtml(model.contentSnippet()));
    }

    /**
     * Views are bound by ButterKnife from the row layout. photoTarget is the only field managed by
     * hand, and it holds the pending Picasso target for this row.
     */
    public static class ViewHolder {
        @BindView(R.id.image_view)
        ImageView placeholderImageView;
        @BindView(R.id.photo_image_view)
        ImageView photoImageView;
        @BindView(R.id.time_text_view)
        TextView timeTextView;
        @BindView(R.id.title_text_view)
        TextView titleTextView;
        @BindView(R.id.description)
        TextView descriptionTextView;
        Target photoTarget;
    }

}
