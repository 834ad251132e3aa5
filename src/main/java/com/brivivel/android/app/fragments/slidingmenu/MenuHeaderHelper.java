package com.brivivel.android.app.fragments.slidingmenu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.ui.navigation.SwitcherParams;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.makeramen.roundedimageview.RoundedImageView;

import rx.functions.Action1;

/**
 * Drives the navigation menu header for both presenters. Views are bound once in the constructor,
 * but parentFragment is only set between attachToFragment and detachViews.
 */
public class MenuHeaderHelper implements MenuHeaderPresenter.View, NotificationsPresenter.View {

    private final MenuHeaderPresenter headerPresenter;
    private final NotificationsPresenter notificationsPresenter;
    @BindView(R.id.avatar_image_view) RoundedImageView avatarImageView;
    @BindView(R.id.account_actions_bubble) ImageView accountActionBubble;
    private final NotificationDrawableWrapper notificationsBackground;
    @BindView(R.id.notifications_container) ImageView notificationsContainer;
    private final NotificationDrawableWrapper messagesBackground;
    @BindView(R.id.messages_container) ImageView messagesContainer;
    @BindView(R.id.user_name) TextView userNameTextView;
    @BindView(R.id.user_position) TextView userPositionTextView;
    @BindView(R.id.user_company) TextView userCompanyTextView;
    @BindDimen(R.dimen.left_menu_avatar_size) int avatarSize;
    private BaseAppFragment parentFragment;
    private final View headerView;

    MenuHeaderHelper(View headerView,
                     MenuHeaderPresenter headerPresenter,
                     NotificationsPresenter notificationsPresenter) {
        this.headerPresenter = headerPresenter;
        this.notificationsPresenter = notificationsPresenter;
        this.headerView = headerView;
        // Forces the header to size to its content whatever height the layout gives it. Layout
        // params must already exist, which is why the header is inflated with a parent.
        headerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Must come before the backgrounds below, since messagesContainer and
        // notificationsContainer stay null until bound.
        ButterKnife.bind(this, headerView);
        Context context = headerView.getContext();
        // Each container gets its own wrapper so the two counters change independently.
        messagesBackground = Utils.getNavigationIconWithNotification(context,
                R.drawable.bg_navigation_notifications_layout);
        messagesContainer.setBackground(messagesBackground);
        notificationsBackground = Utils.getNavigationIconWithNotification(context,
                R.drawable.bg_navigation_notifications_layout);
        notificationsContainer.setBackground(notificationsBackground);
    }

    /**
     * Only the top padding changes; left, right and bottom keep their current values.
     */
    void setTopPadding(int topPadding) {
        headerView.setPadding(headerView.getPaddingLeft(), topPadding, headerView.getPaddingRight(), headerView.getPaddingBottom());
    }

    /**
     * parentFragment is set before attaching, so callbacks fired during attachView can already
     * reach the fragment.
     */
    void attachToFragment(BaseAppFragment fragment) {
        this.parentFragment = fragment;
        headerPresenter.attachView(this);
        notificationsPresenter.attachView(this);
        notificationsPresenter.autoSyncNotifications();
    }

    /**
     * parentFragment is cleared last; from then on runOnParentFragment does nothing.
     */
    void detachViews() {
        headerPresenter.detachView();
        notificationsPresenter.detachView();
        parentFragment = null;
    }

    @Override
    public void onUserRegistered(Profile loggedInUser, boolean isProfileFilled) {
        messagesContainer.setVisibility(View.VISIBLE);
        notificationsContainer.setVisibility(View.VISIBLE);
        updateAccountActionBubble(isProfileFilled ? AccountAction.NONE : AccountAction.EDIT);
        // Avatar and text fields update only while attached, unlike the containers and bubble
        // above. Without a badge all three text fields are hidden and the avatar is left as it
        // was.
        runOnParentFragment(fragment -> {
            if (loggedInUser.badge() == null) {
                updateBadgeViewState(userNameTextView, null);
                updateBadgeViewState(userCompanyTextView, null);
                updateBadgeViewState(userPositionTextView, null);
            } else {
                AvatarLoader
                        .with(fragment.getActivity())
                        .forItem(loggedInUser.badge())
                        .resize(avatarSize)
                        .into(avatarImageView);
                updateBadgeViewState(userNameTextView, loggedInUser.badge().attrs().name());
                updateBadgeViewState(userCompanyTextView, getCompanyName(loggedInUser));
                updateBadgeViewState(userPositionTextView, getPositionName(loggedInUser));
            }
        });
    }

    /**
     * Always null here, so the company field stays hidden unless a subclass overrides this.
     */
    @Nullable
    protected String getCompanyName(Profile loggedInUser) {
        return null;
    }

    @Nullable
    protected String getPositionName(Profile loggedInUser) {
        return null;
    }

    /**
     * NONE uses INVISIBLE rather than GONE, so the bubble keeps its space in the layout.
     */
    private void updateAccountActionBubble(AccountAction action) {
        switch (action) {
            case REGISTER:
                accountActionBubble.setVisibility(View.VISIBLE);
                accountActionBubble.setBackground(null);
                accountActionBubble.setImageResource(R.drawable.ic_left_menu_create_account_bubble);
                break;
            case EDIT:
                accountActionBubble.setVisibility(View.VISIBLE);
                accountActionBubble.setBackgroundResource(R.drawable.bg_circle_ghost);
                accountActionBubble.setImageResource(R.drawable.ic_account_settings);
                break;
            case NONE:
            default:
                accountActionBubble.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Null or empty text hides the view with GONE, leaving no gap.
     */
    private void updateBadgeViewState(TextView textView, @Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * The name field is reused for the sign-up prompt. Counters become INVISIBLE so the layout
     * does not shift.
     */
    @Override
    public void onUserUnregistered() {
        userNameTextView.setText(R.string.sign_up);
        userCompanyTextView.setVisibility(View.GONE);
        userPositionTextView.setVisibility(View.GONE);
        messagesContainer.setVisibility(View.INVISIBLE);
        notificationsContainer.setVisibility(View.INVISIBLE);
        avatarImageView.setImageResource(R.drawable.profile_placeholder);
        updateAccountActionBubble(AccountAction.REGISTER);
    }

    @Override
    public void onShowFragment(SwitcherParams<?> params) {
        runOnParentFragment(fragment -> fragment.contentSwitcher().switchContent(params));
    }

    @OnClick(R.id.avatar_image_container)
    public void onAvatarClick() {
        headerPresenter.onUserIconClick();
    }

    @OnClick(R.id.messages_container)
    public void onMessagesClick() {
        headerPresenter.onMessageButtonClick();
    }

    @OnClick(R.id.notifications_container)
    public void onNotificationsClick() {
        headerPresenter.onNotificationButtonClick();
    }

    @Override
    public void showNewMessagesCount(int count) {
        messagesBackground.setNotificationsAmount(count);
    }

    @Override
    public void showNewNotificationsCount(int count) {
        notificationsBackground.setNotificationsAmount(count);
    }

    @Override
    public void hasNewNotificationsOrMessages(int notificationsOrMessagesCount) {
        runOnParentFragment(fragment -> fragment.getBaseActivity().setHasNewNotifications(notificationsOrMessagesCount));
    }

    /**
     * When detached, presenter callbacks are dropped silently instead of touching a missing
     * fragment.
     */
    protected void runOnParentFragment(Action1<BaseAppFragment> action) {
        if(parentFragment != null) {
            action.call(parentFragment);
        }
    }

    private enum AccountAction {
        NONE, REGISTER, EDIT
    }
}
