/*
 * Draws booth rectangles over a pannable, zoomable map image and turns taps on them into selection
 * events. Booth edges come from each Booth in source-image pixels. They are converted to view
 * coordinates on every draw, and taps are converted back to source pixels for hit-testing. A
 * single transition value from 0 to 1, driven by one highlight animator at a time, decides what is
 * visible: at 0 only the selected booth is drawn, and above 0 every booth is drawn while
 * unselected ones fade with it. Touching the map fades all booths in and lifting the finger fades
 * them out; a fixed booth freezes selection and animations, and keep-focus blocks cancelling.
 */
package com.brivivel.android.app.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.utils.Utils;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.Collections;
import java.util.List;

public class InteractiveMapView extends SubsamplingScaleImageView {

    /**
     * Receives taps that land on a booth and cancellations of the selection; onCancelSelection
     * fires on each cancelSelection call not blocked by keep-focus, even when nothing was
     * selected.
     */
    public interface BoothSelectionListener {
        void onBoothClick(Booth booth);

        void onCancelSelection();
    }

    /**
     * Exposes the transition field to ObjectAnimator; writes go through setTransition, so every
     * animation frame schedules a redraw.
     */
    private static final Property<InteractiveMapView, Float> transitionProperty = new Property<InteractiveMapView, Float>(Float.class, "transition") {
        @Override
        public Float get(InteractiveMapView object) {
            return object.transition;
        }

        @Override
        public void set(InteractiveMapView object, Float value) {
            object.setTransition(value);
        }
    };

    private BoothSelectionListener mBoothSelectionListener;
    /**
     * Held by reference and walked on each draw and tap; when rectangles overlap, the first
     * matching booth in list order wins a tap.
     */
    private List<Booth> mBooths = Collections.emptyList();
    private Paint mBoothPaint = new Paint();
    private Paint mBoothBorderPaint = new Paint();
    /**
     * Scratch point reused for coordinate conversions in taps, drawing and centering, so no point
     * is allocated per frame; its value is only meaningful right after it is written.
     */
    private PointF tempPoint = new PointF();
    private RectF mBounds = new RectF();
    /**
     * Highlight level from 0 to 1: at 0 only the selected booth is drawn, otherwise all booths are
     * drawn and unselected ones have their alpha multiplied by this value.
     */
    private float transition;

    /**
     * The single running highlight animation; starting another one cancels this first.
     */
    private Animator mHighlightAnimator;

    /**
     * Id of the booth drawn regardless of transition; null means none, and it is compared with
     * equals against each booth's id.
     */
    private String selectedBoothId;
    /**
     * When true, taps and scrolls leave the selection alone and no highlight animation starts.
     */
    private boolean fixedBooth;
    /**
     * When true, cancelSelection does nothing, so scrolling and missed taps keep the current booth
     * selected.
     */
    private boolean keepFocusOnBooth;

    public InteractiveMapView(Context context) {
        this(context, null);
    }

    public InteractiveMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Starts with the center pan limit; cancelSelection switches to the inside limit and
        // centerOnBooth switches back.
        super.setPanLimit(PAN_LIMIT_CENTER);

        mBoothPaint.setStyle(Paint.Style.FILL);

        mBoothBorderPaint.setStyle(Paint.Style.STROKE);
        // The white set here is replaced with the booth color in drawBooth before every border
        // stroke; only the 2 dp width persists.
        mBoothBorderPaint.setColor(Color.WHITE);
        mBoothBorderPaint.setStrokeWidth(Utils.dipToPixels(context, 2));

        GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Hit-testing needs the image's source size, so taps before the image is ready, or
                // while a booth is fixed, neither select nor cancel.
                if (isReady() && !fixedBooth) {
                    int sWidth = getSWidth();
                    int sHeight = getSHeight();
                    // Maps the tap from view pixels into source-image pixels, the same space the
                    // booth edges are given in.
                    viewToSourceCoord(e.getX(), e.getY(), tempPoint);
                    for (Booth booth : mBooths) {
                        float l = booth.getLeft(sWidth);
                        float r = booth.getRight(sWidth);

                        float t = booth.getTop(sHeight);
                        float b = booth.getBottom(sHeight);

                        // Edges are inclusive, so a tap exactly on a shared border selects the
                        // earlier booth in the list.
                        if ((tempPoint.x >= l && tempPoint.x <= r)
                                && (tempPoint.y >= t && tempPoint.y <= b)) {
                            selectedBoothId = booth.id();
                            invalidate();
                            if (mBoothSelectionListener != null) {
                                mBoothSelectionListener.onBoothClick(booth);
                            }
                            return true;
                        }
                    }
                    // No booth contained the tap, so the current selection is dropped unless
                    // keep-focus is set.
                    cancelSelection();
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Any touch starts fading all booths in from 0 and replaces the running highlight
                // animation; returning false leaves the gesture to the rest of the event handling.
                playHighlightAnimator(getShowAllAnimator());
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning the map drops the selection unless a booth is fixed; cancelSelection
                // itself still honours keep-focus.
                if (!fixedBooth) {
                    cancelSelection();
                }
                return false;
            }
        };
        mGestureDetector = new GestureDetectorCompat(context, onGestureListener);
        mGestureDetector.setIsLongpressEnabled(false);
    }

    private final GestureDetectorCompat mGestureDetector;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; when it reports the event handled, the
        // short-circuit skips the superclass's pan and zoom handling for that event.
        boolean handledGesture = mGestureDetector.onTouchEvent(event)
                || super.onTouchEvent(event);
        // Lifting or cancelling the touch starts the fade-out that pairs with the fade-in begun on
        // down.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                playHighlightAnimator(getHideAllAnimator());
                break;
        }
        return handledGesture;
    }

    /**
     * Fades all booths in, then out: the fade-out waits both for the fade-in to end and for 2000
     * ms from the start of the set, so booths stay fully shown until then.
     */
    public void showAllAndHideAnimation() {
        AnimatorSet set = new AnimatorSet();
        Animator a1 = ObjectAnimator.ofFloat(this, transitionProperty, 0F, 1F);
        Animator a2 = ObjectAnimator.ofFloat(this, transitionProperty, 1F, 0F);
        set.play(a1).before(a2);
        set.play(a2).after(2000);
        playHighlightAnimator(set);
    }

    private void playHighlightAnimator(Animator animator) {
        // A fixed booth suppresses every highlight animation and leaves transition where it was.
        if (fixedBooth) return;
        // Cancelling the previous animator stops it from writing transition after the new one
        // starts.
        if (mHighlightAnimator != null) {
            mHighlightAnimator.cancel();
        }
        mHighlightAnimator = animator;
        mHighlightAnimator.start();
    }

    private ObjectAnimator getShowAllAnimator() {
        return ObjectAnimator.ofFloat(this, transitionProperty, 0F, 1F);
    }

    private ObjectAnimator getHideAllAnimator() {
        ObjectAnimator a2;
        // Fully shown booths stay for 2 s and then fade. Mid-fade, say at transition 0.4, the
        // animator runs 0.4 up to 1 and then down to 0 over 600 ms, so booths finish appearing
        // before they disappear.
        if (transition == 1F) {
            a2 = ObjectAnimator.ofFloat(this, transitionProperty, 1F, 0F);
            a2.setStartDelay(2000);
        } else {
            a2 = ObjectAnimator.ofFloat(this, transitionProperty, transition, 1F, 0F);
            a2.setDuration(600);
        }
        return a2;
    }

    /**
     * postInvalidateOnAnimation schedules a redraw on the next frame, so onDraw picks up the new
     * value.
     */
    private void setTransition(float transition) {
        this.transition = transition;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void cancelSelection() {
        // Keep-focus makes the whole cancel a no-op, including the pan limit change and the
        // listener call.
        if (keepFocusOnBooth) return;
        setPanLimit(PAN_LIMIT_INSIDE);
        if (mBoothSelectionListener != null) {
            mBoothSelectionListener.onCancelSelection();
        }
        // Redraws only when a selection existed; the listener above is called either way.
        if (selectedBoothId != null) {
            selectedBoothId = null;
            invalidate();
        }
    }

    public void setBooths(List<Booth> booths) {
        // The caller's list is stored as is, so changes made to it later show on the next redraw
        // or tap.
        mBooths = booths;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Source width and height are only known once the image is ready, and booth edges depend
        // on them.
        if (!isReady()) {
            return;
        }

        int sWidth = getSWidth();
        int sHeight = getSHeight();

        for (int i = 0, n = mBooths.size(); i < n; i++) {
            Booth booth = mBooths.get(i);
            // At transition 0 only the selected booth is drawn; booth ids must be non-null for
            // this equals call.
            if (transition == 0F && !booth.id().equals(selectedBoothId)) continue;

            drawBooth(canvas, sWidth, sHeight, booth);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only fixedBooth and selectedBoothId survive recreation; transition and keep-focus start
        // from their defaults again.
        Parcelable superData = super.onSaveInstanceState();
        InteractiveMapSavedState state = new InteractiveMapSavedState(superData);
        state.fixedBooth = fixedBooth;
        state.selectedBoothId = selectedBoothId;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state built by onSaveInstanceState above.
        InteractiveMapSavedState savedState = (InteractiveMapSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        fixedBooth = savedState.fixedBooth;
        selectedBoothId = savedState.selectedBoothId;
    }

    /**
     * Parcelable holder for this view's state on top of the superclass state; copying the two
     * fields to and from the parcel is delegated to the InteractiveMapSavedStateParcelablePlease
     * helper.
     */
    static class InteractiveMapSavedState extends BaseSavedState {

        boolean fixedBooth;
        String selectedBoothId;

        public InteractiveMapSavedState(Parcel source) {
            super(source);
        }

        public InteractiveMapSavedState(Parcelable superState) {
            super(superState);
        }

        public static final Parcelable.Creator<InteractiveMapSavedState> CREATOR = new Parcelable.Creator<InteractiveMapSavedState>() {
            @Override
            public InteractiveMapSavedState createFromParcel(Parcel in) {
                InteractiveMapSavedState left = new InteractiveMapSavedState(in);
                // The superclass constructor reads its own part of the parcel first, so the helper
                // must read the fields in the order writeToParcel wrote them after super.
                InteractiveMapSavedStateParcelablePlease.readFromParcel(left, in);
                return left;
            }

            @Override
            public InteractiveMapSavedState[] newArray(int size) {
                return new InteractiveMapSavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Super state is written first, matching the read order in createFromParcel.
            super.writeToParcel(dest, flags);
            InteractiveMapSavedStateParcelablePlease.writeToParcel(this, dest, flags);
        }
    }

    private void drawBooth(Canvas canvas, int sWidth, int sHeight, Booth booth) {
        // Opposite corners pass one after the other through the shared scratch point, so each
        // value is copied out before the next conversion overwrites it.
        sourceToViewCoord(booth.getLeft(sWidth), booth.getTop(sHeight), tempPoint);
        float l = tempPoint.x;
        float t = tempPoint.y;
        sourceToViewCoord(booth.getRight(sWidth), booth.getBottom(sHeight), tempPoint);
        float r = tempPoint.x;
        float b = tempPoint.y;

        // don't draw booths which are out of 'viewport' completely
        boolean isRectOutOfBounds = r < 0 || l > getWidth() || t > getHeight() || b < 0;
        if (isRectOutOfBounds) {
            return;
        }

        mBounds.set(l, t, r, b);
        canvas.save();
        // The stroke is centered on the rectangle's edges, so clipping keeps the whole border
        // inside the booth's own rectangle.
        canvas.clipRect(mBounds);

        int boothColor = booth.color();
        if (boothColor == 0) {
            // A color of 0 is treated as unset and replaced with opaque gray.
            boothColor = 0xFF808080;
        }

        // animate alpha
        if (transition != 0F && !booth.id().equals(selectedBoothId)) {
            // Example: alpha 255 at transition 0.5 gives an unselected booth alpha 127; the
            // selected booth keeps full alpha.
            boothColor = ColorUtils.setAlphaComponent(boothColor, (int) (Color.alpha(boothColor) * transition));
        }

        mBoothPaint.setColor(boothColor);
        // Fill alpha is cut to 40 percent of the color's alpha, so 255 becomes 102 and 127 becomes
        // 50; the border keeps the unreduced alpha.
        mBoothPaint.setAlpha((int) (mBoothPaint.getAlpha() * 0.4));

        mBoothBorderPaint.setColor(boothColor);

        canvas.drawRect(mBounds, mBoothPaint);
        canvas.drawRect(mBounds, mBoothBorderPaint);
        canvas.restore();
    }

    public void setBoothSelectionListener(BoothSelectionListener boothSelectionListener) {
        mBoothSelectionListener = boothSelectionListener;
    }

    /**
     * The booth must fit in half the view width and half of offsetY; if it is larger either way,
     * the scale shrinks to fit with a 5 percent margin, else it is 1. Example: width 1080 and
     * offsetY 800 give 540 by 400, and a 1000 by 200 booth gives min(400/200, 540/1000) = 0.54,
     * times 0.95 = 0.513.
     */
    public void centerOnBooth(Booth booth, float offsetY) {
        if (booth == null || !isReady())
            return;

        setPanLimit(PAN_LIMIT_CENTER);
        float visibleWidth = getWidth() * 0.5f;
        float visibleHeight = offsetY * 0.5f;

        int sWidth = getSWidth();
        int sHeight = getSHeight();

        // width() and height() are multiplied by the source size here, just as the edge getters
        // receive it, to get the booth center in source pixels.
        tempPoint.x = booth.getLeft(sWidth) + booth.width() * sWidth / 2;
        tempPoint.y = booth.getTop(sHeight) + booth.height() * sHeight / 2;

        float targetHeight = booth.height() * sHeight;
        float targetWidth = booth.width() * sWidth;

        float scale = 1;
        if (targetHeight > visibleHeight || targetWidth > visibleWidth) {
            scale = Math.min(visibleHeight / targetHeight, visibleWidth / targetWidth) * 0.95f;
        }

        // The selection changes without calling the listener or invalidate.
        if (!booth.id().equals(selectedBoothId)) {
            selectedBoothId = booth.id();
        }

        // Interruptible, so a user touch during the animation can stop it.
        animateScaleAndCenter(scale, tempPoint).withInterruptible(true).start();
    }

    /**
     * Selects the given booth and locks it: taps, scrolls and highlight animations stop changing
     * the selection until clearFixedBooth.
     */
    public void setFixedBooth(String boothId) {
        this.fixedBooth = true;
        this.selectedBoothId = boothId;
        this.invalidate();
    }

    public void clearFixedBooth() {
        this.fixedBooth = false;
        this.selectedBoothId = null;
        this.invalidate();
    }

    /**
     * Until cleared, cancelSelection ignores every caller, including taps and scrolls.
     */
    public void setKeepFocusOnBooth() {
        this.keepFocusOnBooth = true;
    }

    public void clearKeepFocusOnBooth() {
        this.keepFocusOnBooth = false;
    }
}
