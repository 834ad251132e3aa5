/*
 * Wraps a leaderboard AlertDialog whose content is a vertical RecyclerView. The list is filled by
 * RatingListAdapter from the given leaderboard weights. The dialog is built once in the
 * constructor, and show can be called on it again later. Its only button closes it.
 */
package com.brivivel.android.app.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.RatingListAdapter;
import com.brivivel.android.app.model.requestademo.HubSettings;

public class RatingDialog {

    private final AlertDialog dialog;

    public RatingDialog(Context context, HubSettings.LeaderboardWeights weights) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RatingListAdapter(context, weights));
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.leaderboard)
                .setView(recyclerView)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
