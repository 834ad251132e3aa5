/*
 * Shows the user's notes for one event as a list grouped by feature, optionally narrowed to notes
 * about a single tagged target, and lets the user open, create, share or hide them. Fragment
 * arguments set appId and eventId, onCreate injects the services and creates the adapter, and
 * onViewCreated wires the views and subscribes an Rx pipeline that joins the chosen group with the
 * saved briefcases and the app config, builds NoteGroup lists and pushes them to the adapter.
 * Selection lives in the adapter, while mActionMode and the floating buttons follow it through
 * toggleMode. The total note count is published through countSubject for a containing screen.
 */
package com.brivivel.android.app.fragments.note;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.NotesAdapter;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.CountableContainer;
import com.brivivel.android.app.fragments.bookmarks.FavoritesHost;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.Subscriptions;

public class NotesFragment extends BaseAppFragment implements CountableContainer {

    /**
     * Notes are listed only when their event id equals this injected string; unlike eventId below,
     * it does not come from the fragment arguments.
     */
    @BriefcaseEventId
    String briefcaseEventId;
    BriefcaseHelper briefcaseHelper;
    ProfileReactiveDataset profileDataset;
    AppMetadataHelper appMetadataHelper;
    AppConfigsProvider appConfigsProvider;
    Cursor<HubSettings> hubSettingsCursor;
    Cursor<Briefcases.State> briefcasesStateCursor;

    /**
     * Copied from the fragment arguments by NotesFragmentBuilder.injectArguments; onCreate uses
     * them to pick the component to inject from, so they must hold values before injection runs.
     */
    String appId;
    String eventId;

    /**
     * True while the share/delete menu replaces the add button; onNoteItemClick reads it to choose
     * between opening a note and toggling its selection.
     */
    private boolean mActionMode = false;

    /**
     * When non-null, only notes whose target id equals this target's id are shown and new notes
     * are created against it; null shows every note of the event.
     */
    Bookmarkable taggableTarget;

    /**
     * Starts at 0 and receives the summed note count after each list update; onDestroy completes
     * it.
     */
    private BehaviorSubject<Integer> countSubject = BehaviorSubject.create(0);

    @BindDrawable(R.drawable.ic_share_black_24dp) Drawable mShareIcon;

    @BindDrawable(R.drawable.ic_delete_black_24dp) Drawable mDeleteIcon;

