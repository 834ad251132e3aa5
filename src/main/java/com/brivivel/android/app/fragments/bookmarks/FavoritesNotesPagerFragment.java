/*
 * Shows two tabbed pages, favorites and notes, under a toolbar with a sliding-up panel for
 * choosing which feature's bookmarks to view. In onViewCreated, the bookmark briefcases for the
 * injected event id are turned into per-feature FeatureBriefcaseGroup counts, which fill the
 * selector adapter. The chosen group is published through a BehaviorSubject exposed by
 * getFeatureBriefcaseGroup. Injection in onAttach reads appId and eventId and fills appContext, so
 * those fields must be set before attach and injection must happen before onCreate. onStart styles
 * the tabs and binds each tab's count badge to its page's count stream, and onStop drops those
 * bindings.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseAdapter;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.CountableContainer;
import com.brivivel.android.app.fragments.note.NotesFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.guide.list.CompaniesFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.list.StaffFeature;
import com.brivivel.android.app.model.features.guide.page.NewsFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.yheriatovych.reductor.Cursor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class FavoritesNotesPagerFragment extends BaseAppFragment implements FavoritesHost {

    /**
     * No featureId is passed, so the selected group is whatever the selector adapter picks by
     * default.
     */
    public static FavoritesNotesPagerFragment newInstance(String appId, String eventId) {
        return new FavoritesNotesPagerFragmentBuilder(appId, eventId).build();
    }

    /**
     * Takes the ids from the activity's public fields; the builder stores featureId only when it
     * is non-null, and onViewCreated preselects it on first creation.
     */
    public static FavoritesNotesPagerFragment newInstance(BaseAppActivity activity,
                                                          String featureId) {
        return new FavoritesNotesPagerFragmentBuilder(activity.appId, activity.eventId)
                .featureId(featureId)
                .build();
    }

    /**
     * Replays the latest selected group to each new subscriber, so an observer that subscribes
     * after a selection still receives the current group; it emits nothing until the first group
     * list has been delivered.
     */
    private BehaviorSubject<FeatureBriefcaseGroup> mBriefcaseGroupSubject = BehaviorSubject.create();

    @Override
    public Observable<FeatureBriefcaseGroup> getFeatureBriefcaseGroup() {
        // Exposes the subject only as an Observable, so callers can read selections but not push
        // them.
        return mBriefcaseGroupSubject.asObservable();
    }

    /**
     * These five fields and colorsCursor are assigned by the members injector, which onAttach
     * triggers.
     */
    @BriefcaseEventId String briefcaseEventId;
    BriefcaseHelper briefcaseHelper;
    Context appContext;
    AppConfigsProvider appConfigsProvider;
    AppSettingsProvider appSettingsProvider;

    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.features_recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.sliding_layout) SlidingUpPanelLayout mSlidingUpPanelLayout;
    @BindView(R.id.features_selector) View mFeatureSelector;
    @BindView(R.id.feature_selector_icon) ImageView mSelectorIcon;
    @BindView(R.id.feature_name) TextView mFeatureName;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;

    /**
     * Copied from the arguments bundle by FavoritesNotesPagerFragmentBuilder.injectArguments;
     * appId and eventId are required there, and featureId may stay null.
     */
    String eventId;
    String appId;
    String featureId;

    /**
     * Read only as a snapshot via getState, in onViewCreated and onStart.
     */
    Cursor<AppearanceSettings.Colors> colorsCursor;

    private Animation mRotateDown;
    private Animation mRotateUp;
    private FeatureBriefcaseAdapter mFeatureBriefcaseAdapter;
    private FavoritesPagerAdapter adapter;
    private CompositeSubscription tabCountsSubscription;

    /**
     * A group's index in this list decides its place in the sorted selector list. For example, a
     * SpeakersFeature group gets key 2 and sorts after the attendee and schedule groups.
     */
    private static final List<Class<? extends Feature>> featureOrder = Arrays.asList(
            FakeAttendeeFeature.class,
            ScheduleFeature.class,
            SpeakersFeature.class,
            SponsorsFeature.class,
            StaffFeature.class,
            CompaniesFeature.class,
            ExhibitorsFeature.class,
            AboutFeature.class,
            MapFeature.class,
            NewsFeature.class
    );

    // features missing from featureOrder go last, the "all" group goes first
    private static final Func2<FeatureBriefcaseGroup, FeatureBriefcaseGroup, Integer> compareFunction = Utils.compareFuncBy(fbg -> {
        // indexOf returns -1 for unlisted classes. The "all" group keeps -1, which is below every
        // real index, while any other unlisted group gets Integer.MAX_VALUE.
        int pos = featureOrder.indexOf(fbg.featureClazz);
        if (pos == -1 && !("all".equals(fbg.featureId)))
            pos = Integer.MAX_VALUE;
        return pos;
    });

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The component is looked up by appId and eventId, so both must already hold their
        // argument values at attach time.
        BrivivelApplication.getApp(context)
                .getOrCreateAppStageComponent(appId, eventId)
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // appContext was injected in onAttach, so these loads rely on onAttach running first.
        mRotateUp = AnimationUtils.loadAnimation(appContext, R.anim.rotate_up);
        mRotateDown = AnimationUtils.loadAnimation(appContext, R.anim.rotate_down);

        mFeatureBriefcaseAdapter = new FeatureBriefcaseAdapter(getBaseActivity());
        // Picking a group in the list closes the panel through the toggle, then updates the label
        // and publishes the group.
        mFeatureBriefcaseAdapter.setBookmarksClickListener(fbg -> {
            selectorToggle();
            setSelectedItem(fbg);
        });

        // Pages live in the child fragment manager and are created once here, so the same page
        // instances are reused when the view is recreated.
        adapter = new FavoritesPagerAdapter(getChildFragmentManager(), appId, eventId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The progress state remains until the first group list arrives in the subscription below.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);

        // Colors are read once from the cursor's current state; later color changes are not
        // applied to this view.
        final AppearanceSettings.Colors colors = colorsCursor.getState();

        mFeatureName.setTextColor(colors.text());
        mSelectorIcon.setImageDrawable(
                Utils.tintedDrawable(getActivity(), R.drawable.ic_arrow_down_material, colors.text()));

        mToolbar.setTitle("");
        mToolbar.setBackgroundColor(colors.background());
        mToolbar.setNavigationOnClickListener(v -> closeFragment());

        // No back arrow inside GuideActivity; onStart clears it again for the same case.
        if (getBaseActivity() instanceof GuideActivity) {
            mToolbar.setNavigationIcon(null);
        } else {
            mToolbar.setNavigationIcon(Utils.tintedDrawable(getActivity(),
                    R.drawable.ic_arrow_back, colors.foreground()));
        }

        MenuTint.colorIcons(mToolbar, colors.foreground());

        mViewPager.setAdapter(adapter);
        // Tab clicks move the pager, and the listener below moves the tab selection when pages
        // change.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
            @Override
            public void onPageSelected(int position) {
                // ignore pages without a matching tab
                if (position < mTabLayout.getTabCount()) {
                    super.onPageSelected(position);
                }
            }
        });

        // Sets the adapter only when it differs, so a recreated view does not rebind the same
        // adapter again.
        if (mRecyclerView.getAdapter() != mFeatureBriefcaseAdapter) {
            mRecyclerView.setAdapter(mFeatureBriefcaseAdapter);
        }

        // Each emission of the briefcase list produces a freshly built, sorted list of groups.
        Observable<List<FeatureBriefcaseGroup>> groups = getBookmarkBriefcaseUpdates(briefcaseHelper, briefcaseEventId)
                .flatMap(briefcases -> buildFeatureBriefcaseGroups(briefcases, appConfigsProvider, appSettingsProvider, getActivity()));

        // The selector stays disabled until groups exist, so the panel cannot be opened with an
        // empty list.
        mFeatureSelector.setEnabled(false);
        mFeatureSelector.setOnClickListener(v -> selectorToggle());
        // Delivered on the main thread because the callback updates views; the subscription is
        // handed to keepUntilDestroyView.
        keepUntilDestroyView(groups
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(featureBriefcaseGroups -> {
                    mFeatureSelector.setEnabled(true);
                    mFeatureBriefcaseAdapter.setItemGroups(featureBriefcaseGroups);
                    // selected feature by default
                    if (savedInstanceState == null && !TextUtils.isEmpty(featureId)) {
                        mFeatureBriefcaseAdapter.setSelectedFeature(featureId);
                    }
                    setSelectedItem(mFeatureBriefcaseAdapter.getSelectedFeatureGroup());
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    timber.log.Timber.d("Feature groups are %s", featureBriefcaseGroups.toString());
                })
        );
    }

    /**
     * Updates the label and pushes the group to observers of getFeatureBriefcaseGroup.
     */
    private void setSelectedItem(FeatureBriefcaseGroup featureBriefcaseGroup) {
        mFeatureName.setText(featureBriefcaseGroup.featureName);
        mBriefcaseGroupSubject.onNext(featureBriefcaseGroup);
    }

    /**
     * Any panel state other than EXPANDED counts as hidden here, so toggling from such a state
     * expands the panel.
     */
    private void selectorToggle() {
        if (!isSelectorHidden()) {
            hideSelector();
        } else {
            showSelector();
        }
    }

    /**
     * For each emitted briefcase list, keeps only BookmarkBriefcase entries that are not hidden
     * and whose event id equals briefcaseEventId. It emits one list per upstream emission, and
     * that list is empty when nothing matches.
     */
    public static Observable<List<BookmarkBriefcase>> getBookmarkBriefcaseUpdates(BriefcaseHelper helper,
                                                                                  String briefcaseEventId) {
        return helper
                .getBriefcaseObservable()
                .flatMap(list ->
                        Observable
                                .from(list)
                                .ofType(BookmarkBriefcase.class)
                                .filter(briefcase -> !briefcase.isBriefcaseHidden() &&
                                        briefcaseEventId.equals(briefcase.getEventId()))
                                .toList());
    }

    /**
     * Builds one sorted list: an "all" group, one group per bookmarkable feature with a nonzero
     * count, and a removed group when some notes point at targets that no feature holds. It uses
     * only the first hub settings and the first stage config.
     */
    public static Observable<List<FeatureBriefcaseGroup>> buildFeatureBriefcaseGroups(List<BookmarkBriefcase> briefcases,
                                                                                      AppConfigsProvider appConfigsProvider,
                                                                                      AppSettingsProvider appSettingsProvider,
                                                                                      Context context) {

        // first() makes this stream complete, so the zip and the later toList can emit.
        Observable<HubSettings> hubSettingsObservable = appSettingsProvider.hubSettingsUpdates().first();

        // Attendee targets of the bookmarks are gathered into a synthetic attendee feature, which
        // is listed ahead of the configured features.
        Observable<List<Attendee>> attendees = Observable
                .from(briefcases)
                .map(BookmarkBriefcase::getTarget)
                .ofType(Attendee.class)
                .toList();

        Observable<BookmarkableFeature> attendeeFeatures = Observable
                .zip(attendees, hubSettingsObservable,
                        (attendees1, hubSettings) -> new FakeAttendeeFeature(attendees1, hubSettings, context));

        Observable<Feature> features = appConfigsProvider.appStageConfigUpdates()
                .first()
                .flatMapIterable(s -> s.data.features);

        // concat keeps the synthetic attendee feature first, and ofType drops configured features
        // that cannot hold bookmarks.
        return Observable
                .concat(attendeeFeatures, features)
                .ofType(BookmarkableFeature.class)
                .toList()
                .flatMap(bookmarkableFeatures -> {
                    // This stream is subscribed several times below; each subscription iterates
                    // bookmarkableFeatures again.
                    Observable<BookmarkableFeature> feature = Observable.from(bookmarkableFeatures);
                    Observable<List<String>> notes = Observable
                            .from(briefcases)
                            .ofType(NoteBriefcase.class)
                            .map(NoteBriefcase::getTargetId)
                            .toList();

                    // Union of the item ids of every feature, used to detect notes whose target is
                    // gone.
                    Observable<Set<String>> allFeaturesSet = feature
                            .reduce(new HashSet<String>(), (allItems, anotherFeature) -> {
                                            allItems.addAll(getFeatureItems(anotherFeature));
                                            return allItems;
                                        }
                            );

                    // notes whose target no longer belongs to any feature
                    Observable<Integer> removed = allFeaturesSet.flatMap(items ->
                            notes.map(targetIds -> {
                                        // Example: note targets a, b and x against the union {a,
                                        // b} give a count of 1.
                                        int removedCount = 0;
                                        for (String noteTargetId : targetIds) {
                                            if (!items.contains(noteTargetId)) {
                                                removedCount++;
                                            }
                                        }
                                        return removedCount;
                                    }
                            )
                    ).filter(count -> count != 0);

                    // No removed group is emitted when the count is zero, because of the filter
                    // above.
                    Observable<FeatureBriefcaseGroup> removedFbg =
                                removed.map(removedCount -> FeatureBriefcaseGroup.removed(context, removedCount));

                    // Counts briefcases whose target id is among this feature's items. For a
                    // personalized schedule, favorites are skipped. Example: items {s1, s2} with a
                    // favorite on s1, a note on s2 and a note on z give 2, or 1 if the schedule is
                    // personalized. Zero counts become null and are filtered out.
                    Observable<FeatureBriefcaseGroup> group = feature
                            .map(bookmarkableFeature -> {
                                Set<String> featureItems = getFeatureItems(bookmarkableFeature);
                                int count = 0;
                                for (BookmarkBriefcase briefcase : briefcases) {
                                    if (briefcase.getBookmarkType() == BookmarkBriefcase.BookmarkType.favorite &&
                                            bookmarkableFeature instanceof ScheduleFeature &&
                                            ((ScheduleFeature) bookmarkableFeature).isPersonalized()) {
                                        continue;
                                    }
                                    if (!featureItems.contains(briefcase.getTargetId())) continue;
                                    count++;
                                }
                                if (count == 0) return null;
                                return new FeatureBriefcaseGroup(
                                        count,
                                        ((Feature) bookmarkableFeature).id(),
                                        ((Feature) bookmarkableFeature).name(),
                                        bookmarkableFeature.getClass(),
                                        ((Feature) bookmarkableFeature).icon());
                            })
                            .filter(RxUtils.notNull);

                    // Sums the counts of every feature group plus the removed group. Example:
                    // groups of 3 and 2 plus 1 removed note give 6. A briefcase whose target is in
                    // two features is counted in both.
                    Observable<Integer> allItemsCount = Observable
                            .concat(group, removedFbg)
                            .reduce(0, (acc, elem) -> acc + elem.count);

                    Observable<FeatureBriefcaseGroup> all = allItemsCount
                            .map(count -> {
                                return FeatureBriefcaseGroup.all(context, count);
                            });

                    // The order of emission does not matter, because toSortedList reorders by
                    // compareFunction, which puts "all" first.
                    return Observable
                            .concat(all, group, removedFbg)
                            .toSortedList(compareFunction);
                });

    }

    /**
     * Collects the feature's bookmarkable item ids into a set for fast membership tests; duplicate
     * ids collapse into one entry.
     */
    private static Set<String> getFeatureItems(BookmarkableFeature feature) {
        List<Bookmarkable> bookmarkables = Utils.emptyIfNull(feature.getBookmarkableItems());
        HashSet<String> targetIds = new HashSet<>();
        for (Bookmarkable elem : bookmarkables) {
            targetIds.add(elem.getId());
        }
        return targetIds;
    }

    /**
     * Tab styling and count bindings are rebuilt on every start. The previous subscriptions are
     * cleared first so that repeated starts do not stack them.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getBaseActivity() instanceof GuideActivity) {
            mToolbar.setNavigationIcon(null);
        }
        
        if (tabCountsSubscription != null) {
            tabCountsSubscription.unsubscribe();
        }

        tabCountsSubscription = new CompositeSubscription();

        final AppearanceSettings.Colors colors = colorsCursor.getState();

        mTabLayout.setBackgroundColor(colors.background());
        mTabLayout.setSelectedTabIndicatorColor(colors.background());
        // Only tabs with a custom view are styled; that view must contain android.R.id.text1 and
        // R.id.count.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                final TextView tabTitle = ((TextView) tab.getCustomView().findViewById(android.R.id.text1));
                // The selected tab title uses the full foreground color; the others use the
                // foreground color at 64% alpha.
                tabTitle.setTextColor(new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_selected},
                                new int[]{}
                        },
                        new int[]{
                                colors.foreground(),
                                Utils.applyAlphaToColor(colors.foreground(), 0.64f)
                        }
                ));

                final TextView singleTabCountTextView = ((TextView) tab.getCustomView().findViewById(R.id.count));
                // The badge circle is tinted foreground when its tab is selected and background
                // otherwise, and its text uses the opposite colors so it stays readable.
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_selected},
                                new int[]{}
                        },
                        new int[]{
                                colors.foreground(),
                                colors.background()
                        }
                );
                Drawable drawable = DrawableCompat.wrap(
                        getResources().getDrawable(R.drawable.bg_circle_white));
                DrawableCompat.setTintList(drawable, colorStateList);
                singleTabCountTextView.setBackground(drawable);
                singleTabCountTextView.setTextColor(new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_selected},
                                new int[]{}
                        },
                        new int[]{
                                colors.background(),
                                Utils.applyAlphaToColor(colors.foreground(), 0.64f)
                        }
                ));

                // Tab index i is paired with page i. The page fragment must implement
                // CountableContainer, or the cast throws.
                if (adapter.getCount() > i) {
                    CountableContainer count = (CountableContainer)adapter.getItem(i);
                    tabCountsSubscription.add(count.getCountsObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(num -> singleTabCountTextView.setText(String.valueOf(num))));
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Unsubscribes the badge counts while the fragment is stopped; onStart creates them again.
        if (tabCountsSubscription != null) {
            tabCountsSubscription.unsubscribe();
        }
        super.onStop();
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open selector. Inside GuideActivity it then returns to the start
        // fragment; otherwise it returns false so default handling runs.
        if (!isSelectorHidden()) {
            selectorToggle();
            return true;
        } else if (getBaseActivity() instanceof GuideActivity) {
            ((GuideActivity) getBaseActivity()).switchToStartFragment();
            return true;
        }
        return false;
    }

    private boolean isSelectorHidden() {
        // A null panel, as before views are bound, counts as hidden, so back handling does not
        // touch it.
        return mSlidingUpPanelLayout == null ||
                mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED;
    }

    private void showSelector() {
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    private void hideSelector() {
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @OnClick(R.id.space)
    void onSpaceClicked() {
        // Tapping the space outside the list collapses an open panel. It cancels rotate-up before
        // starting rotate-down so the two arrow animations do not overlap.
        if (!isSelectorHidden()) {
            hideSelector();
            mRotateUp.cancel();
            mSelectorIcon.startAnimation(mRotateDown);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorites_notes_pager;
    }

    @Override
    protected String getScreenName2() {
        return "feature-favorites-notes";
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    /**
     * Holds a fixed pair of pages, favorites at index 0 and notes at index 1, created once in the
     * constructor. getItem returns those same instances instead of new ones.
     */
    private static class FavoritesPagerAdapter extends FragmentPagerAdapter {

        private final Fragment[] fragments;

        private FavoritesPagerAdapter(FragmentManager fm, String appId, String eventId) {
            super(fm);
            this.fragments = new Fragment[] {
                    FavoritesFragment.newFavoritesFragment(appId, eventId),
                    NotesFragment.newInstance(appId, eventId)
            };
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
