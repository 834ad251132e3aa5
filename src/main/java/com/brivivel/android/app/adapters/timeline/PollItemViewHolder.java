/*
 * Renders a quick-poll timeline entry in one of three views: a question with lettered, selectable
 * options and a submit button, a thanks panel, or results with per-option percentage bars and vote
 * totals. bindView and animateTo both go through bindInternal, which picks the view from the
 * entry's state. The zero-based index of the checked option lives in the field selected and is
 * mirrored into the adapter's custom store, so a rebind restores it. Submitting sends a one-based
 * index to the server, reloads the poll, applies the vote locally if the reload lacks it and
 * passes the result to the container through notifyPollUpdated.
 */
package com.brivivel.android.app.adapters.timeline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pools;

import butterknife.BindView;
import butterknife.OnClick;

import timber.log.Timber;

import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollEntry;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.PollOptionButton;
import com.brivivel.android.app.widget.ProgressBrivivelButton;

import java.util.HashMap;

import rx.Observable;

public class PollItemViewHolder extends TimelineViewHolder {

    /**
     * Option labels by zero-based position, so index 0 is shown as "A". Its length of 26 also sets
     * the pool capacity.
     */
    private static final char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /**
     * Holds option buttons released by bindOptionsGroup so later binds reuse them instead of
     * inflating new ones.
     */
    private final Pools.Pool<PollOptionButton> optionButtonsPool = new Pools.SimplePool<>(LETTERS.length);
    /**
     * Key prefix, followed by the entry id, under which submit stores the vote time for non-public
     * polls.
     */
    public static final String PREFIX = "showCongratsFor:";
    /**
     * Key prefix, followed by the entry id, for the option chosen but not yet submitted; the
     * stored value is a zero-based child index.
     */
    private static final String POLL = "poll:";

    @BindView(R.id.question) TextView questionTV;
    @BindView(R.id.time_text_view) TextView timeTV;
    @BindView(R.id.submit_button) ProgressBrivivelButton vSubmitButton;
    @BindView(R.id.poll_options_group) ViewGroup vPollOptionsGroup;
    @BindView(R.id.question_container) View vQuestionContainer;
    @BindView(R.id.your_vote_text_view) TextView vYourVoteTV;
    @BindView(R.id.votes_text_view) TextView vTotalVotesTV;
    @BindView(R.id.vote_information_bar) View vVoteInfoBar;
    @BindView(R.id.thanks_container) View vThanksContainer;

    private final LayoutInflater inflater;
    private QuickPollTimeLineItem pollItem;
    /**
     * Zero-based index of the checked option, or -1 when none is checked; submit sends nothing
     * while it is negative.
     */
    private int selected = -1;

    /**
     * The layout is inflated before super runs, so createView is static and the inflater field is
     * set only afterwards, from the same parent context.
     */
    PollItemViewHolder(BaseSocialContentAdapter adapter, ViewGroup parent) {
        super(adapter, createView(LayoutInflater.from(parent.getContext()), parent));
        inflater = LayoutInflater.from(parent.getContext());
    }

    private static View createView(LayoutInflater inflater, ViewGroup parent) {
        // Because attachToRoot is true, inflate returns the container from inflateItemLayout, not
        // the poll layout's own root.
        View view = inflater.inflate(R.layout.timeline_poll_item, inflateItemLayout(parent), true);
        return view;
    }

    @Override
    protected void bindView(TimeLineItem item, Context context) {

        // Kept in a field because submit votes on the item from the last bind.
        pollItem = (QuickPollTimeLineItem) item;
        bindInternal(pollItem.entry, false);
    }

    /**
     * Rebinds from a fresh item with useAnimation set, which in the results state rebinds the
     * existing option buttons in place; pollItem is not replaced here.
     */
    public void animateTo(QuickPollTimeLineItem item) {
        bindInternal(item.entry, true);
    }

