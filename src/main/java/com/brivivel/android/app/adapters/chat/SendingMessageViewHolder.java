/*
 * Shows a message the user is sending and follows its delivery state through an attached
 * MessagePresenter, which calls onCreateView to bind the message and onMessageStateChanged as the
 * state moves. applyMessageStyle reads the state field, so the new state is stored before any view
 * update. FAILED gets an error tint, a warning icon and a tap menu to retry or cancel; SENT shows
 * the delivered label; CANCELED replaces the text.
 */
package com.brivivel.android.app.adapters.chat;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindColor;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.mvp.chat.MessagePresenter;
import com.brivivel.android.app.mvp.chat.MessagePresenterImpl;

public class SendingMessageViewHolder extends MyMessageViewHolder implements MessagePresenter.View {

    private MessagePresenter presenter;
    /**
     * Starts as SENDING, which styles the bubble like an ordinary own message.
     */
    private MessagePresenterImpl.MessageState state = MessagePresenterImpl.MessageState.SENDING;

    @BindColor(R.color.salmon) int errorStatusColor;

    public SendingMessageViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Detaches any previous presenter first, so a reused holder is attached to one presenter at a
     * time.
     */
    public void attachPresenter(MessagePresenter presenter) {
        detachPresenter();

        this.presenter = presenter;
        presenter.attachView(this);
    }

    public void detachPresenter() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /**
     * Goes through MyMessageViewHolder.onBindData, which hides the warning and drops the click
     * handler, while applyMessageStyle still follows the stored state.
     */
    @Override public void onCreateView(Message message) {
        onBindData(message);
    }

    @Override public void onMessageStateChanged(MessagePresenterImpl.MessageState state) {
        this.state = state;
        // States not listed, such as SENDING, only update the stored state.
        switch (state) {

            case SENT:
                showDefaultView();
                break;
            case FAILED:
                showErrorView();
                break;
            case CANCELED:
                showCancelView();
                break;
        }
    }

    private void showDefaultView() {
        applyMessageStyle();
        warningView.setVisibility(View.INVISIBLE);
        timeView.setText(R.string.delivered);
        messageLayout.setOnClickListener(null);
    }

    @Override protected void applyMessageStyle() {
        switch (state) {
            case FAILED: {
                // A fixed ARGB literal, unlike the other bubble tints, which come from color
                // resources.
                int backgroundColor = 0xFFFDB5B5;

                Drawable coloredBackground = DrawableCompat.wrap(messageLayout.getBackground());
                DrawableCompat.setTint(coloredBackground, backgroundColor);
                messageLayout.setBackground(coloredBackground);

                timeView.setTextColor(errorStatusColor);
                break;
            }
            case SENDING:
            case CANCELED:
            case SENT:
            default: {
                super.applyMessageStyle();
                break;
            }
        }
    }

    private void showErrorView() {
        applyMessageStyle();
        warningView.setVisibility(View.VISIBLE);
        // The menu is built anew on each tap. Its handlers check presenter again because the
        // holder may have been detached between showing the menu and a choice; returning true
        // marks the item click as handled.
        messageLayout.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(view.getContext(), view);
            Menu menu = popup.getMenu();

            MenuItem item = menu.add(R.string.retry);
            item.setOnMenuItemClickListener(item1 -> {
                if (presenter != null) {
                    presenter.send();
                }
                return true;
            });
            item = menu.add(android.R.string.cancel);
            item.setOnMenuItemClickListener(item1 -> {
                if (presenter != null) {
                    presenter.cancel();
                }
                return true;
            });

            popup.show();
        });
        timeView.setVisibility(View.VISIBLE);
        timeView.setText(R.string.not_delivered);
    }

    private void showCancelView() {
        // Does not restyle the bubble; the text is replaced with the canceled label and the time
        // is removed from the layout.
        timeView.setVisibility(View.GONE);
        messageLayout.setOnClickListener(null);
        messageView.setText(R.string.canceled);
    }
}
