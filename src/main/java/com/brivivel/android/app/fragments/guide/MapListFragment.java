/*
 * Lists the places of one map feature, either in the feature's own order or grouped by place
 * group, with pull-to-refresh and a button leading to favorites. The adapter is built in onCreate.
 * onViewCreated styles the list, then subscribes to the app stage configs, reshaping the feature's
 * places into flat or grouped items on every config, and to the loading state that drives the
 * refresh spinner. A tap reports the place to KeenHelper and opens its details. keenHelper and
 * bookmarkController come from injection through injectMembers.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.PlacesAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.PlaceParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.github.clans.fab.FloatingActionButton;

import com.brivivel.android.app.model.features.items.Group;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class MapListFragment extends BaseAppFragment implements SwipeRefreshLayout.OnRefreshListener, AppStageInjectable {

	/**
	 * Set from the arguments by MapListFragmentBuilder.injectArguments.
	 */
	String featureId;

	@BindView(R.id.recycler_view) protected RecyclerView mRecyclerView;
	@BindView(R.id.swipe_refresh_layout) protected SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.no_content_text_view) protected View mNoContentTextView;
	@BindView(R.id.fab) FloatingActionButton mFab;
	@BindColor(R.color.ocean_blue) int mFabColor;

	KeenHelper keenHelper;
	FollowBookmarkController bookmarkController;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_map_list;
	}

	private PlacesAdapter mPlacesAdapter;

	@Override
	protected boolean tracksScreen() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bookmarkController is read here, so injection must have filled it before onCreate runs.
		mPlacesAdapter = new PlacesAdapter(getActivity(), bookmarkController, true);
		mPlacesAdapter.setOnItemClickListener(this::onPlaceClick);

		// Only onChanged is watched: after a full data change the empty-state text shows when the
		// adapter has no items and hides otherwise.
		mPlacesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				final int itemCount = mPlacesAdapter.getItemCount();
				mNoContentTextView.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Utils.setFabColor(mFab, mFabColor);
		// The favorites button is hidden when isNotSocialApp() returns true.
		mFab.setVisibility(isNotSocialApp() ? View.GONE : View.VISIBLE);

		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue,
			R.color.appearance_green,
			R.color.appearance_yellow,
			R.color.appearance_red
		);

		bookmarkController.updateBookmarks();

		// 90dp, converted to pixels, of space below the last item.
		final int fabTopMargin = Utils.dipToPixels(getActivity(), 90);
		mRecyclerView.addItemDecoration(new BottomItemSpaceDecoration(fabTopMargin));
		mRecyclerView.addItemDecoration(
			new TwoWayDividerDecoration(
				getActivity(),
				R.drawable.divider_guide_section_header,
				1,
				R.drawable.divider_guide_list
			)
		);
		mRecyclerView.setBackgroundColor(Color.WHITE);
		mRecyclerView.setAdapter(mPlacesAdapter);

		final Observable<MapFeature> mapFeatureObservable = getBaseActivity()
			.getAppConfigsProvider().appStageConfigUpdates()
			.map((AppStageConfig config) -> {
				final MapFeature feature = (MapFeature) config.data.getFeatureById(featureId);
				if (feature != null) {
					return feature;
				} else {
					throw new IllegalStateException("Feature not found");
				}
			});

		final Observable<List<Place>> placesObservable = mapFeatureObservable.map(MapFeature::places);

		// Any error, such as a missing feature, sets an empty list and ends this subscription.
		keepUntilDestroyView(
			Observable.combineLatest(
				placesObservable,
				mapFeatureObservable,
				Pair::create
			)
			.subscribe((Pair<List<Place>, MapFeature> listFeaturePair) -> {
				final List<Place> places = listFeaturePair.first;
				final MapFeature feature = listFeaturePair.second;

				// No places gives an empty list; a sorting value that is empty or "manual" keeps
				// the feature's order; any other value groups and sorts.
				if (places.size() == 0) {
					mPlacesAdapter.setItems(Collections.<Place>emptyList());
				} else if (TextUtils.isEmpty(feature.sorting()) || feature.sorting().equals("manual")) {
					mPlacesAdapter.setItems(places);
				} else {
					final Observable<Place> speakersObservable = Observable
						.from(Utils.emptyIfNull(places));

					// Example: places A and C in group g1 and B in g2 give the pairs (g1, [A, C])
					// and (g2, [B]); within each group the places keep their list order.
					final Observable<Pair<Group, List<Place>>> speakerGroupsObservable = speakersObservable
						.groupBy(Place::placeGroup)
						.flatMap(observable -> observable
							.toList()
							.map(speakers -> Pair.create(observable.getKey(), speakers))
						);

					// The pairs are ordered by MapFeature.GROUPS_SORT_FUNC on their groups;
					// toBlocking waits for the one sorted list, which comes at once because
					// Observable.from emits an in-memory list synchronously.
					speakerGroupsObservable
						.toSortedList((Pair<Group, List<Place>> group1, Pair<Group, List<Place>> group2) -> MapFeature.GROUPS_SORT_FUNC.call(group1.first, group2.first))
						.toBlocking()
						.forEach((List<Pair<Group, List<Place>>> sortedGroups) -> {
							mPlacesAdapter.setPlacesGroups(sortedGroups);
						});
				}
			}, (Throwable error) -> mPlacesAdapter.setItems(Collections.<Place>emptyList())));

		keepUntilDestroyView(getBaseActivity().getAppConfigsProvider().viewState()
			.subscribe(state -> {
				if (state.loading()) {
					// Loading turns the spinner on only if it is not already showing; any other
					// state turns it off.
					if (!mSwipeRefreshLayout.isRefreshing()) {
						mSwipeRefreshLayout.setRefreshing(true);
					}
				} else {
					mSwipeRefreshLayout.setRefreshing(false);
				}
			}));
	}

	@OnClick(R.id.fab)
	public void onFavoritesClick() {
		getBaseActivity().switchContent(FavoritesNotesPagerFragment.newInstance(getBaseActivity(), featureId));
	}

	@Override
	public void onRefresh() {
		// The reload's progress comes back through the viewState subscription, which drives the
		// spinner.
		getBaseActivity().getAppConfigsProvider().reload();
	}

	private void onPlaceClick(final Place place) {
		// The tap is reported before the switch to the place's details.
		keenHelper.reportObjectDetails(
			place.featureId(),
			place.type(),
			place.id(),
			place.featureId(),
			"feature"
		);
		contentSwitcher()
			.switchContent(
				ContentTypes.PLACE,
				PlaceParams.create(place)
			);
	}

	@Override
	public void injectMembers(final AppStageComponent appStage) {
		// appStage.inject fills keenHelper and bookmarkController.
		appStage.inject(this);
	}
}
