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
        holder.usernameRt.setVisibility(model.isRetweet() ? View.VISIBLE : View.GONE);
        holder.usernameRt.setText(getContext().getString(R.string.retweeted_by_s, model.getUser().getName()));
        holder.text.setText(s.getText());
        Picasso.with(view.getContext())
                .load(s.getUser().getBiggerProfileImageURL())
                .a()
                .into(holder.imageView);
        holder.time.setText(TimeUtils.getRelativeTimeSpanString(s.getCreatedAt().getTime(), getContext()));
        holder.username.setText(s.getUser().getName().trim());
        holder.source.setText("@" + s.getUser().getScreenName());
    }

    public static class ViewHolder {
        @BindView
        public ImageView imageView;
        @BindView
        public TextView source;
        @BindView
        public TextView text;
        @BindView
        public TextView time;
        @BindView
        public TextView username;
        @BindView
        public TextView usernameRt;
    }

}
