/*
 * Shows a full-screen pager of timeline photo posts, with a toolbar for the post owner and a bar
 * of social actions. Each page index has its own BehaviorSubject, filled by fetching that photo's
 * thread from RpcApi; the pager adapter reads these subjects. The selected index from
 * selectedItemSubject decides which subject drives the toolbar and SocialActionHelper, through a
 * SerialSubscription that drops the previous page's subscription. Every page is fetched in
 * onCreate, and the selected page is fetched again on resume and after a like or remove. Comment
 * and edit switch to other fragments built from the current content.
 */
package com.brivivel.android.app.fragments;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.FullscreenPhotoPagerAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.mvp.timeline.PostDetailsWrapperImpl;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper;
import com.brivivel.android.app.mvp.timeline.SocialContentWrapper;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.ContentEditAction;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.ui.navigation.params.TimelinePostPhotosParams;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.SerialSubscription;

public class PhotoDetailsFragment extends BaseFullscreenPagerFragment<TimelinePostPhotosParams>
    implements View.OnClickListener, SocialActionHelper.SocialActionListener, AppStageInjectable
{

    @BindView(R.id.social_actions)
    View socialActionsView;

    @BindView(R.id.toolbar_title)
    CustomToolbarTitle toolbarTitle;

    private FullscreenPhotoPagerAdapter mAdapter;

    /**
     * Holds one subject per photo id, in the same order as photoPostIds; a BehaviorSubject replays
     * its latest details to anyone who subscribes later, such as the adapter or a page switch.
     */
    private List<BehaviorSubject<TimelineDetails>> mDetailsObservables;

    private SocialActionHelper socialActionHelper;

    /**
     * Setting a new subscription unsubscribes the previous one, so only the selected page updates
     * the toolbar and action bar.
     */
    private final SerialSubscription detailsUpdateSubsciption = new SerialSubscription();

    private ArrayList<String> photoPostIds;

    /**
     * Stays null until the attendee single emits; until then the ownership check is false and
     * every post is treated as someone else's.
     */
    private String myAttendeeId;

    @Inject
    KeenHelper keenHelper;

    @Inject
    RpcApi rpcApi;

    @Inject
    UserAttendeeProvider userAttendeeProvider;

    @Inject
    LocalTimelineManager localTimelineManager;

    @Inject
    Cursor<AppSettings.State> settingsCursor;

    /**
     * The id array is copied into an ArrayList for the params, and selectedIndex is passed along
     * with it as the selected page.
     */
    public static PhotoDetailsFragment newInstance(String[] photoIds, int selectedIndex) {
        ArrayList<String> ids = new ArrayList<>(photoIds.length);
        Collections.addAll(ids, photoIds);

        return ContentSwitcherCompat.asFragment(
                TimelinePostPhotosParams.create(selectedIndex, ids), PhotoDetailsFragment.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The starting selection is read once here, so only that page's first fetch reports a view
        // to analytics.
        int initialIndex = selectedItemSubject.getValue();

        TimelinePostPhotosParams params = getContentParams(this);
        photoPostIds = params.photoIds();

        int count = photoPostIds.size();

        mDetailsObservables = new ArrayList<>(count);
        // For example, three ids with initial index 1 give three subjects and three fetches, and
        // only the fetch for index 1 reports a view.
        for(int i = 0; i < count; i++) {
            mDetailsObservables.add(BehaviorSubject.create());
            requestUpdateFor(i, initialIndex == i);
        }

        keepUntilDestroy(
                userAttendeeProvider
                        .nonNullAttendeeSingle()
                        .subscribe((Action1<Attendee>) (attendee) -> myAttendeeId = attendee.id()));

        // The adapter is built only after every subject exists, because it receives the whole
        // list.
        mAdapter = new FullscreenPhotoPagerAdapter(getContext(), mDetailsObservables);

        keepUntilDestroy(detailsUpdateSubsciption);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with detach in onStop; socialActionHelper is created in onViewCreated, which runs
        // before onStart.
        socialActionHelper.attach(getBaseActivity(), this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches the selected page again on each resume; isSelected is false so the view is not
        // reported twice.
        requestUpdateFor(selectedItemSubject.toBlocking().first(), false);
    }

    @Override
    public void onStop() {
        socialActionHelper.detach();
        super.onStop();
    }

    @Override
    protected FullscreenPhotoPagerAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        socialActionHelper = new SocialActionHelper(getBaseActivity().getAppStageComponent(), socialActionsView);
        updateSocialButtonsColors(view);

        // Each change of selection points the toolbar and action bar at that page's subject.
        selectedItemSubject.subscribe((index) -> onDetailsUpdate(index));
    }

    private void updateSocialButtonsColors(View view) {
        Drawable likeIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_timeline_icon_like);
        DrawableCompat.setTint(likeIcon, ContextCompat.getColor(getContext(), R.color.color_photo_like));
        // The tinted icon is set as the start drawable, so it follows layout direction in
        // right-to-left locales.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds((TextView) view.findViewById(R.id.likeButton), likeIcon, null, null, null);

        Drawable commentIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_timeline_icon_comment);
        DrawableCompat.setTint(commentIcon, ContextCompat.getColor(getContext(), R.color.color_photo_comment));
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds((TextView) view.findViewById(R.id.replyButton), commentIcon, null, null, null);
    }

    private void requestUpdateFor(int index, boolean isSelected) {
        String photoContentId = photoPostIds.get(index);

        // retry(3) resubscribes up to three times after an error, giving at most four attempts; if
        // all fail the error is only logged and the subject gets no value.
        keepUntilDestroy(rpcApi.fetchTimelinePhotoThread(photoContentId)
                .retry(3L)
                .subscribe((Action1<TimelineDetails>) (details) -> {
                    if (isSelected) {
                        keenHelper.reportViewContentScreenOf(details.owner.id(), photoContentId);
                    }
                    mDetailsObservables.get(index).onNext(details);
                }, (e) -> timber.log.Timber.e(e, "Unable to load photo thread"))
        );
    }

    private void onDetailsUpdate(int index) {
        detailsUpdateSubsciption.set(
                mDetailsObservables.get(index)
                        .onBackpressureLatest()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((details) -> {
                            boolean myContent = details.owner.id().equals(myAttendeeId);

                            String attendeeId = details.owner.id();

                            toolbarTitle.setTitle(details.owner.badge().attrs().name());
                            toolbarTitle.setSubtitle(Utils.getAttendeeCompanyPosition(getActivity(), details.owner.badge(), settingsCursor.getState().settings()));

                            toolbarTitle.loadAvatar(details.owner);
                            // Tapping the avatar switches to the attendee screen of the post's
                            // owner.
                            toolbarTitle.setAvatarViewClickListener((v) ->
                                            contentSwitcher().switchContent(ContentTypes.ATTENDEE,
                                                    AttendeeParams.create(attendeeId))
                            );

                            socialActionHelper.setContent(new PostDetailsWrapperImpl(details), true, myContent);
                            socialActionHelper.attach(getBaseActivity(), PhotoDetailsFragment.this);
                        }, (e) -> timber.log.Timber.e(e, "Unable to load post details")));
    }

    @Override
    public void onLike(boolean like) {
        // A like refetches the selected page so its subject emits fresh details and counts.
        int index = selectedItemSubject.toBlocking().first();
        requestUpdateFor(index, false);
    }

    @Override
    public void onRemove() {
        int index = selectedItemSubject.toBlocking().first();
        requestUpdateFor(index, false);
    }

    @Override
    public void onComment() {
        // Opens post details for the thread currently held by socialActionHelper.
        PostDetailsFragment postDetailsFragment = PostDetailsFragment.newInstance(
                socialActionHelper.getContent().getId(), true, true);

        getBaseActivity().switchContent(postDetailsFragment);
    }

    @Override
    public void onEdit() {
        SocialContentWrapper wrapper = socialActionHelper.getContent();

        EditMessageFragment editFragment = buildEditFragment(wrapper);
        getBaseActivity().switchContent(editFragment);
    }

    private EditMessageFragment buildEditFragment(SocialContentWrapper wrapper) {
        Uri localImageUri;

        String threadId = wrapper.getId();
        String rev = wrapper.getRevision();
        List<Attachment> attachments = wrapper.getAttachments();
        String text = wrapper.getText();

        // A locally stored edit for this thread overrides the revision, text and attachments taken
        // from the server wrapper.
        ContentEditAction editAction = localTimelineManager.getContentEdit(threadId);

        if (editAction != null) {
            rev = editAction.rev;
            text = editAction.text;
            attachments = editAction.attachments;
        }

        // An empty download URL is treated like null, so no local image URI is passed to the
        // editor.
        String offlineUrl = Utils.nullIfEmptyString(wrapper.getDownloadUrl());

        if (offlineUrl != null) {
            localImageUri = Uri.parse(offlineUrl);
        }
        else {
            localImageUri = null;
        }

        return EditMessageFragment.newInstance(localImageUri, threadId, rev, text, attachments);
    }

    @Override
    public void onCopyText() {
        Toast.makeText(getContext(), R.string.text_copied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplain() {
        Toast.makeText(getContext(), R.string.post_reported, Toast.LENGTH_SHORT).show();
        // After the report toast, the hosting activity is closed.
        getBaseActivity().finish();
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_details;
    }

    @Override
    protected Animator createShowControlsAnimator() {
        // Slides the toolbar up by its own height and the action bar down by its own height, then
        // removes both from layout when the animation ends.
        Animator upAnim = AnimationUtils.translateY(toolbar, -toolbar.getHeight());
        Animator downAnim = AnimationUtils.translateY(socialActionsView, socialActionsView.getHeight());
        Animator anim = AnimationUtils.together(upAnim, downAnim);
        anim.addListener(new AnimationUtils.CommonAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                socialActionsView.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            }
        });
        return anim;
    }

    @Override
    protected Animator createHideControlsAnimator() {
        // Both bars are made visible first so they can be seen as they slide back to translation
        // 0.
        toolbar.setVisibility(View.VISIBLE);
        socialActionsView.setVisibility(View.VISIBLE);

        Animator animator = AnimationUtils.together(
                AnimationUtils.translateY(toolbar, 0),
                AnimationUtils.translateY(socialActionsView, 0));
        return animator;
    }
}