    private void bindInternal(QuickPollEntry entry, boolean useAnimation) {
        if (entry.getState() == QuickPollEntry.State.QUESTION) {
            bindPollItem(entry, vPollOptionsGroup);
            // Cleared before the stored choice is read, so an entry with no stored choice starts
            // with nothing selected and submit disabled.
            selected = -1;
            vSubmitButton.setEnabled(false);

            // Restores a choice saved by pollOptionClicked before the view was rebound or
            // recycled. For example, a stored 2 checks the third button, "C", and enables submit.
            Integer choice = (Integer) getBaseSocialContentAdapter().getCustomStore().get(POLL + entry.id);
            if (choice != null) {
                selected = choice;
                ((PollOptionButton) vPollOptionsGroup.getChildAt(choice)).setChecked(true);
                vSubmitButton.setEnabled(true);
            }
            switchToQuestionState();
        } else if (entry.getState() == QuickPollEntry.State.THANKS) {
            switchToThanksState();
        } else {

            // update views
            if (useAnimation) {
                // rebindOptionsGroup keeps the current children and their count and only rebinds
                // each of them with result data.
                rebindOptionsGroup(entry);
            } else {
                bindPollItem(entry, vPollOptionsGroup);
            }
            int totalVotes = entry.votes;
            //show your vote and total votes info
            if (entry.voted > 0) {
                // entry.voted is one-based. For example, voted 3 becomes index 2, and the text
                // shows "C"; a value of 0 or less hides this line.
                vYourVoteTV.setText(String.format(itemView.getContext().getString(R.string.your_vote), LETTERS[convertIndexFromServer(entry.voted)]));
                vYourVoteTV.setVisibility(View.VISIBLE);
            } else {
                vYourVoteTV.setVisibility(View.GONE);
            }
            // The plural form follows the count, so 1 and 5 votes can use different wording.
            vTotalVotesTV.setText(itemView.getContext().getResources().getQuantityString(R.plurals.votes, totalVotes, totalVotes));
            switchToResultsState();
        }
    }

    private void switchToThanksState() {
        // Only the question container and the thanks panel change; the vote bar and the submit
        // button keep their previous visibility.
        vQuestionContainer.setVisibility(View.GONE);
        vThanksContainer.setVisibility(View.VISIBLE);
    }

    private void switchToQuestionState() {
        vVoteInfoBar.setVisibility(View.GONE);
        vPollOptionsGroup.setVisibility(View.VISIBLE);
        vSubmitButton.setVisibility(View.VISIBLE);
        vThanksContainer.setVisibility(View.GONE);
        vQuestionContainer.setVisibility(View.VISIBLE);
    }

    private void switchToResultsState() {
        vThanksContainer.setVisibility(View.GONE);
        vQuestionContainer.setVisibility(View.VISIBLE);
        vVoteInfoBar.setVisibility(View.VISIBLE);
        vSubmitButton.setVisibility(View.GONE);
    }

    /**
     * Set state, selectable and letter labels.
     */
    private void bindPollOptionView(PollOptionButton button, final QuickPollEntry entry, final int i) {
        // The tag carries the zero-based option index that pollOptionClicked reads back.
        button.setTag(i);
        // Cleared because a pooled or rebound button may still be checked from an earlier bind.
        button.setChecked(false);
        button.setText(entry.options.get(i));
        if (entry.getState() == QuickPollEntry.State.RESULT) {
            int totalVotes = entry.votes;
            button.setLetter(String.valueOf(LETTERS[i]) + ".");
            Integer stat = null;
            // stat is keyed by the one-based server index. Integer division truncates, so 3 of 7
            // votes gives 300 / 7 = 42 percent, and zero total votes skips the division and shows
            // 0.
            if (totalVotes > 0 && (stat = entry.stat.get(convertIndexToServer(i))) != null) {
                button.setProgress(stat * 100 / totalVotes);
            } else {
                button.setProgress(0);
            }
            button.setResultState();
        } else {
            // Clearing every option before checking the tapped one keeps at most one option
            // checked.
            button.setOnClickListener(v -> {
                uncheckAll();
                pollOptionClicked(v, entry);
            });
            button.setQuestionState();
        }
    }