    @BindView(R.id.notes_list) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.share_notes) FloatingActionButton mShareNote;
    @BindView(R.id.delete_notes) FloatingActionButton mDeleteNote;
    @BindView(R.id.add_note) FloatingActionButton mNewNote;
    @BindView(R.id.actions_notes) FloatingActionMenu mNoteActions;
    @BindView(R.id.empty_view) View mEmptyView;

    @BindColor(R.color.secondary_color) int mSecondaryColor;

    /**
     * Created once in onCreate and kept when the view is recreated, unlike the views bound above.
     */
    private NotesAdapter mNotesAdapter;

    /**
     * Builds a fragment with no tagged target, so it lists all notes of the event.
     */
    public static NotesFragment newInstance(String appId, String eventId) {
        return new NotesFragmentBuilder(appId, eventId).build();
    }

    /**
     * The Parcelable bound is required because the bundler casts the target to Parcelable and
     * stores it with putParcelable.
     */
    public static <Target extends Bookmarkable & Parcelable> NotesFragment newInstance(
            BaseAppActivity activity,
            Target bookmarkable) {
        return new NotesFragmentBuilder(activity.appId, activity.eventId)
                .taggableTarget(bookmarkable)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because everything below reads injected fields, and the
        // component is chosen by appId and eventId, which must already be set.
        BrivivelApplication.getApp(getActivity())
                .getOrCreateAppStageComponent(appId, eventId)
                .inject(this);
        mNotesAdapter = new NotesAdapter(getBaseActivity());
        mNotesAdapter.setOnNoteClickListener(new NotesAdapter.OnNoteClickListener() {
            @Override
            public void onNoteClick(int position) {
                onNoteItemClick(position);
            }

            @Override
            public void onNoteLongClick(int position) {
                onNoteItemLongClick(position);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with the add button shown and the action menu hidden, matching mActionMode being
        // false; the false arguments skip animation.
        mNewNote.show(false);
        mNoteActions.hideMenu(false);

        Utils.setFabColor(mNewNote, mSecondaryColor);
        Utils.setFamColor(mNoteActions, mSecondaryColor);

        // mutate() gives this drawable its own state, so the tint does not spread to other uses of
        // the same resource; DrawableCompat.wrap makes it tintable through DrawableCompat.
        mShareIcon = DrawableCompat.wrap(mShareIcon.mutate());
        DrawableCompat.setTint(mShareIcon, mSecondaryColor);
        mShareNote.setImageDrawable(mShareIcon);

        mDeleteIcon = DrawableCompat.wrap(mDeleteIcon.mutate());
        DrawableCompat.setTint(mDeleteIcon, mSecondaryColor);
        mDeleteNote.setImageDrawable(mDeleteIcon);

        // Only whole-data change notifications reach this override, so only they update the empty
        // view.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mEmptyView.setVisibility(mNotesAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        mNotesAdapter.registerAdapterDataObserver(observer);
        // The adapter outlives the view, so the observer is unregistered when the view is
        // destroyed; otherwise each recreated view would add another observer holding the old
        // views.
        keepUntilDestroyView(Subscriptions.create(() -> mNotesAdapter.unregisterAdapterDataObserver(observer)));

        // After view recreation the RecyclerView is a new one and needs the adapter; the check
        // avoids setting an adapter that is already attached.
        if (mRecyclerView.getAdapter() != mNotesAdapter) {
            mRecyclerView.setAdapter(mNotesAdapter);
        }
        // Adds 90 dp of space below the bottom item; both decorations are added again on each new
        // view.
        mRecyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 90)));
        mRecyclerView.addItemDecoration(
                new TwoWayDividerDecoration(
                        getActivity(),
                        R.drawable.divider_guide_section_header,
                        1,
                        R.drawable.divider_guide_list
                )
        );

        // Pull-to-refresh starts disabled and is enabled on the main thread when a non-null
        // profile update arrives.
        mSwipeRefreshLayout.setEnabled(false);
        keepUntilDestroyView(
                profileDataset.getUpdates()
                        .filter(RxUtils.notNull)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(p -> mSwipeRefreshLayout.setEnabled(true))
        );

        // Only social apps get a refresh listener, which asks briefcaseHelper to sync; the else
        // branch disables the layout at this point, though the profile subscription above can
        // enable it when an update arrives.
        if (appMetadataHelper.isSocial()) {
            mSwipeRefreshLayout.setOnRefreshListener(() -> briefcaseHelper.sync());
            mSwipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue,
                    R.color.appearance_green,
                    R.color.appearance_yellow,
                    R.color.appearance_red);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }

        // Clears the refreshing spinner whenever the briefcase state's view state reports sync as
        // false.
        keepUntilDestroyView(
                RxUtils.asObservable(briefcasesStateCursor)
                        .map(s -> s.viewState().sync())
                        .filter(RxUtils.not)
                        .subscribe(o -> mSwipeRefreshLayout.setRefreshing(false))
        );

        // Each emitted briefcase list is cut down to visible notes with a target, matching
        // taggableTarget when set and matching briefcaseEventId, then sorted newest first: the
        // comparator returns the second timestamp minus the first, so notes stamped 10 and 20 come
        // out as 20 then 10.
        Observable<List<NoteBriefcase>> briefcaseListObservable = briefcaseHelper.getBriefcaseObservable()
                .flatMap(l -> Observable.from(l)
                        .ofType(NoteBriefcase.class)
                        .filter(briefcase -> !briefcase.isBriefcaseHidden())
                        .filter(briefcase -> briefcase.getTarget() != null)
                        .filter(briefcase -> {
                            if (taggableTarget != null) {
                                return taggableTarget.getId().equals(briefcase.getTargetId());
                            }
                            return true;
                        })
                        .filter(briefcase -> briefcaseEventId.equals(briefcase.getEventId()))
                        .toSortedList((briefcase, briefcase1) -> (int) (briefcase1.timestamp() - briefcase.timestamp())));

        // The search text is this one fixed value, so every run passes the same string to
        // Utils.match below.
        Observable<String> searchObservable = Observable.just("");

        Observable<FeatureBriefcaseGroup> groupObservable;
        // Inside a FavoritesHost the group follows the host's selection and may change over time;
        // elsewhere it is fixed to the all group.
        if (getParentFragment() instanceof FavoritesHost) {
            FavoritesHost parent = (FavoritesHost) getParentFragment();
            groupObservable = parent.getFeatureBriefcaseGroup();
        } else {
            groupObservable = Observable.just(FeatureBriefcaseGroup.all(getContext(), 0));
        }

        // combineLatest re-runs the grouping whenever the group or the note list changes, debounce
        // waits until 100 ms pass with no new input, and switchMap keeps only the result for the
        // latest input.
        keepUntilDestroyView(Observable.combineLatest(searchObservable, groupObservable, briefcaseListObservable, Triple::create)
                .debounce(100, TimeUnit.MILLISECONDS)
                .switchMap(triple -> {
                    final String searchText = triple.first;
                    final FeatureBriefcaseGroup group = triple.second;
                    final List<NoteBriefcase> noteBriefcases = triple.third;
                    // Read once per run, not observed, so a change to hub settings alone does not
                    // rebuild the list.
                    final HubSettings hubSettings = hubSettingsCursor.getState();

                    Observable<Feature> featuresObservable = Observable.from(appConfigsProvider.getAppStageConfig().data.features);

                    // The attendee targets of the notes become one FakeAttendeeFeature, emitted
                    // before the configured features so attendee notes are grouped first; toList
                    // still emits an empty list when no note targets an attendee.
                    Observable<Feature> allFeaturesObservable = Observable
                            .concat(Observable.from(noteBriefcases)
                                    .map(BookmarkBriefcase::getTarget)
                                    .ofType(Attendee.class)
                                    .toList()
                                    .map(attendees -> new FakeAttendeeFeature(attendees, hubSettings, getActivity())),
                                    featuresObservable);

                    // Each bookmarkable feature (every one for the all group, else only the one
                    // whose id matches group.featureId) becomes a group of the notes whose target
                    // id is among its item ids and that match the search; features left with no
                    // notes are dropped, and a note whose target belongs to two features is listed
                    // in both.
                    Observable<NoteGroup> filteredFeaturesObservable = allFeaturesObservable
                            .filter(feature -> "all".equals(group.featureId) || group.featureId.equals(feature.id()))
                            .ofType(BookmarkableFeature.class)
                            .map(feature -> {
                                Set<String> featureItems = getFeatureItems(feature);

                                ArrayList<NoteBriefcase> items = new ArrayList<>(noteBriefcases.size());
                                for (NoteBriefcase briefcase : noteBriefcases) {
                                    if (featureItems.contains(briefcase.getTargetId())) {
                                        if (Utils.match(searchText, briefcase.attrs().text()) || Utils.match(searchText, briefcase.getTarget())) {
                                            items.add(briefcase);
                                        }
                                    }
                                }

                                if (items.isEmpty()) {
                                    return null;
                                }

                                return NoteGroup.create(feature.name(), items);
                            })
                            .filter(RxUtils.notNull);

                    // notes whose target is no longer part of any feature
                    Observable<NoteGroup> briefcasesNotBelongingToFeaturesObservable = "all".equals(group.featureId) || "removed".equals(group.featureId)
                            ? allFeaturesObservable.ofType(BookmarkableFeature.class)
                            .reduce(new HashSet<String>(), (set, feature) -> {
                                // Builds the union of item ids over all bookmarkable features, the
                                // attendee feature included.
                                set.addAll(getFeatureItems(feature));
                                return set;
                            })
                            .map(ids -> {
                                // Notes whose target id is in none of those sets form an Other
                                // group, built only for the all and removed groups. Example:
                                // targets A, B, C with features F1 {A} and F2 {A, B} give F1 [A],
                                // F2 [A, B] and Other [C].
                                ArrayList<NoteBriefcase> items = new ArrayList<>(noteBriefcases.size());
                                for (NoteBriefcase briefcase : noteBriefcases) {
                                    if (!ids.contains(briefcase.getTargetId())) {
                                        if (Utils.match(searchText, briefcase.attrs().text())
                                                || Utils.match(searchText, briefcase.getTarget())) {
                                            // The flag is written on the note object itself, and
                                            // nothing in this class sets it back to false.
                                            briefcase.wasFeatureRemoved = true;
                                            items.add(briefcase);
                                        }
                                    }
                                }

                                if (items.isEmpty()) {
                                    return null;
                                }

                                return NoteGroup.create(getString(R.string.other), items);
                            })
                            .filter(RxUtils.notNull)
                            : Observable.empty();

                    // Feature groups come first and Other last; the list is paired with the group
                    // so the subscriber can choose the display mode.
                    return Observable
                            .concat(filteredFeaturesObservable, briefcasesNotBelongingToFeaturesObservable)
                            .toList()
                            .map(list -> Pair.create(group, list));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // Resets selection mode before the adapter contents change, since the
                    // selection is stored by position.
                    toggleMode(true);

                    FeatureBriefcaseGroup group = pair.first;
                    List<NoteGroup> groups = pair.second;
                    // Sums notes over all groups, so with F1 [A], F2 [A, B] and Other [C] the
                    // count is 4 for three distinct notes.
                    int count = 0;
                    for (NoteGroup noteGroup : groups) {
                        count += noteGroup.notes().size();
                    }

                    countSubject.onNext(count);

                    // The all group shows every group with headings; any other group shows only
                    // the first group's notes as a flat list, or an empty list when nothing
                    // matched.
                    if ("all".equals(group.featureId)) {
                        mNotesAdapter.setGroupedItems(groups);
                    } else {
                        if (!groups.isEmpty()) {
                            mNotesAdapter.setItems(groups.get(0)
                                    .notes());
                        } else {
                            mNotesAdapter.setItems(Collections.emptyList());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Completing lets subscribers of getCountsObservable finish; the subject is not recreated,
        // so this instance publishes no more counts.
        countSubject.onCompleted();
    }

    /**
     * Collects the ids of a feature's bookmarkable items, treating a null item list as empty,
     * which gives an empty set.
     */
    private Set<String> getFeatureItems(BookmarkableFeature feature) {
        List<Bookmarkable> items = Utils.emptyIfNull(feature.getBookmarkableItems());
        Set<String> result = new HashSet<>();
        for (Bookmarkable bookmarkable : items) {
            result.add(bookmarkable.getId());
        }
        return result;
    }

    /**
     * Outside action mode a tap opens the note, passing the negation of wasFeatureRemoved along
     * with its id; in action mode a tap toggles its selection instead.
     */
    private void onNoteItemClick(int position) {
        if (!mActionMode) {
            NoteBriefcase briefcase = mNotesAdapter.getItem(position);
            getBaseActivity().switchContent(new ViewNoteFragmentBuilder(!briefcase.wasFeatureRemoved, briefcase.id())
                    .build());
        } else {
            onListItemSelect(position);
        }
    }

    /**
     * A long press always toggles selection, which is how action mode is entered.
     */
    private void onNoteItemLongClick(int position) {
        onListItemSelect(position);
    }

    /**
     * Cases: the first selection (count 1, not in mode) enters action mode and swaps the add
     * button for the menu; clearing the last selection (count 0, in mode) leaves it; force leaves
     * action mode and clears the selection unless notes are selected while not in action mode, in
     * which case the first branch enters it.
     */
    private void toggleMode(boolean force) {
        final int checkedCount = mNotesAdapter.getSelectedCount();
        final boolean multiSelected = checkedCount > 0;

        if (multiSelected && !mActionMode) {
            mActionMode = true;

            mNewNote.hide(false);
            mNoteActions.showMenu(true);

        } else if (force || (!multiSelected && mActionMode)) {
            mActionMode = false;
            mNewNote.show(true);
            mNoteActions.hideMenu(false);
            mNotesAdapter.removeSelection();
        }
    }

    /**
     * Selection is toggled first so that toggleMode sees the updated count.
     */
    private void onListItemSelect(int position) {
        mNotesAdapter.toggleSelection(position);
        toggleMode(false);
    }

    /**
     * In action mode Back clears the selection and returns true to consume the press; otherwise
     * false lets the press go on.
     */
    @Override
    public boolean onBackPressed() {
        if (mActionMode) {
            toggleMode(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the new note screen for this app and event, tied to taggableTarget when one is set.
     */
    @OnClick(R.id.fab)
    public void onNewNoteClick() {
        getBaseActivity().switchContent(NewNoteFragment.newInstanceCreateNote(appId,
                eventId,
                taggableTarget));
    }

    /**
     * Collects the items at selected positions of the adapter list, casting each one to
     * NoteBriefcase, and shares text built from them.
     */
    @OnClick(R.id.note_share)
    protected void shareNotes() {
        List<Object> items = mNotesAdapter.getItems();
        SparseBooleanArray selectedIds = mNotesAdapter.getSelectedIds();
        List<NoteBriefcase> selectedNotes = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            if (selectedIds.get(i)) {
                selectedNotes.add((NoteBriefcase) items.get(i));
            }
        }

        IntentUtils.shareText(getBaseActivity(), Utils.buildNotesShareText(getActivity(), selectedNotes));
    }

    /**
     * Does nothing with no selection. Cancel calls toggleMode(false), which with notes still
     * selected and action mode on changes nothing, so the selection stays.
     */
    @OnClick(R.id.note_delete)
    protected void deleteNotes() {
        if (mNotesAdapter.getSelectedCount() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.confirm_deletion);
            builder.setMessage(R.string.delete_notes_alert);
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> toggleMode(false));
            builder.setPositiveButton(R.string.delete, (dialog, which) -> {
                // Notes are hidden rather than removed: each selected note is rebuilt with hidden
                // status true and saved, and the hidden filter in onViewCreated keeps such notes
                // out of the list.
                List<Object> items = mNotesAdapter.getItems();
                SparseBooleanArray selectedIds = mNotesAdapter.getSelectedIds();
                for (int i = 0; i < items.size(); i++) {
                    if (selectedIds.get(i)) {
                        NoteBriefcase briefcase = (NoteBriefcase) items.get(i);

                        briefcase = briefcase.toBuilder()
                                .hidden(briefcase.hidden()
                                        .withStatus(true))
                                .build();

                        briefcaseHelper.save(briefcase);
                    }
                }
                // Clears the selection and leaves action mode once every save has been issued.
                toggleMode(true);
            });
            builder.show();
        }
    }

    @Override public String getTitle(Context context) {
        return context.getString(R.string.notes);
    }

    /**
     * Being a BehaviorSubject, it gives new subscribers the latest count at once, 0 before the
     * first update.
     */
    @Override public Observable<Integer> getCountsObservable() {
        return countSubject.asObservable();
    }

    @Override public boolean startInModalMode() {
        return true;
    }

    /**
     * Value type holding a group heading and its notes, in the order the grouping pipeline
     * produced them.
     */
    @AutoValue
    public abstract static class NoteGroup {
        public static NoteGroup create(String name, List<NoteBriefcase> notes) {
            return new NoteGroupValue(name, notes);
        }

        public abstract String name();

        public abstract List<NoteBriefcase> notes();
    }

    /**
     * Stores a Bookmarkable target in a Bundle as a Parcelable and reads it back;
     * NotesFragmentBuilder uses one shared instance.
     */
    public static class BookmarkbleBundler {
        public Object get(String key, Bundle bundle) {
            return getBookmarkable(key, bundle);
        }

        /**
         * Casts to Bookmarkable and then Parcelable, so an item of any other type throws
         * ClassCastException.
         */
        public void put(String key, Object item, Bundle bundle) {
            put(key, (Bookmarkable) item, bundle);
        }

        public void put(String key, Bookmarkable item, Bundle bundle) {
            bundle.putParcelable(key, (Parcelable) item);
        }

        /**
         * Returns null when no value is stored under the key.
         */
        public Bookmarkable getBookmarkable(String key, Bundle bundle) {
            return bundle.getParcelable(key);
        }
    }
}
