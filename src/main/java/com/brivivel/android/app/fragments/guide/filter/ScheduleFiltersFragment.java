/*
 * Filters screen for the schedule list. It shows a selectable track list headed by an "all" entry
 * and edits a ScheduleFilterData selection of track ids. filterData, allTracks and allSessions
 * come from the arguments written by ScheduleFiltersFragmentBuilder. The track adapter receives
 * filterData.filteredTracks itself, so onTrackClick changes that set and then tells the adapter
 * which rows to redraw. getResultCount runs the filter over the stripped sessions to report how
 * many would match.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.TracksAdapter;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ScheduleFiltersFragment extends BaseFilterFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    ScheduleFilterData filterData;

    /**
     * Sorted unique tracks; their positions give meaning to the bits in each StrippedSession's
     * trackMap.
     */
    ArrayList<Track> allTracks;

    ArrayList<StrippedSession> allSessions;

    private TracksAdapter mTracksAdapter;

    @Override
    protected FilterData getFilter() {
        return getScheduleFilterData();
    }

    protected ScheduleFilterData getScheduleFilterData() {
        return filterData;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.recyclerview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Reserves 50 dp, converted to pixels for the device, below the last item.
        mRecyclerView.addItemDecoration(
                new BottomItemSpaceDecoration(
                        Utils.dipToPixels(getActivity(), 50))
        );
    }

    @Override
    protected void bindFilterViews() {
        mRecyclerView.setVisibility(View.VISIBLE);

        mTracksAdapter = new TracksAdapter(getActivity(), filterData.filteredTracks);
        mRecyclerView.setAdapter(mTracksAdapter);

        // With no tracks, the screen only shows an alert and installs no click listener.
        if (allTracks == null || allTracks.isEmpty()) {
            Utils.showAlert(getActivity(), getString(R.string.empty));
        } else {
            // The all entry goes at position 0; onTrackClick relies on this when it refreshes
            // position 0 or positions 1 onward.
            final Track allTrack = Track.all(getActivity());
            final List<Track> withEmptyTrack = new LinkedList<>(allTracks);
            withEmptyTrack.add(0, allTrack);

            mTracksAdapter.setOnItemClickListener(this::onTrackClick);
            mTracksAdapter.swap(withEmptyTrack);
        }
    }

    @Override
    protected int getResultCount() {
        // Uses the bitmap form of check, with allTracks turning bit positions back into track ids.
        int resultCount = 0;
        for (StrippedSession session : allSessions) {
            if (filterData.check(session, allTracks)) {
                resultCount += 1;
            }
        }

        return resultCount;
    }

    public void onTrackClick(Track track) {
        // A track is being selected when its id is not yet in the set.
        final boolean selected = !filterData.filteredTracks.contains(track.id());
        if (selected) {
            filterData.filteredTracks.add(track.id());
        } else {
            filterData.filteredTracks.remove(track.id());
        }

        List<Track> dataItems = mTracksAdapter.getItems();
        // The all entry is recognised by the id "id_all". Selecting it adds every listed id,
        // including "id_all" itself; deselecting it clears the whole selection.
        if (track.id().equals("id_all")) {
            if (selected) {
                for (Track item : dataItems) {
                    //noinspection ConstantConditions
                    filterData.filteredTracks.add(item.id());
                }
            } else {
                filterData.clear();
            }
            mTracksAdapter.notifyItemRangeChanged(1, mTracksAdapter.getItemCount() - 1);
        } else {

            // Keeps "id_all" in step with the real tracks, which number dataItems.size() - 1.
            // Example with tracks a, b and c: selecting c when {a, b} is chosen gives size 3, so
            // "id_all" is added. Deselecting c from {id_all, a, b, c} leaves {id_all, a, b}, which
            // still contains "id_all", so it is removed, leaving {a, b}.
            if (filterData.filteredTracks.size() == dataItems.size() - 1
                    && !filterData.filteredTracks.contains("id_all")) {

                filterData.filteredTracks.add("id_all");
            } else {
                filterData.filteredTracks.remove("id_all");
            }
            // Only the all row at position 0 can change its look in this branch.
            mTracksAdapter.notifyItemChanged(0);
        }

        updateApplyButton();
    }

    /**
     * Selection of track ids, where an empty set means no filtering. "id_all" marks the all entry,
     * and "id_none" matches sessions without tracks.
     */
    public static class ScheduleFilterData implements FilterData {
        public Set<String> filteredTracks = new HashSet<>();

        public static final Creator<ScheduleFilterData> CREATOR = new Creator<ScheduleFilterData>() {
            @Override
            public ScheduleFilterData createFromParcel(Parcel in) {
                ScheduleFilterData target = new ScheduleFilterData();
                ScheduleFilterDataParcelablePlease.readFromParcel(target, in);
                return target;
            }

            @Override
            public ScheduleFilterData[] newArray(int size) {
                return new ScheduleFilterData[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ScheduleFilterDataParcelablePlease.writeToParcel(this, dest, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public int appliedFilters() {
            // Counts the chosen tracks without the "id_all" marker, so {id_all, a, b} reports 2.
            int result = 0;
            final ArrayList<String> allFiltered = new ArrayList<>(this.filteredTracks);

            for (int i = 0; i < allFiltered.size(); i++) {
                if (!allFiltered.get(i).equals("id_all")) {
                    result++;
                }
            }

            return result;
        }

        @Override
        public boolean isEmpty() {
            return filteredTracks.isEmpty();
        }

        @Override
        public void clear() {
            filteredTracks.clear();
        }

        public boolean check(Session session) {
            // An empty selection lets every session through.
            if (isEmpty()) {
                return true;
            }

            List<String> tracks = session.track();
            // A session with no tracks matches only when "id_none" is selected; otherwise a
            // session matches if any one of its tracks is selected.
            if (tracks.isEmpty() && filteredTracks.contains("id_none")) {
                return true;
            }

            for (String trackId : tracks) {
                if (filteredTracks.contains(trackId)) {
                    return true;
                }
            }

            return false;
        }

        public boolean check(StrippedSession session,
                             ArrayList<Track> allTracks) {

            if (isEmpty()) {
                return true;
            }

            // A zero bit length is treated as a session with no tracks. Otherwise each set bit i
            // names allTracks.get(i). For example, with bits 0 and 2 set the bit length is 3, and
            // the loop checks the first and third tracks.
            if (session.trackMap.bitLength() == 0 && filteredTracks.contains("id_none")) {
                return true;
            }

            for (int i = 0, bitLength = session.trackMap.bitLength(); i < bitLength; i++) {
                if (session.trackMap.testBit(i)
                        && filteredTracks.contains(allTracks.get(i).id())) {
                    return true;
                }
            }

            return false;
        }
    }
}
