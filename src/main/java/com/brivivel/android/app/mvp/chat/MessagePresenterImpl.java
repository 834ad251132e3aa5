/*
 * Tracks the sending lifecycle of one chat message: binding a view shows the message, reports the
 * current state and starts sending. send moves CREATED or FAILED to SENDING, then to SENT or
 * FAILED by the RPC result, so a failed message can be retried by calling send again. Each change
 * is pushed to the view and to the optional callback together with the fail reason.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action3;
import rx.subscriptions.CompositeSubscription;

public class MessagePresenterImpl extends BasePresenter<MessagePresenter.View> implements MessagePresenter {

    private final RpcApi rpcApi;
    private final Message message;
    private MessageState state;
    /**
     * Created in bindView, and send adds the RPC subscription to it, so send needs a prior bind.
     */
    private CompositeSubscription innerSubscription;
    /**
     * Starts as UNKNOWN, changes only for two recognized server messages, and keeps its last value
     * across retries.
     */
    private MessageFailReason failReason = MessageFailReason.UNKNOWN;
    private Action3<MessageState, MessageFailReason, Message> onSendAction;

    MessagePresenterImpl(Message message, RpcApi rpcApi) {
        this.rpcApi = rpcApi;
        this.message = message;
        this.state = MessageState.CREATED;
    }

    public void setOnSendAction(Action3<MessageState, MessageFailReason, Message> onSendAction) {
        this.onSendAction = onSendAction;
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscription) {
        innerSubscription = new CompositeSubscription();
        subscription.add(innerSubscription);

        view.onCreateView(message);
        notifyMessageStateChanged();
        // A rebind while sending or after success starts nothing new, because send checks the
        // state.
        send();
    }

    private void notifyMessageStateChanged() {
        withView(view -> view.onMessageStateChanged(state));
        if (onSendAction != null) {
            onSendAction.call(state, failReason, message);
        }
    }

    public void send() {
        // Blocks duplicate RPC calls while a send is running or after success or cancel.
        if (isSendingAllowed()) {
            state = MessageState.SENDING;
            notifyMessageStateChanged();
            String fromId = message.entry().fromBadge().id();
            String toId = message.entry().toBadge().id();
            innerSubscription.add(rpcApi
                    .chatSend(fromId, toId, message.entry().text())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Callbacks run on the main thread, so state changes and notifications
                        // happen there.
                        state = MessageState.SENT;
                        notifyMessageStateChanged();
                    }, e -> {
                        state = MessageState.FAILED;
                        // The fail reason is set before notifying, so listeners see it together
                        // with FAILED.
                        generateError(e);
                        notifyMessageStateChanged();
                    }));
        }
    }

    private void generateError(Throwable e) {
        // hardcoded strings in rpc
        if (e instanceof JsonRpcException) {
            String message = ((JsonRpcException) e).mRpcError.message;
            if ("You were blocked.".equals(message)) {
                failReason = MessageFailReason.CHAT_BLOCKED;
            } else if ("Recipient disabled messaging.".equals(message)) {
                failReason = MessageFailReason.MESSAGING_DISABLED;
            }
        }
    }

    private boolean isSendingAllowed() {
        return state == MessageState.CREATED || state == MessageState.FAILED;
    }

    @Override
    public void cancel() {
        // CANCELED is not accepted by isSendingAllowed, so later send calls do nothing.
        state = MessageState.CANCELED;
        notifyMessageStateChanged();
    }

    public enum MessageState {
        CREATED,
        SENDING,
        SENT,
        FAILED,
        CANCELED,
    }

    public enum MessageFailReason {
        UNKNOWN,
        MESSAGING_DISABLED,
        CHAT_BLOCKED,
    }
}
