/*
 * Shows a private chat with one opponent, whose Badge is passed through newInstance arguments.
 * ChatPresenter is attached in onStart with that opponent and detached in onStop. While attached,
 * it pushes messages, block state, colors, the opponent's name and navigation requests back
 * through the View methods. The options menu clears the chat, blocks or unblocks, or opens the
 * profile. Which of block and unblock shows is asked of the presenter each time the menu is
 * prepared, and the menu is invalidated whenever the block state changes.
 */
package com.brivivel.android.app.fragments.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.ChatAdapter;
import com.brivivel.android.app.adapters.chat.BlockActionBundle;
import com.brivivel.android.app.adapters.chat.ChatItem;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.chat.ChatPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.ui.navigation.params.BadgeParams;
import com.brivivel.android.app.utils.AppStageInjectable;

import java.util.List;

import javax.inject.Inject;

public class ChatFragment extends BaseAppFragment implements ChatPresenter.View, AppStageInjectable {

    /**
     * Argument key for the opponent Badge; only newInstance writes it and only onCreate reads it.
     */
    private static final String PARAM_OPPONENT = "ChatFragment.PARAM_OPPONENT";

    @Inject
    ChatPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.message_edit_text)
    EditText messageEditText;
    @BindView(R.id.send_message)
    View sendButton;
    @BindView(R.id.message_layout)
    View messageLayout;

    private Badge opponent;
    private ChatAdapter adapter;
    private String title;

    /**
     * The supported way to build this fragment. A fragment made without this argument fails in
     * onCreate on the missing arguments or opponent.
     */
    public static ChatFragment newInstance(Badge opponent) {
        final Bundle args = new Bundle();
        args.putParcelable(PARAM_OPPONENT, opponent);
        final ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No null checks: arguments and the opponent must both be present.
        opponent = getArguments().getParcelable(PARAM_OPPONENT);
        // The badge name is only the first title. onOpponentReceived replaces it with the name
        // from the loaded attendee.
        title = opponent.attrs().name();
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ChatAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // With reverse layout, position 0 is drawn at the bottom of the list, next to the message
        // field.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        toolbar.setTitle(title);
        // The fragment's own toolbar provides the back navigation, which closes this fragment.
        toolbar.setNavigationOnClickListener(v -> closeFragment());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this, opponent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the presenter to refresh on every resume, handing it a callback that scrolls to
        // position 0, the bottom row in the reversed layout.
        presenter.updateMessages(() -> recyclerView.scrollToPosition(0));
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public String getTitle(Context context) {
        return title;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_chat, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The presenter is asked afresh each time the menu is prepared, so exactly one of block
        // and unblock is visible. The null checks cover a menu that lacks either item.
        final boolean blocked = presenter.isOpponentBlocked();
        final MenuItem block = menu.findItem(R.id.action_block);
        final MenuItem unblock = menu.findItem(R.id.action_unblock);
        if (block != null) block.setVisible(!blocked);
        if (unblock != null) unblock.setVisible(blocked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item is handed to the presenter and returns true to mark it handled. Other
        // items go to the superclass.
        final int id = item.getItemId();
        if (id == R.id.action_clear) {
            presenter.clearMessages();
            return true;
        } else if (id == R.id.action_block) {
            presenter.blockOpponent();
            return true;
        } else if (id == R.id.action_unblock) {
            presenter.unblockOpponent();
            return true;
        } else if (id == R.id.action_view_profile) {
            presenter.showOpponentProfile();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.send_message)
    void sendMessage() {
        // The text is trimmed, so a whitespace-only message is ignored and the field keeps its
        // text.
        final String body = messageEditText.getText().toString().trim();
        if (TextUtils.isEmpty(body)) {
            return;
        }
        presenter.sendMessage(body);
        // The field is cleared only after the body has been handed to the presenter.
        messageEditText.setText("");
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        toolbar.setBackgroundColor(colors.background());
        toolbar.setTitleTextColor(colors.text());
    }

    @Override
    public void onOpponentReceived(HubSettings settings, Attendee opponent) {
        // Stored as well as shown, so getTitle returns the name from the loaded attendee.
        title = opponent.badge().attrs().name();
        toolbar.setTitle(title);
    }

    @Override
    public void onMessagesReceived(List<ChatItem> messages) {
        adapter.swap(messages);
    }

    @Override
    public void onChatBlockUpdated(String opponentName, ChatPresenter.BlockType status) {
        // Blocked by me shows a banner with an unblock action. Blocked by the opponent shows a
        // banner without one. Messaging disabled uses onMessagingDisabledBy. Any other status
        // removes the banner and shows the input again. All three blocking cases hide the input
        // row.
        switch (status) {
            case BLOCKED_BY_ME: {
                final BlockActionBundle bundle = new BlockActionBundle(getString(R.string.you_blocked_s, opponentName));
                bundle.setUnblockAction(getString(R.string.unblock), v -> presenter.unblockOpponent());
                adapter.showBlock(bundle);
                messageLayout.setVisibility(View.GONE);
                break;
            }
            case BLOCKED_BY_OPPONENT:
                adapter.showBlock(new BlockActionBundle(getString(R.string.s_blocked_you, opponentName)));
                messageLayout.setVisibility(View.GONE);
                break;
            case MESSAGING_DISABLED:
                onMessagingDisabledBy(opponentName);
                break;
            default:
                adapter.hideBlock();
                messageLayout.setVisibility(View.VISIBLE);
                break;
        }
        // Makes onPrepareOptionsMenu run again so the block and unblock items match the new state.
        getBaseActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onMessagingDisabledBy(String opponentName) {
        // The same banner-and-hide path as the blocked cases, but with no unblock action to offer.
        adapter.showBlock(new BlockActionBundle(getString(R.string.s_disabled_private_messages, opponentName)));
        messageLayout.setVisibility(View.GONE);
    }

    @Override
    public void onViewProfile(String profileId) {
        // Only the profile id is passed here, whereas onViewBadge passes the whole badge.
        contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(profileId));
    }

    @Override
    public void onViewBadge(Badge badge) {
        contentSwitcher().switchContent(ContentTypes.BADGE, BadgeParams.create(badge));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected String getScreenName2() {
        return "chat";
    }
}
