/*
 * Lists, in modal mode, the app and each event that has visible bookmark briefcases, narrowed by
 * the search phrase; tapping a row opens FavoritesNotesPagerFragment for it. onViewCreated
 * combines briefcase updates with search text and maps each visible BookmarkBriefcase's event id
 * to that event's first app-stage config. Each config is wrapped in an EventHolder carrying an
 * Appearance for the app or an EventCard for an event. Holders are filtered, sorted and handed to
 * EventFavoritesAdapter, which picks AppCardDelegate or EventCardDelegate per row. Pull-to-refresh
 * syncs briefcases in social mode, and every subscription ends with the view via
 * keepUntilDestroyView.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.EventCardDelegate;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.IsSingle;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;
import com.brivivel.android.app.model.config.AppConfigDetails;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.config.EventConfigDetails;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.decorators.DividerItemDecoration;
import com.brivivel.android.app.widget.search.SearchView;
import com.google.auto.value.AutoValue;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.squareup.picasso.Picasso;
import com.yheriatovych.reductor.Cursor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.internal.util.UtilityFunctions;
import rx.subscriptions.Subscriptions;

public class FavoritesNotesByEventFragment extends AbstractSearchableFragment<SearchView>
    implements AppStageInjectable {

    /**
     * Created in onCreate, so it outlives each view; onViewCreated reattaches it only when the
     * RecyclerView does not already hold it.
     */
    private EventFavoritesAdapter mAdapter;

    /**
     * An event id equal to this value, or to "s_" followed by it, stands for the app itself rather
     * than a separate event.
     */
    @AppId String appId;
    /**
     * When true, briefcases for the app's own id are keyed as "s_" + appId in
     * getBriefcasesEventCards.
     */
    @IsSingle boolean isSingle;

    BriefcaseHelper briefcaseHelper;
    AppMetadataHelper metadataHelper;
    ProfileReactiveDataset profileDataset;
    /**
     * Observed to stop the refresh spinner once the briefcase view state reports sync as off.
     */
    Cursor<Briefcases.State> briefcaseStateCursor;
    /**
     * Read once in onViewCreated to style the back-press toolbar; later colour changes are not
     * followed here.
     */
    Cursor<AppearanceSettings.Colors> colorsCursor;

    /**
     * Shown above the empty text when there is no search phrase; emptySearch replaces it while a
     * phrase is set.
     */
    @BindDrawable(R.drawable.empty_favorites) Drawable emptyFavorites;
    @BindDrawable(R.drawable.empty_search) Drawable emptySearch;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_view) View mEmptyView;
    @BindView(R.id.empty_text_view) TextView emptyTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorites_notes_event;
    }

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MENU search type, unlike the standalone search used by EventsSearchFragment.
        setSearchType(SearchType.MENU);

        // metadataHelper must already be injected here, since AppCardDelegate keeps the reference
        // it receives now.
        mAdapter = new EventFavoritesAdapter(getBaseActivity(), metadataHelper);

        mAdapter.setItemClickListener(item -> {
            String id = item.getEventId();
            // The app's own id in either form becomes null, so the pager receives appId with no
            // event id. With appId "a1", both "a1" and "s_a1" map to null, while "e7" passes
            // through.
            if (appId.equals(id) || ("s_" + appId).equals(id)) {
                id = null;
            }
            getBaseActivity().switchContent(
                FavoritesNotesPagerFragment.newInstance(appId, id));
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().setSupportActionBar(toolbar);
        Utils.setupBackPressToolbar(this, toolbar, colorsCursor.getState());
        getBaseActivity().setTitle(getTitle(getContext()));

        mRecyclerView.addItemDecoration(
            new DividerItemDecoration(
                ContextCompat.getDrawable(
                    view.getContext(),
                    R.drawable.default_divider)));
        mSwipeRefreshLayout.setEnabled(false);

        // pull-to-refresh is enabled once a profile is available
        keepUntilDestroyView(profileDataset.getUpdates()
            .filter(RxUtils.notNull)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(profile -> {
                mSwipeRefreshLayout.setEnabled(true);
            }));

        // In social mode a pull syncs briefcases through briefcaseHelper; otherwise no refresh
        // listener is set and the layout is disabled.
        if (metadataHelper.isSocial()) {
            mSwipeRefreshLayout.setOnRefreshListener(() -> briefcaseHelper.sync());
            mSwipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue,
                    R.color.appearance_green,
                    R.color.appearance_yellow,
                    R.color.appearance_red);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }

        // Runs on every full data change, which setItems triggers. An empty list shows mEmptyView,
        // and the drawable and text depend on the phrase: no phrase gives emptyFavorites with the
        // no-favorites text, and phrase "expo" gives emptySearch with the no-results text for
        // "expo".
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                        TextUtils.isEmpty(getSearchPhrase()) ? emptyFavorites : emptySearch, null,
                        null);
                emptyTextView.setText(TextUtils.isEmpty(getSearchPhrase())
                        ? getString(R.string.no_favorites_and_notes)
                        : getString(R.string.no_results_found_for_s, getSearchPhrase()));
            }
        };
        mAdapter.registerAdapterDataObserver(observer);
        // The adapter outlives the view, so the observer is removed when the view is destroyed to
        // keep it from touching discarded views.
        keepUntilDestroyView(Subscriptions.create(() ->
            mAdapter.unregisterAdapterDataObserver(observer)));

        // set the adapter only if it is not attached yet
        if (mRecyclerView.getAdapter() != mAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }

        // Closing the search menu clears the search view's text.
        keepUntilDestroyView(mSearchClosedObservable.subscribe(v -> {
            withSearchView(SearchView::clearSearch);
        }));

        // combineLatest waits for one briefcase list and one phrase, then rebuilds whenever either
        // changes, and distinctUntilChanged skips equal repeats. The combiner returns an
        // Observable, which flatMap(identity) flattens into the list itself. The sort key is 0 for
        // a holder whose event id equals appId and 1 otherwise, so that holder moves to the front.
        // Sorting happens in place before the list reaches the main thread.
        keepUntilDestroyView(
            Observable.combineLatest(
                briefcaseHelper.getBriefcaseObservable().distinctUntilChanged(),
                searchObs.distinctUntilChanged(),
                (briefcases, searchPhrase)
                    -> getBriefcasesEventCards(briefcases, searchPhrase))
                .flatMap(UtilityFunctions.identity())
                // sort event holders so that the current app comes first
                .doOnNext(holders ->
                    Collections.sort(holders, Utils.compareBy(h -> !h.getEventId().equals(appId) ? 1 : 0)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pairs -> mAdapter.setItems(pairs)));

        // Maps each briefcase state to its view-state sync flag. Only flags passing RxUtils.not
        // reach the subscriber, which clears the refresh spinner.
        keepUntilDestroyView(RxUtils.asObservable(briefcaseStateCursor)
            .map(state -> state.viewState().sync())
            .filter(RxUtils.not)
            .subscribe(v -> {
                mSwipeRefreshLayout.setRefreshing(false);
            }));

    }

    /**
     * Builds the holder list for one briefcase snapshot and phrase. It keeps unhidden
     * BookmarkBriefcases, maps each to an event id, drops duplicate ids and takes the first
     * app-stage config from each event's component. It then wraps each config in an EventHolder,
     * keeps those matching the phrase and collects them. flatMap merges the per-event streams, so
     * holder order follows config arrival rather than briefcase order. An empty briefcase list
     * yields an empty list.
     */
    private Observable<List<EventHolder>> getBriefcasesEventCards(
            List<Briefcase> briefcases,
            String searchPhrase) {
        return Observable.from(briefcases)
            .ofType(BookmarkBriefcase.class)
            .filter(bc -> !bc.isBriefcaseHidden())
            .map(bc -> {
                String eventId = bc.getEventId();
                // With appId "a1" and isSingle true, a briefcase for "a1" is keyed as "s_a1";
                // getComponentForEvent maps both forms back to a null event.
                if (isSingle && appId.equals(eventId)) {
                    eventId = "s_" + appId;
                }
                return eventId;
            })
            .distinct()
            .flatMap(eventId ->
                getComponentForEvent(eventId)
                    .getAppConfigsProvider()
                    .appStageConfigUpdates()
                    .first())
            .map(config -> {
                // AppConfigDetails become app holders labelled with the appearance label, or the
                // application name when that label is empty. Every other config is cast to
                // EventConfigDetails and becomes an event holder named after its card.
                ConfigDetails configDetails = config.data;
                if (configDetails instanceof AppConfigDetails) {
                    Appearance appearance = ((AppConfigDetails) configDetails).appearance;
                    String label = appearance.label();
                    return EventHolder.create(
                        TextUtils.isEmpty(label) ?
                            metadataHelper.getApplicationName() : label,
                        configDetails.id,
                        appearance);
                }
                EventConfigDetails eventConfig = (EventConfigDetails) configDetails;
                EventCard card = eventConfig.card;
                return EventHolder.create(
                        card.name(),
                        configDetails.id,
                        card);
            })
            .filter(eventHolder -> Utils.match(searchPhrase, eventHolder))
            .toList();
    }

    private AppStageComponent getComponentForEvent(String eventId) {

        // the app's own id (plain or "s_"-prefixed) maps to no event
        String event = appId.equals(eventId) || ("s_" + appId).equals(eventId) ?
                null : eventId;

        // getOrCreateAppStageComponent is keyed by appId and the event, where null stands for the
        // app itself.
        return BaseBrivivelApplication.getApp(getActivity())
            .getOrCreateAppStageComponent(appId, event);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.favorites_notes);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    /**
     * Renders app rows: it claims positions whose holder has an Appearance and shows its label,
     * falling back to the application name, along with its dates. It loads the icon URL with
     * Picasso or uses the application's own icon.
     */
    static class AppCardDelegate
            extends AdapterDelegate<List<EventHolder>> {

        private final Context context;
        private final AppMetadataHelper metadataHelper;

        private Action1<Integer> clickListener;

        AppCardDelegate(Context context, AppMetadataHelper metadataHelper) {
            this.context = context;
            this.metadataHelper = metadataHelper;
        }

        @Override
        protected boolean isForViewType(List<EventHolder> items, int position) {
            return items.get(position).getAppearance() != null;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new AppViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.adapter_item_event_card, parent, false));
        }

        @Override
        protected void onBindViewHolder(List<EventHolder> items, int position, RecyclerView.ViewHolder holder,
                List<Object> payloads) {
            AppViewHolder viewHolder = (AppViewHolder) holder;
            Appearance appearance = items.get(position).getAppearance();

            String label = appearance.label();
            Utils.setValueOrHide(
                    TextUtils.isEmpty(label) ?
                            metadataHelper.getApplicationName() : label,
                    viewHolder.eventCardName);

            Utils.setValueOrHide(appearance.dates(), viewHolder.eventCardDate);

            // When nullSafe yields null, the application's icon drawable is shown instead of a
            // loaded image.
            String iconUrl = Utils.nullSafe(() -> getIconUrl(appearance));
            if (iconUrl != null) {
                Picasso.with(context)
                        .load(iconUrl)
                        .into(viewHolder.eventCardIcon);
            } else {
                viewHolder.eventCardIcon.setImageDrawable(
                        metadataHelper.getApplicationIconDrawable());
            }

            if (clickListener != null) {
                // The handler is attached at bind time, so rows bound before
                // setOnItemClickListener stay without one until they are bound again.
                viewHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
            }
        }

        private static String getIconUrl(Appearance appearance) {
            return appearance.icon().getURL();
        }

        private void onItemClick(int position, View v) {
            clickListener.call(position);
        }

        public void setOnItemClickListener(Action1<Integer> listener) {
            clickListener = listener;
        }

        static class AppViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.event_card_name) TextView eventCardName;
            @BindView(R.id.event_card_date) TextView eventCardDate;
            @BindView(R.id.event_card_icon) ImageView eventCardIcon;

            AppViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Dispatches rows to the two delegates; items starts empty and is only replaced whole by
     * setItems.
     */
    private static class EventFavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int EVENT_CARD_TYPE = 0;
        private static final int APP_CARD_TYPE = 1;

        private final EventCardDelegate eventCardDelegate;
        private final AppCardDelegate appCardDelegate;
        private final AdapterDelegatesManager delegatesManager;

        List items = Collections.emptyList();

        EventFavoritesAdapter(Context context, AppMetadataHelper metadataHelper) {

            // The event delegate claims rows whose holder has an EventCard and binds that card.
            this.eventCardDelegate = new EventCardDelegate(
                context,
                false,
                (list, position) -> ((EventHolder) list.get(position)).getEventCard() != null,
                (list, position) -> ((EventHolder) list.get(position)).getEventCard());
            this.appCardDelegate = new AppCardDelegate(context, metadataHelper);
            // View type 0 is used for event rows and 1 for app rows; each row's type comes from
            // whichever delegate claims it.
            this.delegatesManager = new AdapterDelegatesManager()
                    .addDelegate(EVENT_CARD_TYPE, this.eventCardDelegate)
                    .addDelegate(APP_CARD_TYPE, this.appCardDelegate);
        }

        @Override
        public int getItemViewType(int position) {
            return delegatesManager.getItemViewType(items, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return delegatesManager.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            delegatesManager.onBindViewHolder(items, position, viewHolder);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        void setItems(List<EventHolder> pairs) {
            this.items = pairs;
            notifyDataSetChanged();
        }

        private void onEventCardClick(Action1<EventHolder> listener, Integer position) {
            listener.call((EventHolder)items.get(position));
        }

        /**
         * Both delegates report a position, which is resolved against the current items so that
         * listener receives the clicked EventHolder.
         */
        void setItemClickListener(Action1<EventHolder> listener) {
            this.eventCardDelegate.setClickListener(position -> onEventCardClick(listener, position));
            this.appCardDelegate.setOnItemClickListener(position -> onAppCardClick(listener, position));
        }

        private void onAppCardClick(Action1<EventHolder> listener, Integer position) {
            listener.call((EventHolder)items.get(position));
        }
    }

    /**
     * AutoValue type whose implementation is EventHolderValue. The three-argument create overloads
     * differ only in which of eventCard and appearance they pass as null.
     */
    @AutoValue
    abstract static class EventHolder implements SearchableItem {

        public abstract String getLabel();
        public abstract String getEventId();

        public abstract EventCard getEventCard();
        public abstract Appearance getAppearance();

        /**
         * Uses the event card's own search terms when present; otherwise it uses the label plus
         * four appearance fields, giving five strings for an app row, or an empty list when
         * neither is set.
         */
        @Override
        public List<String> searchBy() {
            EventCard eventCard = getEventCard();

            if (eventCard != null) {
                return eventCard.searchBy();
            }

            Appearance appearance = getAppearance();
            return appearance != null ? Arrays.asList(getLabel(),
                appearance.location(),
                appearance.dates(),
                appearance.headline(),
                appearance.subtitle()) : Collections.emptyList();
        }

        public static EventHolder create(String label, String eventId, EventCard eventCard,
                                         Appearance appearance) {
            return new EventHolderValue(label, eventId, eventCard, appearance);
        }

        public static EventHolder create(String label, String eventId, EventCard eventCard) {
            return create(label, eventId, eventCard, null);
        }

        public static EventHolder create(String label, String eventId, Appearance appearance) {
            return create(label, eventId, null, appearance);
        }
    }
}
