/*
 * Shows one timeline post or photo with its likes, its replies and a reply box, and keeps them
 * current. Pushing a value into the updates subject refetches the thread through
 * mDetailsObservable, and each loaded TimelineDetails redraws the badge, the time, the content
 * header, the likes/comments header and the reply list. Many triggers push false into updates:
 * timeline dataset changes, a local broadcast, pull-to-refresh, social-action callbacks and
 * onStart. The calls must come in order: onCreate builds the observable, onCreateView adds two
 * list headers and binds views, and onViewCreated subscribes. The reply box sends a new reply, or
 * edits the reply held in editedPosition.
 */
package com.brivivel.android.app.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.core.widget.TextViewCompat;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.adapters.timeline.PhotoViewHolder;
import com.brivivel.android.app.adapters.timeline.PostViewHolder;
import com.brivivel.android.app.adapters.timeline.RepliesAdapter;
import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.model.timeline.TimelineDetails.Like;
import com.brivivel.android.app.model.timeline.TimelineDetails.Reply;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.mvp.timeline.PostDetailsWrapperImpl;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper.SocialActionListener;
import com.brivivel.android.app.mvp.timeline.SocialContentWrapper;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.ContentEditAction;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.providers.timeline.SendingStatus;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.widget.InteractiveMessageContainer;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * SocialActionListener brings the helper's like, remove, comment, edit, copy and complain
 * callbacks back here. injectMembers passes this fragment to the stage component.
 */
public class PostDetailsFragment extends BaseAppFragment implements SocialActionListener, AppStageInjectable {

