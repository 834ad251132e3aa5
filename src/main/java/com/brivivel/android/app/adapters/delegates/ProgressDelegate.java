/*
 * Shows a loading spinner row for each ProgressItem in the list, sizing the spinner as a square
 * from the item's size. The spinner is shown when the row attaches to the window and hidden when
 * it detaches, so it is visible only while the row is attached.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class ProgressDelegate extends AdapterDelegate<List<Object>> {

    @Override
    protected boolean isForViewType(List<Object> items, int position) {
        // Any ProgressItem at this position selects this delegate, whatever its size.
        return items.get(position) instanceof ProgressItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ProgressViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_progress, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ProgressItem item = (ProgressItem) items.get(position);
        ProgressViewHolder progressVH = (ProgressViewHolder) holder;
        // Payloads are ignored; each bind sets the width and height from the item again.
        progressVH.setItemSize(item);
    }

    @Override
    protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Attach calls the base first and detach calls it last, so show and hide happen inside the
        // base handling.
        super.onViewAttachedToWindow(holder);
        ((ProgressViewHolder) holder).setProgressVisible(true);
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((ProgressViewHolder) holder).setProgressVisible(false);
        super.onViewDetachedFromWindow(holder);
    }

    static class ProgressViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.progress_wheel)
        MaterialProgressView progressView;

        @Override
        public void onBindData(Object item) {
            setItemSize((ProgressItem) item);
        }

        public ProgressViewHolder(View itemView) {
            super(itemView);
        }

        public void setProgressVisible(boolean visible) {
            if (visible) {
                progressView.show();
            } else {
                progressView.hide();
            }
        }

        public void setItemSize(ProgressItem item) {
            // The spinner's layout params must be MarginLayoutParams, or this cast throws
            // ClassCastException.
            final ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) progressView.getLayoutParams();
            // Width and height both take item.size, with no unit conversion. For example,
            // ProgressItem(48) gives a 48 by 48 pixel spinner, and LayoutParams.MATCH_PARENT (-1)
            // would be passed on as is.
            params.height = item.size;
            params.width = item.size;
        }
    }

    public static class ProgressItem {

        private final int size;

        public ProgressItem(int size) {
            // ProgressViewHolder reads this private field directly, which Java allows because both
            // classes are nested in the same outer class.
            this.size = size;
        }
    }
}
