/*
 * Shows the place groups as a list the user toggles to filter map places, and counts how many
 * places pass the current filter. The groups, places and filterData fields are filled from the
 * fragment's arguments. bindFilterViews puts an "All" row ahead of the groups. Each click edits
 * the set of selected group ids in filterData and keeps an "id_all" marker in step with whether
 * every real group is picked. PlacesFilterData holds that set, is Parcelable so it can travel in a
 * Bundle, and decides for each place whether it matches.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.MapGroupsAdapter;
import com.brivivel.android.app.fragments.guide.filter.BaseFilterFragment;
import com.brivivel.android.app.fragments.guide.filter.FilterData;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class MapFiltersFragment extends BaseFilterFragment {

    /**
     * Filter state that onGroupClick edits in place and that getResultCount and the base class,
     * through getFilter, read.
     */
    PlacesFilterData filterData;

    ArrayList<Group> groups;
    ArrayList<Place> places;

    // views
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    private MapGroupsAdapter mGroupsAdapter;

    protected PlacesFilterData getPlacesFilterData() {
        return filterData;
    }

    @Override
    protected FilterData getFilter() {
        return getPlacesFilterData();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The bottom-space decoration gets 50dp, converted to pixels for the current screen
        // density.
        mRecyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 50)));
    }

    @Override
    protected void bindFilterViews() {
        mGroupsAdapter = new MapGroupsAdapter(getActivity(), filterData.filteredGroups);
        mRecyclerView.setAdapter(mGroupsAdapter);

        // The All row is prepended to a copy of groups, so the field list stays unchanged and
        // onGroupClick can count on All sitting at adapter position 0.
        final Group all = Group.all(getActivity());
        final List<Group> items = new LinkedList<>(groups);
        items.add(0, all);

        mGroupsAdapter.setOnItemClickListener(group -> onGroupClick((Group) group));
        mGroupsAdapter.swap(items);
    }

    @Override
    protected int getResultCount() {
        int count = 0;

        // With an empty filter every place passes check, so the count equals places.size().
        for (Place place : places) {
            if (filterData.check(place)) {
                count++;
            }
        }
        return count;
    }

    public void onGroupClick(Group group) {
        // regular toggle
        final boolean isFilterEnabled = !filterData.filteredGroups.contains(group.id());
        if (isFilterEnabled) {
            filterData.filteredGroups.add(group.id());
        } else {
            filterData.filteredGroups.remove(group.id());
        }

        // additional checks for "All" item
        final List<Group> groups = mGroupsAdapter.getItems();
        // A click on the All row follows the toggle with select-all or clear-all, then refreshes
        // every row after position 0.
        if ("id_all".equals(group.id())) {
            // add all/remove all
            if (isFilterEnabled) {
                // Selecting All adds the id of every adapter row, All included; deselecting it
                // empties the set.
                for (Group gr : groups) {
                    filterData.filteredGroups.add(gr.id());
                }
            } else {
                filterData.filteredGroups.clear();
            }

            // update all
            mGroupsAdapter.notifyItemRangeChanged(1, mGroupsAdapter.getItemCount() - 1);
        } else {
            // are all selected
            if (filterData.filteredGroups.size() == groups.size() - 1 &&
                    !filterData.filteredGroups.contains("id_all")) {
                // Example: with All plus 3 groups the adapter has 4 rows, so once the third real
                // group is picked the set holds 3 ids, equal to 4 - 1, and the missing marker is
                // added; any other state removes the marker so the All row shows unselected.
                filterData.filteredGroups.add("id_all");
            } else {
                filterData.filteredGroups.remove("id_all");
            }

            // update "All" item
            mGroupsAdapter.notifyItemChanged(0);
        }

        updateApplyButton();
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.recyclerview;
    }

    /**
     * Selected group ids, where an empty set means no filtering at all.
     */
    public static class PlacesFilterData implements FilterData {

        public static final Parcelable.Creator<PlacesFilterData> CREATOR = new Parcelable.Creator<PlacesFilterData>() {

            @Override
            public PlacesFilterData createFromParcel(Parcel source) {
                final PlacesFilterData result = new PlacesFilterData();
                // PlacesFilterDataParcelablePlease fills a fresh instance here and also writes it
                // in writeToParcel, so both directions stay in step.
                PlacesFilterDataParcelablePlease.readFromParcel(result, source);
                return result;
            }
            @Override
            public PlacesFilterData[] newArray(int size) {
                return new PlacesFilterData[size];
            }

        };

        public Set<String> filteredGroups = new HashSet<>();

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            PlacesFilterDataParcelablePlease.writeToParcel(this, dest, flags);
        }
        @Override
        public int appliedFilters() {
            // Counts selected ids other than the "id_all" marker; for example {"g1", "g2",
            // "id_all"} gives 2.
            final List<String> list = new ArrayList<>(filteredGroups);

            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).equals("id_all")) {
                    count++;
                }
            }

            return count;
        }

        @Override
        public boolean isEmpty() {
            return filteredGroups.isEmpty();
        }

        @Override
        public void clear() {
            filteredGroups.clear();
        }

        public boolean check(Place speaker) {
            if (isEmpty()) {
                return true;
            }

            final String placeGroup = speaker.getGroupId();
            // A place with a null or empty group id is matched under "id_uncategorized", so it
            // passes only when that id is selected.
            final String checkKey = TextUtils.isEmpty(placeGroup) ? "id_uncategorized" : placeGroup;
            return filteredGroups.contains(checkKey);
        }

    }

}
