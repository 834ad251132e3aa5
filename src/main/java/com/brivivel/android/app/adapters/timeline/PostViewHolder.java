/*
 * Shows a text post on the timeline, with the message layout inflated into the content frame of
 * the shared content item layout. On bind, the text and attachments of a pending edit replace the
 * server text unless that edit failed, and mentions are marked before display. Tapping a post that
 * is not hidden opens its details screen when the network is available. The edit fragment is also
 * seeded from a pending edit, including its revision, whatever that edit's status. Show more
 * either expands the panel in place or, for long text, opens the details screen.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePost;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.providers.timeline.ContentEditAction;
import com.brivivel.android.app.providers.timeline.SendingStatus;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.widget.InteractiveMessageContainer;

import java.util.List;

public class PostViewHolder extends ContentViewHolder {

    @BindView(R.id.message_interactive_container) InteractiveMessageContainer messageContainer;
    @BindView(R.id.message_text_view) TextView message;
    @BindView(R.id.expandable_layout) ExpandablePanel expandablePanel;

    /**
     * Set in bindView and read by openDetailedScreen and createEditFragment, so those need a prior
     * bind.
     */
    private TimeLinePost mPost;

    public PostViewHolder(BaseSocialContentAdapter adapter, AvatarLoader.Cache loader, ViewGroup parent) {
        // Posts are always built with the avatar shown.
        super(adapter, loader, createView(parent, true));
    }

    public static View createView(ViewGroup parent, boolean withAvatar) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The base layout must contain a content_frame view, which receives the message layout.
        View view = ContentViewHolder.createView(inflater, parent, withAvatar);

        ViewGroup contentFrame = view.findViewById(R.id.content_frame);
        inflater.inflate(R.layout.timeline_message, contentFrame, true);

        return view;
    }

    @Override
    public void bindView(TimeLineItem item, Context context) {
        super.bindView(item, context);
        mPost = (TimeLinePost) item;
        TimeLinePostContentEntry entry = mPost.entry;

        String text = entry.attrs.text;
        List<Attachment> attachments = entry.attachments;

        ContentEditAction pendingEdit = contentEditProvider.getContentEdit(mPost.id);
        if (pendingEdit != null) {
            // A failed edit falls back to the server text, so the post does not show content that
            // was not saved.
            if (pendingEdit.status != SendingStatus.FAILED) {
                text = pendingEdit.text;
                attachments = pendingEdit.attachments;
            }
        }

        CharSequence messageText = MentionsHelper.markMentions(text, attachments,
                getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity());

        message.setText(messageText);
        messageContainer.enableClickableLinks(true);
        // The panel is reset on every bind because a recycled holder may have been left expanded.
        expandablePanel.collapse(false);

        if (mPost.getContent().hidden.status()) {
            // Hidden posts do not open the details screen.
            itemView.setClickable(false);
        } else {
            itemView.setOnClickListener(v -> openDetailedScreen(v.getContext()));
        }
    }

    /**
     * Returns whether the details screen was opened; onShowMoreClick expands in place when it
     * returns false.
     */
    private boolean openDetailedScreen(Context context) {
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showAlert(context, context.getString(R.string.alert),
                    context.getString(R.string.no_internet_connection));
            return false;

        } else {
            PostDetailsFragment postDetailsFragment =
                    PostDetailsFragment.newInstance(mPost.id, false, false);
            getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().switchContent(postDetailsFragment);
            return true;
        }
    }

    @Override
    protected EditMessageFragment createEditFragment(AbstractTimeLineContentItem item) {
        String rev = mPost.entry.rev;
        String text = mPost.entry.attrs.text;
        List<Attachment> attachments = mPost.entry.attachments;

        // Unlike bindView, this takes any pending edit, even a failed one, together with its rev.
        ContentEditAction pendingEdit = contentEditProvider.getContentEdit(mPost.id);
        if (pendingEdit != null) {
            rev = pendingEdit.rev;
            text = pendingEdit.text;
            attachments = pendingEdit.attachments;
        }

        return EditMessageFragment.newInstance(null,
                mPost.id,
                rev, text, attachments);
    }

    @OnClick(R.id.expandable_layout_show_more)
    public void onShowMoreClick() {
        // Integer ratio of full to collapsed height. For example, 500 / 150 = 3 opens the details
        // screen, while 300 / 150 = 2 expands in place; when offline, the panel expands instead.
        int coef = expandablePanel.getExpandHeight() / expandablePanel.getCollapsedHeight();
        if (coef > 2) {
            if (openDetailedScreen(itemView.getContext())) {
                return;
            }
        }
        expandablePanel.expand();
    }
}