    @BindView(R.id.image_view)
    ImageView mImageView;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.progress_wheel)
    MaterialProgressView mProgressWheel;
    @BindView(R.id.retry_holder)
    View mRetryHolder;
    @BindView(R.id.progress_bar)
    MaterialProgressView mProgressBar;

    @BindView(R.id.badge_icon)
    RoundedImageView badgeIcon;
    @BindView(R.id.commented_this_t_v)
    TextView commentedThisTV;
    @BindView(R.id.who_likes_t_v)
    TextView whoLikesTV;
    @BindView(R.id.badge_name)
    TextView badgeName;
    @BindView(R.id.badge_position)
    TextView badgePosition;
    @BindView(R.id.likes_comments_count_t_v)
    TextView likesCommentsCountTV;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.add_comment_view)
    ViewGroup mAddCommentView;

    @BindDimen(R.dimen.badge_icon_size)
    int badgeIconSize;

    @BindView(R.id.send_button)
    ImageView sendButton;
    @BindView(R.id.comment_edit_text)
    EditText commentEditText;
    @BindView(R.id.pull_to_refresh)
    SwipyRefreshLayout pullToRefresh;
    @BindView(R.id.expandable_panel)
    ExpandablePanel expandablePanel;
    @BindView(R.id.message_post_text_view)
    TextView messagePostTextView;
    @BindView(R.id.interactive_message_container)
    InteractiveMessageContainer interactiveMessageContainer;
    @BindView(R.id.likes_header)
    View likesHeader;
    @BindView(R.id.commented_divider)
    View commentedDivider;
    @BindView(R.id.likes_comments_header)
    LinearLayout likesCommentsHeader;
    /**
     * rpcApi, the datasets, keenHelper, flowUtils and mLocalTimelineManager are used but never
     * assigned in this class.
     */
    RpcApi rpcApi;
    UserAttendeeProvider userAttendeeProvider;
    HubSettingsReactiveDataset hubSettingsDataset;
    TimelineReactiveDataset timelineDataset;
    KeenHelper keenHelper;

    /**
     * Starts at true so the first fetch error reaches subscribers. Every later push is false, and
     * a failed refetch then emits null instead of an error.
     */
    private final BehaviorSubject<Boolean> updates = BehaviorSubject.create(true);
    /**
     * Built once in onCreate and kept with the retained instance. Each view created later
     * subscribes to it again.
     */
    private Observable<TimelineDetails> mDetailsObservable;
    /**
     * Null while composing a new reply; holds the reply being edited otherwise. Being a
     * BehaviorSubject it always has a current value, which comment() reads synchronously.
     */
    private BehaviorSubject<TimelineDetails.Reply> editedPosition = BehaviorSubject.create((TimelineDetails.Reply) null);

    /**
     * postId, isPhotoPost and scrollToLastOnLoad are not assigned in this class outside the
     * one-shot reset of scrollToLastOnLoad.
     */
    String postId;
    public LocalTimelineManager mLocalTimelineManager;
    boolean isPhotoPost;
    boolean scrollToLastOnLoad;
    private SocialActionHelper socialActionHelper;
    private RepliesAdapter repliesAdapter;
    FlowUtils flowUtils;
    /**
     * Stays null until the attendee single emits. While null, ownership checks never match and
     * tapping the reply box runs the login flow.
     */
    private String myAttendeeId = null;
    /**
     * Read in setupHeaderContent and cleared there, so the jump to the first reply can happen on
     * one load at most.
     */
    boolean needsCommentsScroll;

    /**
     * Passes false for scroll-to-last. The builder takes its arguments in a different order from
     * this method.
     */
    public static PostDetailsFragment newInstance(String postId, boolean isPhoto, boolean isMePage) {
        return new PostDetailsFragmentBuilder(isPhoto, isMePage, postId, false).build();
    }

    public static PostDetailsFragment newInstance(String postId, boolean isPhoto, boolean isMePage, boolean isScrollToLast) {
        return new PostDetailsFragmentBuilder(isPhoto, isMePage, postId, isScrollToLast).build();
    }

    /**
     * Whitespace-only text is rejected before the send button is disabled. The button is disabled
     * to stop a second send while one is in flight. Clearing the text on success fires
     * onTextChanged with length 0, which keeps the button off until the user types again. On
     * failure only a log line is written.
     */
    @OnClick(R.id.send_button)
    protected void comment() {
        final String text = commentEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            Toast.makeText(getActivity(), R.string.please_enter_your_comment, Toast.LENGTH_SHORT).show();
            return;
        }

        sendButton.setEnabled(false);
        // The BehaviorSubject always holds a value, so first() returns at once instead of
        // blocking.
        final Reply editedReply = editedPosition.toBlocking().first();
        if (editedReply == null) {
            // A new reply goes through loginedAction. On success it refetches, hides the keyboard
            // and waits a second so the refetched replies are in the list before scrolling.
            keepUntilDestroyView(flowUtils.loginedAction(() -> keepUntilDestroyView(rpcApi.replyTo(postId, text)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        Logbook.logAddComment();
                        commentEditText.setText("");
                        updates.onNext(false);
                        Utils.hideKeyboard(getActivity(), commentEditText);
                        commentEditText.clearFocus();
                        mListView.postDelayed(() -> smoothScrollToLast(), 1000);
                    }, e -> Timber.e(e, "Not commented"))), getBaseActivity()));
        } else {
            // Editing uses the reply's id and revision and skips the login wrapper. It resets
            // editedPosition to null so the next send creates a new reply.
            keepUntilDestroyView(rpcApi.editReply(editedReply.id, editedReply.rev, text)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp -> {
                        commentEditText.setText("");
                        updates.onNext(false);
                        editedPosition.onNext(null);
                        Utils.hideKeyboard(getActivity(), commentEditText);
                        commentEditText.clearFocus();
                    }, e -> Timber.e(e, "Not edited")));
        }
    }

    /**
     * Any non-empty text enables sending, even spaces only; comment() filters those out.
     */
    @OnTextChanged(R.id.comment_edit_text)
    protected void onTextChanged(CharSequence text) {
        sendButton.setEnabled(text.length() > 0);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.details);
    }

    /**
     * setRetainInstance(true) keeps this instance and its fields across configuration changes. The
     * subscriptions made here live until the fragment itself is destroyed, not just its view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBaseActivity().setupTitle(this);
        setRetainInstance(true);

        // switchMap drops an in-flight fetch when a new trigger arrives, so only the newest result
        // is delivered. Trace: the initial true fetch fails, the error reaches onViewCreated,
        // which shows an error and closes. A later false fetch fails and emits null, which only
        // stops the refresh spinner.
        mDetailsObservable = updates.switchMap((isUpdate) -> {
            return (isPhotoPost
                    ? rpcApi.fetchTimelinePhotoThread(postId)
                    : rpcApi.fetchTimelinePostThread(postId)).toObservable()
                    .onErrorResumeNext((exc) -> (isUpdate ? Observable.error(exc) : Observable.just(null)));
        }).replay(1).refCount().observeOn(AndroidSchedulers.mainThread());

        keepUntilDestroy(userAttendeeProvider.
                nonNullAttendeeSingle()
                .subscribe((Action1<Attendee>) (attendee) -> {
                    myAttendeeId = attendee.id();
                }));
        // Refetches when any item in an updated batch has this post's id. Several matches push
        // several values, and switchMap keeps only the last fetch.
        keepUntilDestroy(timelineDataset
                .getUpdates()
                .subscribe(updated -> {
                    for (AbstractTimeLineContentItem item : updated) {
                        if (postId.equals(item.getContent().id)) {
                            updates.onNext(false);
                        }
                    }
                }, e -> {
                    Timber.w(e, "problem to get timeline updates");
                }));
    }

    /**
     * Both headers are added before any adapter is set, so list row 0 is the post, row 1 is the
     * likes/comments header and replies start at row 2. The +1 and +2 offsets and setSelection(2)
     * elsewhere rely on this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_details, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list);

        View contentView = isPhotoPost
                ? PhotoViewHolder.createView(listView, false)
                : PostViewHolder.createView(listView, false);
        contentView.setBackgroundColor(getResources().getColor(android.R.color.white));
        listView.addHeaderView(contentView);
        listView.addHeaderView(inflater.inflate(R.layout.post_details_likes_comments_header_layout, listView, false));

        // The helper works on the content header view, so its like, comment and menu controls live
        // inside the list.
        socialActionHelper = new SocialActionHelper(getBaseActivity().getAppStageComponent(), contentView);
        // Binding runs after the headers are added, so ids inside them, such as time and
        // badge_name, are found.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        expandablePanel.expand();
        sendButton.setEnabled(false);
        // The progress bar stays visible until the first successful load hides it.
        mProgressBar.show();
        // Lets the container take focus before the edit text. Pull-to-refresh from the bottom can
        // then move focus to the reply area without focusing the input itself.
        mAddCommentView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mAddCommentView.setFocusableInTouchMode(true);

        TextViewCompat.setCompoundDrawablesRelative(whoLikesTV, Utils.getScaleDrawable(getContext(), R.drawable.ic_timeline_icon_like, 0.66f), null, null, null);
        TextViewCompat.setCompoundDrawablesRelative(commentedThisTV, Utils.getScaleDrawable(getContext(), R.drawable.ic_timeline_icon_comment, 0.66f), null, null, null);

        keepUntilDestroyView(editedPosition.observeOn(AndroidSchedulers.mainThread()).subscribe(RxUtils.nop()));
        // A broadcast whose itemId extra equals postId triggers a refetch. Broadcasts for other
        // items are ignored.
        keepUntilDestroyView(RxUtils.fromLocalBroadcast(getActivity(), new IntentFilter("COM.BRIVIVEL.LIKE_REPLY_UPDATE"))
                .observeOn(Schedulers.computation())
                .subscribe(intent -> {
                    String updateId = intent.getStringExtra("itemId");
                    if (postId.equals(updateId)) {
                        updates.onNext(false);
                    }
                }));

        // Null items from failed refetches pass through the first two steps and are then filtered
        // out. A hidden post closes the screen, and every item, null included, stops the refresh
        // spinner.
        keepUntilDestroyView(mDetailsObservable
                .doOnNext((x) -> {
                    if (x != null && x.hidden != null && x.hidden.status()) {
                        closeFragment();
                    }
                }).doOnNext((x) -> {
                    pullToRefresh.setRefreshing(false);
                }).filter(RxUtils.notNull).subscribe((data) -> {
                    keenHelper.reportViewContentScreenOf(
                            data.owner.id(),
                            data.id
                    );

                    time.setText(TimeUtils.getRelativeTimeSpanString(data.createdAt.getTime(), getContext()));
                    setupButtons(data);
                    setupPostContent(data);
                    setupHeaderContent(data);
                    List<Reply> notHiddenComments = getNotHiddenComments(data);
                    // The comparator compares the second argument against the first, so replies
                    // sort newest first. A reply at 10:05 comes before one at 10:00.
                    Collections.sort(notHiddenComments, (reply, t1) -> t1.createdAt.compareTo(reply.createdAt));
                    // The adapter is created on the first load only. Later loads swap its list so
                    // the ListView keeps its scroll state.
                    if (repliesAdapter == null) {
                        repliesAdapter = new RepliesAdapter(getActivity(), notHiddenComments,
                                new RepliesAdapter.ReplyActionListener() {
                                    @Override
                                    public void onIconClicked(int position, Reply reply) {
                                        contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(reply.owner.id()));
                                    }

                                    @Override
                                    public void onTextClicked(int position, Reply reply) {
                                        showReplyMenu(position, reply);
                                    }
                                });
                        mListView.setAdapter(repliesAdapter);
                    } else {
                        repliesAdapter.swap(notHiddenComments);
                    }

                    mProgressBar.hide();
                    // One-shot: the flag is cleared before scrolling, so later refetches do not
                    // pull the list down again. The 500 ms delay lets the new rows lay out.
                    if (scrollToLastOnLoad) {
                        scrollToLastOnLoad = false;
                        Utils.requestFocusAndKeyboard(commentEditText);
                        mListView.postDelayed(() -> {
                            smoothScrollToLast();
                        }, 500);
                    }
                }, e -> {
                    Utils.userError(getActivity(), e, getString(R.string.comments_loading_error), "like/dislike error");
                    closeFragment();
                }));

        // Redraws the owner's badge whenever the post details or the hub settings change. Nothing
        // is drawn until non-null details have loaded.
        keepUntilDestroyView(Observable
                .combineLatest(mDetailsObservable.filter(RxUtils.notNull).map((contentData) -> contentData.owner),
                        hubSettingsDataset.getUpdates(),
                        Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    setupBadgeView(pair);
                }, e -> Timber.e(e, "can not set profile")));
        commentEditText.setOnClickListener(view1 -> {
            if (myAttendeeId == null) {
                // The action is empty; the call only starts the login flow for a visitor with no
                // attendee id.
                keepUntilDestroyView(flowUtils.loginedAction(() -> { }, getBaseActivity()));
            }
        });
        // Moves focus toward the edge that was pulled, either the reply container at the bottom or
        // the badge name at the top, before refetching.
        pullToRefresh.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                mAddCommentView.requestFocus();
            } else {
                badgeName.requestFocus();
            }
            updates.onNext(false);
        });
        keepUntilDestroyView(RxUtils.keyboardVisibilityObservable(commentEditText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // Whenever the keyboard opens for the reply box, the list scrolls to its last
                    // row.
                    if (it) {
                        smoothScrollToLast();
                    }
                }));
    }

    /**
     * With two header rows, the last reply sits at getCount() + 1. For example, 3 replies occupy
     * rows 2, 3 and 4, so the target is 4.
     */
    private void smoothScrollToLast() {
        // the list has two header views before the replies
        if (mListView !=  null && repliesAdapter != null) {
            mListView.smoothScrollToPosition(repliesAdapter.getCount() + 1);
        }
    }

    /* populate header with 'num people liked this' and 'num people commented'*/
    private void setupHeaderContent(TimelineDetails content) {
        // Counts exclude hidden likes and replies. The old likes listener is cleared first so a
        // tap never opens a list built with an earlier count.
        List<Reply> comments = getNotHiddenComments(content);
        List<Like> likes = getNotHiddenLikes(content);
        int commentCount = comments.size();
        int likeCount = likes.size();

        final boolean hasComments = commentCount > 0;
        final boolean hasLikes = likeCount > 0;
        likesHeader.setOnClickListener(null);
        if (!hasComments && !hasLikes) {
            Utils.setVisibilityToDirectChildren(likesCommentsHeader, View.GONE);
        } else {
            Utils.setVisibilityToDirectChildren(likesCommentsHeader, View.VISIBLE);
            if (hasLikes) {
                // When the viewer has liked the post, the text counts the others. For example, 4
                // likes gives a plural for 3, and 1 like gives the single "you" string.
                if (content.isLiked) {
                    whoLikesTV.setSelected(true);
                    if (likeCount == 1) {
                        whoLikesTV.setText(R.string.you_liked_this);
                    } else {
                        whoLikesTV.setText(getResources().getQuantityString(R.plurals.you_and_count_people_liked_this,
                                likeCount - 1, likeCount - 1));
                    }
                } else {
                    whoLikesTV.setSelected(false);
                    whoLikesTV.setText(getResources().getQuantityString(R.plurals.count_people_liked_this,
                            likeCount, likeCount));
                }
                likesHeader.setOnClickListener(view ->
                        getBaseActivity().switchContent(new LikesListFragmentBuilder(likeCount, isPhotoPost, content.id).build()));
            } else {
                likesHeader.setVisibility(View.GONE);
            }
            if (hasComments) {
                if (needsCommentsScroll) {
                    // The listener removes itself on its first call, so the jump to row 2, the
                    // first reply, runs once after layout.
                    getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            mListView.setSelection(2);
                        }
                    });
                }
                needsCommentsScroll = false;
                commentedThisTV.setText(getResources()
                        .getQuantityString(R.plurals.comments, commentCount, commentCount).toLowerCase());
                commentedThisTV.setSelected(content.isReplied);
            } else {
                commentedThisTV.setVisibility(View.GONE);
            }
        }
        // The divider between the two header parts is shown only when there are both likes and
        // replies.
        if (!hasComments || !hasLikes) {
            commentedDivider.setVisibility(View.GONE);
        }
    }

    /**
     * A like with no hidden value counts as visible. The list is sized for the full input even if
     * some likes are skipped.
     */
    private List<Like> getNotHiddenLikes(TimelineDetails content) {
        List<Like> data = new ArrayList<>(content.likes.size());
        for (Like like : content.likes) {
            if (like.hidden != null && like.hidden.status()) {
                continue;
            }
            data.add(like);
        }
        return data;
    }

    /**
     * Same rule as for likes: a reply with a null hidden value is kept. The returned list is a new
     * copy, so sorting it leaves content.replies untouched.
     */
    private List<Reply> getNotHiddenComments(TimelineDetails content) {
        List<Reply> data = new ArrayList<>(content.replies.size());
        for (Reply comment : content.replies) {
            if (comment.hidden != null && comment.hidden.status()) {
                continue;
            }
            data.add(comment);
        }
        return data;
    }

    /**
     * Photos take their text from the "title" attribute, other posts from "text". A local edit
     * that has not failed replaces both text and attachments, so a pending edit shows before the
     * server has it.
     */
    private void setupPostContent(TimelineDetails content) {
        String originMessage = isPhotoPost
                ? content.attrs.get("title")
                : content.attrs.get("text");

        List<Attachment> attachments = content.attachments;
        ContentEditAction edit = mLocalTimelineManager.getContentEdit(content.id);
        if (edit != null && edit.status != SendingStatus.FAILED) {
            originMessage = edit.text;
            attachments = edit.attachments;
        }

        final CharSequence message = MentionsHelper.markMentions(originMessage, attachments, getBaseActivity());

        if (isPhotoPost) {
            if (TextUtils.isEmpty(message)) {
                expandablePanel.setVisibility(View.GONE);
            } else {
                expandablePanel.setVisibility(View.VISIBLE);
                messagePostTextView.setText(message);
            }
            // Download progress for this URL drives the progress wheel, while loadImage does the
            // actual load.
            final Uri photoUri = Uri.parse(content.attrs.get("url"));
            keepUntilDestroyView(BaseBrivivelApplication.getApp(getContext()).getImageLoadingProgress(photoUri)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(mProgressWheel::setProgressValue)
            );
            // The post's hidden flag, false when absent, decides whether the loaded photo can open
            // full screen.
            loadImage(content, photoUri, Utils.nullSafe(() -> content.hidden.status(), false));
        } else {
            messagePostTextView.setText(message);
        }

        interactiveMessageContainer.enableClickableLinks(true);
        interactiveMessageContainer.enableTextSelection(true);

        // While text is selected, pull-to-refresh is off so a selection drag does not start a
        // refresh.
        interactiveMessageContainer.setTextSelectionListener(selection -> {
            pullToRefresh.setEnabled(!selection);
        });
    }

    /**
     * Resets the click handler, retry view and wheel, then loads. On failure, tapping the image
     * calls this method again with the same arguments. Each attempt adds its own subscription,
     * which lasts until the view is destroyed.
     */
    private void loadImage(final TimelineDetails post, final Uri photoUri, final boolean isHiddenContent) {
        mImageView.setClickable(false);
        mRetryHolder.setVisibility(View.GONE);
        mProgressWheel.setProgressValue(0);
        mProgressWheel.show();

        keepUntilDestroyView(Utils.loadTimelineImageObservable(getContext(), photoUri, mImageView)
            .subscribe(v -> {
                mProgressWheel.hide();
                if (!isHiddenContent) {
                    mImageView.setOnClickListener(view -> openPhotoDetailsScreen(post));
                }
            }, e -> {
                mProgressWheel.hide();
                mRetryHolder.setVisibility(View.VISIBLE);
                mImageView.setOnClickListener((v -> loadImage(post, photoUri, isHiddenContent)));
            })
        );
    }

    /**
     * Opens the full-screen viewer with a one-element id array starting at index 0.
     */
    private void openPhotoDetailsScreen(TimelineDetails post) {
        PhotoDetailsFragment fragment = PhotoDetailsFragment.newInstance(new String[]{post.id}, 0);
        startActivity(FullScreenActivity.intent(getBaseActivity(), fragment));
    }

    /**
     * isMePage is false while myAttendeeId is still null. A hidden post viewed by someone other
     * than its owner finishes the activity. The helper is re-attached with the fresh content on
     * every load.
     */
    private void setupButtons(TimelineDetails content) {
        Boolean isHidden = Utils.nullSafe(() -> content.hidden.status(), false);
        boolean isMePage = content.owner.id().equals(myAttendeeId);

        if (isHidden && !isMePage) {
            getBaseActivity().finish();
        }

        if (likesCommentsCountTV != null) {
            likesCommentsCountTV.setVisibility(View.GONE);
        }
        socialActionHelper.setContent(new PostDetailsWrapperImpl(content), isPhotoPost, isMePage);
        socialActionHelper.attach(getBaseActivity(), this);
        setupBadgeClick(content, !isHidden);
    }

    /**
     * A hidden post gets no new badge listener, so the owner's profile does not open from it.
     */
    protected void setupBadgeClick(TimelineDetails content, boolean isVisible) {
        if (!isVisible) {
            badgeIcon.setClickable(false);
            return;
        }
        badgeIcon.setOnClickListener(v -> contentSwitcher().switchContent(ContentTypes.ATTENDEE,
                AttendeeParams.create(content.owner.id())));
    }

    /**
     * Each return to the foreground re-attaches the helper and refetches, so changes made
     * elsewhere show up. onStop detaches it again.
     */
    @Override
    public void onStart() {
        super.onStart();
        socialActionHelper.attach(getBaseActivity(), this);
        updates.onNext(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        socialActionHelper.detach();
    }

    /**
     * The pair's first value is the post owner and its second the hub settings, which decide how
     * company and position are shown.
     */
    private void setupBadgeView(Pair<Attendee, HubSettings> pair) {
        setupPhoto(pair.first, getContext());
        Badge badge = pair.first.badge();
        badgeName.setText(badge.attrs().name());
        badgePosition.setText(Utils.getAttendeeCompanyPosition(getContext(), badge, pair.second));
    }

    private void setupPhoto(Attendee profile, Context context) {
        AvatarLoader.with(context)
                .forItem(profile)
                .resize(badgeIconSize)
                .into(badgeIcon);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_details;
    }

    @Override
    public void injectMembers(AppStageComponent injector) {
        injector.inject(this);
    }

    /**
     * Likes and removals are redrawn from a fresh fetch instead of being patched locally.
     */
    @Override
    public void onLike(boolean isLike) {
        updates.onNext(false);
    }

    @Override
    public void onRemove() {
        updates.onNext(false);
    }

    @Override
    public void onComment() {
        Utils.requestFocusAndKeyboard(commentEditText);
    }

    @Override
    public void onEdit() {
        EditMessageFragment fragment = buildEditFragment(socialActionHelper.getContent());
        getBaseActivity().switchContent(fragment);
    }

    @Override
    public void onCopyText() {
        Toast.makeText(getContext(), R.string.text_copied, Toast.LENGTH_SHORT).show();
    }

    /**
     * Any local edit for this id replaces the server revision, text and attachments, failed edits
     * included, unlike setupPostContent, which ignores failed ones. An empty download URL becomes
     * null, so no Uri is passed.
     */
    private EditMessageFragment buildEditFragment(SocialContentWrapper content) {
        String rev = content.getRevision();
        String text = content.getText();
        List<Attachment> attachments = content.getAttachments();

        ContentEditAction contentEdit = mLocalTimelineManager.getContentEdit(content.getId());

        if (contentEdit != null) {
            rev = contentEdit.rev;
            text = contentEdit.text;
            attachments = contentEdit.attachments;
        }

        String downloadUrl = Utils.nullIfEmptyString(content.getDownloadUrl());
        if (downloadUrl != null) {
            return EditMessageFragment.newInstance(Uri.parse(downloadUrl),
                    content.getId(), rev, text, attachments);
        } else {
            return EditMessageFragment.newInstance(null, content.getId(), rev, text, attachments);
        }
    }

    @Override
    public void onComplain() {
        Toast.makeText(getContext(), R.string.post_reported, Toast.LENGTH_SHORT).show();
        getBaseActivity().finish();
    }

    /**
     * A reply the viewer owns gets Copy and Edit, at indexes 0 and 1. Other replies get only Copy,
     * so only index 0 can come back.
     */
    final void showReplyMenu(final int position, final Reply comment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MediumTextDialog);
        if (comment.ownerId.equals(myAttendeeId)) {
            builder.setItems(new String[] {getString(R.string.copy_text), getString(R.string.edit_reply)},
                    (dialog, which) -> handleReplyAction(position, comment, which));
        } else {
            builder.setItems(new String[] {getString(R.string.copy_text)},
                    (dialog, which) -> handleReplyAction(position, comment, which));
        }
        builder.show();
    }

    /**
     * Index 1 stores the reply in editedPosition so the next send edits it, and places the cursor
     * at the end of its text. Focus and keyboard wait 100 ms, then the scroll waits another 300
     * ms. The scroll target adds the two header rows: adapter position 0 is list row 2.
     */
    private void handleReplyAction(int position, Reply comment, int which) {
        switch (which) {
            case 0: {
                ClipboardManager clipboard =
                        (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.copy_text), comment.text);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), R.string.text_copied, Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                editedPosition.onNext(comment);
                commentEditText.setText(comment.text);
                commentEditText.setSelection(commentEditText.getText().length());
                commentEditText.postDelayed(() -> {
                    commentEditText.requestFocus();
                    commentEditText.requestFocusFromTouch();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(commentEditText, 0);
                    mListView.postDelayed(() -> mListView.smoothScrollToPosition(position + 2), 300);
                }, 100);
                break;
            }
        }
    }
}
