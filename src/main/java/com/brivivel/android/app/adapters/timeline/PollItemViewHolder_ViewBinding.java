package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.c_2;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ProgressBrivivelButton;

public class PollItemViewHolder_ViewBinding implements Unbinder {
  private PollItemViewHolder target;

  private View submitButtonView;

  public PollItemViewHolder_ViewBinding(PollItemViewHolder target, View source) {
    this.target = target;

    target.questionTV = c_2.b(source, R.id.question, "field 'questionTV'", TextView.class);
    target.timeTV = c_2.b(source, R.id.time_text_view, "field 'timeTV'", TextView.class);
    View view;
    view = c_2.a(source, R.id.submit_button, "field 'vSubmitButton' and method 'submit'");
    target.vSubmitButton = c_2.c(view, R.id.submit_button, "field 'vSubmitButton'", ProgressBrivivelButton.class);
    submitButtonView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.submit();
      }
    });
    target.vPollOptionsGroup = c_2.b(source, R.id.poll_options_group, "field 'vPollOptionsGroup'", ViewGroup.class);
    target.vQuestionContainer = c_2.a(source, R.id.question_container, "field 'vQuestionContainer'");
    target.vYourVoteTV = c_2.b(source, R.id.your_vote_text_view, "field 'vYourVoteTV'", TextView.class);
    target.vTotalVotesTV = c_2.b(source, R.id.votes_text_view, "field 'vTotalVotesTV'", TextView.class);
    target.vVoteInfoBar = c_2.a(source, R.id.vote_information_bar, "field 'vVoteInfoBar'");
    target.vThanksContainer = c_2.a(source, R.id.thanks_container, "field 'vThanksContainer'");
  }

  @Override
  public void unbind() {
    PollItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTV = null;
    target.timeTV = null;
    target.vSubmitButton = null;
    target.vPollOptionsGroup = null;
    target.vQuestionContainer = null;
    target.vYourVoteTV = null;
    target.vTotalVotesTV = null;
    target.vVoteInfoBar = null;
    target.vThanksContainer = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
