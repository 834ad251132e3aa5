/*
 * Shows the user's private-message conversations in a pull-to-refresh list and lets them open a
 * chat or start a new one. The injected presenter is attached in onStart and detached in onStop,
 * and while attached it reports back through the View callbacks: onConversationsReceived swaps the
 * adapter data and updates the empty state, while onRefreshed and onLoadingError stop the spinner.
 * Starting a conversation goes through the presenter to onStartNewConversation, which opens an
 * attendee list for a result. The chosen attendee's badge then comes back in onActivityResult and
 * opens a ChatFragment, the same path a tapped row takes.
 */
package com.brivivel.android.app.fragments.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.chat.ConversationsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.mvp.chat.Conversation;
import com.brivivel.android.app.mvp.chat.ConversationListPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.List;

public class ConversationsFragment extends BaseAppFragment
        implements SwipeRefreshLayout.OnRefreshListener, ConversationListPresenter.View, ParametrizedFragment<Empty>, AppStageInjectable {

    /**
     * Request code used when opening the attendee list for a result; onActivityResult acts only on
     * a RESULT_OK reply that carries this code.
     */
    public static final int REQUEST_CODE_ATTENDEE = 42;
    /**
     * Package-private so the members injector in this package can assign it; it stays null until
     * injectMembers runs, so injection has to happen before onStart and before the menu is
     * prepared.
     */
    ConversationListPresenter presenter;
    /**
     * Last colors received in setAppColors; while null, onCreateOptionsMenu leaves the icon tint
     * alone.
     */
    private AppearanceSettings.Colors appColors;
    private ConversationsAdapter adapter;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.swipe_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.new_conversation_button) View newConversation;
    @BindView(R.id.empty_text) View emptyView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the options-menu callbacks below would never be called for this fragment.
        setHasOptionsMenu(true);
        // Created in onCreate rather than with the view, so the adapter and its last list outlive
        // a recreated view.
        adapter = new ConversationsAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppCompatActivity activity = getBaseActivity();
        activity.setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener((v) -> closeFragment());
        activity.getSupportActionBar().setTitle(R.string.private_messages);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue);

        // A tapped row opens the chat with that conversation's opponent, the same route a freshly
        // picked attendee takes in onActivityResult.
        adapter.setClickListener((conversation) -> openChat(conversation.getOpponent()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(), R.drawable.divider_guide_section_header, 1, R.drawable.divider_guide_list));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching only between onStart and onStop keeps the view callbacks, which touch bound
        // views, from arriving while the fragment is stopped.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_conversations, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Icons are tinted after inflation; setAppColors invalidates the menu, so this runs again
        // once colors exist.
        if (appColors != null) {
            MenuTint.colorIcons(toolbar, appColors.foreground());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The toolbar action appears only when creation is enabled and the list has rows; with an
        // empty list, showEmptyView shows the in-layout button instead, so the two are never
        // visible together.
        menu.findItem(R.id.new_conversation).setVisible(
                presenter.isConversationCreationEnabled() && adapter.getItemCount() > 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.new_conversation) {
            createConversation();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.new_conversation_button)
    protected void createConversation() {
        // The presenter decides how to proceed and answers through onStartNewConversation.
        presenter.startNewConversation(getBaseActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes fall through untouched; an accepted result is
        // expected to carry an "attendee" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ATTENDEE) {
            Attendee attendee = data.getParcelableExtra("attendee");
            openChat(attendee.badge());
        }
    }

    private void openChat(Badge badge) {
        contentSwitcher()
                .switchContent(ContentTypes.FRAGMENT, BaseFragmentParams.create(ChatFragment.newInstance(badge)));
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversations;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    public void setAppColors(final AppearanceSettings.Colors colors) {
        appColors = colors;
        // The close icon is tinted with the foreground color, while the title uses the separate
        // text color.
        toolbar.setNavigationIcon(Utils.tintedDrawable(getContext(), R.drawable.ic_close, colors.foreground()));
        toolbar.setTitleTextColor(colors.text());
        toolbar.setBackgroundColor(colors.background());
        // Rebuilding the menu lets onCreateOptionsMenu tint the icons now that appColors is set.
        androidx.core.app.ActivityCompat.invalidateOptionsMenu(getActivity());
    }

    @Override
    public void onConversationsReceived(List<Conversation> conversations) {
        // The data is swapped before the menu is invalidated so onPrepareOptionsMenu reads the new
        // count. For example, an empty list gives a count of 0, which hides the menu action and
        // shows the empty text and, if creation is enabled, the button.
        adapter.swap(conversations);
        showEmptyView(conversations.isEmpty());
        androidx.core.app.ActivityCompat.invalidateOptionsMenu(getActivity());
    }

    private void showEmptyView(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // The button is shown only for an empty list while creation is enabled; otherwise it is
        // GONE.
        newConversation.setVisibility(isEmpty && presenter.isConversationCreationEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefreshed() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onStartNewConversation(AttendeeFilteredListParams params) {
        // Opening the list with REQUEST_CODE_ATTENDEE routes the picked attendee back to
        // onActivityResult.
        contentSwitcher().switchContentForResult(ContentTypes.ATTENDEE_FILTERED_LIST, params, REQUEST_CODE_ATTENDEE);
    }

    @Override
    public void onLoadingError(String message) {
        // The spinner is stopped first so a failed refresh does not leave it running behind the
        // alert.
        swipeRefreshLayout.setRefreshing(false);
        Utils.showAlert(getActivity(), message);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }
}
