/*
 * Wires the like, reply and overflow buttons of one post's layout to a PostActionPresenter and
 * passes the presenter's results on to a SocialActionListener. The helper binds its views with
 * ButterKnife and gets its dependencies from Dagger, receives content through setContent, and then
 * attach() initialises and binds the presenter and sets the click handlers. detach() cancels the
 * pending sign-in flow and unbinds the presenter. Like and the overflow menu both go through
 * FlowUtils sign-in flows held in one SerialSubscription, so a new tap replaces the pending one.
 * Remove first asks for confirmation in a dialog, and save photo first requests storage
 * permission.
 */
package com.brivivel.android.app.mvp.timeline;

import android.Manifest;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.PermissionsHelper;
import com.brivivel.android.app.utils.Utils;

import rx.functions.Action1;
import rx.subscriptions.SerialSubscription;

public class SocialActionHelper implements PostActionPresenter.View {

    @BindView(R.id.likeButton)
    CheckedTextView likeButton;

    @BindView(R.id.replyButton)
    CheckedTextView replyButton;

    @BindView(R.id.moreButton)
    View moreButton;

    /**
     * Filled by Dagger through SocialActionHelper_MembersInjector during the constructor, which is
     * why these fields are package-private and not final.
     */
    FlowUtils flowUtils;
    PostActionPresenter actionPresenter;

    /**
     * Must be set with setContent before attach(); attach() does nothing while it is null.
     */
    private SocialContentWrapper content;
    private BaseAppActivity activity;
    private SocialActionListener listener;
    /**
     * Holds at most one sign-in flow subscription; setting a new one unsubscribes the previous
     * one, and detach() cancels the current one.
     */
    private SerialSubscription serialSubscription;

    /**
     * own and isPhoto come from setContent and choose the overflow menu; authorized is the sign-in
     * state from the most recent menu opening and is passed on to complain.
     */
    private boolean own;
    private boolean authorized;
    private boolean isPhoto;

    /**
     * Binds the three buttons from parent, then injects flowUtils and actionPresenter from the
     * component.
     */
    public SocialActionHelper(AppStageComponent component, View parent) {
        ButterKnife.bind(this, parent);
        component.inject(this);
    }

    public void setContent(SocialContentWrapper content, boolean isPhoto, boolean own) {
        this.content = content;
        this.isPhoto = isPhoto;
        this.own = own;
    }

    public SocialContentWrapper getContent() {
        return content;
    }

    /**
     * When a non-null activity is given, detach() runs first. A fresh SerialSubscription is then
     * made, and init() is called before attachView() so the presenter already has content when it
     * binds.
     */
    public void attach(BaseAppActivity activity, SocialActionListener listener) {
        if (content != null) {
            if (activity != null) {
                detach();
            }

            this.activity = activity;
            this.listener = listener;
            serialSubscription = new SerialSubscription();

            actionPresenter.init(content);
            actionPresenter.attachView(this);

            initView();
        }
    }

    private void initView() {
        // The checked states mirror the content before any click handler is set.
        likeButton.setChecked(content.isLiked());
        replyButton.setChecked(content.isCommented());

        // Content without an id cannot be acted on, so all three buttons lose their click
        // listeners and the rest of the setup is skipped.
        if (content.getId() == null) {
            likeButton.setOnClickListener(null);
            replyButton.setOnClickListener(null);
            moreButton.setOnClickListener(null);
            return;
        }

        // A hidden post keeps its checked states, but its like and reply buttons stop being
        // clickable; nullSafe is given false as the fallback value.
        if (Utils.nullSafe(() -> content.isHidden(), false)) {
            likeButton.setClickable(false);
            replyButton.setClickable(false);
        } else {
            // Like runs only through flowUtils.loginedAction, and that subscription replaces any
            // pending one; reply calls comment() with no sign-in step.
            likeButton.setOnClickListener(v -> serialSubscription.set(flowUtils.loginedAction(() -> actionPresenter.toggleLike(), activity)));
            replyButton.setOnClickListener(v -> actionPresenter.comment());
        }
        // The menu is built only after loginedState emits, and each emission rebuilds it with that
        // sign-in flag.
        moreButton.setOnClickListener(v -> serialSubscription.set(flowUtils.loginedState().subscribe((Action1<Boolean>) authorized -> createMenu(authorized))));
    }

