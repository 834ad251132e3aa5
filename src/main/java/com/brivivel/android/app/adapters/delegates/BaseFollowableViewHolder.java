/*
 * The constructor's ButterKnife.bind looks up the binding for the runtime class, so a subclass's
 * views are attached here too, along with the bookmark button.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;

public abstract class BaseFollowableViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.bookmark_button) public ImageView bookmarkButton;

    BaseFollowableViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
