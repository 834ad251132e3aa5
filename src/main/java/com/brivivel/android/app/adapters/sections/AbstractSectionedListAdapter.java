package com.brivivel.android.app.adapters.sections;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.sections.action.ItemActionListener;

import java.util.Collection;
import java.util.List;

/**
 * Make sure you know what are you doing while subclassing this adapter.
 *
 * First of all you should be familiar with {@link RecyclerView.Adapter}, then with {@link SectionedList}, {@link SectionedItem}
 * and in last order with {@link AbstractSection} and {@link AbstractItemViewHolder}
 *
 * There is two task you need to do:
 * first is to create a view holder class inherited from {@link AbstractItemViewHolder}.
 * second is to create your adapter by parametrizing {@link AbstractSectionedListAdapter} with your {@link ItemType} and view holder
 */
public abstract class AbstractSectionedListAdapter<T extends ItemType, H extends AbstractItemViewHolder> extends RecyclerView.Adapter<H> {
    /**
     * Stored without copying and changed in place by updateItems; subclasses reach the same
     * instance through getSectionedList.
     */
    private final SectionedList<T> itemList;

    private ItemActionListener itemActionListener;

    public AbstractSectionedListAdapter(SectionedList<T> list) {
        itemList = list;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    /**
     * Method to update specific section
     *
     * @param newItems creates list of section items {@link SectionedItem} using {@link AbstractSectionedListAdapter#createSectionItems(AbstractSection, Collection)}
     */
    public void updateItems(AbstractSection<T> section, Collection newItems) {
        // Rows are built before the list is touched, so an exception here leaves the current list
        // unchanged.
        List<? extends SectionedItem<T>> sectionItems = createSectionItems(section, newItems);

        itemList.updateSection(section, sectionItems);
        // Full redraw, because one update may add or drop the section header and change any number
        // of rows.
        notifyDataSetChanged();
    }

    /**
     * Method to provide logic to convert concrete data type to {@link SectionedItem}
     * This list will be stored in {@link SectionedList#sectionedList} and used to display items
     */
    protected abstract List<? extends SectionedItem<T>> createSectionItems(AbstractSection<T> section, Collection newItems);

    protected SectionedList<T> getSectionedList() {
        return itemList;
    }

    @Override
    public void onBindViewHolder(H holder, int position, List<Object> payloads) {
        // Items are bound by the default forwarding in super; the action is then re-attached on
        // every bind because holders are recycled between positions.
        super.onBindViewHolder(holder, position, payloads);
        addAction(holder, itemList.get(position));
    }

    private void addAction(H holder, Item<T> item) {
        // Without a listener, rows are bound but get no action.
        if (itemActionListener != null) {
            itemActionListener.addAction(holder, item);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item type's id, so each distinct layout needs its own id.
        return itemList.get(position).getType().getId();
    }
}
