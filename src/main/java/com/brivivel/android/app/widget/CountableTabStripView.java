/*
 * Draws a horizontally scrollable strip of tabs, each with a label and a count inside a circular
 * badge, and keeps it in step with a ViewPager. setViewPager hooks a page-change listener and an
 * adapter observer into the pager, then notifyDataSetChanged copies each tab's label and count
 * from the CountableTabAdapter into arrays that onDraw renders. Because of this,
 * setCountableTabAdapter has to be called before setViewPager. Page-scroll callbacks record the
 * current position and offset, which cross-fade two triangular indicators, and they animate the
 * strip through the OverScroller. Drags, flings and taps move the strip or select a page. The
 * scroller, the gesture listener and onDraw all share scrollX, which onDraw applies as a canvas
 * translation rather than as the View's own scroll.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.brivivel.android.app.utils.Utils;

public class CountableTabStripView extends View {

    private ViewPager pager;

    /**
     * Supplies each tab's label and count text. Both are read once per tab in notifyDataSetChanged
     * and cached, so a later change appears only after the pager adapter reports a data change.
     */
    public interface CountableTabAdapter {
        String getTabText(int position);
        String getTabCountText(int position);
    }

    private CountableTabAdapter countableTabAdapter;

    private GestureDetectorCompat gestureDetector;

    private PageListener pageListener;
    private PagerAdapterObserver adapterObserver;

    private OverScroller scroller;

    private Paint textPaint;
    private Paint countPaint;
    private Paint countBgPaint;
    private Paint selectionIndPaint;

    private int backgroundColor;
    private int foregroundColor;

    private int textColor;
    private int textSelectionColor;
    private int countColor;
    private int countSelectionColor;
    private int countBgColor;
    private int countBgSelectionColor;

    /**
     * Parallel arrays indexed by tab position, rebuilt with length tabsCount on every data change.
     */
    private String[] tabTexts;
    private String[] tabCounts;

    private Rect textBounds;

    /**
     * scrollX is the horizontal content offset in pixels that is drawn now. lastScrollX is the
     * last target handed to the scroller, so repeated page callbacks that ask for the same target
     * do not restart the animation.
     */
    private int scrollX;
    private int lastScrollX;

    private int currentPosition;
    /**
     * Fraction in [0, 1) of the way from currentPosition toward the next page, as reported by
     * onPageScrolled.
     */
    private float currentPositionOffset;

    private int selected;

    /**
     * tabWidth is at least 64dp. totalWidth is the full content width and is never less than the
     * view width, so totalWidth minus the view width is the largest allowed scroll.
     */
    private int tabWidth;
    private int tabsCount;
    private int totalWidth;

    private Path selectionIndPath;

    private float countBgSize;
    private float tabVerticalPadding;
    private float indicatorHeight;
    private float indicatorWidth;
    private float textHorizontalPadding;

    public CountableTabStripView(Context context) {
        this(context, null);
    }

    public CountableTabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, metrics));

        countPaint = new Paint();
        countPaint.setAntiAlias(true);
        countPaint.setTypeface(typeface);
        countPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, metrics));

        countBgPaint = new Paint();
        countBgPaint.setAntiAlias(true);

        selectionIndPaint = new Paint();
        selectionIndPaint.setAntiAlias(true);

        // All sizes are converted from dp to pixels once. At density 2 the strip height becomes
        // 2*26 + 48 = 100 px.
        countBgSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, metrics);
        tabVerticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, metrics);
        indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
        indicatorWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, metrics);
        textHorizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);

        textBounds = new Rect();
        selectionIndPath = new Path();

        pageListener = new PageListener();
        scroller = new OverScroller(context);
        adapterObserver = new PagerAdapterObserver();
        gestureDetector = new GestureDetectorCompat(context, new TabGestureListener());

        // Runs while foregroundColor and backgroundColor are still 0. Real colors arrive only
        // through setForegroundColor and setBackgroundColor.
        updateColors();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's height constraint and fixes the height at twice the vertical
        // padding plus the badge diameter. The width is kept from the base measurement.
        int newHeightMeadureSpec = MeasureSpec.makeMeasureSpec(
                (int)(tabVerticalPadding * 2 + countBgSize),
                MeasureSpec.EXACTLY);
        setMeasuredDimension(getMeasuredWidth(), newHeightMeadureSpec);
        // Tab width depends on the measured width, so it is recomputed after every measure.
        measureTabSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs the text arrays may not exist yet, so nothing is drawn.
        if (tabsCount == 0) {
            return;
        }

        // Advances any running scroll or fling animation by one frame. The redraw request at the
        // end of onDraw keeps it going until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
        }

        canvas.save();
        canvas.translate(-scrollX, 0);

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        //draw tabs
        for (int i = 0; i < tabsCount; ++i) {
            int tabStartX = tabWidth * i;
            // Skips tabs lying entirely outside the visible window from scrollX to scrollX +
            // width.
            if (!(tabStartX <= scrollX + width && tabStartX + tabWidth >= scrollX))
                continue;

            final float centerX = (float) tabStartX + (float) tabWidth / 2f;
            final String tabText = tabTexts[i];
            final String countText = tabCounts[i];

            textPaint.getTextBounds(tabText, 0, tabText.length(), textBounds);
            final int textHeight = textBounds.height();
            final int textWidth = (int) textPaint.measureText(tabText);

            countPaint.getTextBounds(countText, 0, countText.length(), textBounds);
            final int countHeight = textBounds.height();
            final int countWidth = (int) countPaint.measureText(countText);

            // The content is the label, the padding, and the wider of the count text or the badge,
            // centred in the tab. With tabWidth 200, label 80, padding 16, count 20 and badge 48,
            // the content is 144 and drawing starts 28 px into the tab.
            final int contentWidth = (int) textHorizontalPadding + textWidth + Math.max(countWidth, (int) countBgSize);

            float centerOffset = contentWidth / 2f;

            float startX = centerX - centerOffset;
            textPaint.setColor(selected == i ? textSelectionColor : textColor);
            // A baseline at (textHeight + height) / 2 roughly centres the glyph bounds vertically.
            canvas.drawText(tabText,
                    startX,
                    (textHeight + height) / 2f,
                    textPaint);

            startX += textWidth + textHorizontalPadding;

            // Half the diagonal of the count's text bounds lets the circle enclose the whole text
            // box. For a 30x20 box that gives about 18, and the radius never drops below half the
            // badge size.
            final float diagonal = (float) Math.sqrt(countHeight * countHeight + countWidth * countWidth) * 0.5f;
            final float radius = Math.max(countBgSize / 2f, diagonal);
            countBgPaint.setColor(selected == i ? countBgSelectionColor : countBgColor);
            canvas.drawCircle(startX + countWidth / 2f, height / 2f, radius, countBgPaint);

            countPaint.setColor(selected == i ? countSelectionColor : countColor);
            canvas.drawText(countText,
                    startX,
                    (countHeight + height) / 2f,
                    countPaint);
        }

        //draw indicator
        final int currentX = currentPosition * tabWidth;
        final int nextX = (currentPosition + 1) * tabWidth;
        drawSelectionIndicator(canvas, height,
                currentX,
                currentX + tabWidth,
                1f - currentPositionOffset);
        drawSelectionIndicator(canvas, height,
                nextX,
                nextX + tabWidth,
                currentPositionOffset);

        canvas.restore();

        if (!scroller.isFinished()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Draws an upward-pointing triangle whose base lies on y, which is the bottom edge of the
     * view, centred between the two x bounds. The 0..1 alpha is scaled to 0..255 and set on each
     * call.
     */
    private void drawSelectionIndicator(Canvas canvas,
                                        float y,
                                        float startSelection,
                                        float endSelection,
                                        float alpha) {
        selectionIndPaint.setAlpha((int)(alpha * 255));
        final float startX = startSelection + (endSelection - startSelection) / 2f - indicatorWidth/2f;
        selectionIndPath.reset();
        selectionIndPath.moveTo(startX, y);
        selectionIndPath.rLineTo(indicatorWidth / 2f, -indicatorHeight);
        selectionIndPath.rLineTo(indicatorWidth / 2f, indicatorHeight);
        selectionIndPath.close();
        canvas.drawPath(selectionIndPath, selectionIndPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector receives an event only when the base View does not consume it. It
        // handles dragging, flinging and tapping.
        return super.onTouchEvent(event) || gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow unregisters the observer, so it is re-registered on reattach. The
        // flag prevents a second registration after setViewPager has already added it.
        if (pager != null && !adapterObserver.registered) {
            pager.getAdapter().registerDataSetObserver(adapterObserver);
            adapterObserver.registered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pager != null && adapterObserver.registered) {
            pager.getAdapter().unregisterDataSetObserver(adapterObserver);
            adapterObserver.registered = false;
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // The background color is also used for the count text of the selected tab.
        backgroundColor = color;
        updateColors();
    }

    public void setForegroundColor(int color) {
        foregroundColor = color;
        updateColors();
    }

    public void setViewPager(ViewPager pager) {
        // An adapter is required because the tab count and texts are read from it immediately
        // below.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.pager = pager;
        this.pager.addOnPageChangeListener(pageListener);
        this.pager.getAdapter().registerDataSetObserver(adapterObserver);
        adapterObserver.registered = true;

        notifyDataSetChanged();
    }

    public void setCountableTabAdapter(CountableTabAdapter adapter) {
        this.countableTabAdapter = adapter;
    }

    private void updateSelection(int position) {
        selected = position;
        invalidate();
    }

    private void measureTabSize() {
        // When tabs fit, they share the width equally, for example 1080 px over 3 tabs gives 360
        // each. With 20 tabs at density 3 each is 192 px, so totalWidth becomes 3840 and the strip
        // scrolls.
        tabWidth = Utils.dipToPixels(getContext(), 64);
        if (tabsCount > 0) {
            tabWidth = Math.max(tabWidth, getMeasuredWidth() / tabsCount);
        } else {
            // With no tabs, one tab spans the whole view.
            tabWidth = getMeasuredWidth();
        }
        totalWidth = Math.max(tabWidth * tabsCount, getMeasuredWidth());
    }

    private void scrollToChild(int position, int offset) {
        if (tabsCount == 0) {
            return;
        }

        // The target is the tab's left edge plus the swipe offset, shifted so the tab sits
        // centred. The first tab at offset 0 stays at 0. With a width of 1080, tabWidth 192 and
        // position 5, the target is 960 - (540 - 96) = 516, then clamped to the scroll range.
        int newScrollX = position * tabWidth + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= getMeasuredWidth() / 2 - tabWidth / 2;
        }
        if (newScrollX < 0) {
            newScrollX = 0;
        }
        if (newScrollX > totalWidth - getMeasuredWidth()) {
            newScrollX = totalWidth - getMeasuredWidth();
        }

        // A new animation starts only when the target changes. It runs from the current scrollX,
        // which may be mid-animation or set by a drag.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scroller.startScroll(scrollX, 0, newScrollX - scrollX, 0);
            invalidate();
        }
    }

    private void notifyDataSetChanged() {
        // Called from setViewPager and from the adapter observer. It re-reads the count, re-sizes
        // the tabs and re-copies every label and count.
        tabsCount = pager.getAdapter().getCount();
        measureTabSize();
        tabTexts = new String[tabsCount];
        tabCounts = new String[tabsCount];
        for (int i = 0; i < tabsCount; ++i) {
            tabTexts[i] = countableTabAdapter.getTabText(i);
            tabCounts[i] = countableTabAdapter.getTabCountText(i);
        }
        invalidate();
    }

    private void updateColors() {
        // Unselected labels and counts use 64% foreground and the badge uses 8% foreground. The
        // selected badge is filled with the foreground and its count is drawn in the background
        // color.
        textColor = countColor = Utils.applyAlphaToColor(foregroundColor, 0.64f);
        textSelectionColor = foregroundColor;
        countSelectionColor = backgroundColor;
        countBgColor = Utils.applyAlphaToColor(foregroundColor, 0.08f);
        countBgSelectionColor = foregroundColor;

        selectionIndPaint.setColor(foregroundColor);

        invalidate();
    }

    private class PagerAdapterObserver extends DataSetObserver {
        private boolean registered = false;

        @Override
        public void onChanged() {
           notifyDataSetChanged();
        }
    }

    private class TabGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Touching stops any running animation, so a drag continues from the position
            // currently shown.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is positive when the finger moves left. The compound assignment truncates
            // the fraction into the int field, and the result is clamped to the scroll range.
            scrollX += distanceX;
            if (scrollX < 0) {
                scrollX = 0;
            }
            if (scrollX > totalWidth - getMeasuredWidth()) {
                scrollX = totalWidth - getMeasuredWidth();
            }
            invalidate();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The velocity is negated because the content offset moves opposite to the finger.
            // onDraw reads the scroller's position each frame and keeps it within 0 and totalWidth
            // minus the view width.
            scroller.fling(scrollX, 0, (int) -velocityX, 0, 0,
                    totalWidth - getMeasuredWidth(), 0,
                    0);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Converts the tap to content coordinates and divides by the tab width. A tap at x 100
            // with scrollX 516 and tabWidth 192 gives 616 / 192 = tab 3. The clamp maps taps
            // beyond the last tab onto it.
            int tappedChild = (int)(e.getX() + scrollX) / tabWidth;
            tappedChild = Math.min(tappedChild, tabsCount - 1);
            pager.setCurrentItem(tappedChild);

            return true;
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;

            int offsetPixels = 0;
            if (tabsCount > 0) {
                // The page offset becomes pixels within one tab, so the strip scrolls in
                // proportion to the swipe.
                offsetPixels = (int) (positionOffset * tabWidth);
            }

            scrollToChild(position, offsetPixels);

            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager settles, the strip is snapped so the current page's tab ends up
            // centred.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            updateSelection(pager.getCurrentItem());
        }

        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }
    }
}
