/*
 * Base fragment for one feature's screen. create() stores the feature's id, name and type in the
 * arguments, and later steps read them back by the same keys: the id in onCreate, the name in
 * getTitle and the type in getScreenName2. onCreateView puts the subclass layout inside a shared
 * frame with pull-to-refresh, a sticky header and an optional extra layout, then binds the views.
 * onViewCreated subscribes to stage-config updates. Each update either passes the matching feature
 * to the subclass's onFeatureUpdated or, if the feature is gone, switches to the timeline. Search
 * is offered in menu mode only while the shown adapter has items or a search phrase is set.
 */
package com.brivivel.android.app.fragments.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.RxStateLinearLayoutManager;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.brivivel.android.app.widget.search.SearchView;
import com.github.clans.fab.FloatingActionButton;
import com.yheriatovych.reductor.Cursor;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

public abstract class AbstractFeatureFragment<T extends Feature> extends AbstractSearchableFragment<SearchView> implements AppStageInjectable {

    /**
     * Argument key for the feature type; getScreenName2 reads it back and falls back to "no-name".
     */
    private static final String FEATURE_TYPE = "featureType";
    /**
     * Read from the arguments in onCreate. It is used to find this feature in every config update
     * and is passed to the favorites screen by the fab.
     */
    protected String featureId;

    @Inject AppConfigsProvider appConfigsProvider;
    @Inject AppSettingsProvider appSettingsProvider;
    @Inject Cursor<AppearanceSettings.Colors> appColorsCursor;
    @Inject NotificationsPresenter notificationsPresenter;
    @Inject AppMetadataHelper metadataHelper;

