/*
 * Declares the injection entry points and exposed objects for one app stage under AppStageScope.
 * Activities, fragments, an adapter, a service class and helper objects each get an inject
 * overload that fills their injected members from the stage's bindings. A handful of getters hand
 * out stage objects such as the epic set, SharedPreferences, Persister and two providers to code
 * that is not injected. createFlavourAppComponent extends the same bindings to a second set of
 * targets.
 */
package com.brivivel.android.app.dagger.components;

import android.content.SharedPreferences;

import com.brivivel.android.app.activities.DetailsActivity;
import com.brivivel.android.app.activities.DetailsGuideActivity;
import com.brivivel.android.app.activities.EmailVerificationActivity;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.LogoutActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.fragments.AccessCodeFragment;
import com.brivivel.android.app.fragments.AdsGalleryFragment;
import com.brivivel.android.app.fragments.ContactScanFragment;
import com.brivivel.android.app.fragments.FavoritesNotesByEventFragment;
import com.brivivel.android.app.fragments.FeatureListBottomSheet;
import com.brivivel.android.app.fragments.FullscreenPhotoGalleryFragment;
import com.brivivel.android.app.fragments.LikesListFragment;
import com.brivivel.android.app.fragments.MentionsFragment;
import com.brivivel.android.app.fragments.NotificationsFragment;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.RatingFragment;
import com.brivivel.android.app.fragments.RequestDemoFragment;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.WebViewFeatureFragment;
import com.brivivel.android.app.fragments.attendees.AttendeeFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
import com.brivivel.android.app.fragments.attendees.LeaderboardFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.chat.BadgeFragment;
import com.brivivel.android.app.fragments.chat.ChatFragment;
import com.brivivel.android.app.fragments.chat.ConversationsFragment;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.fragments.event.OrganizationCardFragment;
import com.brivivel.android.app.fragments.event.EventPasswordFragment;
import com.brivivel.android.app.fragments.event.FindEventFragment;
import com.brivivel.android.app.fragments.event.PhotoGalleryFragment;
import com.brivivel.android.app.fragments.event.PhotoGridModalFragment;
import com.brivivel.android.app.fragments.event.VideoGalleryFragment;
import com.brivivel.android.app.fragments.event.VideoListModalFragment;
import com.brivivel.android.app.fragments.guide.AboutDetailsFragment;
import com.brivivel.android.app.fragments.guide.AboutListFragment;
import com.brivivel.android.app.fragments.guide.AboutSectionCollapsingToolbarFragment;
import com.brivivel.android.app.fragments.guide.ExhibitMapQueryFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorDetailsFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorsFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardGridFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardListFragment;
import com.brivivel.android.app.fragments.guide.InteractiveMapFeatureFragment;
import com.brivivel.android.app.fragments.guide.InteractiveMapFragment;
import com.brivivel.android.app.fragments.guide.MapListFragment;
import com.brivivel.android.app.fragments.guide.NewsQueryFragment;
import com.brivivel.android.app.fragments.guide.PlaceFragment;
import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment;
import com.brivivel.android.app.fragments.guide.SpeakersFragment;
import com.brivivel.android.app.fragments.guide.SponsorDetailsFragment;
import com.brivivel.android.app.fragments.guide.SponsoredPostsFragment;
import com.brivivel.android.app.fragments.guide.SponsorsFragment;
import com.brivivel.android.app.fragments.guide.TweetDetailsFragment;
import com.brivivel.android.app.fragments.guide.TwitterQueryFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFiltersHelper;
import com.brivivel.android.app.fragments.maps.MapFeatureFragment;
import com.brivivel.android.app.fragments.note.AddTagFragment;
import com.brivivel.android.app.fragments.note.NewNoteFragment;
import com.brivivel.android.app.fragments.note.NotesFragment;
import com.brivivel.android.app.fragments.note.ViewNoteFragment;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.schedule.DayFragment;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.fragments.schedule.SessionPollsFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.fragments.settings.DevicesManageFragment;
import com.brivivel.android.app.fragments.settings.EditProfileFragment;
import com.brivivel.android.app.fragments.settings.NotificationSettingsFragment;
import com.brivivel.android.app.fragments.settings.UpdateProfileFragment;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.gcm.GcmIntentService;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.utils.InsightsActivity;
import com.brivivel.android.app.utils.helpers.EmailVerificationHelper;
import com.brivivel.android.app.utils.helpers.LogoutHelper;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.Set;

@AppStageScope
public interface AppStageComponent {

    /**
     * Objects injected through the returned component draw on these same bindings, so a
     * stage-scoped object reached through it is the one this component holds. The splash and
     * sign-in style targets are injected only through that child, never here.
     */
    FlavorSpecificAppStageComponent createFlavourAppComponent();

    void inject(DetailsActivity target);

    void inject(DetailsGuideActivity target);

    void inject(EmailVerificationActivity target);

    void inject(FullScreenActivity target);

    void inject(GuideActivity target);

    void inject(LogoutActivity target);

    void inject(MainActivity target);

    void inject(ModalActivity target);

    void inject(ModalEventActivity target);

    void inject(SingleActivity target);

