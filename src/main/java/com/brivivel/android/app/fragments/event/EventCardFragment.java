/*
 * Shows one event's card: a header, a toolbar titled with the event name, check-in and buy-tickets
 * buttons, and a list of event content, all driven by EventCardPresenter. onViewCreated builds the
 * content adapter with one click delegate per section and passes the navigation params to
 * presenter.init. onStart attaches the presenter and onStop detaches it, and the presenter reports
 * back through the View callbacks. When an event code is requested, a modal is started for a
 * result, and onActivityResult returns the answer to the presenter.
 */
package com.brivivel.android.app.fragments.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.adapters.events.card.EventContentAdapter;
import com.brivivel.android.app.adapters.events.card.listeners.EventAboutClickDelegate;
import com.brivivel.android.app.adapters.events.card.listeners.LocationClickDelegate;
import com.brivivel.android.app.adapters.events.card.listeners.OrganizerClickDelegate;
import com.brivivel.android.app.adapters.events.card.listeners.PhotoGalleryClickDelegate;
import com.brivivel.android.app.adapters.events.card.listeners.VideoGalleryClickDelegate;
import com.brivivel.android.app.adapters.features.listeners.AboutClickDelegate;
import com.brivivel.android.app.adapters.features.listeners.ExhibitorClickDelegate;
import com.brivivel.android.app.adapters.features.listeners.SeeAllFeatureClickDelegate;
import com.brivivel.android.app.adapters.features.listeners.SpeakerClickDelegate;
import com.brivivel.android.app.adapters.features.listeners.SponsorClickDelegate;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.FeatureListBottomSheet;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.model.events.EventOrganizer;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.OrganizationCardParams;import com.brivivel.android.app.ui.navigation.params.FindEventParams;import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.params.FullscreenPhotoGalleryParams;
import com.brivivel.android.app.ui.navigation.params.PhotoGalleryParams;
import com.brivivel.android.app.ui.navigation.params.UpdateProfileParams;
import com.brivivel.android.app.ui.navigation.params.VideoGalleryParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.ProgressBrivivelButton;
import com.brivivel.android.app.widget.header.EventCardHeaderContentImpl;
import com.brivivel.android.app.widget.header.HeaderView;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.recyclerview.ParentRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Map;

import javax.inject.Inject;

