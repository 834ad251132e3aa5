/*
 * Shows the replies of a timeline post as a list in reverse input order, since getItem reads the
 * input from its end. Each row gets an avatar from a shared placeholder cache, the message with
 * tappable links, the author's badge name and a relative post time, and forwards avatar and text
 * taps with their row position to an optional listener.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ImmutableListCustomViewAdapter;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.LinkClickMovementMethod;
import com.brivivel.android.app.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RepliesAdapter extends ImmutableListCustomViewAdapter<TimelineDetails.Reply, RepliesAdapter.ReplyViewHolder> {

    public final ReplyActionListener mListener;

    private final AvatarLoader.Cache mAvatarCache;

    public RepliesAdapter(Context context, List<TimelineDetails.Reply> input, RepliesAdapter.ReplyActionListener listener) {
        super(context, R.layout.comments_item, input, ReplyViewHolder.class);
        mListener = listener;

        mAvatarCache = new AvatarLoader.Cache();
    }

    @Override
    protected void bindView(ReplyViewHolder holder, TimelineDetails.Reply reply, int position, View convertView, ViewGroup parent) {
        // The divider is hidden on the last row only, so no line trails the final reply.
        holder.divider.setVisibility(position < getCount() - 1 ? View.VISIBLE : View.GONE);

        AvatarLoader.with(getContext()).forItem(reply.owner)
                .resize(holder.dSize)
                .placeholderCache(mAvatarCache, holder)
                .into(holder.icon);
        holder.message.setText(reply.text);
        // Makes links inside the message respond to taps once the text is set.
        LinkClickMovementMethod.setTextViewLinkClickable(holder.message);
        holder.author.setText(reply.owner.badge().attrs().name());

        holder.time.setText(TimeUtils.getRelativeTimeSpanString(reply.createdAt.getTime(), getContext()));

        // The listener may be null, in which case taps are ignored; the position passed is the row
        // position, not the input index.
        holder.icon.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onIconClicked(position, reply);
            }
        });

        holder.replyLayout.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onTextClicked(position, reply);
            }
        });
    }

    @Override
    public TimelineDetails.Reply getItem(int position) {
        // Reverses the order: with 3 replies, position 0 returns input index 2 and position 2
        // returns index 0.
        return super.getItem(getCount() - position - 1);
    }

    public static class ReplyViewHolder {
        @BindView(R.id.icon)
        RoundedImageView icon;

        @BindView(R.id.message)
        TextView message;

        @BindView(R.id.author)
        TextView author;

        @BindView(R.id.post_time_text_view)
        TextView time;

        @BindView(R.id.reply_layout)
        View replyLayout;

        @BindView(R.id.comment_divider)
        View divider;

        @BindDimen(R.dimen.comment_avatar_size)
        int dSize;
    }


    /**
     * Callbacks for taps on a reply's avatar or text area, given the row position and the reply.
     */
    public interface ReplyActionListener {
        public void onIconClicked(int position, TimelineDetails.Reply model);

        public void onTextClicked(int position, TimelineDetails.Reply model);
    }

}
