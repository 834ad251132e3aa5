/*
 * Receives Picasso load callbacks for a RoundedImageView and puts either the loaded bitmap or the
 * placeholder or error drawable into it. Every case uses FIT_CENTER scaling. Picasso holds Targets
 * only weakly, so the caller must keep this object referenced until the load finishes.
 */
package com.brivivel.android.app.adapters.guide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class GuideCircleIconTarget implements Target {

    private RoundedImageView imageView;

    public GuideCircleIconTarget(RoundedImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // A failed load shows the error drawable Picasso supplies, and that drawable may be null.
        setPlaceholder(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        setPlaceholder(placeHolderDrawable);
    }

    private void setPlaceholder(Drawable drawable) {
        // The scale type is set again on every update so a recycled view cannot keep a scale type
        // from an earlier use.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(drawable);
    }

}