    /**
     * Targets need not be created by the framework: this adapter, like the helpers further down,
     * must have inject called on it by whoever holds the component, and its injected fields stay
     * null until then.
     */
    void inject(TimeLineAdapter target);

    /**
     * Injected fields are only set when this call returns, so code in the fragment that reads them
     * has to run after it; calling inject again overwrites them with values from this component.
     */
    void inject(AccessCodeFragment target);

    void inject(AdsGalleryFragment target);

    void inject(ContactScanFragment target);

    void inject(FavoritesNotesByEventFragment target);

    void inject(FeatureListBottomSheet target);

    void inject(FullscreenPhotoGalleryFragment target);

    void inject(LikesListFragment target);

    void inject(MentionsFragment target);

    void inject(NotificationsFragment target);

    void inject(PhotoDetailsFragment target);

    void inject(PostDetailsFragment target);

    void inject(RatingFragment target);

    void inject(RequestDemoFragment target);

    void inject(TimeLineFragment target);

    void inject(WebViewFeatureFragment target);

    void inject(AttendeeFragment target);

    void inject(AttendeesHostFragment target);

    void inject(LeaderboardFragment target);

    void inject(FavoritesFragment target);

    void inject(FavoritesNotesPagerFragment target);

    void inject(BadgeFragment target);

    void inject(ChatFragment target);

    void inject(ConversationsFragment target);

    void inject(EditMessageFragment target);

    void inject(SendMessageFragment target);

    void inject(EventCardFragment target);

    void inject(OrganizationCardFragment target);

    void inject(EventPasswordFragment target);

    void inject(FindEventFragment target);

    void inject(PhotoGalleryFragment target);

    void inject(PhotoGridModalFragment target);

    void inject(VideoGalleryFragment target);

    void inject(VideoListModalFragment target);

    //Guide
    void inject(AboutDetailsFragment target);

    void inject(AboutListFragment target);

    void inject(AboutSectionCollapsingToolbarFragment target);

    void inject(ExhibitMapQueryFragment target);

    void inject(ExhibitorDetailsFragment target);

    void inject(ExhibitorsFragment target);

    void inject(GuideDashboardFragment target);

    void inject(GuideDashboardGridFragment target);

    void inject(GuideDashboardListFragment target);

    void inject(InteractiveMapFeatureFragment target);

    void inject(InteractiveMapFragment target);

    void inject(MapListFragment target);

    void inject(NewsQueryFragment target);

    void inject(PlaceFragment target);

    void inject(SpeakerDetailsFragment target);

    void inject(SpeakersFragment target);

    void inject(SponsorDetailsFragment target);

    void inject(SponsoredPostsFragment target);

    void inject(SponsorsFragment target);

    void inject(TweetDetailsFragment target);

    void inject(TwitterQueryFragment target);

    void inject(AttendeeFilterFragment target);

    void inject(AttendeeFilteredListFragment target);

    void inject(MapsFilteredListFragment target);

    void inject(ScheduleFilteredListFragment target);

    /**
     * A helper rather than a screen, injected the same way; a helper injected by one
     * AppStageComponent keeps that component's scoped objects even after another component is
     * created.
     */
    void inject(ScheduleFiltersHelper target);

    void inject(MapFeatureFragment target);

    void inject(AddTagFragment target);

    void inject(NewNoteFragment target);

    void inject(NotesFragment target);

    void inject(ViewNoteFragment target);

    void inject(ChangePasswordFragment target);

    void inject(ResetPasswordStep1Fragment target);

    void inject(AttendeeProfileFragment target);

    void inject(DayFragment target);

    void inject(SchedulePagerFragment target);

    void inject(SessionFragment target);

    void inject(SessionPollsFragment target);

    void inject(AppSettingsFragment target);

    void inject(DevicesManageFragment target);

    void inject(EditProfileFragment target);

    void inject(NotificationSettingsFragment target);

    void inject(UpdateProfileFragment target);

    void inject(NavigationFragment target);

    void inject(SearchFragment target);

    /**
     * For this service and every other target here, injection has to go through a live
     * AppStageComponent; AppComponent offers no inject overload of its own.
     */
    void inject(GcmIntentService target);

    void inject(SocialActionHelper target);

    void inject(InsightsActivity target);

    void inject(EmailVerificationHelper target);

    /**
     * Helpers injected here get the same stage-scoped instances as the screens, so any state held
     * by a stage-scoped object is visible to both.
     */
    void inject(LogoutHelper target);

    /**
     * Provision methods such as this let code that is not injected fetch objects from the stage;
     * the epics come back as one Set built from whatever bindings contribute to it.
     */
    Set<AppStageEpic> appStageEpics();

    /**
     * Each getter returns the binding for its type in this component; if that binding is
     * stage-scoped, repeated calls return the same object, otherwise each call may build a new
     * one.
     */
    SharedPreferences getSharedPreferences();
    Persister getPersister();
    /**
     * Code outside the inject targets reaches these providers through the same bindings the
     * injected screens use.
     */
    AppConfigsProvider getAppConfigsProvider();
    NavigationProvider getAppNavigationProvider();

    /**
     * Exposed directly as well, so callers can use them without an inject overload of their own.
     */
    SessionReminderController getSessionReminderController();
    NotificationsPresenter getNotificationsPresenter();
}
