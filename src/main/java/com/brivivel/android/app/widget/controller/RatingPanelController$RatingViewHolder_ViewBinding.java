/*
 * Connects a rating view holder's fields to views found by id under a source view, and clears them
 * again on unbind.
 */
package com.brivivel.android.app.widget.controller;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class RatingPanelController$RatingViewHolder_ViewBinding implements Unbinder {
  private RatingPanelController.RatingViewHolder target;

  public RatingPanelController$RatingViewHolder_ViewBinding(RatingPanelController.RatingViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the typed view has
    // another class.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mReviewImage = Utils.findRequiredView(source, R.id.image, "field 'mReviewImage'");
    target.mRatingCountTextView = Utils.findRequiredViewAsType(source, R.id.votes_text_view, "field 'mRatingCountTextView'", TextView.class);
    target.mYourRatingTextView = Utils.findRequiredViewAsType(source, R.id.your_vote_text_view, "field 'mYourRatingTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RatingPanelController.RatingViewHolder target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder outlive its views without keeping them reachable.
    target.mRatingBar = null;
    target.mReviewImage = null;
    target.mRatingCountTextView = null;
    target.mYourRatingTextView = null;
  }
}
