/*
 * Shows the sessions of one schedule day as a list with a sticky section header, chosen by the
 * feature and day ids passed as content params. onCreate reads those ids and builds the adapter,
 * whose click handler reports the session through keenHelper and switches content to the session
 * screen. onViewCreated sets up the RecyclerView and header, then watches the app config cursor,
 * picks out the matching day's items and switches between the list and the empty state. onResume
 * reloads reminder state and rebinds the rows; the injected fields are read in onCreate, so
 * injection has to happen before it.
 */
package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.schedule.DaySessionsAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.DayScheduleParams;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.yheriatovych.reductor.Cursor;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DayFragment extends BaseAppFragment implements ParametrizedFragment<DayScheduleParams>,
        AppStageInjectable {

    @BindView(R.id.recycler_view)
    ObservableRecyclerView mRecyclerView;

    @BindView(R.id.no_content)
    View mNoContent;

    @BindView(R.id.no_content_container)
    View mNoContentContainer;

    @BindView(R.id.sticky_header_layout)
    StickyHeaderLayout mStickyHeaderLayout;

    /**
     * Read as a stream in onViewCreated; each state whose appConfig differs from the previous one
     * re-derives the day's items.
     */
    Cursor<AppConfigs.State> appConfigsCursor;

    SessionReminderController sessionReminderController;

    KeenHelper keenHelper;

    /**
     * Created once in onCreate and attached to each new RecyclerView in onViewCreated, so it
     * outlives any single view.
     */
    private DaySessionsAdapter mSessionsAdapter;
    /**
     * Both ids come from the DayScheduleParams in onCreate and stay fixed for the fragment's life.
     */
    private String featureId;
    private String dayId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        featureId = getContentParams(this).featureId();
        dayId = getContentParams(this).dayId();

        // The adapter is handed the reminder controller here, so sessionReminderController must
        // already be injected when onCreate runs.
        mSessionsAdapter = new DaySessionsAdapter(getActivity(), sessionReminderController);
        mSessionsAdapter.setSessionClickListener(s -> {
            // featureId fills both the first and the fourth argument, next to the literal
            // "feature"; the session's type and id name the clicked object.
            keenHelper.reportObjectDetails(featureId, s.type(), s.id(), featureId, "feature");
            contentSwitcher().switchContent(ContentTypes.SESSION, SessionParams.create(s));
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mSessionsAdapter);
        // Passes 90 dp converted to device pixels, so on a screen of density 2.0 this is 180 px.
        mRecyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 90)));
        mRecyclerView.addItemDecoration(
                new TwoWayDividerDecoration(getActivity(), R.drawable.divider_guide_section_header, 1,
                        R.drawable.divider_guide_list));

        // The sticky header reuses the adapter's section header layout, inflated with attachToRoot
        // false and then added to sticky_content explicitly.
        final ViewGroup stickyContent = (ViewGroup) mStickyHeaderLayout.findViewById(R.id.sticky_content);
        stickyContent.addView(
                LayoutInflater.from(getContext()).inflate(mSessionsAdapter.getSectionHeaderLayout(), stickyContent, false));
        // On every scroll the header layout is recomputed from the list and the adapter, so the
        // pinned header follows the section at the top.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mSessionsAdapter);
            }
        });

        // Disposed when the view is destroyed; distinctUntilChanged on appConfig skips cursor
        // states whose config is unchanged, so other state updates do not reset the list.
        keepUntilDestroyView(RxUtils.asObservable(appConfigsCursor)
                .distinctUntilChanged(AppConfigs.State::appConfig)
                .flatMap(state -> {
                    AppStageConfig appConfig = state.appConfig();
                    // A missing config or feature emits nothing, leaving the views as they were.
                    if (appConfig == null) return Observable.empty();
                    final ScheduleFeature feature = (ScheduleFeature) appConfig.data.getFeatureById(featureId);
                    if(feature == null) return Observable.empty();
                    // Only days whose id equals dayId pass, each paired with the feature and its
                    // items; if none match, nothing is emitted and the list keeps its last
                    // content.
                    return Observable.from(feature.days())
                                .filter(day -> day.id().equals(dayId))
                                .map(day -> Pair.create(feature, day.getItems()));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    List data = pair.second;
                    // A null or empty item list shows both no-content views and hides the list and
                    // sticky header; the adapter receives the value in either case.
                    if (data == null || data.isEmpty()) {
                        mNoContent.setVisibility(View.VISIBLE);
                        mNoContentContainer.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        mStickyHeaderLayout.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mStickyHeaderLayout.setVisibility(View.VISIBLE);
                        mNoContent.setVisibility(View.GONE);
                        mNoContentContainer.setVisibility(View.GONE);
                    }
                    mSessionsAdapter.setItems(data);
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The controller reloads its sessions first, then every row is rebound so the list
        // reflects that reload.
        sessionReminderController.updateSessions();
        mSessionsAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean tracksScreen() {
        return false;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
