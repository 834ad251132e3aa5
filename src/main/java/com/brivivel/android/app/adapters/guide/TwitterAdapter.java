/*
 * Fills a list of Twitter statuses, each row showing the avatar, author name, @handle, relative
 * time and text. ImmutableListCustomViewAdapter inflates the row layout and hands bindView a
 * ButterKnife-bound ViewHolder. For a retweet the row shows the original tweet, with a label
 * naming the retweeting user.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ImmutableListCustomViewAdapter;
import com.brivivel.android.app.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import twitter4j.Status;

public class TwitterAdapter extends ImmutableListCustomViewAdapter<Status, TwitterAdapter.ViewHolder> {

    public TwitterAdapter(Context context, List<Status> items) {
        super(context, R.layout.adapter_item_twitter, items, ViewHolder.class);
    }

    @Override
    protected void bindView(ViewHolder holder, Status model, int pos, View view, ViewGroup parent) {
        // retweets show the original tweet's content and author
        Status s = model.isRetweet() ? model.getRetweetedStatus() : model;
        // The retweet label text is set on every bind but shown only for retweets, so recycled
        // rows do not keep a stale label visible.
        holder.usernameRt.setVisibility(model.isRetweet() ? View.VISIBLE : View.GONE);
        holder.usernameRt.setText(getContext().getString(R.string.retweeted_by_s, model.getUser().getName()));
        holder.text.setText(s.getText());
        // fit() resizes the avatar to the ImageView's measured size, which makes Picasso wait
        // until the view has been laid out.
        Picasso.with(view.getContext())
                .load(s.getUser().getBiggerProfileImageURL())
                .fit()
                .into(holder.imageView);
        // The time is the original tweet's creation time shown relative to now, so a retweet shows
        // when the source tweet was posted.
        holder.time.setText(TimeUtils.getRelativeTimeSpanString(s.getCreatedAt().getTime(), getContext()));
        // The display name is trimmed and the screen name gets an "@" prefix.
        holder.username.setText(s.getUser().getName().trim());
        holder.source.setText("@" + s.getUser().getScreenName());
    }

    /**
     * Each field is bound by ButterKnife to a view in the row layout.
     */
    public static class ViewHolder {
        @BindView(R.id.image_view)
        public ImageView imageView;
        @BindView(R.id.source)
        public TextView source;
        @BindView(R.id.text)
        public TextView text;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.username)
        public TextView username;
        @BindView(R.id.retweet)
        public TextView usernameRt;
    }

}
