/*
 * Feeds a RecyclerView with a flat list of Session rows and LocalDateTime header rows, and indexes
 * the headers so a sticky-header layout can show the section of whatever row is on top. setItems
 * clears the section index, lets a subclass fill items through buildItems, rebuilds the index from
 * the header rows it finds, then refreshes the list. Rows are created and bound through an
 * AdapterDelegatesManager that picks the session delegate or the header delegate. Header text
 * comes from the subclass's formatSectionTitle, cached per date-time.
 */
package com.brivivel.android.app.adapters.guide.schedule;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.SessionDelegate;
import com.brivivel.android.app.adapters.delegates.SessionsHeaderDelegate;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

import rx.functions.Action1;

public abstract class BaseSessionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderSectionIndexer {

    /**
     * Each LocalDateTime row opens a section that runs until the next LocalDateTime row.
     */
    protected List<Object> items = new ArrayList<>();
    private final IdGenerator<String> mIdGenerator = new IdGenerator<>();
    /**
     * Never cleared, so a title formatted for a date-time is reused for the adapter's whole
     * lifetime, across setItems calls.
     */
    private final Map<LocalDateTime, CharSequence> titlesCache = new HashMap<>();

    private final AdapterDelegatesManager<List<Object>> delegatesManager;
    private final SessionDelegate sessionDelegate;
    private final Context mContext;
    private int sectionHeaderLayout;

    BaseSessionsAdapter(Context context, SessionDelegate delegate, int headerLayout) {
        sessionDelegate = delegate;
        // The value the delegate reports is passed as an adapter position with the payload true,
        // so the row is rebound through the payload overload of onBindViewHolder.
        sessionDelegate.setItemsChangesListener(itemId ->
                this.notifyItemChanged(itemId, true));

        // The session delegate is also the fallback, so a row that neither registered delegate
        // claims is handled as a session row.
        delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(0, delegate)
                .addDelegate(1, SessionsHeaderDelegate.create(
                        context,
                        headerLayout,
                        this::getHeaderTitle))
                .setFallbackDelegate(delegate);

        mContext = context;
        sectionHeaderLayout = headerLayout;

        setHasStableIds(true);
    }

    private CharSequence getHeaderTitle(LocalDateTime dateTime) {
        CharSequence title = titlesCache.get(dateTime);
        if (title == null) {
            title = formatSectionTitle(mContext, dateTime);
            titlesCache.put(dateTime, title);
        }

        return title;
    }

    protected abstract CharSequence formatSectionTitle(Context context, LocalDateTime time);

    protected abstract void buildItems(List<Session> sessions);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        delegatesManager.onBindViewHolder(items, position, viewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        delegatesManager.onBindViewHolder(items, position, viewHolder, payloads);
    }

    public void setSessionClickListener(Action1<Session> clickListener){
        sessionDelegate.setClickListener(clickListener);
    }

    public void setItems(List<Session> sessions) {
        // buildSections scans the rows that buildItems has just produced. notifyDataSetChanged
        // comes last so the list and the sticky header read the finished state.
        clearSections();
        buildItems(sessions);
        buildSections();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        Object item = items.get(position);
        if (item instanceof Session) {
            return mIdGenerator.getId(((Session) item).id());
        } else if (item instanceof LocalDateTime) {
            // Header ids are keyed on the UTC epoch seconds as text; for example 1970-01-01T00:01
            // gives the key "60". Sessions use their id and any other row its toString.
            long epochSeconds = ((LocalDateTime) item).toInstant(ZoneOffset.UTC).getEpochSecond();

            return mIdGenerator.getId(Long.toString(epochSeconds));
        } else {
            return mIdGenerator.getId(item.toString());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    private Object[] sections;
    private List<Integer> sectionPositions;
    private int[] itemSections;

    private void clearSections() {
        sections = null;
        sectionPositions = null;
        itemSections = null;
    }
    /**
     * One pass records each header and its position, and for every row the index of the latest
     * header at or before it. Items [H1, S, S, H2, S] give sections [H1, H2], sectionPositions [0,
     * 3] and itemSections [0, 0, 0, 1, 1]. Rows before the first header get -1.
     */
    private void buildSections() {
        List<Object> sections = new ArrayList<>();
        sectionPositions = new ArrayList<>();
        itemSections = new int[items.size()];

        for (int position = 0; position < items.size(); position++) {
            Object item = items.get(position);
            if (item instanceof LocalDateTime) {
                sections.add(item);
                sectionPositions.add(position);
            }

            itemSections[position] = sections.size() - 1;
        }

        this.sections = new Object[sections.size()];
        sections.toArray(this.sections);
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns -1 for an out-of-range section, or before setItems has built the index.
        if (section < 0 || sectionPositions == null || section >= sectionPositions.size()) {
            return -1;
        }

        return sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // There is no section before setItems, when there are no rows, or for a negative position.
        if (itemSections == null || itemSections.length == 0 || position < 0) {
            return -1;
        }

        // positions past the end map to the last section
        if (position > itemSections.length - 1) {
            position = itemSections.length - 1;
        }

        return itemSections[position];
    }

    @Override
    public void updateHeaderView(StickyHeaderLayout rootLayout, int sectionIndex) {
        // The header layout must contain header_text_view. sectionIndex must index sections, whose
        // entries are all LocalDateTime because buildSections collects only those.
        TextView headerText = (TextView) rootLayout.findViewById(R.id.header_text_view);
        headerText.setText(getHeaderTitle((LocalDateTime) getSections()[sectionIndex]));
    }

    public int getSectionHeaderLayout() {
        return sectionHeaderLayout;
    }
}