    private void createMenu(boolean authorized) {
        this.authorized = authorized;
        PopupMenu popupMenu = new PopupMenu(moreButton.getContext(), moreButton, Gravity.END
                , R.attr.actionOverflowMenuStyle
                , R.style.Brivivel_Widget_PopupMenu);

        // Signed-in owners get the photo or message menu, and everyone else gets the default menu,
        // where save photo shows only for photos. Example: own true with authorized false gives
        // the default menu.
        if (authorized && own) {
            if (isPhoto) {
                popupMenu.inflate(R.menu.menu_post_photo);
            } else {
                popupMenu.inflate(R.menu.menu_post_message);
            }
            Menu menu = popupMenu.getMenu();
            // Edit needs content that is visible and delivered (has a revision); remove needs only
            // visibility.
            menu.findItem(R.id.edit).setVisible(!content.isHidden() && content.isDelivered());
            menu.findItem(R.id.remove).setVisible(!content.isHidden());
        } else {
            popupMenu.inflate(R.menu.menu_post_default);
            popupMenu.getMenu().findItem(R.id.save_photo).setVisible(isPhoto);
        }
        // Copy is hidden when the text is empty; getText() must not return null here.
        popupMenu.getMenu().findItem(R.id.copy).setVisible(!content.getText().isEmpty());

        popupMenu.setOnMenuItemClickListener(item -> onMenuItemClick(item));
        popupMenu.show();
    }

    /**
     * Returns true for handled items so the menu consumes the click; unknown ids return false.
     */
    private boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit:
                safeNotify(SocialActionListener::onEdit);
                return true;
            case R.id.remove:
                removeContent();
                return true;
            case R.id.send_complain:
                actionPresenter.complain(authorized);
                return true;
            case R.id.save_photo:
                savePhoto();
                return true;
            case R.id.copy:
                actionPresenter.copyText();
                return true;
            default:
                return false;
        }
    }

    private void removeContent() {
        // Both the dialog here and the permission request in savePhoto need a live activity, so
        // after detach() these actions do nothing.
        if (activity == null) return;

        new MaterialDialog.Builder(activity)
                .title(R.string.remove_content)
                .content(R.string.remove_content_message)
                .positiveText(R.string.remove)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, action) -> actionPresenter.remove())
                .onNegative((dialog, action) -> dialog.cancel())
                .show();
    }

    private void savePhoto() {
        if (activity == null) {
            return;
        }
        // The download starts only after write-storage permission is granted; a rejection shows a
        // long toast and sends no request.
        PermissionsHelper.requestPermissions(activity, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new PermissionsHelper.PermissionListener() {
            @Override
            public void onPermissionsGranted() {
                actionPresenter.savePhoto();
            }

            @Override
            public void onPermissionsRejected() {
                Toast.makeText(activity, R.string.application_needs_this_permission_to_save_a_photo, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Cancels any pending sign-in flow and unbinds the presenter's view; clearing listener and
     * activity silences later listener callbacks and stops the remove and save photo actions.
     */
    public void detach() {
        if (serialSubscription != null) {
            serialSubscription.unsubscribe();
        }
        actionPresenter.detachView();

        listener = null;
        activity = null;
    }

    @Override
    public void onPostRemoved() {
        safeNotify(SocialActionListener::onRemove);
    }

    /**
     * Every listener callback passes through here, so nothing is delivered once detach() has
     * cleared the listener.
     */
    private void safeNotify(Action1<SocialActionListener> action) {
        if (listener != null) {
            action.call(listener);
        }
    }

    @Override
    public void onPostLike() {
        // Reports the flag after the presenter has flipped it, so true means the post is now
        // liked.
        safeNotify(l -> l.onLike(content.isLiked()));
    }

    @Override
    public void onPostComment() {
        safeNotify(SocialActionListener::onComment);
    }

    @Override
    public void onComplain() {
        safeNotify(SocialActionListener::onComplain);
    }

    @Override
    public void onSavePhoto() {

    }

    @Override
    public void onCopyText() {
        safeNotify(SocialActionListener::onCopyText);
    }

    @Override
    public void onError(String title, String message) {
        Utils.showAlert(activity, title, message);
    }

    /**
     * Callbacks the owning screen implements; onEdit comes straight from the menu, and the others
     * follow presenter results.
     */
    public interface SocialActionListener {

        void onLike(boolean isLiked);

        void onComment();

        void onEdit();

        void onRemove();

        void onComplain();

        void onCopyText();
    }
}
