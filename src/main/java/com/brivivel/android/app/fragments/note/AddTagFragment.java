/*
 * Lets the user pick a bookmarkable item to attach to a note. Text typed in the edit field goes as
 * a query stream to GlobalSearchPresenter, and its results fill a RecyclerView through
 * SearchAdapter. The presenter is attached in onStart and detached in onStop. Once it reports a
 * search engine, the engine is limited to BookmarkableFeature and the query stream starts.
 * Clicking a Bookmarkable result hands it to the target NewNoteFragment and pops this fragment off
 * the back stack.
 */
package com.brivivel.android.app.fragments.note;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.SearchAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.SearchEngine;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class AddTagFragment extends BaseAppFragment
        implements GlobalSearchPresenter.View, AppStageInjectable {

    /**
     * Set from the "appId" and "eventId" arguments by AddTagFragmentBuilder.injectArguments.
     * onCreate uses both to get the app-stage component, so they must be filled before onCreate
     * runs.
     */
    String eventId;
    String appId;
    /**
     * Attached to this view in onStart and detached again in onStop.
     */
    GlobalSearchPresenter presenter;

    @BindView(R.id.progress_wheel) MaterialProgressView progressView;
    @BindView(R.id.edit_tag) EditText mTagView;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.empty) View mEmptyView;
    @BindView(R.id.empty_text) TextView mEmptyTextView;
    private SearchAdapter searchAdapter;

    @Override protected int getLayoutId() {
        return R.layout.fragment_add_note_tag;
    }

    @Override protected boolean hidesKeyboardOnPause() {
        return false;
    }

    @Override public String getTitle(Context context) {
        return context.getString(R.string.add_tag);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BrivivelApplication.getApp(getActivity())
                .getOrCreateAppStageComponent(appId, eventId)
                .inject(this);

        // The adapter is made once in onCreate, so it outlives view recreation. onViewCreated
        // attaches it to each new RecyclerView.
        searchAdapter = new SearchAdapter(getActivity());
        searchAdapter.setOnItemClickListener(this::handleObjectClick);
    }

    /**
     * Assumes the target fragment is a NewNoteFragment, as set by NewNoteFragment.openAddTag; any
     * other target fails the cast. The pick is handed over before the back stack is popped, so
     * NewNoteFragment already holds it when it comes back.
     */
    private void handleDoneClick(Bookmarkable bookmarkable) {
        NewNoteFragment newNoteFragment = (NewNoteFragment) getTargetFragment();
        newNoteFragment.handleAddTag(bookmarkable);
        getBaseActivity().getSupportFragmentManager().popBackStack();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Utils.requestFocusAndKeyboard(mTagView);

        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // The flag is true when the adapter has at least one item: 3 items hide the empty
                // view and 0 items show it.
                boolean empty = searchAdapter.getItemCount() >= 1;
                mEmptyView.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        };
        searchAdapter.registerAdapterDataObserver(observer);
        // Removes the observer when the view is destroyed, so the adapter, which outlives the
        // view, stops calling into views that are gone.
        keepUntilDestroyView(Subscriptions.create(
                () -> searchAdapter.unregisterAdapterDataObserver(observer)));

        recyclerView.addItemDecoration(
                new TwoWayDividerDecoration(getActivity(),
                        R.drawable.divider_guide_section_header, 0,
                        R.drawable.divider_guide_list, 1));
        recyclerView.setAdapter(searchAdapter);
    }

    @Override public void onStart() {
        super.onStart();
        // Attached on every start and detached in onStop, so the presenter reaches this view only
        // between those two calls.
        presenter.attachView(this);
        presenter.createSearchEngine(getBaseActivity());
    }

    @Override public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    /* AppStage injectable */
    @Override public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    /* GlobalSearchPresenter.View */
    @Override public void showProgress() {
        progressView.show(true);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override public void setAppColors(AppearanceSettings.Colors colors) { }

    @Override public void onSearchEngineCreated(SearchEngine engine) {
        // Limits results to bookmarkable features, since handleObjectClick acts only on
        // Bookmarkable items.
        engine.setCustomFeatureFilter(feature -> feature instanceof BookmarkableFeature);
        // An empty string is queried first, before any typed text; onSearchEmpty shows the
        // start-typing prompt for such an empty query.
        presenter.observeQueryUpdates(Observable.just("")
                .concatWith(RxTextView.textChanges(mTagView).map(CharSequence::toString)));
    }

    private void handleObjectClick(Object object) {
        if (object instanceof Bookmarkable) {
            handleDoneClick((Bookmarkable) object);
        }
    }

    @Override public void onSearchResult(List<Object> list) {
        searchAdapter.setItems(list);
        progressView.hide();
    }

    @Override public void onSearchEmpty(String query) {
        progressView.hide();
        // Clears any stale results. An empty query such as "" gets the start-typing prompt, while
        // "abc" gets the no-results text with "abc" put in.
        searchAdapter.setItems(Collections.emptyList());
        if (TextUtils.isEmpty(query)) {
            mEmptyTextView.setText(R.string.start_typing_to_see_suggestions);
        } else {
            mEmptyTextView.setText(getString(R.string.no_results_found_for_s, query));
        }
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override public void onSearchError(Throwable error) {
        Utils.userError(getActivity(), error, getString(R.string.error), "Fail");
    }
}