public class EventCardFragment extends BaseAppFragment
        implements EventCardPresenter.View, ParametrizedFragment<EventCardParams>, AppStageInjectable,
        FeatureListBottomSheet.FeatureBottomSheetClickHandler {

    /**
     * Request code for the event-code modal; onActivityResult handles only this code itself and
     * passes every other code to the superclass.
     */
    private static final int REQUEST_EVENT_CODE = 41;

    /**
     * Filled by injectMembers from the app-stage component; appId goes into the open-event intent
     * built in onOpenEvent.
     */
    @Inject
    @AppId
    String appId;
    @Inject
    @EventId
    String eventId;
    @Inject
    KeenHelper keenHelper;
    @Inject
    EventCardPresenter presenter;

    @BindView(R.id.toolbar_frame)
    FrameLayout toolbarFrame;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.button_check_in)
    ProgressBrivivelButton buttonCheckIn;
    @BindView(R.id.button_buy_tickets)
    BrivivelButton buttonBuyTickets;
    @BindView(R.id.recycler_view)
    ParentRecyclerView recyclerView;
    @BindView(R.id.progress_wheel)
    MaterialProgressView progressView;
    @Nullable
    @BindView(R.id.image_card_icon)
    RoundedImageView eventIconView;

    private EventContentAdapter adapter;
    /**
     * Null until setAppColors runs; onEventReceived passes whatever value is stored here to the
     * header content.
     */
    private AppearanceSettings.Colors colors;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_card;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        adapter = new EventContentAdapter();
        // Each delegate handles taps for one content type in the adapter. Location and organizer
        // taps go to the presenter. Item taps in the four feature sections use
        // onBottomSheetItemClicked, the same path that taps inside the feature bottom sheet take.
        adapter.registerClickDelegate(new EventAboutClickDelegate());
        adapter.registerClickDelegate(new LocationClickDelegate(presenter::openLocation));
        adapter.registerClickDelegate(new OrganizerClickDelegate(presenter::openOrganization));
        adapter.registerClickDelegate(new SpeakerClickDelegate(EventContentAdapter.TYPE_FEATURE_SPEAKERS, this::onBottomSheetItemClicked));
        adapter.registerClickDelegate(new SponsorClickDelegate(EventContentAdapter.TYPE_FEATURE_SPONSORS, this::onBottomSheetItemClicked));
        adapter.registerClickDelegate(new ExhibitorClickDelegate(EventContentAdapter.TYPE_FEATURE_EXHIBITORS, this::onBottomSheetItemClicked));
        adapter.registerClickDelegate(new AboutClickDelegate(EventContentAdapter.TYPE_FEATURE_ABOUT, this::onBottomSheetItemClicked));
        // Each of the same four feature types also gets a see-all delegate, which opens
        // FeatureListBottomSheet for the tapped feature with this fragment, a
        // FeatureBottomSheetClickHandler, passed in.
        for (int type : new int[]{EventContentAdapter.TYPE_FEATURE_SPEAKERS, EventContentAdapter.TYPE_FEATURE_SPONSORS,
                EventContentAdapter.TYPE_FEATURE_EXHIBITORS, EventContentAdapter.TYPE_FEATURE_ABOUT}) {
            adapter.registerClickDelegate(new SeeAllFeatureClickDelegate(type, feature -> FeatureListBottomSheet.showFeature(this, feature)));
        }
        // Tapping a gallery opens the gallery screen; tapping a photo opens the fullscreen gallery
        // at that photo's position.
        adapter.registerClickDelegate(new PhotoGalleryClickDelegate(
                gallery -> contentSwitcher().switchContent(ContentTypes.PHOTO_GALLERY, PhotoGalleryParams.create(gallery)),
                (gallery, photo, position) -> contentSwitcher().switchContent(ContentTypes.FULLSCREEN_PHOTO_GALLERY,
                        FullscreenPhotoGalleryParams.create(position, gallery)),
                EventContentAdapter.TYPE_PHOTO_GALLERY));
        // A video gallery opens inside the app, but a single video is handed to
        // IntentUtils.openVideo with its URL.
        adapter.registerClickDelegate(new VideoGalleryClickDelegate(
                gallery -> contentSwitcher().switchContent(ContentTypes.VIDEO_GALLERY, VideoGalleryParams.create(gallery)),
                (gallery, video, position) -> IntentUtils.openVideo(getActivity(), video.url()),
                EventContentAdapter.TYPE_VIDEO_GALLERY));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // init runs here, after the adapter is attached and before onStart attaches this view to
        // the presenter.
        presenter.init(getContentParams(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with detachView in onStop, so the presenter's attachment follows the fragment's
        // started state.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        // Detaches before the superclass stop, which reverses the order used in onStart.
        presenter.detachView();
        super.onStop();
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @OnClick(R.id.button_check_in)
    void onJoinClick() {
        // Passes true to checkIn. The loader that onShowProgress shows is on this same button.
        presenter.checkIn(true);
    }

    @OnClick(R.id.button_buy_tickets)
    void onBuyTicketsClick() {
        presenter.buyTickets();
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        this.colors = colors;
        toolbarFrame.setBackgroundColor(colors.background());
        toolbar.setTitleTextColor(colors.text());
    }

    @Override
    public void onEventReceived(Event event) {
        headerView.setContent(new EventCardHeaderContentImpl(getActivity(), event.card(), colors));
        toolbar.setTitle(event.card().name());
        buttonCheckIn.setVisibility(event.checkedIn() ? View.GONE : View.VISIBLE);
        // TextUtils.isEmpty treats null and an empty string alike, so a card with no button link
        // hides the tickets button. The label is replaced only when a title is also present; for
        // example, a link with a null title keeps the button's current text.
        final boolean hasTickets = !TextUtils.isEmpty(event.card().buttonLink());
        buttonBuyTickets.setVisibility(hasTickets ? View.VISIBLE : View.GONE);
        if (hasTickets && !TextUtils.isEmpty(event.card().buttonTitle())) {
            buttonBuyTickets.setText(event.card().buttonTitle());
        }
        adapter.setEvent(event);
    }

    @Override
    public void onOpenEvent(Event event, boolean newCheckIn) {
        // Reports the check-in and records the event as opened in the app's shared preferences,
        // then starts the event screen for appId and the event's ID.
        keenHelper.reportCheckin(event.id(), newCheckIn);
        Utils.eventOpened(event.id(), getBaseActivity().getAppSharedPreferences());
        startActivity(IntentUtils.createOpenEventIntent(getActivity(), appId, event.id()));
    }

    @Override
    public void onBuyTickets(String url) {
        IntentUtils.openBrowser(getActivity(), url);
    }

    @Override
    public void onOpenOrganization(EventOrganizer organizer) {
        // Logs the organization profile open, then switches to the organization card content with
        // the organizer as its params.
        keenHelper.reportOpenOrganizationProfile(organizer.id());
        contentSwitcher().switchContent(ContentTypes.ORGANIZATION_CARD, OrganizationCardParams.create(organizer));
    }

    @Override
    public void onBottomSheetItemClicked(GuideItem item) {
        // The report takes the event ID from this fragment's navigation params, not from the
        // injected eventId, and marks the event card as its source.
        keenHelper.reportObjectDetails(item.getFeatureId(), item.getType(), item.getId(),
                getContentParams(this).eventId(), KeenHelper.SRC_EVENT_CARD);
        contentSwitcher().switchContent(NavigationParams.fromObjectItem(item));
    }

    @Override
    public void onOpenLocation(Intent intent) {
        IntentUtils.safeStartActivity(getActivity(), intent, R.string.couldnt_proceed_now_error_message);
    }

    @Override
    public void onShowProgress() {
        // Only the check-in button shows a loader; this class never shows progressView and only
        // hides it, in onHideProgress.
        buttonCheckIn.showLoader(true);
    }

    @Override
    public void onHideProgress() {
        buttonCheckIn.showLoader(false);
        progressView.hide();
    }

    @Override
    public void onCheckInFailed(Throwable error) {
        // Hands the error to Utils.userError, with the generic could-not-proceed text as the
        // user-facing message and a short description of what failed.
        Utils.userError(getActivity(), error, getString(R.string.couldnt_proceed_now_error_message), "event check-in failed");
    }

    @Override
    public void onCompleteProfileRequired(FlowUtils.LoginAction action) {
        // The presenter's login action goes through FlowUtils.resolveLoginAction before the
        // profile flow is shown.
        FlowUtils.showCreateProfileFragment(FlowUtils.resolveLoginAction(action), getBaseActivity());
    }

    @Override
    public void onRegistrationClosed(String organizerEmail) {
        Utils.showAlert(getActivity(), getString(R.string.unrecognized_email),
                getString(R.string.please_contact_event_organizer, IntentUtils.getSupportEmail(organizerEmail)));
    }

    @Override
    public void onUpdateUserProfile(Map<String, String> fields) {
        contentSwitcher().switchContent(ContentTypes.UPDATE_PROFILE, UpdateProfileParams.create(fields));
    }

    @Override
    public void onEmailVerificationRequired(String brivivelHandle) {
        FlowUtils.showCreateProfileFragment(FlowUtils.resolveLoginAction(FlowUtils.LoginAction.VerifyEmail), getBaseActivity());
    }

    @Override
    public void onEventCodeRequested(Event event) {
        // Opens EventPasswordFragment inside ModalActivity with find-and-join params for this
        // event and expects a result under REQUEST_EVENT_CODE.
        startActivityForResult(ModalActivity.intent(getBaseActivity(), ContentSwitcherCompat.asFragment(FindEventParams.findAndJoin(event), EventPasswordFragment.class)), REQUEST_EVENT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_EVENT_CODE) {
            // Only RESULT_OK with a data intent counts as success; a cancel, or OK without data,
            // makes the presenter ignore the event. The join response comes from the extra that
            // EventPasswordFragment names, and it is null if that extra is absent.
            if (resultCode == Activity.RESULT_OK && data != null) {
                EventJoinResponse response = data.getParcelableExtra(EventPasswordFragment.RESULT_PARAM_JOIN_RESPONSE);
                presenter.onCodeVerified(response);
            } else {
                presenter.ignoreEvent();
            }
            // Returns so the superclass never sees this request code.
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Fills the @Inject fields above from the app-stage component; this has to happen before
        // onViewCreated uses presenter and keenHelper.
        component.inject(this);
    }

    @Override
    protected String getScreenName2() {
        return "event-card";
    }
}
