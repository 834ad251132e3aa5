/*
 * Wraps another RecyclerView adapter and places a fixed list of header views before its items.
 * Positions below the header count are headers. Every other position, view type and stable id is
 * the source's value shifted by the header count, and an observer on the source re-sends its
 * change notices with positions shifted the same way. Each holder wraps either a header view or a
 * holder made by the source, and keeps the source holder so binding, detach and recycle can be
 * passed on.
 */
package com.brivivel.android.app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class HeaderViewAdapter<SourceVH extends RecyclerView.ViewHolder, Adapter extends RecyclerView.Adapter<SourceVH>>
        extends RecyclerView.Adapter<HeaderViewAdapter.HeaderAdapterViewHolder<SourceVH>> {

    private List<View> mHeaders;

    public final Adapter source;

    public HeaderViewAdapter(List<View> headers, Adapter source) {
        mHeaders = headers;
        this.source = source;

        source.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                HeaderViewAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With two headers, a change at source position 3 is reported at position 5.
                HeaderViewAdapter.this.notifyItemRangeChanged(shiftPosition(positionStart), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                HeaderViewAdapter.this.notifyItemRangeInserted(shiftPosition(positionStart), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                HeaderViewAdapter.this.notifyItemRangeRemoved(shiftPosition(positionStart), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are reported as a full data change, not as a shifted move.
                HeaderViewAdapter.this.notifyDataSetChanged();
            }

            private int shiftPosition(int position) {
                return position + headers.size();
            }
        });
        // Stable ids follow the source adapter's setting.
        setHasStableIds(source.hasStableIds());
    }

    @Override
    public long getItemId(int position) {
        if (position < mHeaders.size()) {
            return position;
        }

        // Header ids are their positions 0 to n-1, and source ids are raised by n; with 2 headers,
        // source id 0 becomes 2.
        return source.getItemId(position - mHeaders.size()) + mHeaders.size();
    }

    public Adapter getSourceAdapter() {
        return source;
    }

    @Override
    public HeaderAdapterViewHolder<SourceVH> onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types below the header count stand for headers, each header's type being its index;
        // source types were shifted up by the header count in getItemViewType and are shifted back
        // here.
        if (viewType < mHeaders.size()) {
            View v = mHeaders.get(viewType);
            // The header gets full-width, content-height layout params each time a holder is
            // created for it.
            v.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Header holders carry a null source holder, which the detach and recycle callbacks
            // check before forwarding.
            return new HeaderAdapterViewHolder<>(v, null);
        }

        final SourceVH sourceViewHolder = source.onCreateViewHolder(parent, viewType - mHeaders.size());

        return new HeaderAdapterViewHolder<>(sourceViewHolder.itemView, sourceViewHolder);
    }

    @Override
    public void onBindViewHolder(HeaderAdapterViewHolder<SourceVH> holder, int position) {
        // Header views are shown as they are; only source positions are forwarded, shifted back by
        // the header count.
        if (position >= mHeaders.size()) {
            source.onBindViewHolder(holder.sourceHolder, position - mHeaders.size());
        }
    }

    @Override
    public void onViewDetachedFromWindow(HeaderAdapterViewHolder<SourceVH> holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.sourceHolder != null)
            source.onViewDetachedFromWindow(holder.sourceHolder);
    }

    @Override
    public void onViewRecycled(HeaderAdapterViewHolder<SourceVH> holder) {
        super.onViewRecycled(holder);
        if (holder.sourceHolder != null)
            source.onViewRecycled(holder.sourceHolder);
    }

    @Override
    public int getItemCount() {
        return source.getItemCount() + mHeaders.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return position;
        }

        // With 2 headers, source type 0 becomes 2, which keeps it clear of the header types 0 and
        // 1.
        return source.getItemViewType(position - mHeaders.size()) + mHeaders.size();
    }

    public static class HeaderAdapterViewHolder<SourceVH extends RecyclerView.ViewHolder> extends RecyclerView.ViewHolder {

        final SourceVH sourceHolder;

        public HeaderAdapterViewHolder(View itemView, SourceVH sourceHolder) {
            super(itemView);
            this.sourceHolder = sourceHolder;
        }
    }
}
