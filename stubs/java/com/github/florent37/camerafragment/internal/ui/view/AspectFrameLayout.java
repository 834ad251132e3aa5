// Stand-in for CameraFragment (com.github.florent37:camerafragment), not served here: a FrameLayout that keeps a
// width/height ratio, fitting inside the space it is given.
package com.github.florent37.camerafragment.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectFrameLayout extends FrameLayout {

    private double targetAspectRatio = -1.0;

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** @param aspectRatio width / height; 0 or less means no constraint */
    public void setAspectRatio(double aspectRatio) {
        if (targetAspectRatio != aspectRatio) {
            targetAspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (targetAspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            int innerWidth = width - horizontalPadding;
            int innerHeight = height - verticalPadding;
            if (innerWidth > 0 && innerHeight <= 0) {
                innerHeight = (int) Math.round(innerWidth / targetAspectRatio);
            }
            if (innerWidth > 0 && innerHeight > 0) {
                if (innerWidth / (double) innerHeight > targetAspectRatio) {
                    innerWidth = (int) Math.round(innerHeight * targetAspectRatio);
                } else {
                    innerHeight = (int) Math.round(innerWidth / targetAspectRatio);
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(innerWidth + horizontalPadding, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(innerHeight + verticalPadding, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