    protected View contentView;
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.fab) FloatingActionButton mFab;
    @BindView(R.id.empty_text) protected TextView mEmptyTextView;
    @BindView(R.id.no_content) protected TextView mNoContentTextView;
    @BindView(R.id.sticky_header_layout) protected StickyHeaderLayout mStickyHeaderLayout;
    @BindColor(R.color.ocean_blue) protected int mFabColor;
    private Unbinder mUnbinder;

    private NotificationDrawableWrapper navigationIcon;

    /**
     * Keys written here must match the ones read in onCreate and getTitle, so rename both sides
     * together. Fragment.instantiate builds the class by reflection, so each subclass needs a
     * public no-argument constructor. The unchecked cast holds because the instance is built from
     * fragmentClass itself.
     */
    public static <T extends Feature, F extends AbstractFeatureFragment<T>> F
    create(T feature, Class<F> fragmentClass, Context context) {
        Bundle args = new Bundle();
        args.putString("featureId", feature.id());
        args.putString("AbstractFeatureFragment.PARAM_TITLE", feature.name());
        args.putString(FEATURE_TYPE, feature.type());

        //noinspection unchecked
        return (F) Fragment.instantiate(context, fragmentClass.getName(), args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments set by create(); a fragment built any other way has no arguments and
        // fails here.
        featureId = getArguments().getString("featureId");
        // Ends up in MENU mode unless the subclass overrides isSearchEnabled to return false.
        enableSearch(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated without attaching. The subclass layout gets no parent and is added
        // to the refresh layout, so it becomes the child that the pull gesture scrolls.
        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_abstract_feature, container, false);
        contentView = inflater.inflate(getLayoutId(), null);
        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.addView(contentView);
        final ViewGroup stickyContent = (ViewGroup) root.findViewById(R.id.sticky_content);
        // Section header view placed in the sticky container that the sticky header layout works
        // with.
        @SuppressLint("InflateParams") final View header = inflater.inflate(R.layout.adapter_item_section_header, stickyContent, false);
        stickyContent.addView(header);
        // Extra layout is attached into content_container only when a subclass returns a nonzero
        // id.
        if (getExtraLayoutId() != 0) {
            inflater.inflate(getExtraLayoutId(), (ViewGroup) root.findViewById(R.id.content_container), true);
        }
        // Binding runs after every inflation step, so ids from the subclass layout and the extra
        // layout can also be found.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so toolbar, fab and text views must not be used
        // after this point.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public String getTitle(Context context) {
        return getArguments().getString("AbstractFeatureFragment.PARAM_TITLE");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar must be the action bar before setupToolbar styles it and before the options
        // menu is built.
        getBaseActivity().setSupportActionBar(toolbar);
        setupToolbar();

        if (mFab != null) {
            Utils.setFabColor(mFab, mFabColor);
            // The fab is hidden when isNotSocialApp() returns true and shown otherwise.
            mFab.setVisibility(isNotSocialApp() ? View.GONE : View.VISIBLE);
        }

        // The refresh spinner appears 64 dp down from the top, converted to pixels for this
        // device.
        swipeRefreshLayout.setProgressViewOffset(true, 0, Utils.dipToPixels(getBaseActivity(), 64));
        swipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue, R.color.appearance_green,
                R.color.appearance_yellow, R.color.appearance_red);
        // Pulling reloads both providers. The spinner is not stopped here; the viewState
        // subscription below turns it off when loading ends.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            appSettingsProvider.reload();
            appConfigsProvider.reload();
        });

        // The spinner mirrors the loading flag of every config view state, including reloads not
        // started by a pull.
        keepUntilDestroyView(
                appConfigsProvider.viewState()
                        .map(AppConfigs.ViewState::loading)
                        .subscribe(swipeRefreshLayout::setRefreshing)
        );

        // Title text and background follow each color emission, while the navigation icon tint is
        // set only once, in setupToolbar.
        keepUntilDestroyView(
                RxUtils.asObservable(appColorsCursor)
                        .subscribe(colors -> {
                           toolbar.setTitleTextColor(colors.text());
                           toolbar.setBackgroundColor(colors.background());
                        })
        );

        keepUntilDestroyView(
                appConfigsProvider.appStageConfigUpdates()
                        .subscribe(appStageConfig -> {
                            // The feature is looked up again on every update, so a feature removed
                            // from the config sends the user to the timeline instead of calling
                            // onFeatureUpdated with null.
                            T feature = appStageConfig.data.getFeatureById(featureId);
                            if (feature == null) {
                                getBaseActivity().switchContent(TimeLineFragment.newInstance(getBaseActivity()), true);
                            } else {
                                onFeatureUpdated(feature, appStageConfig);
                            }
                        })
        );

        mStickyHeaderLayout.setVisibility(View.GONE);
    }

    @SuppressLint("RestrictedApi")
    private void setupToolbar() {
        // Colors are read once from the cursor's current state, so a later color change does not
        // retint the navigation icon.
        final AppearanceSettings.Colors appColors = appColorsCursor.getState();
        // Social apps get a drawer icon kept in navigationIcon so onStart can show a badge count
        // on it. Other apps get a back arrow that closes this fragment.
        if (metadataHelper.isSocial()) {
            navigationIcon = Utils.getNavigationDrawerIcon(getActivity());
            navigationIcon.setTint(appColors.foreground());
            toolbar.setNavigationIcon(navigationIcon);
        } else {
            toolbar.setNavigationIcon(Utils.tintedDrawable(getActivity(),
                    R.drawable.ic_arrow_back, appColors.foreground()));
            toolbar.setNavigationOnClickListener(view1 -> {
                closeFragment();
            });
        }
        toolbar.setTitle(getTitle(getContext()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // navigationIcon is set only under the same isSocial check in setupToolbar, which runs in
        // onViewCreated before onStart.
        if (metadataHelper.isSocial()) {
            notificationsPresenter.attachView(new NotificationsPresenter.SimpleView() {
                @Override
                public void hasNewNotificationsOrMessages(int notificationsCount) {
                    navigationIcon.setNotificationsAmount(notificationsCount);
                }
            });
        }
    }

    @Override
    public void onStop() {
        // Detaches even when onStart attached nothing because the app is not social.
        notificationsPresenter.detachView();
        super.onStop();
    }

    @Optional
    @OnClick(R.id.fab)
    protected void onClick() {
        getBaseActivity().switchContent(FavoritesNotesPagerFragment.newInstance(getBaseActivity(), featureId));
    }

    /**
     * Each layout state that is not skipped polls every 50 ms until the list is neither animating
     * nor computing layout, and only the first passing tick is taken. concatMap handles states one
     * at a time, in order. For example, if an animation ends at 120 ms, the ticks at 50 and 100
     * are dropped and the one at 150 updates the sticky header on the main thread. The
     * subscription goes to keepUntilDestroyView, so call this once the view exists.
     */
    protected LinearLayoutManager createLayoutManager(RecyclerView recyclerView, StickyHeaderSectionIndexer sectionIndexer) {
        RxStateLinearLayoutManager layoutManager = new RxStateLinearLayoutManager(getActivity());
        keepUntilDestroyView(
                layoutManager.layoutStates
                        .filter(state -> !state.shouldSkip())
                        // if view is animating, then wait till animation is done
                        .concatMap(state -> Observable
                                .interval(50L, TimeUnit.MILLISECONDS)
                                .filter(timeTick -> !(recyclerView.isAnimating() || recyclerView.isComputingLayout()))
                                .first())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(state -> mStickyHeaderLayout.doTheStickyThing(recyclerView, sectionIndexer))
        );
        return layoutManager;
    }

    /**
     * The caller must register the returned observer on the adapter; it runs once right away to
     * set the initial state. With items, both texts are hidden and search is enabled. With zero
     * items and no phrase, the no-content text is shown and search is disabled. With zero items
     * and a phrase, the search placeholder is shown and search stays enabled so the query can be
     * changed.
     */
    protected RecyclerView.AdapterDataObserver observeAdapterEmptyState(RecyclerView.Adapter adapter) {
        final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                final int itemCount = adapter.getItemCount();
                mEmptyTextView.setVisibility(View.GONE);
                mNoContentTextView.setVisibility(View.GONE);

                if (itemCount == 0) {
                    final CharSequence searchPhrase = getSearchPhrase();
                    if (TextUtils.isEmpty(searchPhrase)) {
                        mNoContentTextView.setVisibility(View.VISIBLE);
                        enableSearch(false);
                        return;
                    }
                    Utils.setEmptyPlaceholderForSearch(itemCount, searchPhrase, mEmptyTextView);
                }
                enableSearch(true);
            }
        };
        dataObserver.onChanged();
        return dataObserver;
    }

    /**
     * MENU is used only when both the caller and the subclass allow search. setSearchType rebuilds
     * the menu only when the type actually changes.
     */
    private void enableSearch(boolean enable) {
        if (enable && isSearchEnabled()) {
            setSearchType(SearchType.MENU);
        } else {
            setSearchType(SearchType.NONE);
        }
    }

    @Override
    protected void bindSearchView(SearchView searchView) {
        super.bindSearchView(searchView);
        mSearchClosedObservable
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(__ -> searchView.clearSearch());
    }

    @Override
    protected String getScreenName2() {
        return getArguments().getString(FEATURE_TYPE, "no-name");
    }

    /**
     * Called for every config update in which the feature still exists, with the config it came
     * from.
     */
    protected abstract void onFeatureUpdated(T feature, AppStageConfig appStageConfig);

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    /**
     * Subclasses return false to keep search off; enableSearch then always picks NONE.
     */
    protected boolean isSearchEnabled() {
        return true;
    }

    /**
     * A nonzero layout id makes onCreateView inflate that layout into content_container.
     */
    protected int getExtraLayoutId() {
        return 0;
    }

}
