/*
 * Keeps a section header pinned above a RecyclerView that uses a linear layout manager. On each
 * call it finds the section of the first visible item and lets the section indexer bind this
 * layout as that section's header. When the next section's row comes within the header's height,
 * it shifts the header up so the next header appears to push it away. It is meant to be called as
 * the list scrolls.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;

public class StickyHeaderLayout extends FrameLayout {

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void doTheStickyThing(RecyclerView recyclerView, StickyHeaderSectionIndexer sectionIndexer) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Hidden for other layout managers and for empty or missing adapters, since no first
        // position can be found.
        if (!(layoutManager instanceof LinearLayoutManager) || recyclerView.getAdapter() == null
                || recyclerView.getAdapter().getItemCount() == 0) {
            setVisibility(GONE);
            return;
        }
        int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        // No visible item, or a section index below zero, hides the header.
        int section = firstPosition == RecyclerView.NO_POSITION ? -1 : sectionIndexer.getSectionForPosition(firstPosition);
        if (section < 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        sectionIndexer.updateHeaderView(this, section);

        float translation = 0;
        Object[] sections = sectionIndexer.getSections();
        // Only looks for the next header when another section exists after this one.
        if (sections != null && section + 1 < sections.length) {
            int nextSectionPosition = sectionIndexer.getPositionForSection(section + 1);
            // Returns null when the next header is not laid out, so no push happens until it is on
            // screen.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(nextSectionPosition);
            if (holder != null) {
                View nextHeader = holder.itemView;
                int top = nextHeader.getTop() - recyclerView.getPaddingTop();
                if (top < getHeight()) {
                    // For example, with a 40px header and the next header 25px below the list's
                    // top padding, the translation is -15. A negative top keeps moving it up with
                    // the next row.
                    translation = Math.min(0, top - getHeight());
                }
            }
        }
        // Reset to zero on each call when there is no push, so a header pushed earlier snaps back.
        setTranslationY(translation);
    }
}
