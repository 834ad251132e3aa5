/*
 * RecyclerView adapter for one flat list that mixes String section headers with items of type T.
 * Any String entry gets view type 1 and is drawn by a header holder showing its text; everything
 * else is created and bound by the subclass. Each setItems call rebuilds a section index (titles,
 * header positions and per-row section) that a sticky header layout reads through
 * StickyHeaderSectionIndexer. Stable ids come from an IdGenerator keyed by the Identifiable id
 * when the item has one.
 */
package com.brivivel.android.app.adapters.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;
import com.brivivel.android.app.widget.StickyHeaderLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public abstract class BaseSectionedItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderSectionIndexer {

    protected Context context;
    protected List<Object> items;
    protected Action1<T> itemClickListener;
    private IdGenerator<Object> idGenerator;

    protected BaseSectionedItemAdapter(Context context) {
        this.context = context;
        idGenerator = new IdGenerator<>();
        items = new ArrayList<>();
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId supplies
        // them.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is what getItemViewType returns for a String header.
        if (viewType == 0) {
            return onCreateItemViewHolder(parent);
        } else {
            return createSectionHeaderViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SectionHeaderViewHolder) {
            bindHeaderViewHolder(((SectionHeaderViewHolder) holder), position);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    /**
     * Payloads are ignored by default and a full bind is done; subclasses can override for partial
     * updates.
     */
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        onBindItemViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof SectionHeaderViewHolder) {
            bindHeaderViewHolder(((SectionHeaderViewHolder) holder), position);
        } else {
            onBindItemViewHolder(holder, position, payloads);
        }
    }

    public void setItems(List<T> items) {
        this.items.clear();
        // The old index is dropped before the new items are copied in, then rebuilt from them.
        clearSections();
        this.items.addAll(items);
        buildSections();
        notifyDataSetChanged();
    }

    public void setItems(DataUtils.SortedData<T> data) {
        List<T> sortedItems = new ArrayList<>();
        // Each group name goes in as a header followed by its items, e.g. groups A (a1, a2) and B
        // (b1) become [A, a1, a2, B, b1].
        for (String section : data.groups) {
            sortedItems.add((T) section);
            sortedItems.addAll(data.data.get(section));
        }
        setItems(sortedItems);
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (position < 0 || position >= items.size())
            return null;
        // At a header position this returns the header String, so callers should check the view
        // type first.
        return (T) items.get(position);
    }

    protected List<Object> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any String counts as a header, so item types must not be String themselves.
        return items.get(position) instanceof String ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        Object item = items.get(position);
        // Keyed by the item's Identifiable id when present, otherwise by the item object itself.
        return item instanceof Identifiable ?
                idGenerator.getId(((Identifiable) item).getId()) : idGenerator.getId(item);
    }

    @SuppressWarnings("unchecked")
    public void setOnItemClickListener(Action1<T> listener) {
        this.itemClickListener = listener;
        // A full refresh makes rows that are already bound pick up the new listener.
        notifyDataSetChanged();
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    protected SectionHeaderViewHolder createSectionHeaderViewHolder(ViewGroup parent) {
        return new SectionHeaderViewHolder(LayoutInflater.from(context).inflate(getSectionHeaderLayout(), parent, false));
    }

    private void bindHeaderViewHolder(SectionHeaderViewHolder viewHolder, final int position) {
        String headerTitle = (String) items.get(position);
        viewHolder.titleView.setText(headerTitle);
    }

    private void clearSections() {
        sections = null;
        sectionPositions = null;
        itemSections = null;
    }

    /**
     * Example: [A, a1, a2, B, b1] gives sections [A, B], header positions [0, 3] and row sections
     * [0, 0, 0, 1, 1]; rows before the first header get -1.
     */
    private void buildSections() {
        List<String> sectionsList = new ArrayList<>();
        sectionPositions = new ArrayList<>();
        itemSections = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof String) {
                sectionsList.add(((String) item));
                sectionPositions.add(i);
            }
            itemSections[i] = sectionsList.size() - 1;
        }

        sections = new String[sectionsList.size()];
        sectionsList.toArray(sections);
    }

    private String[] sections;
    private int[] itemSections;
    private List<Integer> sectionPositions;

    @Override
    public String[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns -1 for an out-of-range index or before any items have been set.
        if (sectionIndex < 0 || sectionPositions == null || sectionIndex >= sectionPositions.size())
            return -1;
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (itemSections == null || itemSections.length == 0 || position < 0)
            return -1;

        // Positions past the end are clamped to the last row's section.
        if (position > itemSections.length - 1) {
            position = itemSections.length - 1;
        }
        return itemSections[position];
    }

    public int getSectionHeaderLayout() {
        return R.layout.adapter_item_section_header;
    }

    /**
     * The sticky container must hold a TextView with id header_text_view, and sectionIndex must be
     * valid in getSections().
     */
    @Override
    public void updateHeaderView(StickyHeaderLayout stickyHeaderContainer, int sectionIndex) {
        ((TextView) stickyHeaderContainer.findViewById(R.id.header_text_view)).setText(getSections()[sectionIndex]);
    }

    public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout's root view must itself be a TextView for this cast to work.
            titleView = (TextView) itemView;
        }
    }
}