    private PollOptionButton createPollOptionView() {
        return (PollOptionButton) inflater.inflate(R.layout.adapter_item_poll_option, vPollOptionsGroup, false);
    }

    private void uncheckAll() {
        for (int j = 0; j < vPollOptionsGroup.getChildCount(); j++) {
            ((PollOptionButton) vPollOptionsGroup.getChildAt(j)).setChecked(false);
        }
    }

    private void pollOptionClicked(View v, QuickPollEntry entry) {
        // The tag is the zero-based index set in bindPollOptionView.
        selected = (int) v.getTag();
        ((PollOptionButton) v).setChecked(true);
        vSubmitButton.setEnabled(true);
        // Storing the choice lets bindInternal check it again after the holder is rebound.
        getBaseSocialContentAdapter().getCustomStore().put(POLL + entry.id, selected);
    }

    private void bindPollItem(QuickPollEntry entry, ViewGroup pollOptionsContainer) {
        questionTV.setText(entry.question);
        // The entry's timestamp is shown relative to the current time, so the text changes only
        // when the item is bound again.
        timeTV.setText(TimeUtils.getRelativeTimeSpanString(entry.getTimeStamp().getTime(), itemView.getContext()));
        bindOptionsGroup(entry, pollOptionsContainer);
    }

    private void rebindOptionsGroup(QuickPollEntry entry) {
        for (int i = 0; i < vPollOptionsGroup.getChildCount(); i++) {
            PollOptionButton button = (PollOptionButton) vPollOptionsGroup.getChildAt(i);
            bindPollOptionView(button, entry, i);
        }
    }

    // Returns the current option buttons to the pool, then binds one button per option.
    private void bindOptionsGroup(QuickPollEntry entry, ViewGroup pollOptionsContainer) {
        // Children are released before removeAllViews. Once the pool is full, release returns
        // false and the extra buttons are dropped.
        for (int i = 0; i < pollOptionsContainer.getChildCount(); i++) {
            PollOptionButton button = (PollOptionButton) pollOptionsContainer.getChildAt(i);
            optionButtonsPool.release(button);
        }
        pollOptionsContainer.removeAllViews();
        for (int i = 0; i < entry.options.size(); i++) {
            // acquire returns null when the pool is empty, so a new button is inflated.
            PollOptionButton optionButton = optionButtonsPool.acquire();
            if (optionButton == null) {
                optionButton = createPollOptionView();
            }
            bindPollOptionView(optionButton, entry, i);
            pollOptionsContainer.addView(optionButton);
        }
    }

    /**
     * While a vote is in flight, options, question and time are dimmed to half opacity and made
     * non-clickable, and submit shows its loader; passing false restores them.
     */
    private void setVotingState(boolean isVoting) {
        float alpha = isVoting ? 0.5f : 1f;
        for (int i = 0; i < vPollOptionsGroup.getChildCount(); i++) {
            vPollOptionsGroup.getChildAt(i).setClickable(!isVoting);
            vPollOptionsGroup.getChildAt(i).setAlpha(alpha);
        }

        questionTV.setAlpha(alpha);
        timeTV.setAlpha(alpha);

        vSubmitButton.setClickable(!isVoting);
        vSubmitButton.showLoader(isVoting);
    }

