/*
 * Lists the nonzero leaderboard weights as rows showing "+points" next to a description. The
 * constructor reads the weights once and pairs each nonzero weight with a string from a resource
 * array. The adapter then serves that fixed list. If the weights are null, the list is empty and
 * no rows appear.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.requestademo.HubSettings;

import java.util.ArrayList;
import java.util.List;

public class RatingListAdapter extends RecyclerView.Adapter<RatingListAdapter.ViewHolder> {
    /**
     * Filled only in the constructor, so the row count never changes afterwards.
     */
    private List<Pair<Integer, String>> weightToDescriptionsList = new ArrayList<>();

    public RatingListAdapter(Context context, HubSettings.LeaderboardWeights weights) {

        if (weights != null) {
            // The array needs at least seven entries, since indices 0 through 6 are read below.
            String[] descriptionsList = context.getResources().getStringArray(R.array.rating_description_list);

            // Rows follow the order of these checks, not the array order. For example, photo,
            // which uses index 5, comes second, and a weight of 0 skips its row entirely.
            if (weights.post != 0)
                weightToDescriptionsList.add(new Pair<>(weights.post, descriptionsList[0]));
            if (weights.photo != 0)
                weightToDescriptionsList.add(new Pair<>(weights.photo, descriptionsList[5]));
            if (weights.like != 0)
                weightToDescriptionsList.add(new Pair<>(weights.like, descriptionsList[1]));
            if (weights.reply != 0)
                weightToDescriptionsList.add(new Pair<>(weights.reply, descriptionsList[2]));
            if (weights.liked != 0)
                weightToDescriptionsList.add(new Pair<>(weights.liked, descriptionsList[4]));
            if (weights.replied != 0)
                weightToDescriptionsList.add(new Pair<>(weights.replied, descriptionsList[3]));
            if (weights.vote != 0)
                weightToDescriptionsList.add(new Pair<>(weights.vote, descriptionsList[6]));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RatingListAdapter.ViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rating_item, viewGroup, false)
        );
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // For a post weight of 5, this shows "+5" next to descriptionsList[0].
        viewHolder.pointsTV.setText("+" + String.valueOf(weightToDescriptionsList.get(i).first));
        viewHolder.descriptionTV.setText(weightToDescriptionsList.get(i).second);
    }

    @Override
    public int getItemCount() {
        return weightToDescriptionsList.size();
    }

    /**
     * The fields are bound from the inflated rating_item layout through ButterKnife when the
     * holder is constructed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.points)
        TextView pointsTV;
        @BindView(R.id.description)
        TextView descriptionTV;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
