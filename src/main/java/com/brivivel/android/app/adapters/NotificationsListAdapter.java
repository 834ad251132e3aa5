/*
 * Shows notifications grouped under their containers in a RecyclerView and provides the section
 * index that a sticky header layout uses. setItems flattens a map of container to notifications
 * into one list, with each non-null container placed before its notifications, in the map's entry
 * order. An AdapterDelegatesManager picks the delegate that creates and binds each row.
 * buildSections then records where each container sits and which section every row belongs to.
 * Until setItems has been called, the section arrays are null: getSections returns null, and the
 * two lookup methods return -1.
 */
package com.brivivel.android.app.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.delegates.notifications.AnnouncementDelegate;
import com.brivivel.android.app.adapters.delegates.notifications.LikeDelegate;
import com.brivivel.android.app.adapters.delegates.notifications.MentionDelegate;
import com.brivivel.android.app.adapters.delegates.notifications.NotificationSectionDelegate;
import com.brivivel.android.app.adapters.delegates.notifications.ReplyDelegate;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.mvp.notifications.NotificationContainer;
import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class NotificationsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements StickyHeaderSectionIndexer{

    /**
     * The section delegate is registered under this explicit view type, while the manager assigns
     * view types to the other delegates.
     */
    public static final int VIEW_TYPE_HEADER = 0;

    /**
     * The flat row list holds container objects and Notification objects side by side, and the
     * delegates tell them apart by type.
     */
    private final List<Object> items = new ArrayList<>();
    private final NotificationSectionDelegate sectionDelegate = new NotificationSectionDelegate();
    private final AnnouncementDelegate announcementDelegate = new AnnouncementDelegate();
    private final ReplyDelegate replyDelegate = new ReplyDelegate();
    private final MentionDelegate mentionDelegate = new MentionDelegate();
    private final LikeDelegate likeDelegate = new LikeDelegate();

    private final AdapterDelegatesManager<List<Object>> delegatesManager = new AdapterDelegatesManager<List<Object>>()
        .addDelegate(VIEW_TYPE_HEADER, sectionDelegate)
        .addDelegate(announcementDelegate)
        .addDelegate(replyDelegate)
        .addDelegate(mentionDelegate)
        .addDelegate(likeDelegate);

    /**
     * Section data derived from items: the containers in list order, the section index of each
     * row, and the row position of each container.
     */
    private NotificationContainer[] sections;
    private int[] itemSections;
    private List<Integer> sectionPositions;


    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    /**
     * Only the reply, mention and like delegates receive the listener; announcement and section
     * rows are not wired to it.
     */
    public void setOnItemClickListener(Action1<Object> listener) {
        replyDelegate.setClickListener(listener::call);
        mentionDelegate.setClickListener(listener::call);
        likeDelegate.setClickListener(listener::call);
    }

    public void setOnSectionClearListener(Action1<NotificationContainer> listener) {
        sectionDelegate.setClickListener(listener);
    }

    /**
     * Order matters: the delegates get lastRead before the rebind that notifyDataSetChanged
     * triggers, and sections are built only after items is refilled.
     */
    public void setItems(Map<NotificationContainer, List<Notification>> items, Date lastRead) {
        updateDelegates(lastRead);
        updateItems(items);
        clearSections();
        buildSections();
        notifyDataSetChanged();
    }

    private void updateDelegates(Date lastRead) {
        replyDelegate.setLastRead(lastRead);
        announcementDelegate.setLastRead(lastRead);
        mentionDelegate.setLastRead(lastRead);
        likeDelegate.setLastRead(lastRead);
    }

    private void updateItems(Map<NotificationContainer, List<Notification>> items) {
        this.items.clear();
        for (Map.Entry<NotificationContainer, List<Notification>> entry : items.entrySet()) {
            if (entry.getKey() != null) {
                this.items.add(entry.getKey());
            }
            // A null key adds no header row, so its notifications count toward the preceding
            // section, or toward -1 if no container came before them.
            this.items.addAll(entry.getValue());
        }
    }

    private void clearSections() {
        sections = null;
        sectionPositions = null;
        itemSections = null;
    }

    /**
     * One pass over the rows. Each container is added to the list, and every row records the index
     * of the latest container seen so far. For items [C0, n, n, C1, n], sectionPositions becomes
     * [0, 3] and itemSections becomes [0, 0, 0, 1, 1].
     */
    private void buildSections() {
        List<NotificationContainer> sections = new ArrayList<>();
        sectionPositions = new ArrayList<>();
        itemSections = new int[this.items.size()];

        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof NotificationContainer) {
                sections.add((NotificationContainer) item);
                sectionPositions.add(i);
            }
            // Rows before the first container get -1, because the section list is still empty at
            // that point.
            itemSections[i] = sections.size() - 1;
        }

        this.sections = new NotificationContainer[sections.size()];
        sections.toArray(this.sections);
    }

    @Override
    public NotificationContainer[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if(sectionIndex < 0 || sectionPositions == null || sectionIndex >= sectionPositions.size()) {
            return -1;
        }
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        if(itemSections == null || itemSections.length == 0 || position < 0) {
            return -1;
        }
        // A position past the end is clamped to the last row. For example, with 5 rows, position 9
        // reads itemSections[4].
        int index = position > itemSections.length - 1 ? itemSections.length - 1 : position;
        return itemSections[index];
    }

    /**
     * Builds a new header holder on each call and binds it through the same delegate used for list
     * headers. sectionIndex must be valid for the sections built by the last setItems.
     */
    @Override
    public void updateHeaderView(StickyHeaderLayout parent, int sectionIndex) {
        NotificationSectionDelegate.HeaderViewHolder headerViewHolder =
            new NotificationSectionDelegate.HeaderViewHolder(parent);
        NotificationContainer section = getSections()[sectionIndex];
        sectionDelegate.bindItem(headerViewHolder, section, getPositionForSection(sectionIndex));
    }
}