    @OnClick(R.id.submit_button)
    void submit() {
        // The checks run in order: network, profile login, ban status, then a selected option. If
        // no option is selected, nothing happens.
        Context context = getBaseSocialContentAdapter().getContext();
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showAlert(context, context.getString(R.string.alert),
                    context.getString(R.string.no_internet_connection));
        } else {
            FlowUtils socialFlowUtils = getBaseSocialContentAdapter().mFlowUtils;
            FlowUtils.LoginAction loginAction = socialFlowUtils.userProfileLoginAction();

            if (!FlowUtils.loginComplete(loginAction)) {
                FlowUtils.showCreateProfileFragment(FlowUtils.resolveLoginAction(loginAction),
                        getSocialAdapterContainer().getBaseActivity());
            } else if (socialFlowUtils.isUserAttendeeBaned()) {
                FlowUtils.showBannedDialog(context);
            } else {
                if (selected >= 0) {
                    setVotingState(true);

                    // The vote result is handled on the main thread because the map and the
                    // subscriber change views and store entries.
                    vote(pollItem, selected)
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .map(timeLineItem -> {
                                // For non-public polls the vote time is written both to the custom
                                // store under PREFIX plus the id and to the entry itself.
                                if (!timeLineItem.entry.isPublic) {
                                    long ts = System.currentTimeMillis();
                                    getBaseSocialContentAdapter().getCustomStore().put(PREFIX + timeLineItem.entry.id, ts);
                                    timeLineItem.entry.votedAt = ts;
                                }
                                return timeLineItem;
                            })
                            .materialize()
                            .subscribe(next -> {
                                // materialize turns errors and completion into values, so this
                                // handler runs for each of them and restores the controls after
                                // success or failure alike.
                                setVotingState(false);
                                if (next.isOnError()) {
                                    Utils.showAlert(getBaseSocialContentAdapter().getContext(),
                                            getBaseSocialContentAdapter().getContext().getString(R.string.couldnt_proceed_now_error_message));
                                } else if (next.isOnNext()) {
                                    Logbook.logPollVote();
                                    QuickPollTimeLineItem updatedPoll = next.getValue();
                                    // The container receives this holder together with the
                                    // refreshed poll.
                                    getSocialAdapterContainer().notifyPollUpdated(this, updatedPoll);
                                }
                            }, error -> {
                                // Upstream errors arrive above as notifications, so this runs only
                                // when the handler itself throws.
                                Timber.e(error, "Error while voting");
                            });
                }
            }
        }
    }

    /**
     * Sends the one-based choice, then reloads the poll through updatePoll, and passes every
     * reloaded item through checkIfUpdated with the zero-based choice.
     */
    private Observable<QuickPollTimeLineItem> vote(QuickPollTimeLineItem item, int choice) {
        final int remoteChoice = convertIndexToServer(choice);
        return getBaseSocialContentAdapter().rpcApi.vote(item.id, remoteChoice)
                .doOnSuccess(ss -> Timber.d("Submitted quick poll item %d for %s", remoteChoice, item.id))
                .flatMapObservable(ss -> {
                    return getSocialAdapterContainer().updatePoll(item.id);
                })
                .map(next -> checkIfUpdated(next, choice));
    }

    // Applies the vote locally when the returned item does not reflect it yet.
    @SuppressLint("UseSparseArrays")
    private static QuickPollTimeLineItem checkIfUpdated(QuickPollTimeLineItem item, int choice) {
        QuickPollEntry entry = item.entry;
        // The comparison is made in zero-based form, so an entry with no vote (voted 0) gives -1.
        int currentChoice = convertIndexFromServer(entry.voted);
        // For example, choosing index 1 ("B") while the reload shows voted 0 sets voted to 2,
        // raises stat[2] by one and raises votes by one. A reload that already shows the choice is
        // returned unchanged.
        if (currentChoice != choice) {
            entry.voted = convertIndexToServer(choice);
            entry.votedAt = System.currentTimeMillis();
            if (entry.stat == null) {
                entry.stat = new HashMap<>();
            }
            // The stat key is the one-based server index, matching the lookup in
            // bindPollOptionView.
            Integer oldVotes = entry.stat.get(entry.voted);
            oldVotes = oldVotes == null ? 0 : oldVotes;
            entry.stat.put(entry.voted, oldVotes + 1);
            entry.votes++;
        }

        return item;
    }

    /**
     * Server indices are one-based, and bindInternal treats a voted value of 0 as no vote.
     */
    private static int convertIndexFromServer(int index) {
        return index - 1;
    }

    private static int convertIndexToServer(int index) {
        return index + 1;
    }
}
