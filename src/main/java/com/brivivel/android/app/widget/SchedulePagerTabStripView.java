/*
 * A horizontally scrolling tab strip bound to a ViewPager. It builds one tab per adapter page, and
 * the title is a weekday and day-of-month when a date adapter supplies a date. Page-scroll
 * callbacks keep the selected tab centered and move an underline that slides between tabs.
 * Selection changes make the current tab bold and fully opaque. Adapter data changes and new
 * adapters rebuild every tab through notifyDataSetChanged.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;

import java.util.Locale;

public class SchedulePagerTabStripView extends HorizontalScrollView {

    public interface DateTitleAdapter {
        LocalDate getPageDate(int position);
    }

    /**
     * A pattern of day-of-month and short month name, so in English a page on the 5th of March
     * shows 5 Mar under its weekday.
     */
    private static final DateTimeFormatter DAY_FORMATTER = DateTimeFormatter.ofPattern("d MMM");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;

    private ViewPager pager;
    private DateTitleAdapter dateTitleAdapter;
    private PagerAdapter observedAdapter;
    /**
     * Defaults to opaque white; it is applied both to the tab text and, through
     * setForegroundColor, to the indicator paint.
     */
    private int foregroundColor = 0xFFFFFFFF;
    private int currentPosition;
    /**
     * The fraction of the way from currentPosition toward the next page; onDraw uses it to place
     * the sliding indicator.
     */
    private float currentPositionOffset;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public SchedulePagerTabStripView(Context context) {
        this(context, null);
    }

    public SchedulePagerTabStripView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SchedulePagerTabStripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With fill viewport on, the weighted tabs stretch to fill the width when they would not
        // otherwise scroll.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A scroll view skips onDraw by default; this is needed for the indicator to be painted.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (3 * density);
        tabPadding = (int) (16 * density);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDateTitleAdapter(DateTitleAdapter dateTitleAdapter) {
        this.dateTitleAdapter = dateTitleAdapter;
        notifyDataSetChanged();
    }

    public void setForegroundColor(int color) {
        foregroundColor = color;
        indicatorPaint.setColor(color);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(color);
        }
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                // The strip scrolls continuously while the page is dragged, not only when a page
                // settles.
                scrollToTab(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Unregisters from the previous pager's adapter, so changes to an old adapter no longer
        // rebuild these tabs.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        }
        observedAdapter = pager.getAdapter();
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(adapterObserver);
        }
        // Builds the tabs right away, so a pager attached with an adapter shows its tabs
        // immediately.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Clears the tabs first, so calling this with no pager or adapter leaves an empty strip.
        tabsContainer.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of the index is captured by each tab's click lambda, so that tap
            // selects its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextColor(foregroundColor);
            tab.setText(getTitle(i));
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Resyncs the indicator position with the pager, since the page count may have changed.
        currentPosition = pager.getCurrentItem();
        updateSelection(currentPosition);
    }

    private CharSequence getTitle(int position) {
        // Falls back to the pager adapter's own title when there is no date adapter or it returns
        // no date for that page.
        LocalDate date = dateTitleAdapter != null ? dateTitleAdapter.getPageDate(position) : null;
        if (date == null) {
            return pager.getAdapter().getPageTitle(position);
        }
        // The weekday name is upper-cased, and the day comes on a second line, giving two-line
        // tabs.
        return date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault()).toUpperCase(Locale.getDefault())
                + "\n" + DAY_FORMATTER.format(date);
    }

    private void updateSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            tab.setAlpha(i == position ? 1f : 0.7f);
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Centers the tab in the strip, shifted by the drag offset. For example, with tab left
        // 300, width 100, offset 0.5 and strip width 400: 300 + 50 - 150 = 200. The scroll view
        // limits how far it can actually scroll.
        int target = tab.getLeft() + (int) (tab.getWidth() * offset) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(target, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Interpolates both edges toward the next tab. For example, with tab 0..100, next tab
        // 100..220 and offset 0.5, the indicator spans 50..160.
        if (next != null && currentPositionOffset > 0f) {
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // Drawn along the bottom edge of the strip at the full indicator height.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
