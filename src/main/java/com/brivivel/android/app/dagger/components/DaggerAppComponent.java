/*
 * Builds the application's dependency graph with Dagger: the outer component wires app-wide
 * services, and the nested AppStageComponentImpl adds per-stage objects that read an event id.
 * App-wide services include shared preferences, the persister, the RPC client, session and access
 * handling, and the global reductor store with its set of global epics. Builder requires an
 * AppModule and a SystemComponent and supplies defaults for every other module, then initialize
 * links providers in dependency order without calling get(). Objects are created lazily when a
 * provider's get() runs: providers wrapped in DoubleCheck keep one instance for the component that
 * owns them, while the rest ask their factory again on every call. The global store and the
 * cursors and epics that read it form a cycle, which is closed through a DelegateFactory. Each
 * stage component, and each flavor component it creates, reuses its parents' providers, so outer
 * singletons are shared and stage singletons stay inside one stage.
 */
package com.brivivel.android.app.dagger.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.activities.DetailsActivity;
import com.brivivel.android.app.activities.DetailsActivity_MembersInjector;
import com.brivivel.android.app.activities.DetailsGuideActivity;
import com.brivivel.android.app.activities.DetailsGuideActivity_MembersInjector;
import com.brivivel.android.app.activities.EmailVerificationActivity;
import com.brivivel.android.app.activities.EmailVerificationActivity_MembersInjector;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.activities.FullScreenActivity_MembersInjector;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.GuideActivity_MembersInjector;
import com.brivivel.android.app.activities.LogoutActivity;
import com.brivivel.android.app.activities.LogoutActivity_MembersInjector;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.MainActivity_MembersInjector;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.ModalActivity_MembersInjector;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.activities.ModalEventActivity_MembersInjector;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.activities.SingleActivity_MembersInjector;
import com.brivivel.android.app.activities.SplashActivity;
import com.brivivel.android.app.activities.SplashActivity_MembersInjector;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter_MembersInjector;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.analytics.keen.KeenHelper_Factory;
import com.brivivel.android.app.analytics.keen.KeenHelper_MembersInjector;
import com.brivivel.android.app.dagger.AppModule;
import com.brivivel.android.app.dagger.AppModule_ProvideAppIdFactory;
import com.brivivel.android.app.dagger.AppModule_ProvideAppRpcApiFactory;
import com.brivivel.android.app.dagger.AppModule_ProvideAppSharedPrefsFactory;
import com.brivivel.android.app.dagger.AppModule_ProvideIsSingleFactory;
import com.brivivel.android.app.dagger.AppStageModule;
import com.brivivel.android.app.dagger.AppStageModule_ProvideAppStageIdFactory;
import com.brivivel.android.app.dagger.AppStageModule_ProvideBriefcaseEventIdFactory;
import com.brivivel.android.app.dagger.AppStageModule_ProvideEventIdFactory;
import com.brivivel.android.app.dagger.AppStageModule_ProvidePreferencesFactory;
import com.brivivel.android.app.dagger.AppStageModule_ProvideRequestManagerFactory;
import com.brivivel.android.app.dagger.AppStageModule_ProvideRpcApiFactory;
import com.brivivel.android.app.dagger.FlavorAppModule;
import com.brivivel.android.app.dagger.FlavorAppStageModule;
import com.brivivel.android.app.dagger.FlavorAppStageModule_ProvideContentDispatcherFactory;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.AppConfigs_EpicsModule_CacheConfigFactory;
import com.brivivel.android.app.data.reductor.AppConfigs_EpicsModule_ReloadFactory;
import com.brivivel.android.app.data.reductor.AppNavigation;
import com.brivivel.android.app.data.reductor.AppNavigation_EpicsModule_CacheSelectionFactory;
import com.brivivel.android.app.data.reductor.AppReductorModule;
import com.brivivel.android.app.data.reductor.AppReductorModule_AccessCursorFactory;
import com.brivivel.android.app.data.reductor.AppReductorModule_MetaEpicFactory;
import com.brivivel.android.app.data.reductor.AppReductorModule_ProvideMetaStoreFactory;
import com.brivivel.android.app.data.reductor.AppReductorModule_UserProfileCursorFactory;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.AppSettings_EpicsModule_CacheFactory;
import com.brivivel.android.app.data.reductor.AppSettings_EpicsModule_ReloadFactory;
import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.data.reductor.Attendees_EpicsModule_CacheFactory;
import com.brivivel.android.app.data.reductor.Attendees_EpicsModule_LoadMoreFactory;
import com.brivivel.android.app.data.reductor.Attendees_EpicsModule_ReloadAvailableFiltersFactory;
import com.brivivel.android.app.data.reductor.Attendees_EpicsModule_ReloadFactory;
import com.brivivel.android.app.data.reductor.Attendees_EpicsModule_RestoreFromCacheFactory;
import com.brivivel.android.app.data.reductor.BuilderEvents;
import com.brivivel.android.app.data.reductor.BuilderEvents_EventsEpics_ClearEventsFactory;
import com.brivivel.android.app.data.reductor.BuilderEvents_EventsEpics_LoadEventsFactory;
import com.brivivel.android.app.data.reductor.BuilderEvents_EventsEpics_SaveEventsFactory;
import com.brivivel.android.app.data.reductor.FlavorAppReductorModule;
import com.brivivel.android.app.data.reductor.FlavorAppReductorModule_FlavorAppStateCursorFactory;
import com.brivivel.android.app.data.reductor.FlavorAppReductorModule_ProvideFlavorAppStateReducerFactory;
import com.brivivel.android.app.data.reductor.Leaderboard;
import com.brivivel.android.app.data.reductor.Leaderboard_LeaderboardEpics_ReloadFactory;
import com.brivivel.android.app.data.reductor.ReductorModule;
import com.brivivel.android.app.data.reductor.ReductorModule_AppAppearanceStateFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_AppColorsCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_AppConfigCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_AttendeesCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_BriefcasesCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_HubSettingsCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_LeaderboardCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_NavigationCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_ProvideAppStateCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_ProvideDispatcherFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_SettingsCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_UserAttendeeCursorFactory;
import com.brivivel.android.app.data.reductor.UserAttendee;
import com.brivivel.android.app.data.reductor.UserAttendee_EpicsModule_ClearAttendeeFactory;
import com.brivivel.android.app.data.reductor.UserAttendee_EpicsModule_ReloadAttendeeFactory;
import com.brivivel.android.app.data.reductor.UserAttendee_EpicsModule_SaveAttendeeFactory;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings_EpicsModule_AccessDeniedFactory;
import com.brivivel.android.app.data.reductor.meta.AccessSettings_EpicsModule_AccessGrantedFactory;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings_AppearanceEpics_CacheAppearanceFactory;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings_AppearanceEpics_RestoreFromCacheAppearanceFactory;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings_AppearanceEpics_UpdateAppearanceFactory;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.Briefcases_BriefcasesEpics_CacheBriefcasesFactory;
import com.brivivel.android.app.data.reductor.meta.Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory;
import com.brivivel.android.app.data.reductor.meta.Briefcases_BriefcasesEpics_SyncFactory;
import com.brivivel.android.app.data.reductor.meta.FlavorAppState;
import com.brivivel.android.app.data.reductor.meta.FlavorAppStateReducer;
import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.data.reductor.meta.UserProfile;
import com.brivivel.android.app.data.reductor.meta.UserProfile_EpicsModule_ClearProfileFactory;
import com.brivivel.android.app.data.reductor.meta.UserProfile_EpicsModule_ErrorProfileFactory;
import com.brivivel.android.app.data.reductor.meta.UserProfile_EpicsModule_ReloadFactory;
import com.brivivel.android.app.data.reductor.meta.UserProfile_EpicsModule_SaveProfileFactory;
import com.brivivel.android.app.fragments.AccessCodeFragment;
import com.brivivel.android.app.fragments.AccessCodeFragment_MembersInjector;
import com.brivivel.android.app.fragments.AdsGalleryFragment;
import com.brivivel.android.app.fragments.AdsGalleryFragment_MembersInjector;
import com.brivivel.android.app.fragments.ContactScanFragment;
import com.brivivel.android.app.fragments.ContactScanFragment_MembersInjector;
import com.brivivel.android.app.fragments.EventsFragment;
import com.brivivel.android.app.fragments.EventsFragment_MembersInjector;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.EventsHomeFragment_MembersInjector;
import com.brivivel.android.app.fragments.EventsSearchFragment;
import com.brivivel.android.app.fragments.EventsSearchFragment_MembersInjector;
import com.brivivel.android.app.fragments.FavoritesNotesByEventFragment;
import com.brivivel.android.app.fragments.FavoritesNotesByEventFragment_MembersInjector;
import com.brivivel.android.app.fragments.FeatureListBottomSheet;
import com.brivivel.android.app.fragments.FeatureListBottomSheet_MembersInjector;
import com.brivivel.android.app.fragments.FullscreenPhotoGalleryFragment;
import com.brivivel.android.app.fragments.FullscreenPhotoGalleryFragment_MembersInjector;
import com.brivivel.android.app.fragments.LikesListFragment;
import com.brivivel.android.app.fragments.LikesListFragment_MembersInjector;
import com.brivivel.android.app.fragments.MentionsFragment;
import com.brivivel.android.app.fragments.MentionsFragment_MembersInjector;
import com.brivivel.android.app.fragments.NotificationsFragment;
import com.brivivel.android.app.fragments.NotificationsFragment_MembersInjector;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.fragments.PhotoDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.PostDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.RatingFragment;
import com.brivivel.android.app.fragments.RatingFragment_MembersInjector;
import com.brivivel.android.app.fragments.RequestDemoFragment;
import com.brivivel.android.app.fragments.RequestDemoFragment_MembersInjector;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.TimeLineFragment_MembersInjector;
import com.brivivel.android.app.fragments.WebViewFeatureFragment;
import com.brivivel.android.app.fragments.WebViewFeatureFragment_MembersInjector;
import com.brivivel.android.app.fragments.attendees.AttendeeFragment;
import com.brivivel.android.app.fragments.attendees.AttendeeFragment_MembersInjector;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment_MembersInjector;
import com.brivivel.android.app.fragments.attendees.LeaderboardFragment;
import com.brivivel.android.app.fragments.attendees.LeaderboardFragment_MembersInjector;
import com.brivivel.android.app.fragments.bookmarks.FavoritesFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesFragment_MembersInjector;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment_MembersInjector;
import com.brivivel.android.app.fragments.chat.BadgeFragment;
import com.brivivel.android.app.fragments.chat.BadgeFragment_MembersInjector;
import com.brivivel.android.app.fragments.chat.ChatFragment;
import com.brivivel.android.app.fragments.chat.ChatFragment_MembersInjector;
import com.brivivel.android.app.fragments.chat.ConversationsFragment;
import com.brivivel.android.app.fragments.chat.ConversationsFragment_MembersInjector;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment_MembersInjector;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.fragments.event.EventCardFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.OrganizationCardFragment;
import com.brivivel.android.app.fragments.event.OrganizationCardFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.EventPasswordFragment;
import com.brivivel.android.app.fragments.event.EventPasswordFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.FindEventFragment;
import com.brivivel.android.app.fragments.event.FindEventFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.PhotoGalleryFragment;
import com.brivivel.android.app.fragments.event.PhotoGalleryFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.PhotoGridModalFragment;
import com.brivivel.android.app.fragments.event.PhotoGridModalFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.VideoGalleryFragment;
import com.brivivel.android.app.fragments.event.VideoGalleryFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.VideoListModalFragment;
import com.brivivel.android.app.fragments.event.VideoListModalFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.AboutDetailsFragment;
import com.brivivel.android.app.fragments.guide.AboutDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.AboutListFragment;
import com.brivivel.android.app.fragments.guide.AboutListFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.AboutSectionCollapsingToolbarFragment;
import com.brivivel.android.app.fragments.guide.AboutSectionCollapsingToolbarFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.ExhibitMapQueryFragment;
import com.brivivel.android.app.fragments.guide.ExhibitMapQueryFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.ExhibitorDetailsFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.ExhibitorsFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.GuideDashboardFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.GuideDashboardGridFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardGridFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.GuideDashboardListFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardListFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.InteractiveMapFeatureFragment;
import com.brivivel.android.app.fragments.guide.InteractiveMapFeatureFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.InteractiveMapFragment;
import com.brivivel.android.app.fragments.guide.InteractiveMapFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.MapListFragment;
import com.brivivel.android.app.fragments.guide.MapListFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.NewsQueryFragment;
import com.brivivel.android.app.fragments.guide.NewsQueryFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.PlaceFragment;
import com.brivivel.android.app.fragments.guide.PlaceFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment;
import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.SpeakersFragment;
import com.brivivel.android.app.fragments.guide.SpeakersFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.SponsorDetailsFragment;
import com.brivivel.android.app.fragments.guide.SponsorDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.SponsoredPostsFragment;
import com.brivivel.android.app.fragments.guide.SponsoredPostsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.SponsorsFragment;
import com.brivivel.android.app.fragments.guide.SponsorsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.TweetDetailsFragment;
import com.brivivel.android.app.fragments.guide.TweetDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.TwitterQueryFragment;
import com.brivivel.android.app.fragments.guide.TwitterQueryFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilteredListFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFiltersHelper;
import com.brivivel.android.app.fragments.maps.MapFeatureFragment;
import com.brivivel.android.app.fragments.maps.MapFeatureFragment_MembersInjector;
import com.brivivel.android.app.fragments.note.AddTagFragment;
import com.brivivel.android.app.fragments.note.AddTagFragment_MembersInjector;
import com.brivivel.android.app.fragments.note.NewNoteFragment;
import com.brivivel.android.app.fragments.note.NewNoteFragment_MembersInjector;
import com.brivivel.android.app.fragments.note.NotesFragment;
import com.brivivel.android.app.fragments.note.NotesFragment_MembersInjector;
import com.brivivel.android.app.fragments.note.ViewNoteFragment;
import com.brivivel.android.app.fragments.note.ViewNoteFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.AddEmailFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ChangeEmailConfirmationFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailConfirmationFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.profile.SignupFragment_MembersInjector;
import com.brivivel.android.app.fragments.profiles.AttendeeInfoController;
import com.brivivel.android.app.fragments.profiles.AttendeeInfoController_Factory;
import com.brivivel.android.app.fragments.profiles.AttendeeInfoController_MembersInjector;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment_MembersInjector;
import com.brivivel.android.app.fragments.profiles.AttendeeSocialController;
import com.brivivel.android.app.fragments.profiles.AttendeeSocialController_Factory;
import com.brivivel.android.app.fragments.profiles.AttendeeSocialController_MembersInjector;
import com.brivivel.android.app.fragments.schedule.DayFragment;
import com.brivivel.android.app.fragments.schedule.DayFragment_MembersInjector;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment_MembersInjector;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment_MembersInjector;
import com.brivivel.android.app.fragments.schedule.SessionPollsFragment;
import com.brivivel.android.app.fragments.schedule.SessionPollsFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.DevicesManageFragment;
import com.brivivel.android.app.fragments.settings.DevicesManageFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.EditProfileFragment;
import com.brivivel.android.app.fragments.settings.EditProfileFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.NotificationSettingsFragment;
import com.brivivel.android.app.fragments.settings.NotificationSettingsFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.UpdateProfileFragment;
import com.brivivel.android.app.fragments.settings.UpdateProfileFragment_MembersInjector;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment_MembersInjector;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment_MembersInjector;
import com.brivivel.android.app.gcm.GcmIntentService;
import com.brivivel.android.app.gcm.GcmIntentService_MembersInjector;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.ColorsPresenter;
import com.brivivel.android.app.mvp.ColorsPresenterImpl;
import com.brivivel.android.app.mvp.ColorsPresenterImpl_Factory;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenter;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenterImpl;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenterImpl_Factory;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenter;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenterImpl;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenterImpl_Factory;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenter;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenterImpl;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenterImpl_Factory;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenterImpl;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenterImpl_Factory;
import com.brivivel.android.app.mvp.chat.ChatPresenter;
import com.brivivel.android.app.mvp.chat.ChatPresenterImpl;
import com.brivivel.android.app.mvp.chat.ChatPresenterImpl_Factory;
import com.brivivel.android.app.mvp.chat.ChatPresenterImpl_MembersInjector;
import com.brivivel.android.app.mvp.chat.ConversationListPresenter;
import com.brivivel.android.app.mvp.chat.ConversationListPresenterImpl;
import com.brivivel.android.app.mvp.chat.ConversationListPresenterImpl_Factory;
import com.brivivel.android.app.mvp.chat.ConversationListPresenterImpl_MembersInjector;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import com.brivivel.android.app.mvp.events.EventCardPresenterImpl;
import com.brivivel.android.app.mvp.events.EventCardPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventCodePresenter;
import com.brivivel.android.app.mvp.events.EventPasswordPresenterImpl;
import com.brivivel.android.app.mvp.events.EventPasswordPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenter;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenterImpl;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.mvp.events.EventsPresenterImpl;
import com.brivivel.android.app.mvp.events.EventsPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventsSearchPresenter;
import com.brivivel.android.app.mvp.events.EventsSearchPresenterImpl;
import com.brivivel.android.app.mvp.events.EventsSearchPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.FeaturePresenter;
import com.brivivel.android.app.mvp.events.FeaturePresenterImpl;
import com.brivivel.android.app.mvp.events.FeaturePresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.FindEventPresenterImpl;
import com.brivivel.android.app.mvp.events.FindEventPresenterImpl_Factory;
import com.brivivel.android.app.mvp.help.RequestDemoPresenter;
import com.brivivel.android.app.mvp.help.RequestDemoPresenterImpl;
import com.brivivel.android.app.mvp.help.RequestDemoPresenterImpl_Factory;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenterImpl_Factory;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenterImpl_MembersInjector;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenterImpl_Factory;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenterImpl_MembersInjector;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenterImpl_Factory;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenterImpl;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenterImpl_Factory;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenterImpl;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenterImpl_Factory;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenterImpl;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenterImpl_Factory;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenterImpl;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenterImpl_Factory;
import com.brivivel.android.app.mvp.settings.EmailVerificationPresenter;
import com.brivivel.android.app.mvp.settings.EmailVerificationPresenterImpl;
import com.brivivel.android.app.mvp.settings.EmailVerificationPresenterImpl_Factory;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenterImpl;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenterImpl_Factory;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenter;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenterImpl;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenterImpl_Factory;
import com.brivivel.android.app.mvp.timeline.PostActionPresenter;
import com.brivivel.android.app.mvp.timeline.PostActionPresenterImpl;
import com.brivivel.android.app.mvp.timeline.PostActionPresenterImpl_Factory;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper_MembersInjector;
import com.brivivel.android.app.persistance.AppPersisterImpl;
import com.brivivel.android.app.persistance.AppPersisterImpl_Factory;
import com.brivivel.android.app.persistance.AppStagePersisterImpl;
import com.brivivel.android.app.persistance.AppStagePersisterImpl_Factory;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper_Factory;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.ReminderHelper_Factory;
import com.brivivel.android.app.providers.ReminderHelper_MembersInjector;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider_Factory;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider_Factory;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.providers.datasets.AttendeesProvider_Factory;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.ChatBlockReactiveDataset;
import com.brivivel.android.app.providers.datasets.ChatBlockReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider_Factory;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider_Factory;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider_Factory;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.datasets.UserProfileProvider_Factory;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.retroapi.Rpcfit;
import com.brivivel.android.app.providers.retroapi.Rpcfit_Factory;
import com.brivivel.android.app.providers.retroapi.management.AccessManager;
import com.brivivel.android.app.providers.retroapi.management.AccessManager_Factory;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.providers.retroapi.management.RequestManager_Factory;
import com.brivivel.android.app.providers.retroapi.management.SessionManager;
import com.brivivel.android.app.providers.retroapi.management.SessionManager_Factory;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager_Factory;
import com.brivivel.android.app.providers.timeline.RecentAtteneeAgregator;
import com.brivivel.android.app.providers.timeline.RecentAtteneeAgregator_Factory;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator_Factory;
import com.brivivel.android.app.providers.timeline.TimeLineCustomItemsProvider;
import com.brivivel.android.app.providers.timeline.TimeLineCustomItemsProvider_Factory;
import com.brivivel.android.app.providers.timeline.TimeLineCustomItemsProvider_MembersInjector;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcApiClient_Factory;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.brivivel.android.app.rpc.RpcHeaders_Factory;
import com.brivivel.android.app.ui.navigation.ContentDispatcher;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppMetadataHelper_Factory;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.FlowUtils_Factory;
import com.brivivel.android.app.utils.InsightsActivity;
import com.brivivel.android.app.utils.InsightsActivity_MembersInjector;
import com.brivivel.android.app.utils.helpers.EmailVerificationHelper;
import com.brivivel.android.app.utils.helpers.EmailVerificationHelper_Factory;
import com.brivivel.android.app.utils.helpers.LogoutHelper;
import com.brivivel.android.app.utils.helpers.LogoutHelper_MembersInjector;
import com.brivivel.android.app.utils.images.ImageStreamerFactory;
import com.brivivel.android.app.utils.images.ImageStreamerFactory_Factory;
import com.brivivel.android.app.utils.images.ImageUploader;
import com.brivivel.android.app.utils.images.ImageUploader_Factory;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.FollowBookmarkController_Factory;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.brivivel.android.app.widget.controller.GuideActionFabController_Factory;
import com.brivivel.android.app.widget.controller.RatingPanelController;
import com.brivivel.android.app.widget.controller.RatingPanelController_Factory;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.brivivel.android.app.widget.controller.SessionReminderController_Factory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Store;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements AppComponent by holding one Provider per app-wide binding. Every field is assigned
 * once in initialize and is not touched afterwards, except provideMetaStoreProvider, which first
 * holds a DelegateFactory and is then replaced by the memoized store provider. The constructor is
 * private, so the only way to obtain an instance is builder().build().
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized app-level RpcApi, built once from whatever RequestManager requestManagerProvider
   * returns on the first get(). The stage component builds its own separate RpcApi, so the two are
   * distinct objects with distinct request managers.
   */
  private Provider<RpcApi> provideAppRpcApiProvider;

  private Provider<ObjectMapper> getObjectMapperProvider;

  /**
   * Wrapped in DoubleCheck, so the SharedPreferences chosen on the first get() are reused by every
   * persister, dataset, presenter and injector that is handed this provider. Later calls do not
   * consult the context or the app id again.
   */
  private Provider<SharedPreferences> provideAppSharedPrefsProvider;

  /**
   * Not memoized: every get() calls the AppModule provider method again. This provider feeds the
   * shared preferences, RpcHeaders, both stage id providers, the stage preferences and many
   * injectors, so it is the most widely shared input in the graph.
   */
  private Provider<String> provideAppIdProvider;

  /**
   * Unscoped, so each get() builds a new RequestManager with its own AccessManager. At the app
   * level only one is ever kept, because the memoized provideAppRpcApiProvider reads it once.
   */
  private Provider<RequestManager> requestManagerProvider;

  private Provider<FlavorAppStateReducer> provideFlavorAppStateReducerProvider;

  /**
   * Points at the same memoized provider as the store after initialize, read through the
   * Dispatcher type. The stage dispatchers, userProfileProvider and the logout helper all reach
   * the single GlobalAppState store through it.
   */
  private Provider<Dispatcher> dispatcherProvider;

  /**
   * Memoized: one SessionManager per app component, shared by every AccessManager that is created,
   * even though AccessManager itself is unscoped.
   */
  private Provider<SessionManager> sessionManagerProvider;

  /**
   * Unscoped, so each RequestManager, ImageUploader or stage RequestManager that is built gets its
   * own AccessManager. All of them share the memoized SessionManager and read the same access
   * cursor.
   */
  private Provider<AccessManager> accessManagerProvider;

  private Provider<RpcApiClient> rpcApiClientProvider;

  /**
   * The single app-wide Persister, an AppPersisterImpl held in DoubleCheck. The session manager,
   * the store, the global epics, every stage persister and the logout helper all receive this same
   * instance.
   */
  private Provider<Persister> providesPersisterProvider;

  private Provider<AppMetadataHelper> appMetadataHelperProvider;

  /**
   * Not memoized; each get() re-evaluates the AppModule method against a fresh AppMetadataHelper.
   * It decides the stage event ids and is read by several injectors.
   */
  private Provider<Boolean> provideIsSingleProvider;

  private Provider<Handler> getCommitHandlerProvider;

  /**
   * A SetFactory that builds a new Set on each get() by calling get() on all 16 epic providers.
   * None of those providers is memoized, so each call re-invokes all 16 module methods.
   */
  private Provider<Set<GlobalAppEpic>> setOfGlobalAppEpicProvider;

  private Provider<AppPersisterImpl> appPersisterImplProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Context> getAppContextProvider;

  private Provider<RpcHeaders> rpcHeadersProvider;

  /**
   * Contributed to the global epic set ahead of the per-module epics. It needs only the
   * AppReductorModule, so it can be wired before anything else.
   */
  private Provider<GlobalAppEpic> metaEpicProvider;

  /**
   * Alias of provideMetaStoreProvider, taken while that field still held the DelegateFactory, so
   * it keeps forwarding to the store after the field is swapped. The store itself is read here as
   * the Cursor over the whole GlobalAppState.
   */
  private Provider<Cursor<GlobalAppState>> appStateCursorProvider;

  /**
   * Slice of the global state read by AccessManager and by several login and splash injectors.
   * Because it derives from the store, reading it needs the store to exist.
   */
  private Provider<Cursor<AccessSettings.State>> accessCursorProvider;

  /**
   * The sixteen GlobalAppEpic providers from here down to clearEventsProvider are unscoped. They
   * exist to be gathered into setOfGlobalAppEpicProvider and are grouped by module: user profile,
   * access settings, briefcases, appearance and builder events.
   */
  private Provider<GlobalAppEpic> reloadProvider;

  private Provider<GlobalAppEpic> saveProfileProvider;

  private Provider<GlobalAppEpic> errorProfileProvider;

  private Provider<GlobalAppEpic> clearProfileProvider;

  private Provider<GlobalAppEpic> accessGrantedProvider;

  private Provider<GlobalAppEpic> accessDeniedProvider;

  private Provider<GlobalAppEpic> saveAddedBriefcaseProvider;

  private Provider<GlobalAppEpic> syncProvider;

  private Provider<GlobalAppEpic> cacheBriefcasesProvider;

  private Provider<GlobalAppEpic> updateAppearanceProvider;

  private Provider<GlobalAppEpic> restoreFromCacheAppearanceProvider;

  private Provider<GlobalAppEpic> cacheAppearanceProvider;

  private Provider<GlobalAppEpic> loadEventsProvider;

  private Provider<GlobalAppEpic> saveEventsProvider;

  private Provider<GlobalAppEpic> clearEventsProvider;

  /**
   * Holds the DelegateFactory while initialize wires the cycle, and the memoized store afterwards.
   * Providers wired in between keep the delegate, which forwards to the same store.
   */
  private Provider<Store<GlobalAppState>> provideMetaStoreProvider;

  /**
   * Slice of the global cursor that the stage UserProfileProvider reads, together with the app
   * dispatcher rather than the stage dispatcher.
   */
  private Provider<Cursor<UserProfile.State>> userProfileCursorProvider;

  /**
   * Slice of the global cursor shared by EventsProvider and the flavor presenters, so those see
   * flavor state without going through the stage cursor.
   */
  private Provider<Cursor<FlavorAppState>> flavorAppStateCursorProvider;

  /**
   * Reached only from Builder.build, which has already ensured appModule and systemComponent are
   * set and has filled every other module with a default. initialize reads those modules straight
   * from the builder.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for creating the component: set at least appModule and systemComponent on the
   * returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The meta epic is wired first because it depends on nothing but the module.
    this.metaEpicProvider = AppReductorModule_MetaEpicFactory.create(builder.appReductorModule);
    // Context, ObjectMapper, OkHttpClient and the commit Handler are all adapted from the
    // SystemComponent by the small Provider classes near the bottom. Those adapters re-read the
    // system component on each get() and keep no cache of their own.
    this.getAppContextProvider = new ContextProvider(builder.systemComponent);
    this.provideAppIdProvider = AppModule_ProvideAppIdFactory.create(builder.appModule);
    // Memoized because the preferences depend on both the context and the app id. The first get()
    // resolves both inputs and opens the preferences; every later get() returns that same object
    // without asking either input again.
    this.provideAppSharedPrefsProvider = dagger.internal.DoubleCheck.provider(AppModule_ProvideAppSharedPrefsFactory.create(builder.appModule, this.getAppContextProvider, this.provideAppIdProvider));
    this.getObjectMapperProvider = new ObjectMapperProvider(builder.systemComponent);
    // MembersInjectors.noOp means no field injection follows construction. The persister receives
    // the shared preferences and the Jackson ObjectMapper only through its constructor.
    this.appPersisterImplProvider = AppPersisterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), this.provideAppSharedPrefsProvider, this.getObjectMapperProvider);
    // The raw cast lets the AppPersisterImpl factory serve as a Provider<Persister>. DoubleCheck
    // then makes it the one app persister shared by everything below.
    this.providesPersisterProvider = dagger.internal.DoubleCheck.provider((Provider) this.appPersisterImplProvider);
    // Supplied by the system component and used by the RPC client, the image streamer and
    // uploader, the map fragments and email verification.
    this.getOkHttpClientProvider = new OkHttpClientProvider(builder.systemComponent);
    // Memoized, so one RpcApiClient wraps the shared OkHttpClient and ObjectMapper. Both the app
    // and stage request managers send through this same client.
    this.rpcApiClientProvider = dagger.internal.DoubleCheck.provider(RpcApiClient_Factory.create(this.getOkHttpClientProvider, this.getObjectMapperProvider));
    // Unscoped: each get() builds a new RpcHeaders from the app id. The session manager, each
    // request manager and the image uploader therefore each get their own RpcHeaders object.
    this.rpcHeadersProvider = RpcHeaders_Factory.create(this.provideAppIdProvider);
    // Memoized SessionManager combining the persister, the shared RPC client and headers. It must
    // be wired before accessManagerProvider, which captures it in the next few statements.
    this.sessionManagerProvider = dagger.internal.DoubleCheck.provider(SessionManager_Factory.create(this.providesPersisterProvider, this.rpcApiClientProvider, this.rpcHeadersProvider));
    // The store depends on providers that read from it, so a delegate stands in until the store exists
    this.provideMetaStoreProvider = new dagger.internal.DelegateFactory<>();
    // Captures the delegate, not the final store, so the cursors built from it stay valid after
    // the field is replaced. The double cast makes the compiler accept the store provider as a
    // provider of the state cursor.
    this.appStateCursorProvider = (Provider<Cursor<GlobalAppState>>) (Provider) this.provideMetaStoreProvider;
    // Start of the store cycle. Traced: the store needs the epic set; the set needs
    // reloadProvider; reloadProvider needs provideAppRpcApiProvider; that needs
    // requestManagerProvider, then accessManagerProvider, then this cursor; and this cursor needs
    // the store again. The delegate is what allows the chain to be wired at all.
    this.accessCursorProvider = AppReductorModule_AccessCursorFactory.create(builder.appReductorModule, this.appStateCursorProvider);
    this.accessManagerProvider = AccessManager_Factory.create(this.sessionManagerProvider, this.accessCursorProvider);
    // Combines access checks, headers and the shared client. Unscoped, so it is created anew each
    // time something calls get() on it.
    this.requestManagerProvider = RequestManager_Factory.create(this.accessManagerProvider, this.rpcHeadersProvider, this.rpcApiClientProvider);
    // Memoized so the app-level epics share one RpcApi, even though the RequestManager beneath it
    // is unscoped.
    this.provideAppRpcApiProvider = dagger.internal.DoubleCheck.provider(AppModule_ProvideAppRpcApiFactory.create(builder.appModule, this.requestManagerProvider));
    // User-profile epics: reload is handed the app RpcApi, while save, error and clear are handed
    // the app persister. All four go into the global epic set.
    this.reloadProvider = UserProfile_EpicsModule_ReloadFactory.create(builder.epicsModule, this.provideAppRpcApiProvider);
    this.saveProfileProvider = UserProfile_EpicsModule_SaveProfileFactory.create(builder.epicsModule, this.providesPersisterProvider);
    this.errorProfileProvider = UserProfile_EpicsModule_ErrorProfileFactory.create(builder.epicsModule, this.providesPersisterProvider);
    this.clearProfileProvider = UserProfile_EpicsModule_ClearProfileFactory.create(builder.epicsModule, this.providesPersisterProvider);
    // Access epics from the second epics module, both handed the app persister. They use
    // builder.epicsModule2, which the AccessSettings overload of the builder sets.
    this.accessGrantedProvider = AccessSettings_EpicsModule_AccessGrantedFactory.create(builder.epicsModule2, this.providesPersisterProvider);
    this.accessDeniedProvider = AccessSettings_EpicsModule_AccessDeniedFactory.create(builder.epicsModule2, this.providesPersisterProvider);
    // Briefcase epics: saving an added briefcase and sync are handed the app RpcApi, while the
    // cache epic is handed the persister.
    this.saveAddedBriefcaseProvider = Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory.create(builder.briefcasesEpics, this.provideAppRpcApiProvider);
    this.syncProvider = Briefcases_BriefcasesEpics_SyncFactory.create(builder.briefcasesEpics, this.provideAppRpcApiProvider);
    this.cacheBriefcasesProvider = Briefcases_BriefcasesEpics_CacheBriefcasesFactory.create(builder.briefcasesEpics, this.providesPersisterProvider);
    // Appearance epics: update and restore-from-cache are handed the app context, while caching is
    // handed the persister.
    this.updateAppearanceProvider = AppearanceSettings_AppearanceEpics_UpdateAppearanceFactory.create(builder.appearanceEpics, this.getAppContextProvider);
    this.restoreFromCacheAppearanceProvider = AppearanceSettings_AppearanceEpics_RestoreFromCacheAppearanceFactory.create(builder.appearanceEpics, this.getAppContextProvider);
    this.cacheAppearanceProvider = AppearanceSettings_AppearanceEpics_CacheAppearanceFactory.create(builder.appearanceEpics, this.providesPersisterProvider);
    // Builder-events epics: loading is handed the app RpcApi, while saving and clearing are handed
    // the persister.
    this.loadEventsProvider = BuilderEvents_EventsEpics_LoadEventsFactory.create(builder.eventsEpics, this.provideAppRpcApiProvider);
    this.saveEventsProvider = BuilderEvents_EventsEpics_SaveEventsFactory.create(builder.eventsEpics, this.providesPersisterProvider);
    this.clearEventsProvider = BuilderEvents_EventsEpics_ClearEventsFactory.create(builder.eventsEpics, this.providesPersisterProvider);
    // The first builder argument is the number of addProvider calls that follow (16 here) and the
    // second is the number of collection providers (0). Adding a global epic therefore means one
    // more addProvider call and a matching count. The set is rebuilt on each get(), which happens
    // when the store is first created.
    this.setOfGlobalAppEpicProvider = SetFactory.<GlobalAppEpic>builder(16, 0).addProvider(this.metaEpicProvider).addProvider(this.reloadProvider).addProvider(this.saveProfileProvider).addProvider(this.errorProfileProvider).addProvider(this.clearProfileProvider).addProvider(this.accessGrantedProvider).addProvider(this.accessDeniedProvider).addProvider(this.saveAddedBriefcaseProvider).addProvider(this.syncProvider).addProvider(this.cacheBriefcasesProvider).addProvider(this.updateAppearanceProvider).addProvider(this.restoreFromCacheAppearanceProvider).addProvider(this.cacheAppearanceProvider).addProvider(this.loadEventsProvider).addProvider(this.saveEventsProvider).addProvider(this.clearEventsProvider).build();
    // Unscoped reducer provider for flavor-specific state. The store factory reads it when the
    // store is built.
    this.provideFlavorAppStateReducerProvider = FlavorAppReductorModule_ProvideFlavorAppStateReducerFactory.create(builder.flavorAppReductorModule);
    // Keeps a typed handle on the delegate before the next statement overwrites the field. Without
    // this local the delegate would be unreachable and could never be pointed at the real store.
    dagger.internal.DelegateFactory<Store<GlobalAppState>> provideMetaStoreProvider = (dagger.internal.DelegateFactory) this.provideMetaStoreProvider;
    // The real store, memoized so every cursor and dispatcher shares one instance. It is built on
    // the first get() from the global epic set, the app persister and the flavor reducer.
    this.provideMetaStoreProvider = dagger.internal.DoubleCheck.provider(AppReductorModule_ProvideMetaStoreFactory.create(builder.appReductorModule, this.setOfGlobalAppEpicProvider, this.providesPersisterProvider, this.provideFlavorAppStateReducerProvider));
    // Closes the cycle: from now on the delegate, and with it appStateCursorProvider and
    // everything built on it, forwards to the memoized store. A DelegateFactory throws if get() is
    // called before its delegate is set, which is why nothing in initialize calls get().
    provideMetaStoreProvider.setDelegatedProvider(this.provideMetaStoreProvider);
    // Assigned after the swap, so it points at the memoized store directly instead of at the
    // delegate; both routes reach the same instance. The cast treats the store as a Dispatcher.
    this.dispatcherProvider = (Provider<Dispatcher>) (Provider) this.provideMetaStoreProvider;
    // Unscoped: each get() builds a new AppMetadataHelper from the app context. It is passed to
    // isSingle and to many stage injectors.
    this.appMetadataHelperProvider = AppMetadataHelper_Factory.create(this.getAppContextProvider);
    // Decides, through the metadata helper, whether the app runs as a single-event build. Not
    // memoized, so each read asks the module again.
    this.provideIsSingleProvider = AppModule_ProvideIsSingleFactory.create(builder.appModule, this.appMetadataHelperProvider);
    // Wired after the cycle is closed, although it could equally use the delegate, since
    // appStateCursorProvider forwards either way.
    this.userProfileCursorProvider = AppReductorModule_UserProfileCursorFactory.create(builder.appReductorModule, this.appStateCursorProvider);
    // Handler handed to the reactive datasets; like the other system adapters it is re-read from
    // the system component on every get().
    this.getCommitHandlerProvider = new CommitHandlerProvider(builder.systemComponent);
    // Derives the flavor state cursor from the global cursor using the flavor reductor module.
    this.flavorAppStateCursorProvider = FlavorAppReductorModule_FlavorAppStateCursorFactory.create(builder.flavorAppReductorModule, this.appStateCursorProvider);
  }

  @Override
  public Dispatcher dispatcher() {
    return dispatcherProvider.get();
  }

  @Override
  public AppStageComponent createAppStageComponent(AppStageModule appStageModule) {
    return new AppStageComponentImpl(appStageModule);
  }

  /**
   * Non-static inner class: it reads the app-wide providers through DaggerAppComponent.this, so a
   * stage cannot outlive or be detached from its parent component. Its fields fall into three
   * groups: stage-level providers, MembersInjectors that fill injected fields of screens, and the
   * module instances it owns.
   */
  private final class AppStageComponentImpl implements AppStageComponent {
    /**
     * Unscoped FlowUtils combining isSingle with the user-attendee and user-profile providers.
     * Each injector or presenter that takes it gets its own instance.
     */
    private Provider<FlowUtils> flowUtils;

    /**
     * Unscoped event id derived from isSingle and the app id. It keys the stage dispatcher, the
     * stage cursor, the persister, Rpcfit and several injectors.
     */
    private Provider<String> eventId;

    /**
     * Stage dispatcher from ReductorModule, given the app id, the event id and the app-wide store
     * dispatcher. It is unscoped, so each get() calls the module method again.
     */
    private Provider<Dispatcher> dispatcher;

    private Provider<Cursor<Briefcases.State>> briefcasesCursor;

    private Provider<BriefcaseHelper> briefcaseHelper;

    private Provider<String> briefcaseEventId;

    private Provider<String> appStageId;

    /**
     * Stage SharedPreferences, memoized per stage and separate from the app-wide preferences. The
     * timeline, hub settings, polls, sponsor ads and recent-attendee components are built over
     * these.
     */
    private Provider<SharedPreferences> preferences;

    private Provider<AppStagePersisterImpl> appStagePersisterImpl;

    /**
     * Memoized stage persister: an AppStagePersisterImpl that also receives the app-wide
     * persister, stage preferences, mapper, context, app id and event id. The stage caching epics
     * and KeenHelper use it.
     */
    private Provider<Persister> persister;

    private MembersInjector<KeenHelper> keenHelperMembersInjector;

    /**
     * Memoized per stage; constructed with the app id, after which its members injector supplies
     * the event id and the stage persister.
     */
    private Provider<KeenHelper> keenHelper;

    /**
     * Stage view of the global state, given the app id and event id. The config, navigation,
     * settings, user-attendee, attendees and leaderboard cursors all derive from it.
     */
    private Provider<Cursor<AppStageState>> appStateCursor;

    private Provider<Cursor<AppConfigs.State>> appConfigCursor;

    private MembersInjector<ReminderHelper> reminderHelperMembersInjector;

    private Provider<ReminderHelper> reminderHelper;

    private Provider<SessionReminderController> sessionReminderController;

    private Provider<AppConfigsProvider> appConfigsProvider;

    private Provider<Cursor<AppNavigation.State>> navigationCursorProvider;

    private Provider<Cursor<AppSettings.State>> settingsCursorProvider;

    private Provider<AppSettingsProvider> appSettingsProvider;

    private Provider<NavigationProvider> navigationProvider;

    private Provider<Cursor<UserAttendee.State>> userAttendeeCursorProvider;

    private Provider<UserAttendeeProvider> userAttendeeProvider;

    private Provider<UserProfileProvider> userProfileProvider;

    /**
     * Memoized per stage, unlike the app-level requestManagerProvider, and built through
     * AppStageModule from the shared access manager, headers and client.
     */
    private Provider<RequestManager> requestManager;

    private Provider<Rpcfit> rpcfit;

    /**
     * Memoized stage RpcApi built from Rpcfit, which combines the event id with the stage
     * RequestManager. Almost every stage dataset, epic, presenter and fragment that calls the
     * server receives this one instead of the app-level api.
     */
    private Provider<RpcApi> rpcApi;

    private Provider<NotificationsReactiveDataset> notificationsDataset;

    private Provider<ProfileReactiveDataset> profileDataset;

    private Provider<ChatReactiveDataset> chatDataset;

    private Provider<NotificationsPresenterImpl> notificationsPresenterImpl;

    /**
     * A raw-cast alias of notificationsPresenterImpl, so each get() builds a new
     * NotificationsPresenterImpl; every fragment injected with it gets its own presenter.
     */
    private Provider<NotificationsPresenter> notificationsPresenter;

    /**
     * The fourteen stage epics from here to cacheNavigationSelectionEpic are unscoped and are
     * gathered into appStageEpics. Reload and load-more epics are handed the stage RpcApi, and
     * cache and restore epics the stage persister.
     */
    private Provider<AppStageEpic> reloadAttendeesEpic;

    private Provider<AppStageEpic> reloadAvailableFiltersEpic;

    private Provider<AppStageEpic> loadMoreAttendeesEpic;

    private Provider<AppStageEpic> cacheAttendeesEpic;

    private Provider<AppStageEpic> restoreAttendeesFromCacheEpic;

    private Provider<AppStageEpic> reloadAttendeeEpic;

    private Provider<AppStageEpic> saveAttendeeEpic;

    private Provider<AppStageEpic> clearAttendeeEpic;

    private Provider<AppStageEpic> reloadAppSettingsEpic;

    private Provider<AppStageEpic> cacheAppSettingsEpic;

    private Provider<AppStageEpic> reloadAppConfigsEpic;

    private Provider<AppStageEpic> cacheAppConfigsEpic;

    private Provider<AppStageEpic> reloadLeaderboardEpic;

    private Provider<AppStageEpic> cacheNavigationSelectionEpic;

    /**
     * Set of the fourteen stage epics, rebuilt on each get() by calling every contributing
     * provider. appStageEpics() exposes it to callers.
     */
    private Provider<Set<AppStageEpic>> appStageEpics;

    /**
     * Built from the app-wide cursor rather than the stage cursor; colorsCursor and several
     * activities and dashboards read appearance through it.
     */
    private Provider<Cursor<AppearanceSettings.State>> appearanceStateCursor;

    private Provider<Cursor<AppearanceSettings.Colors>> colorsCursor;

    private MembersInjector<AboutListFragment> aboutListFragmentMembersInjector;

    private Provider<ContentDispatcher> provideContentDispatcherProvider;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MembersInjector<DetailsActivity> detailsActivityMembersInjector;

    private MembersInjector<GuideActivity> guideActivityMembersInjector;

    private MembersInjector<DetailsGuideActivity> detailsGuideActivityMembersInjector;

    private Provider<FollowBookmarkController> followBookmarkControllerProvider;

    private MembersInjector<SpeakersFragment> speakersFragmentMembersInjector;

    private MembersInjector<SponsorsFragment> sponsorsFragmentMembersInjector;

    private Provider<Cursor<Attendees.State>> attendeesCursorProvider;

    private Provider<AttendeesProvider> attendeesProvider;

    private Provider<AttendeesPresenterImpl> attendeesPresenterImpl;

    private Provider<AttendeesPresenter> attendeesPresenter;

    private MembersInjector<AttendeeFragment> attendeeFragmentMembersInjector;

    private Provider<EventsProvider> eventsProvider;

    private Provider<NotificationsListPresenterImpl> notificationsListPresenterImpl;

    private Provider<NotificationsListPresenter> notificationsListPresenter;

    private MembersInjector<NotificationsFragment> notificationsFragmentMembersInjector;

    private MembersInjector<ConversationListPresenterImpl> conversationListPresenterImplMembersInjector;

    private Provider<ConversationListPresenterImpl> conversationListPresenterImpl;

    private Provider<ConversationListPresenter> conversationListPresenter;

    private MembersInjector<ConversationsFragment> conversationsFragmentMembersInjector;

    private MembersInjector<ChatPresenterImpl> chatPresenterImplMembersInjector;

    private Provider<ChatBlockReactiveDataset> chatBlockDataset;

    private Provider<ChatPresenterImpl> chatPresenterImpl;

    private Provider<ChatPresenter> chatPresenter;

    private MembersInjector<ChatFragment> chatFragmentMembersInjector;

    private MembersInjector<BadgeFragment> badgeFragmentMembersInjector;

    private Provider<TimelineReactiveDataset> timelineDataset;

    private Provider<ImageStreamerFactory> imageStreamerFactoryProvider;

    private Provider<ImageUploader> imageUploaderProvider;

    private Provider<LocalTimelineManager> localTimelineManagerProvider;

    private Provider<HubSettingsReactiveDataset> hubSettingsDataset;

    private MembersInjector<SendMessageFragment> sendMessageFragmentMembersInjector;

    private MembersInjector<TimeLineCustomItemsProvider> timeLineCustomItemsProviderMembersInjector;

    private Provider<TimeLineCustomItemsProvider> timeLineCustomItemsProvider;

    private Provider<TimelinePollsReactiveDataset> timelinePollsDataset;

    private Provider<SponsorAdsReactiveDataset> sponsorAdsDataset;

    private Provider<RecentAtteneeAgregator> recentAtteneeAgregatorProvider;

    private Provider<TimeLineAgregator> timeLineAgregatorProvider;

    private MembersInjector<TimeLineFragment> timeLineFragmentMembersInjector;

    private MembersInjector<PostDetailsFragment> postDetailsFragmentMembersInjector;

    private MembersInjector<PhotoDetailsFragment> photoDetailsFragmentMembersInjector;

    private MembersInjector<NewsQueryFragment> newsQueryFragmentMembersInjector;

    private MembersInjector<ExhibitorsFragment> exhibitorsFragmentMembersInjector;

    private MembersInjector<ModalEventActivity> modalEventActivityMembersInjector;

    private Provider<RequestDemoPresenterImpl> requestDemoPresenterImpl;

    private Provider<RequestDemoPresenter> requestDemoPresenter;

    private MembersInjector<RequestDemoFragment> requestDemoFragmentMembersInjector;

    private MembersInjector<AppSettingsFragment> appSettingsFragmentMembersInjector;

    private MembersInjector<DevicesManageFragment> devicesManageFragmentMembersInjector;

    private MembersInjector<NotificationSettingsFragment> notificationSettingsFragmentMembersInjector;

    private MembersInjector<FavoritesNotesPagerFragment> favoritesNotesPagerFragmentMembersInjector;

    private Provider<Cursor<HubSettings>> hubSettingsCursorProvider;

    private MembersInjector<FavoritesFragment> favoritesFragmentMembersInjector;

    private MembersInjector<FavoritesNotesByEventFragment> favoritesNotesByEventFragmentMembersInjector;

    private MembersInjector<NotesFragment> notesFragmentMembersInjector;

    private MembersInjector<MapListFragment> mapListFragmentMembersInjector;

    private MembersInjector<GcmIntentService> gcmIntentServiceMembersInjector;

    private Provider<BadgeTagsReactiveDataset> badgeTagsDataset;

    private Provider<ProfileEditingPresenterImpl> profileEditingPresenterImpl;

    private Provider<ProfileEditingPresenter> profileEditingPresenter;

    private Provider<ProfileSocialNetworksPresenterImpl> profileSocialNetworksPresenterImpl;

    private Provider<ProfileSocialNetworksPresenter> profileSocialNetworksPresenter;

    private MembersInjector<EditProfileFragment> editProfileFragmentMembersInjector;

    private MembersInjector<UpdateProfileFragment> updateProfileFragmentMembersInjector;

    private MembersInjector<GuideDashboardFragment> guideDashboardFragmentMembersInjector;

    private MembersInjector<GuideDashboardGridFragment> guideDashboardGridFragmentMembersInjector;

    private MembersInjector<WebViewFeatureFragment> webViewFeatureFragmentMembersInjector;

    private MembersInjector<GuideDashboardListFragment> guideDashboardListFragmentMembersInjector;

    private MembersInjector<ResetPasswordStep1Fragment> resetPasswordStep1FragmentMembersInjector;

    private Provider<GlobalSearchPresenterImpl> globalSearchPresenterImpl;

    private Provider<GlobalSearchPresenter> globalSearchPresenter;

    private MembersInjector<SearchFragment> searchFragmentMembersInjector;

    private MembersInjector<ScheduleFilteredListFragment> scheduleFilteredListFragmentMembersInjector;

    private Provider<GuideActionFabController> guideActionFabControllerProvider;

    private Provider<RatingPanelController> ratingPanelControllerProvider;

    private MembersInjector<ExhibitorDetailsFragment> exhibitorDetailsFragmentMembersInjector;

    private MembersInjector<ExhibitMapQueryFragment> exhibitMapQueryFragmentMembersInjector;

    private MembersInjector<EditMessageFragment> editMessageFragmentMembersInjector;

    private MembersInjector<LikesListFragment> likesListFragmentMembersInjector;

    private MembersInjector<SessionPollsFragment> sessionPollsFragmentMembersInjector;

    private MembersInjector<TimeLineAdapter> timeLineAdapterMembersInjector;

    private Provider<MentionAttendeesPresenterImpl> mentionAttendeesPresenterImpl;

    private Provider<MentionAttendeesPresenter> mentionAttendeesPresenter;

    private MembersInjector<MentionsFragment> mentionsFragmentMembersInjector;

    private MembersInjector<TwitterQueryFragment> twitterQueryFragmentMembersInjector;

    private MembersInjector<AdsGalleryFragment> adsGalleryFragmentMembersInjector;

    private Provider<CredentialsModificationPresenterImpl> credentialsModificationPresenterImpl;

    private Provider<CredentialsModificationPresenter> credentialsModificationPresenter;

    private MembersInjector<ChangePasswordFragment> changePasswordFragmentMembersInjector;

    private MembersInjector<AttendeeInfoController> attendeeInfoControllerMembersInjector;

    private Provider<AttendeeInfoController> attendeeInfoControllerProvider;

    private MembersInjector<AttendeeSocialController> attendeeSocialControllerMembersInjector;

    private Provider<AttendeeSocialController> attendeeSocialControllerProvider;

    private MembersInjector<AttendeeProfileFragment> attendeeProfileFragmentMembersInjector;

    private MembersInjector<AddTagFragment> addTagFragmentMembersInjector;

    private MembersInjector<NewNoteFragment> newNoteFragmentMembersInjector;

    private MembersInjector<ViewNoteFragment> viewNoteFragmentMembersInjector;

    private MembersInjector<LogoutActivity> logoutActivityMembersInjector;

    private MembersInjector<RatingFragment> ratingFragmentMembersInjector;

    private MembersInjector<SessionFragment> sessionFragmentMembersInjector;

    private MembersInjector<DayFragment> dayFragmentMembersInjector;

    private MembersInjector<SpeakerDetailsFragment> speakerDetailsFragmentMembersInjector;

    private MembersInjector<SponsorDetailsFragment> sponsorDetailsFragmentMembersInjector;

    private MembersInjector<AttendeeFilteredListFragment> attendeeFilteredListFragmentMembersInjector;

    private MembersInjector<ModalActivity> modalActivityMembersInjector;

    private MembersInjector<MapsFilteredListFragment> mapsFilteredListFragmentMembersInjector;

    private MembersInjector<SchedulePagerFragment> schedulePagerFragmentMembersInjector;

    private MembersInjector<PlaceFragment> placeFragmentMembersInjector;

    private MembersInjector<FullScreenActivity> fullScreenActivityMembersInjector;

    private MembersInjector<InteractiveMapFragment> interactiveMapFragmentMembersInjector;

    private MembersInjector<AccessCodeFragment> accessCodeFragmentMembersInjector;

    private MembersInjector<SingleActivity> singleActivityMembersInjector;

    private MembersInjector<ContactScanFragment> contactScanFragmentMembersInjector;

    private MembersInjector<TweetDetailsFragment> tweetDetailsFragmentMembersInjector;

    private MembersInjector<InteractiveMapFeatureFragment> interactiveMapFeatureFragmentMembersInjector;

    private MembersInjector<InsightsActivity> insightsActivityMembersInjector;

    private MembersInjector<SponsoredPostsFragment> sponsoredPostsFragmentMembersInjector;

    private MembersInjector<MapFeatureFragment> mapFeatureFragmentMembersInjector;

    private Provider<FindEventPresenterImpl> findEventPresenterImpl;

    private Provider<EventCodePresenter.FindEventPresenter> findEventPresenter;

    private MembersInjector<FindEventFragment> findEventFragmentMembersInjector;

    private MembersInjector<AttendeeFilterFragment> attendeeFilterFragmentMembersInjector;

    private Provider<AttendeeHostPresenterImpl> attendeeHostPresenterImpl;

    private Provider<AttendeeHostPresenter> attendeeHostPresenter;

    private MembersInjector<AttendeesHostFragment> attendeesHostFragmentMembersInjector;

    private Provider<Cursor<Leaderboard.State>> leaderboardCursorProvider;

    private Provider<LeaderboardPresenterImpl> leaderboardPresenterImpl;

    private Provider<LeaderboardPresenter> leaderboardPresenter;

    private MembersInjector<LeaderboardFragment> leaderboardFragmentMembersInjector;

    private Provider<MenuNavigationPresenterImpl> menuNavigationPresenterImpl;

    private Provider<MenuNavigationPresenter> menuNavigationPresenter;

    private MembersInjector<MenuNavigationEventsPresenterImpl> menuNavigationEventsPresenterImplMembersInjector;

    private Provider<MenuNavigationEventsPresenterImpl> menuNavigationEventsPresenterImpl;

    private Provider<MenuNavigationEventsPresenter> menuNavigationEventsPresenter;

    private MembersInjector<MenuHeaderPresenterImpl> menuHeaderPresenterImplMembersInjector;

    private Provider<MenuHeaderPresenterImpl> menuHeaderPresenterImpl;

    private Provider<MenuHeaderPresenter> menuHeaderPresenter;

    private MembersInjector<NavigationFragment> navigationFragmentMembersInjector;

    private Provider<EventPasswordPresenterImpl> eventPasswordPresenterImpl;

    private Provider<EventCodePresenter.EventPasswordPresenter> eventPasswordPresenter;

    private MembersInjector<EventPasswordFragment> eventPasswordFragmentMembersInjector;

    private Provider<EventCardPresenterImpl> eventCardPresenterImpl;

    private Provider<EventCardPresenter> eventCardPresenter;

    private MembersInjector<EventCardFragment> eventCardFragmentMembersInjector;

    private MembersInjector<OrganizationCardFragment> organizationCardFragmentMembersInjector;

    private Provider<FeaturePresenterImpl> featurePresenterImpl;

    private Provider<FeaturePresenter> featurePresenter;

    private MembersInjector<FeatureListBottomSheet> featureListBottomSheetMembersInjector;

    private MembersInjector<AboutDetailsFragment> aboutDetailsFragmentMembersInjector;

    private MembersInjector<AboutSectionCollapsingToolbarFragment> aboutSectionCollapsingToolbarFragmentMembersInjector;

    private Provider<PostActionPresenterImpl> postActionPresenterImpl;

    private Provider<PostActionPresenter> postActionPresenter;

    private MembersInjector<SocialActionHelper> socialActionHelperMembersInjector;

    private MembersInjector<LogoutHelper> logoutHelperMembersInjector;

    private MembersInjector<VideoGalleryFragment> videoGalleryFragmentMembersInjector;

    private MembersInjector<PhotoGalleryFragment> photoGalleryFragmentMembersInjector;

    private MembersInjector<PhotoGridModalFragment> photoGridModalFragmentMembersInjector;

    private MembersInjector<VideoListModalFragment> videoListModalFragmentMembersInjector;

    private MembersInjector<FullscreenPhotoGalleryFragment> fullscreenPhotoGalleryFragmentMembersInjector;

    private Provider<EmailVerificationPresenterImpl> emailVerificationPresenterImpl;

    private Provider<EmailVerificationPresenter> emailVerificationPresenter;

    private Provider<EmailVerificationHelper> emailVerificationHelper;

    private MembersInjector<EmailVerificationActivity> emailVerificationActivityMembersInjector;

    /**
     * Module instances owned by this stage. Only appStageModule comes from the caller; the rest
     * are created fresh in the constructor, so two stages never share these modules.
     */
    private final AppStageModule appStageModule;

    private final ReductorModule reductorModule;

    private final Attendees.EpicsModule epicsModule;

    private final UserAttendee.EpicsModule epicsModule2;

    private final AppSettings.EpicsModule epicsModule3;

    private final AppConfigs.EpicsModule epicsModule4;

    private final Leaderboard.LeaderboardEpics leaderboardEpics;

    private final AppNavigation.EpicsModule epicsModule5;

    private final FlavorAppStageModule flavorAppStageModule;

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null module before any wiring
     * happens.
     */
    private AppStageComponentImpl(AppStageModule appStageModuleParam) {
      this.appStageModule = Preconditions.checkNotNull(appStageModuleParam);
      this.reductorModule = new ReductorModule();
      this.epicsModule = new Attendees.EpicsModule();
      this.epicsModule2 = new UserAttendee.EpicsModule();
      this.epicsModule3 = new AppSettings.EpicsModule();
      this.epicsModule4 = new AppConfigs.EpicsModule();
      this.leaderboardEpics = new Leaderboard.LeaderboardEpics();
      this.epicsModule5 = new AppNavigation.EpicsModule();
      this.flavorAppStageModule = new FlavorAppStageModule();
      // The three initialize methods must run in this order, because later ones read fields set by
      // earlier ones. For example, initialize2 uses rpcApi, keenHelper and hubSettingsDataset, and
      // initialize3 uses eventsProvider.
      initialize();
      initialize2();
      initialize3();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Takes the app-wide cursor, not the stage appStateCursor built further down, so the event
      // id is not among its inputs.
      this.briefcasesCursor = ReductorModule_BriefcasesCursorFactory.create(reductorModule, DaggerAppComponent.this.appStateCursorProvider);
      this.eventId = AppStageModule_ProvideEventIdFactory.create(appStageModule, DaggerAppComponent.this.provideIsSingleProvider, DaggerAppComponent.this.provideAppIdProvider);
      // Wired right after eventId because the stage dispatcher captures it; briefcaseHelper, on
      // the next line, needs both.
      this.dispatcher = ReductorModule_ProvideDispatcherFactory.create(reductorModule, DaggerAppComponent.this.provideAppIdProvider, eventId, DaggerAppComponent.this.dispatcherProvider);
      // Memoized per stage, so the notification, chat, favorites, notes and reminder components of
      // one stage all share a single BriefcaseHelper.
      this.briefcaseHelper = dagger.internal.DoubleCheck.provider(BriefcaseHelper_Factory.create(briefcasesCursor, dispatcher, DaggerAppComponent.this.appMetadataHelperProvider));
      this.appStageId = dagger.internal.DoubleCheck.provider(AppStageModule_ProvideAppStageIdFactory.create(appStageModule, DaggerAppComponent.this.provideAppIdProvider));
      // Memoized briefcase event id built from the memoized stage id, the app id and isSingle. It
      // is computed once per stage even though its inputs other than appStageId are unscoped.
      this.briefcaseEventId = dagger.internal.DoubleCheck.provider(AppStageModule_ProvideBriefcaseEventIdFactory.create(appStageModule, appStageId, DaggerAppComponent.this.provideAppIdProvider, DaggerAppComponent.this.provideIsSingleProvider));
      // Memoized per stage: the first get() opens preferences using the app context and app id,
      // and later calls reuse them.
      this.preferences = dagger.internal.DoubleCheck.provider(AppStageModule_ProvidePreferencesFactory.create(appStageModule, DaggerAppComponent.this.getAppContextProvider, DaggerAppComponent.this.provideAppIdProvider));
      // No field injection after construction. The stage persister wraps the app-wide persister
      // together with stage-specific inputs, including the event id.
      this.appStagePersisterImpl = AppStagePersisterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), DaggerAppComponent.this.providesPersisterProvider, preferences, DaggerAppComponent.this.getObjectMapperProvider, DaggerAppComponent.this.getAppContextProvider, DaggerAppComponent.this.provideAppIdProvider, eventId);
      // The raw cast exposes AppStagePersisterImpl as Persister, and DoubleCheck keeps one per
      // stage.
      this.persister = dagger.internal.DoubleCheck.provider((Provider) appStagePersisterImpl);
      // Fields injected after construction: eventId and persister are set on the KeenHelper once
      // the constructor has run with the app id.
      this.keenHelperMembersInjector = KeenHelper_MembersInjector.create(eventId, persister);
      this.keenHelper = dagger.internal.DoubleCheck.provider(KeenHelper_Factory.create(keenHelperMembersInjector, DaggerAppComponent.this.provideAppIdProvider));
      this.appStateCursor = ReductorModule_ProvideAppStateCursorFactory.create(reductorModule, DaggerAppComponent.this.provideAppIdProvider, eventId, DaggerAppComponent.this.appStateCursorProvider);
      this.appConfigCursor = ReductorModule_AppConfigCursorFactory.create(reductorModule, appStateCursor);
      // ReminderHelper receives all its inputs by field injection. Because its factory is
      // unscoped, each get() constructs a new helper and injects it.
      this.reminderHelperMembersInjector = ReminderHelper_MembersInjector.create(appConfigCursor, briefcasesCursor, DaggerAppComponent.this.getAppContextProvider, briefcaseEventId, DaggerAppComponent.this.provideAppIdProvider);
      this.reminderHelper = ReminderHelper_Factory.create(reminderHelperMembersInjector);
      // Unscoped controller: every injector that takes it gets a new SessionReminderController,
      // built over the shared briefcase helper, the briefcase event id, KeenHelper and a fresh
      // ReminderHelper.
      this.sessionReminderController = SessionReminderController_Factory.create(briefcaseHelper, briefcaseEventId, keenHelper, reminderHelper);
      // Unscoped, so each get() builds a new AppConfigsProvider over the stage dispatcher and the
      // config cursor.
      this.appConfigsProvider = AppConfigsProvider_Factory.create(dispatcher, appConfigCursor);
      this.navigationCursorProvider = ReductorModule_NavigationCursorFactory.create(reductorModule, appStateCursor);
      this.settingsCursorProvider = ReductorModule_SettingsCursorFactory.create(reductorModule, appStateCursor);
      // AppSettingsProvider also takes appConfigsProvider, so each new settings provider carries
      // its own new config provider.
      this.appSettingsProvider = AppSettingsProvider_Factory.create(dispatcher, settingsCursorProvider, appConfigsProvider);
      // Combines context, dispatcher, navigation cursor, configs and settings; it is unscoped like
      // its inputs.
      this.navigationProvider = NavigationProvider_Factory.create(DaggerAppComponent.this.getAppContextProvider, dispatcher, navigationCursorProvider, appConfigsProvider, appSettingsProvider);
      this.userAttendeeCursorProvider = ReductorModule_UserAttendeeCursorFactory.create(reductorModule, appStateCursor);
      this.userAttendeeProvider = UserAttendeeProvider_Factory.create(dispatcher, userAttendeeCursorProvider);
      // Unlike userAttendeeProvider, this uses the app-wide dispatcher and user-profile cursor, so
      // profile data is not routed through the stage dispatcher.
      this.userProfileProvider = UserProfileProvider_Factory.create(DaggerAppComponent.this.dispatcherProvider, DaggerAppComponent.this.userProfileCursorProvider, DaggerAppComponent.this.appMetadataHelperProvider);
      // Wired after both user providers, because its factory captures them.
      this.flowUtils = FlowUtils_Factory.create(DaggerAppComponent.this.provideIsSingleProvider, userAttendeeProvider, userProfileProvider);
      // A second RequestManager route: same access manager, headers and client as the app level,
      // but memoized per stage through AppStageModule.
      this.requestManager = dagger.internal.DoubleCheck.provider(AppStageModule_ProvideRequestManagerFactory.create(appStageModule, DaggerAppComponent.this.accessManagerProvider, DaggerAppComponent.this.rpcHeadersProvider, DaggerAppComponent.this.rpcApiClientProvider));
      // Rpcfit needs the event id and the memoized stage RequestManager, so both must be wired
      // before it.
      this.rpcfit = Rpcfit_Factory.create(eventId, requestManager);
      this.rpcApi = dagger.internal.DoubleCheck.provider(AppStageModule_ProvideRpcApiFactory.create(appStageModule, rpcfit));
      // Memoized datasets built over the app-wide shared preferences rather than the stage
      // preferences. Notifications and chat are handed the stage RpcApi, profile the
      // UserProfileProvider; chat also gets the shared BriefcaseHelper.
      this.notificationsDataset = dagger.internal.DoubleCheck.provider(NotificationsReactiveDataset_Factory.create(dagger.internal.MembersInjectors.noOp(), DaggerAppComponent.this.provideAppSharedPrefsProvider, DaggerAppComponent.this.getObjectMapperProvider, DaggerAppComponent.this.getCommitHandlerProvider, rpcApi));
      this.profileDataset = dagger.internal.DoubleCheck.provider(ProfileReactiveDataset_Factory.create(dagger.internal.MembersInjectors.noOp(), DaggerAppComponent.this.provideAppSharedPrefsProvider, DaggerAppComponent.this.getObjectMapperProvider, DaggerAppComponent.this.getCommitHandlerProvider, userProfileProvider));
      this.chatDataset = dagger.internal.DoubleCheck.provider(ChatReactiveDataset_Factory.create(dagger.internal.MembersInjectors.noOp(), DaggerAppComponent.this.provideAppSharedPrefsProvider, DaggerAppComponent.this.getObjectMapperProvider, DaggerAppComponent.this.getCommitHandlerProvider, rpcApi, briefcaseHelper));
      // The presenter combines flow rules, briefcases and the three memoized datasets. It has no
      // field injection.
      this.notificationsPresenterImpl = NotificationsPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), flowUtils, briefcaseHelper, notificationsDataset, profileDataset, chatDataset);
      this.notificationsPresenter = (Provider) notificationsPresenterImpl;
      // Attendee list epics: reload, filter reload and load-more are handed the stage RpcApi,
      // while cache and restore are handed the stage persister.
      this.reloadAttendeesEpic = Attendees_EpicsModule_ReloadFactory.create(epicsModule, rpcApi);
      this.reloadAvailableFiltersEpic = Attendees_EpicsModule_ReloadAvailableFiltersFactory.create(epicsModule, rpcApi);
      this.loadMoreAttendeesEpic = Attendees_EpicsModule_LoadMoreFactory.create(epicsModule, rpcApi);
      this.cacheAttendeesEpic = Attendees_EpicsModule_CacheFactory.create(epicsModule, persister);
      this.restoreAttendeesFromCacheEpic = Attendees_EpicsModule_RestoreFromCacheFactory.create(epicsModule, persister);
      // The only stage epic that also takes eventId directly, besides the stage RpcApi.
      this.reloadAttendeeEpic = UserAttendee_EpicsModule_ReloadAttendeeFactory.create(epicsModule2, rpcApi, eventId);
      this.saveAttendeeEpic = UserAttendee_EpicsModule_SaveAttendeeFactory.create(epicsModule2, persister);
      this.clearAttendeeEpic = UserAttendee_EpicsModule_ClearAttendeeFactory.create(epicsModule2, persister);
      // Settings, configs, leaderboard and navigation epics follow the same split: reload epics
      // get the stage RpcApi, and cache epics get the stage persister.
      this.reloadAppSettingsEpic = AppSettings_EpicsModule_ReloadFactory.create(epicsModule3, rpcApi);
      this.cacheAppSettingsEpic = AppSettings_EpicsModule_CacheFactory.create(epicsModule3, persister);
      this.reloadAppConfigsEpic = AppConfigs_EpicsModule_ReloadFactory.create(epicsModule4, rpcApi);
      this.cacheAppConfigsEpic = AppConfigs_EpicsModule_CacheConfigFactory.create(epicsModule4, persister);
      this.reloadLeaderboardEpic = Leaderboard_LeaderboardEpics_ReloadFactory.create(leaderboardEpics, rpcApi);
      this.cacheNavigationSelectionEpic = AppNavigation_EpicsModule_CacheSelectionFactory.create(epicsModule5, persister);
      // Exactly 14 addProvider calls and no collection providers, matching the builder arguments
      // (14, 0); adding a stage epic needs both a new call and a raised count.
      this.appStageEpics = SetFactory.<AppStageEpic>builder(14, 0).addProvider(reloadAttendeesEpic).addProvider(reloadAvailableFiltersEpic).addProvider(loadMoreAttendeesEpic).addProvider(cacheAttendeesEpic).addProvider(restoreAttendeesFromCacheEpic).addProvider(reloadAttendeeEpic).addProvider(saveAttendeeEpic).addProvider(clearAttendeeEpic).addProvider(reloadAppSettingsEpic).addProvider(cacheAppSettingsEpic).addProvider(reloadAppConfigsEpic).addProvider(cacheAppConfigsEpic).addProvider(reloadLeaderboardEpic).addProvider(cacheNavigationSelectionEpic).build();
      this.appearanceStateCursor = ReductorModule_AppAppearanceStateFactory.create(reductorModule, DaggerAppComponent.this.appStateCursorProvider);
      // colorsCursor derives from the appearance cursor and is the most widely injected cursor of
      // the stage.
      this.colorsCursor = ReductorModule_AppColorsCursorFactory.create(reductorModule, appearanceStateCursor);
      // Injectors only hold providers; no value is obtained from them until injectMembers runs, so
      // an injector can be wired before its target exists.
      this.aboutListFragmentMembersInjector = AboutListFragment_MembersInjector.create(appConfigsProvider, appSettingsProvider, colorsCursor, notificationsPresenter, DaggerAppComponent.this.appMetadataHelperProvider);
      // Unscoped ContentDispatcher from a freshly created FlavorAppStageModule; every activity
      // injector takes it.
      this.provideContentDispatcherProvider = FlavorAppStageModule_ProvideContentDispatcherFactory.create(flavorAppStageModule);
      // MainActivity, DetailsActivity, GuideActivity and DetailsGuideActivity share the same first
      // fourteen inputs in the same order; the argument order must match each injector's create
      // signature.
      this.mainActivityMembersInjector = MainActivity_MembersInjector.create(eventId, DaggerAppComponent.this.appMetadataHelperProvider, DaggerAppComponent.this.provideAppIdProvider, appConfigsProvider, briefcaseHelper, colorsCursor, DaggerAppComponent.this.provideAppSharedPrefsProvider, provideContentDispatcherProvider, keenHelper, requestManager, profileDataset, settingsCursorProvider, DaggerAppComponent.this.accessCursorProvider, navigationProvider);
      this.detailsActivityMembersInjector = DetailsActivity_MembersInjector.create(eventId, DaggerAppComponent.this.appMetadataHelperProvider, DaggerAppComponent.this.provideAppIdProvider, appConfigsProvider, briefcaseHelper, colorsCursor, DaggerAppComponent.this.provideAppSharedPrefsProvider, provideContentDispatcherProvider, keenHelper, requestManager, profileDataset, settingsCursorProvider, DaggerAppComponent.this.accessCursorProvider, navigationProvider);
      // Guide activities take three more inputs than Main and Details: the reminder helper,
      // settings and the appearance cursor.
      this.guideActivityMembersInjector = GuideActivity_MembersInjector.create(eventId, DaggerAppComponent.this.appMetadataHelperProvider, DaggerAppComponent.this.provideAppIdProvider, appConfigsProvider, briefcaseHelper, colorsCursor, DaggerAppComponent.this.provideAppSharedPrefsProvider, provideContentDispatcherProvider, keenHelper, requestManager, profileDataset, settingsCursorProvider, DaggerAppComponent.this.accessCursorProvider, navigationProvider, reminderHelper, appSettingsProvider, appearanceStateCursor);
      this.detailsGuideActivityMembersInjector = DetailsGuideActivity_MembersInjector.create(eventId, DaggerAppComponent.this.appMetadataHelperProvider, DaggerAppComponent.this.provideAppIdProvider, appConfigsProvider, briefcaseHelper, colorsCursor, DaggerAppComponent.this.provideAppSharedPrefsProvider, provideContentDispatcherProvider, keenHelper, requestManager, profileDataset, settingsCursorProvider, DaggerAppComponent.this.accessCursorProvider, navigationProvider, reminderHelper, appSettingsProvider, appearanceStateCursor);
      // Unscoped FollowBookmarkController over the shared briefcase helper and briefcase event id;
      // list, details and profile injectors each get a new one.
      this.followBookmarkControllerProvider = FollowBookmarkController_Factory.create(briefcaseHelper, briefcaseEventId);
      // Speakers, sponsors and exhibitors take the same inputs as AboutListFragment plus a
      // follow/bookmark controller.
      this.speakersFragmentMembersInjector = SpeakersFragment_MembersInjector.create(appConfigsProvider, appSettingsProvider, colorsCursor, notificationsPresenter, DaggerAppComponent.this.appMetadataHelperProvider, followBookmarkControllerProvider);
      this.sponsorsFragmentMembersInjector = SponsorsFragment_MembersInjector.create(appConfigsProvider, appSettingsProvider, colorsCursor, notificationsPresenter, DaggerAppComponent.this.appMetadataHelperProvider, followBookmarkControllerProvider);
      // The attendee list cursor derives from the stage cursor, and AttendeesProvider pairs it
      // with the stage dispatcher.
      this.attendeesCursorProvider = ReductorModule_AttendeesCursorFactory.create(reductorModule, appStateCursor);
      this.attendeesProvider = AttendeesProvider_Factory.create(attendeesCursorProvider, dispatcher);
      // Presenter built over the attendees provider, flow rules, bookmarks and settings; the
      // following raw cast lets the Impl factory serve as Provider<AttendeesPresenter>.
      this.attendeesPresenterImpl = AttendeesPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), attendeesProvider, flowUtils, followBookmarkControllerProvider, appSettingsProvider);
      this.attendeesPresenter = (Provider) attendeesPresenterImpl;
      this.attendeeFragmentMembersInjector = AttendeeFragment_MembersInjector.create(followBookmarkControllerProvider, attendeesPresenter);
      // EventsProvider reads both the app-wide state cursor and the flavor cursor, with the stage
      // RpcApi and dispatcher; it is unscoped and feeds notifications, menus, login flows and the
      // logout helper.
      this.eventsProvider = EventsProvider_Factory.create(dagger.internal.MembersInjectors.noOp(), rpcApi, dispatcher, DaggerAppComponent.this.getAppContextProvider, DaggerAppComponent.this.appStateCursorProvider, keenHelper, DaggerAppComponent.this.flavorAppStateCursorProvider);
      this.notificationsListPresenterImpl = NotificationsListPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), DaggerAppComponent.this.getAppContextProvider, colorsCursor, reminderHelper, briefcaseHelper, DaggerAppComponent.this.appMetadataHelperProvider, notificationsDataset, flowUtils, eventsProvider);
      this.notificationsListPresenter = (Provider) notificationsListPresenterImpl;
      this.notificationsFragmentMembersInjector = NotificationsFragment_MembersInjector.create(DaggerAppComponent.this.provideAppIdProvider, notificationsListPresenter);
      // The presenter's event id is set by field injection after the constructor runs, so its
      // injector must exist before its factory is wired.
      this.conversationListPresenterImplMembersInjector = ConversationListPresenterImpl_MembersInjector.create(eventId);
      this.conversationListPresenterImpl = ConversationListPresenterImpl_Factory.create(conversationListPresenterImplMembersInjector, DaggerAppComponent.this.getAppContextProvider, DaggerAppComponent.this.appMetadataHelperProvider, colorsCursor, profileDataset, chatDataset, briefcaseHelper, flowUtils, attendeesProvider);
      this.conversationListPresenter = (Provider) conversationListPresenterImpl;
      this.conversationsFragmentMembersInjector = ConversationsFragment_MembersInjector.create(conversationListPresenter);
      this.chatPresenterImplMembersInjector = ChatPresenterImpl_MembersInjector.create(eventId);
      // Unscoped dataset over app-wide preferences, so each ChatPresenterImpl gets its own
      // ChatBlockReactiveDataset.
      this.chatBlockDataset = ChatBlockReactiveDataset_Factory.create(dagger.internal.MembersInjectors.noOp(), DaggerAppComponent.this.provideAppSharedPrefsProvider, DaggerAppComponent.this.getObjectMapperProvider, DaggerAppComponent.this.getCommitHandlerProvider, rpcApi);
      // Chat presenter built from ten constructor inputs, with eventId injected afterwards.
      this.chatPresenterImpl = ChatPresenterImpl_Factory.create(chatPresenterImplMembersInjector, DaggerAppComponent.this.getAppContextProvider, rpcApi, chatDataset, chatBlockDataset, briefcaseHelper, appSettingsProvider, colorsCursor, userAttendeeProvider, profileDataset);
      this.chatPresenter = (Provider) chatPresenterImpl;
      this.chatFragmentMembersInjector = ChatFragment_MembersInjector.create(chatPresenter);
      this.badgeFragmentMembersInjector = BadgeFragment_MembersInjector.create(colorsCursor, settingsCursorProvider);
      // Memoized timeline dataset built over the stage preferences; the local timeline manager,
      // aggregator and post details all share it within a stage.
      this.timelineDataset = dagger.internal.DoubleCheck.provider(TimelineReactiveDataset_Factory.create(dagger.internal.MembersInjectors.noOp(), rpcApi, preferences, DaggerAppComponent.this.getObjectMapperProvider, DaggerAppComponent.this.getCommitHandlerProvider));
      this.imageStreamerFactoryProvider = ImageStreamerFactory_Factory.create(DaggerAppComponent.this.getAppContextProvider, DaggerAppComponent.this.getOkHttpClientProvider);
      // The uploader gets the shared HTTP client, new headers and a new access manager on each
      // get(), since none of those providers is memoized.
      this.imageUploaderProvider = ImageUploader_Factory.create(imageStreamerFactoryProvider, DaggerAppComponent.this.getOkHttpClientProvider, DaggerAppComponent.this.rpcHeadersProvider, DaggerAppComponent.this.accessManagerProvider, DaggerAppComponent.this.getObjectMapperProvider);
      // Memoized per stage, so sending, editing and timeline screens of one stage share a
      // LocalTimelineManager.
      this.localTimelineManagerProvider = dagger.internal.DoubleCheck.provider(LocalTimelineManager_Factory.create(userAttendeeProvider, rpcApi, timelineDataset, imageUploaderProvider, imageStreamerFactoryProvider, DaggerAppComponent.this.getAppContextProvider));
      // Unscoped: each get() builds a new HubSettingsReactiveDataset over the stage preferences
      // and settings.
      this.hubSettingsDataset = HubSettingsReactiveDataset_Factory.create(dagger.internal.MembersInjectors.noOp(), preferences, DaggerAppComponent.this.getObjectMapperProvider, DaggerAppComponent.this.getCommitHandlerProvider, appSettingsProvider);
      this.sendMessageFragmentMembersInjector = SendMessageFragment_MembersInjector.create(colorsCursor, profileDataset, rpcApi, DaggerAppComponent.this.getObjectMapperProvider, flowUtils, localTimelineManagerProvider, hubSettingsDataset);
      this.timeLineCustomItemsProviderMembersInjector = TimeLineCustomItemsProvider_MembersInjector.create(profileDataset, preferences, DaggerAppComponent.this.getObjectMapperProvider);
      // TimeLineCustomItemsProvider gets all its inputs by field injection after an unscoped
      // construction.
      this.timeLineCustomItemsProvider = TimeLineCustomItemsProvider_Factory.create(timeLineCustomItemsProviderMembersInjector);
      // Polls are unscoped while sponsor ads are memoized, so polls differ per injected object
      // while one sponsor-ads dataset serves the stage.
      this.timelinePollsDataset = TimelinePollsReactiveDataset_Factory.create(dagger.internal.MembersInjectors.noOp(), preferences, DaggerAppComponent.this.getObjectMapperProvider, DaggerAppComponent.this.getCommitHandlerProvider, rpcApi);
      this.sponsorAdsDataset = dagger.internal.DoubleCheck.provider(SponsorAdsReactiveDataset_Factory.create(dagger.internal.MembersInjectors.noOp(), preferences, DaggerAppComponent.this.getObjectMapperProvider, DaggerAppComponent.this.getCommitHandlerProvider, rpcApi));
      this.recentAtteneeAgregatorProvider = RecentAtteneeAgregator_Factory.create(appSettingsProvider, DaggerAppComponent.this.getObjectMapperProvider, preferences, rpcApi);
      // Memoized aggregator combining nine inputs. The timeline, exhibitor, speaker, sponsor and
      // sponsored-posts screens of one stage share it, including its memoized timeline and sponsor
      // datasets.
      this.timeLineAgregatorProvider = dagger.internal.DoubleCheck.provider(TimeLineAgregator_Factory.create(appConfigsProvider, timelineDataset, timeLineCustomItemsProvider, DaggerAppComponent.this.getObjectMapperProvider, briefcaseHelper, localTimelineManagerProvider, timelinePollsDataset, sponsorAdsDataset, recentAtteneeAgregatorProvider));
      // Injects twelve values into the timeline fragment; the unscoped ones, such as
      // hubSettingsDataset and timelinePollsDataset, are built anew for it.
      this.timeLineFragmentMembersInjector = TimeLineFragment_MembersInjector.create(timeLineAgregatorProvider, appConfigsProvider, hubSettingsDataset, userAttendeeProvider, profileDataset, keenHelper, flowUtils, localTimelineManagerProvider, appearanceStateCursor, timelinePollsDataset, rpcApi, colorsCursor);
      this.postDetailsFragmentMembersInjector = PostDetailsFragment_MembersInjector.create(rpcApi, userAttendeeProvider, hubSettingsDataset, timelineDataset, keenHelper, flowUtils, localTimelineManagerProvider);
      this.photoDetailsFragmentMembersInjector = PhotoDetailsFragment_MembersInjector.create(keenHelper, rpcApi, userAttendeeProvider, settingsCursorProvider, localTimelineManagerProvider);
      this.newsQueryFragmentMembersInjector = NewsQueryFragment_MembersInjector.create(rpcApi);
      this.exhibitorsFragmentMembersInjector = ExhibitorsFragment_MembersInjector.create(appConfigsProvider, appSettingsProvider, colorsCursor, notificationsPresenter, DaggerAppComponent.this.appMetadataHelperProvider, followBookmarkControllerProvider);
      // Modal and other simpler activities take only the first nine inputs of the main activity
      // list, in the same order.
      this.modalEventActivityMembersInjector = ModalEventActivity_MembersInjector.create(eventId, DaggerAppComponent.this.appMetadataHelperProvider, DaggerAppComponent.this.provideAppIdProvider, appConfigsProvider, briefcaseHelper, colorsCursor, DaggerAppComponent.this.provideAppSharedPrefsProvider, provideContentDispatcherProvider, keenHelper);
      this.requestDemoPresenterImpl = RequestDemoPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), rpcApi, userProfileProvider);
      this.requestDemoPresenter = (Provider) requestDemoPresenterImpl;
      this.requestDemoFragmentMembersInjector = RequestDemoFragment_MembersInjector.create(requestDemoPresenter, colorsCursor);
      // Settings screens receive the app id, the stage RpcApi and the user profile provider.
      this.appSettingsFragmentMembersInjector = AppSettingsFragment_MembersInjector.create(DaggerAppComponent.this.provideAppIdProvider, rpcApi, userProfileProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize2() {
      this.devicesManageFragmentMembersInjector = DevicesManageFragment_MembersInjector.create(DaggerAppComponent.this.provideAppIdProvider, rpcApi, userProfileProvider);
      this.notificationSettingsFragmentMembersInjector = NotificationSettingsFragment_MembersInjector.create(rpcApi, userProfileProvider, DaggerAppComponent.this.provideAppSharedPrefsProvider);
      this.favoritesNotesPagerFragmentMembersInjector = FavoritesNotesPagerFragment_MembersInjector.create(DaggerAppComponent.this.getAppContextProvider, briefcaseEventId, briefcaseHelper, appConfigsProvider, appSettingsProvider, colorsCursor);
      // The hub settings cursor derives from the settings cursor, so it follows the stage cursor
      // chain.
      this.hubSettingsCursorProvider = ReductorModule_HubSettingsCursorFactory.create(reductorModule, settingsCursorProvider);
      // Favorites receive ten inputs, including a new SessionReminderController and both the
      // memoized briefcase helper and cursor.
      this.favoritesFragmentMembersInjector = FavoritesFragment_MembersInjector.create(keenHelper, profileDataset, DaggerAppComponent.this.appMetadataHelperProvider, briefcaseEventId, briefcaseHelper, followBookmarkControllerProvider, sessionReminderController, hubSettingsCursorProvider, appConfigsProvider, briefcasesCursor);
      this.favoritesNotesByEventFragmentMembersInjector = FavoritesNotesByEventFragment_MembersInjector.create(DaggerAppComponent.this.provideAppIdProvider, DaggerAppComponent.this.provideIsSingleProvider, briefcaseHelper, DaggerAppComponent.this.appMetadataHelperProvider, profileDataset, briefcasesCursor, colorsCursor);
      this.notesFragmentMembersInjector = NotesFragment_MembersInjector.create(briefcaseHelper, DaggerAppComponent.this.appMetadataHelperProvider, profileDataset, briefcaseEventId, appConfigsProvider, hubSettingsCursorProvider, briefcasesCursor);
      this.mapListFragmentMembersInjector = MapListFragment_MembersInjector.create(keenHelper, followBookmarkControllerProvider);
      // The push service is injected with memoized chat and notification datasets, so a pushed
      // update reaches the same dataset objects that the stage's screens use.
      this.gcmIntentServiceMembersInjector = GcmIntentService_MembersInjector.create(chatDataset, briefcaseHelper, DaggerAppComponent.this.appMetadataHelperProvider, userProfileProvider, DaggerAppComponent.this.provideAppSharedPrefsProvider, notificationsDataset);
      // Memoized badge tag dataset over app-wide preferences; the profile editor, attendee filter
      // and attendee profile share it.
      this.badgeTagsDataset = dagger.internal.DoubleCheck.provider(BadgeTagsReactiveDataset_Factory.create(dagger.internal.MembersInjectors.noOp(), DaggerAppComponent.this.provideAppSharedPrefsProvider, rpcApi, DaggerAppComponent.this.getObjectMapperProvider, DaggerAppComponent.this.getCommitHandlerProvider));
      // The editing presenter is given both user providers and the image uploader; the next line
      // aliases it through a raw cast.
      this.profileEditingPresenterImpl = ProfileEditingPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), rpcApi, settingsCursorProvider, userProfileProvider, badgeTagsDataset, userAttendeeProvider, imageUploaderProvider);
      this.profileEditingPresenter = (Provider) profileEditingPresenterImpl;
      this.profileSocialNetworksPresenterImpl = ProfileSocialNetworksPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), profileDataset, settingsCursorProvider, DaggerAppComponent.this.getObjectMapperProvider, rpcApi);
      this.profileSocialNetworksPresenter = (Provider) profileSocialNetworksPresenterImpl;
      // EditProfileFragment gets both the editing and the social presenters, while
      // UpdateProfileFragment gets only the editing presenter.
      this.editProfileFragmentMembersInjector = EditProfileFragment_MembersInjector.create(profileEditingPresenter, profileSocialNetworksPresenter, colorsCursor);
      this.updateProfileFragmentMembersInjector = UpdateProfileFragment_MembersInjector.create(profileEditingPresenter, colorsCursor);
      this.guideDashboardFragmentMembersInjector = GuideDashboardFragment_MembersInjector.create(appConfigsProvider, appearanceStateCursor);
      this.guideDashboardGridFragmentMembersInjector = GuideDashboardGridFragment_MembersInjector.create(appConfigsProvider);
      this.webViewFeatureFragmentMembersInjector = WebViewFeatureFragment_MembersInjector.create(profileDataset, colorsCursor);
      this.guideDashboardListFragmentMembersInjector = GuideDashboardListFragment_MembersInjector.create(appearanceStateCursor, appConfigsProvider);
      this.resetPasswordStep1FragmentMembersInjector = ResetPasswordStep1Fragment_MembersInjector.create(rpcApi);
      // The search presenter is unscoped, so SearchFragment and AddTagFragment each receive their
      // own instance.
      this.globalSearchPresenterImpl = GlobalSearchPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), rpcApi, colorsCursor, hubSettingsCursorProvider, appConfigCursor);
      this.globalSearchPresenter = (Provider) globalSearchPresenterImpl;
      this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create(globalSearchPresenter, keenHelper, hubSettingsCursorProvider);
      this.scheduleFilteredListFragmentMembersInjector = ScheduleFilteredListFragment_MembersInjector.create(keenHelper, sessionReminderController);
      // The FAB controller bundles follow/bookmark and reminder controllers with the briefcase
      // helper and context.
      this.guideActionFabControllerProvider = GuideActionFabController_Factory.create(followBookmarkControllerProvider, sessionReminderController, briefcaseHelper, DaggerAppComponent.this.getAppContextProvider);
      // The rating panel needs the stage RpcApi, briefcases, metadata, flow rules and hub
      // settings.
      this.ratingPanelControllerProvider = RatingPanelController_Factory.create(rpcApi, briefcaseHelper, DaggerAppComponent.this.appMetadataHelperProvider, flowUtils, hubSettingsCursorProvider);
      // Exhibitor, speaker and sponsor details share their first seven inputs; exhibitors,
      // speakers and sponsors also add the timeline aggregator, and speakers add a reminder
      // controller.
      this.exhibitorDetailsFragmentMembersInjector = ExhibitorDetailsFragment_MembersInjector.create(keenHelper, rpcApi, followBookmarkControllerProvider, guideActionFabControllerProvider, ratingPanelControllerProvider, appConfigCursor, colorsCursor, timeLineAgregatorProvider);
      this.exhibitMapQueryFragmentMembersInjector = ExhibitMapQueryFragment_MembersInjector.create(DaggerAppComponent.this.getOkHttpClientProvider);
      this.editMessageFragmentMembersInjector = EditMessageFragment_MembersInjector.create(colorsCursor, profileDataset, localTimelineManagerProvider);
      this.likesListFragmentMembersInjector = LikesListFragment_MembersInjector.create(userAttendeeProvider, hubSettingsDataset, followBookmarkControllerProvider, rpcApi, hubSettingsCursorProvider);
      this.sessionPollsFragmentMembersInjector = SessionPollsFragment_MembersInjector.create(rpcApi, keenHelper, hubSettingsDataset, timelinePollsDataset);
      this.timeLineAdapterMembersInjector = TimeLineAdapter_MembersInjector.create(flowUtils, rpcApi, appSettingsProvider, DaggerAppComponent.this.appMetadataHelperProvider, localTimelineManagerProvider);
      this.mentionAttendeesPresenterImpl = MentionAttendeesPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), hubSettingsDataset, rpcApi);
      this.mentionAttendeesPresenter = (Provider) mentionAttendeesPresenterImpl;
      this.mentionsFragmentMembersInjector = MentionsFragment_MembersInjector.create(mentionAttendeesPresenter);
      this.twitterQueryFragmentMembersInjector = TwitterQueryFragment_MembersInjector.create(flowUtils, profileDataset, DaggerAppComponent.this.appMetadataHelperProvider, colorsCursor);
      this.adsGalleryFragmentMembersInjector = AdsGalleryFragment_MembersInjector.create(DaggerAppComponent.this.getObjectMapperProvider, keenHelper);
      this.credentialsModificationPresenterImpl = CredentialsModificationPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), colorsCursor, profileDataset, rpcApi);
      this.credentialsModificationPresenter = (Provider) credentialsModificationPresenterImpl;
      this.changePasswordFragmentMembersInjector = ChangePasswordFragment_MembersInjector.create(credentialsModificationPresenter);
      // Both profile controllers receive every input by field injection and are built unscoped, so
      // each AttendeeProfileFragment gets new controllers.
      this.attendeeInfoControllerMembersInjector = AttendeeInfoController_MembersInjector.create(flowUtils, badgeTagsDataset, appSettingsProvider, rpcApi);
      this.attendeeInfoControllerProvider = AttendeeInfoController_Factory.create(attendeeInfoControllerMembersInjector);
      this.attendeeSocialControllerMembersInjector = AttendeeSocialController_MembersInjector.create(profileDataset, hubSettingsDataset, flowUtils, rpcApi, DaggerAppComponent.this.getObjectMapperProvider);
      this.attendeeSocialControllerProvider = AttendeeSocialController_Factory.create(attendeeSocialControllerMembersInjector);
      this.attendeeProfileFragmentMembersInjector = AttendeeProfileFragment_MembersInjector.create(rpcApi, badgeTagsDataset, keenHelper, guideActionFabControllerProvider, appConfigsProvider, appSettingsProvider, attendeeInfoControllerProvider, attendeeSocialControllerProvider, colorsCursor, timelinePollsDataset, userAttendeeProvider);
      this.addTagFragmentMembersInjector = AddTagFragment_MembersInjector.create(globalSearchPresenter);
      this.newNoteFragmentMembersInjector = NewNoteFragment_MembersInjector.create(briefcaseEventId, briefcaseHelper, colorsCursor);
      // ViewNoteFragment reads the attendee list cursor wired in initialize, so this line depends
      // on that method having run.
      this.viewNoteFragmentMembersInjector = ViewNoteFragment_MembersInjector.create(DaggerAppComponent.this.provideAppIdProvider, attendeesCursorProvider, keenHelper);
      this.logoutActivityMembersInjector = LogoutActivity_MembersInjector.create(eventId, DaggerAppComponent.this.appMetadataHelperProvider, DaggerAppComponent.this.provideAppIdProvider, appConfigsProvider, briefcaseHelper, colorsCursor, DaggerAppComponent.this.provideAppSharedPrefsProvider, provideContentDispatcherProvider, keenHelper);
      this.ratingFragmentMembersInjector = RatingFragment_MembersInjector.create(hubSettingsCursorProvider, briefcaseEventId, colorsCursor);
      this.sessionFragmentMembersInjector = SessionFragment_MembersInjector.create(keenHelper, rpcApi, followBookmarkControllerProvider, guideActionFabControllerProvider, ratingPanelControllerProvider, appConfigCursor, colorsCursor);
      this.dayFragmentMembersInjector = DayFragment_MembersInjector.create(appConfigCursor, sessionReminderController, keenHelper);
      this.speakerDetailsFragmentMembersInjector = SpeakerDetailsFragment_MembersInjector.create(keenHelper, rpcApi, followBookmarkControllerProvider, guideActionFabControllerProvider, ratingPanelControllerProvider, appConfigCursor, colorsCursor, timeLineAgregatorProvider, sessionReminderController);
      this.sponsorDetailsFragmentMembersInjector = SponsorDetailsFragment_MembersInjector.create(keenHelper, rpcApi, followBookmarkControllerProvider, guideActionFabControllerProvider, ratingPanelControllerProvider, appConfigCursor, colorsCursor, timeLineAgregatorProvider);
      this.attendeeFilteredListFragmentMembersInjector = AttendeeFilteredListFragment_MembersInjector.create(keenHelper, followBookmarkControllerProvider, rpcApi, hubSettingsCursorProvider, colorsCursor);
      this.modalActivityMembersInjector = ModalActivity_MembersInjector.create(eventId, DaggerAppComponent.this.appMetadataHelperProvider, DaggerAppComponent.this.provideAppIdProvider, appConfigsProvider, briefcaseHelper, colorsCursor, DaggerAppComponent.this.provideAppSharedPrefsProvider, provideContentDispatcherProvider, keenHelper);
      this.mapsFilteredListFragmentMembersInjector = MapsFilteredListFragment_MembersInjector.create(keenHelper, followBookmarkControllerProvider);
      this.schedulePagerFragmentMembersInjector = SchedulePagerFragment_MembersInjector.create(preferences, appConfigsProvider, notificationsPresenter, colorsCursor);
      this.placeFragmentMembersInjector = PlaceFragment_MembersInjector.create(guideActionFabControllerProvider);
      this.fullScreenActivityMembersInjector = FullScreenActivity_MembersInjector.create(eventId, DaggerAppComponent.this.appMetadataHelperProvider, DaggerAppComponent.this.provideAppIdProvider, appConfigsProvider, briefcaseHelper, colorsCursor, DaggerAppComponent.this.provideAppSharedPrefsProvider, provideContentDispatcherProvider, keenHelper);
      this.interactiveMapFragmentMembersInjector = InteractiveMapFragment_MembersInjector.create(DaggerAppComponent.this.getOkHttpClientProvider, keenHelper);
      this.accessCodeFragmentMembersInjector = AccessCodeFragment_MembersInjector.create(appSettingsProvider, DaggerAppComponent.this.accessCursorProvider);
      this.singleActivityMembersInjector = SingleActivity_MembersInjector.create(eventId, DaggerAppComponent.this.appMetadataHelperProvider, DaggerAppComponent.this.provideAppIdProvider, appConfigsProvider, briefcaseHelper, colorsCursor, DaggerAppComponent.this.provideAppSharedPrefsProvider, provideContentDispatcherProvider, keenHelper);
      this.contactScanFragmentMembersInjector = ContactScanFragment_MembersInjector.create(userAttendeeProvider);
      this.tweetDetailsFragmentMembersInjector = TweetDetailsFragment_MembersInjector.create(hubSettingsDataset);
      this.interactiveMapFeatureFragmentMembersInjector = InteractiveMapFeatureFragment_MembersInjector.create(appConfigsProvider, notificationsPresenter, colorsCursor);
      this.insightsActivityMembersInjector = InsightsActivity_MembersInjector.create(DaggerAppComponent.this.provideAppIdProvider, DaggerAppComponent.this.provideIsSingleProvider);
      this.sponsoredPostsFragmentMembersInjector = SponsoredPostsFragment_MembersInjector.create(timeLineAgregatorProvider, sponsorAdsDataset);
      this.mapFeatureFragmentMembersInjector = MapFeatureFragment_MembersInjector.create(appConfigCursor, colorsCursor);
      this.findEventPresenterImpl = FindEventPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), rpcApi);
      this.findEventPresenter = (Provider) findEventPresenterImpl;
      this.findEventFragmentMembersInjector = FindEventFragment_MembersInjector.create(colorsCursor, findEventPresenter, keenHelper);
      this.attendeeFilterFragmentMembersInjector = AttendeeFilterFragment_MembersInjector.create(badgeTagsDataset);
      // The host presenter reads the attendee cursor and the stage dispatcher.
      this.attendeeHostPresenterImpl = AttendeeHostPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), dispatcher, appSettingsProvider, attendeesCursorProvider, colorsCursor);
      this.attendeeHostPresenter = (Provider) attendeeHostPresenterImpl;
      this.attendeesHostFragmentMembersInjector = AttendeesHostFragment_MembersInjector.create(attendeeHostPresenter, notificationsPresenter, attendeesProvider);
      this.leaderboardCursorProvider = ReductorModule_LeaderboardCursorFactory.create(reductorModule, appStateCursor);
      this.leaderboardPresenterImpl = LeaderboardPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), leaderboardCursorProvider, dispatcher, appSettingsProvider, userAttendeeProvider);
      this.leaderboardPresenter = (Provider) leaderboardPresenterImpl;
      this.leaderboardFragmentMembersInjector = LeaderboardFragment_MembersInjector.create(leaderboardPresenter, followBookmarkControllerProvider);
      // The menu presenter combines the event id, events, settings, metadata, profile and
      // navigation.
      this.menuNavigationPresenterImpl = MenuNavigationPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), eventId, eventsProvider, appSettingsProvider, DaggerAppComponent.this.appMetadataHelperProvider, profileDataset, navigationProvider);
      this.menuNavigationPresenter = (Provider) menuNavigationPresenterImpl;
      // The events menu presenter receives the app id, prefs and events provider by field
      // injection, and the config provider through its constructor.
      this.menuNavigationEventsPresenterImplMembersInjector = MenuNavigationEventsPresenterImpl_MembersInjector.create(DaggerAppComponent.this.provideAppIdProvider, DaggerAppComponent.this.provideAppSharedPrefsProvider, eventsProvider);
      this.menuNavigationEventsPresenterImpl = MenuNavigationEventsPresenterImpl_Factory.create(menuNavigationEventsPresenterImplMembersInjector, appConfigsProvider);
      this.menuNavigationEventsPresenter = (Provider) menuNavigationEventsPresenterImpl;
      this.menuHeaderPresenterImplMembersInjector = MenuHeaderPresenterImpl_MembersInjector.create(eventId);
      this.menuHeaderPresenterImpl = MenuHeaderPresenterImpl_Factory.create(menuHeaderPresenterImplMembersInjector, profileDataset, userAttendeeProvider, flowUtils, DaggerAppComponent.this.appMetadataHelperProvider);
      this.menuHeaderPresenter = (Provider) menuHeaderPresenterImpl;
      // NavigationFragment is handed four presenter providers, all unscoped, so each injection
      // builds four new presenters.
      this.navigationFragmentMembersInjector = NavigationFragment_MembersInjector.create(menuNavigationPresenter, menuNavigationEventsPresenter, menuHeaderPresenter, notificationsPresenter);
      // Event password and event card presenters both depend on the unscoped EventsProvider.
      this.eventPasswordPresenterImpl = EventPasswordPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), eventsProvider);
      this.eventPasswordPresenter = (Provider) eventPasswordPresenterImpl;
      this.eventPasswordFragmentMembersInjector = EventPasswordFragment_MembersInjector.create(colorsCursor, eventPasswordPresenter);
      this.eventCardPresenterImpl = EventCardPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), DaggerAppComponent.this.provideAppSharedPrefsProvider, colorsCursor, eventsProvider, userProfileProvider, flowUtils);
      this.eventCardPresenter = (Provider) eventCardPresenterImpl;
      this.eventCardFragmentMembersInjector = EventCardFragment_MembersInjector.create(DaggerAppComponent.this.provideAppIdProvider, eventId, keenHelper, eventCardPresenter);
      this.organizationCardFragmentMembersInjector = OrganizationCardFragment_MembersInjector.create(keenHelper, eventsProvider);
      this.featurePresenterImpl = FeaturePresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), colorsCursor);
      this.featurePresenter = (Provider) featurePresenterImpl;
      this.featureListBottomSheetMembersInjector = FeatureListBottomSheet_MembersInjector.create(featurePresenter);
      this.aboutDetailsFragmentMembersInjector = AboutDetailsFragment_MembersInjector.create(appConfigCursor);
    }

    @SuppressWarnings("unchecked")
    private void initialize3() {
      this.aboutSectionCollapsingToolbarFragmentMembersInjector = AboutSectionCollapsingToolbarFragment_MembersInjector.create(appConfigCursor, colorsCursor);
      this.postActionPresenterImpl = PostActionPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), DaggerAppComponent.this.getAppContextProvider, rpcApi, DaggerAppComponent.this.appMetadataHelperProvider, briefcaseHelper);
      this.postActionPresenter = (Provider) postActionPresenterImpl;
      // SocialActionHelper receives flow rules and a post action presenter that is new on each
      // injection.
      this.socialActionHelperMembersInjector = SocialActionHelper_MembersInjector.create(flowUtils, postActionPresenter);
      // The logout helper mixes app-wide pieces (dispatcher, persister, shared prefs) with the
      // stage EventsProvider, so it reaches both the global store and the current stage.
      this.logoutHelperMembersInjector = LogoutHelper_MembersInjector.create(DaggerAppComponent.this.provideAppIdProvider, DaggerAppComponent.this.dispatcherProvider, DaggerAppComponent.this.providesPersisterProvider, eventsProvider, DaggerAppComponent.this.getAppContextProvider, DaggerAppComponent.this.provideAppSharedPrefsProvider);
      this.videoGalleryFragmentMembersInjector = VideoGalleryFragment_MembersInjector.create(appConfigsProvider, appSettingsProvider, colorsCursor, notificationsPresenter, DaggerAppComponent.this.appMetadataHelperProvider, keenHelper);
      this.photoGalleryFragmentMembersInjector = PhotoGalleryFragment_MembersInjector.create(appConfigsProvider, appSettingsProvider, colorsCursor, notificationsPresenter, DaggerAppComponent.this.appMetadataHelperProvider, keenHelper);
      this.photoGridModalFragmentMembersInjector = PhotoGridModalFragment_MembersInjector.create(keenHelper);
      this.videoListModalFragmentMembersInjector = VideoListModalFragment_MembersInjector.create(keenHelper);
      this.fullscreenPhotoGalleryFragmentMembersInjector = FullscreenPhotoGalleryFragment_MembersInjector.create(keenHelper);
      // Email verification uses the shared ObjectMapper and OkHttpClient directly alongside the
      // stage RpcApi and profile provider.
      this.emailVerificationPresenterImpl = EmailVerificationPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), DaggerAppComponent.this.getObjectMapperProvider, DaggerAppComponent.this.getOkHttpClientProvider, rpcApi, userProfileProvider);
      this.emailVerificationPresenter = (Provider) emailVerificationPresenterImpl;
      // Unscoped helper over a new presenter. ProfileVerificationFragment in the flavor component
      // also reads this provider.
      this.emailVerificationHelper = EmailVerificationHelper_Factory.create(emailVerificationPresenter);
      this.emailVerificationActivityMembersInjector = EmailVerificationActivity_MembersInjector.create(eventId, DaggerAppComponent.this.appMetadataHelperProvider, DaggerAppComponent.this.provideAppIdProvider, appConfigsProvider, briefcaseHelper, colorsCursor, DaggerAppComponent.this.provideAppSharedPrefsProvider, provideContentDispatcherProvider, keenHelper, emailVerificationHelper);
    }

    @Override
    public SessionReminderController getSessionReminderController() {
      return new SessionReminderController(briefcaseHelper.get(), briefcaseEventId.get(), keenHelper.get(), reminderHelper.get());
    }

    @Override
    public SharedPreferences getSharedPreferences() {
      return preferences.get();
    }

    @Override
    public AppConfigsProvider getAppConfigsProvider() {
      return new AppConfigsProvider(dispatcher.get(), appConfigCursor.get());
    }

    @Override
    public NavigationProvider getAppNavigationProvider() {
      return new NavigationProvider(DaggerAppComponent.this.getAppContextProvider.get(), dispatcher.get(), navigationCursorProvider.get(), new AppConfigsProvider(dispatcher.get(), appConfigCursor.get()), new AppSettingsProvider(dispatcher.get(), settingsCursorProvider.get(), new AppConfigsProvider(dispatcher.get(), appConfigCursor.get())));
    }

    @Override
    public NotificationsPresenter getNotificationsPresenter() {
      return notificationsPresenter.get();
    }

    @Override
    public Set<AppStageEpic> appStageEpics() {
      return appStageEpics.get();
    }

    @Override
    public Persister getPersister() {
      return persister.get();
    }

    @Override
    public void inject(AboutListFragment aboutListFragment) {
      aboutListFragmentMembersInjector.injectMembers(aboutListFragment);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      mainActivityMembersInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(DetailsActivity detailsActivity) {
      detailsActivityMembersInjector.injectMembers(detailsActivity);
    }

    @Override
    public void inject(GuideActivity guideActivity) {
      guideActivityMembersInjector.injectMembers(guideActivity);
    }

    @Override
    public void inject(DetailsGuideActivity detailsGuideActivity) {
      detailsGuideActivityMembersInjector.injectMembers(detailsGuideActivity);
    }

    @Override
    public void inject(SpeakersFragment speakersFragment) {
      speakersFragmentMembersInjector.injectMembers(speakersFragment);
    }

    @Override
    public void inject(SponsorsFragment sponsorsFragment) {
      sponsorsFragmentMembersInjector.injectMembers(sponsorsFragment);
    }

    @Override
    public void inject(AttendeeFragment attendeeFragment) {
      attendeeFragmentMembersInjector.injectMembers(attendeeFragment);
    }

    @Override
    public void inject(NotificationsFragment notificationsFragment) {
      notificationsFragmentMembersInjector.injectMembers(notificationsFragment);
    }

    @Override
    public void inject(ConversationsFragment conversationsFragment) {
      conversationsFragmentMembersInjector.injectMembers(conversationsFragment);
    }

    @Override
    public void inject(ChatFragment chatFragment) {
      chatFragmentMembersInjector.injectMembers(chatFragment);
    }

    @Override
    public void inject(BadgeFragment badgeFragment) {
      badgeFragmentMembersInjector.injectMembers(badgeFragment);
    }

    @Override
    public void inject(SendMessageFragment sendMessageFragment) {
      sendMessageFragmentMembersInjector.injectMembers(sendMessageFragment);
    }

    @Override
    public void inject(TimeLineFragment timeLineFragment) {
      timeLineFragmentMembersInjector.injectMembers(timeLineFragment);
    }

    @Override
    public void inject(PostDetailsFragment postDetailsFragment) {
      postDetailsFragmentMembersInjector.injectMembers(postDetailsFragment);
    }

    @Override
    public void inject(PhotoDetailsFragment photoDetailsFragment) {
      photoDetailsFragmentMembersInjector.injectMembers(photoDetailsFragment);
    }

    @Override
    public void inject(NewsQueryFragment newsQueryFragment) {
      newsQueryFragmentMembersInjector.injectMembers(newsQueryFragment);
    }

    @Override
    public void inject(ExhibitorsFragment exhibitorsFragment) {
      exhibitorsFragmentMembersInjector.injectMembers(exhibitorsFragment);
    }

    @Override
    public void inject(ModalEventActivity modalEventActivity) {
      modalEventActivityMembersInjector.injectMembers(modalEventActivity);
    }

    @Override
    public void inject(RequestDemoFragment requestDemoFragment) {
      requestDemoFragmentMembersInjector.injectMembers(requestDemoFragment);
    }

    @Override
    public void inject(AppSettingsFragment appSettingsFragment) {
      appSettingsFragmentMembersInjector.injectMembers(appSettingsFragment);
    }

    @Override
    public void inject(DevicesManageFragment devicesManageFragment) {
      devicesManageFragmentMembersInjector.injectMembers(devicesManageFragment);
    }

    @Override
    public void inject(NotificationSettingsFragment notificationSettingsFragment) {
      notificationSettingsFragmentMembersInjector.injectMembers(notificationSettingsFragment);
    }

    @Override
    public void inject(FavoritesNotesPagerFragment favoritesNotesPagerFragment) {
      favoritesNotesPagerFragmentMembersInjector.injectMembers(favoritesNotesPagerFragment);
    }

    @Override
    public void inject(FavoritesFragment favoritesFragment) {
      favoritesFragmentMembersInjector.injectMembers(favoritesFragment);
    }

    @Override
    public void inject(FavoritesNotesByEventFragment favoritesNotesByEventFragment) {
      favoritesNotesByEventFragmentMembersInjector.injectMembers(favoritesNotesByEventFragment);
    }

    @Override
    public void inject(NotesFragment notesFragment) {
      notesFragmentMembersInjector.injectMembers(notesFragment);
    }

    @Override
    public void inject(MapListFragment mapListFragment) {
      mapListFragmentMembersInjector.injectMembers(mapListFragment);
    }

    @Override
    public void inject(GcmIntentService gcmIntentService) {
      gcmIntentServiceMembersInjector.injectMembers(gcmIntentService);
    }

    @Override
    public void inject(EditProfileFragment editProfileFragment) {
      editProfileFragmentMembersInjector.injectMembers(editProfileFragment);
    }

    @Override
    public void inject(UpdateProfileFragment updateProfileFragment) {
      updateProfileFragmentMembersInjector.injectMembers(updateProfileFragment);
    }

    @Override
    public void inject(GuideDashboardFragment guideDashboardFragment) {
      guideDashboardFragmentMembersInjector.injectMembers(guideDashboardFragment);
    }

    @Override
    public void inject(GuideDashboardGridFragment guideDashboardGridFragment) {
      guideDashboardGridFragmentMembersInjector.injectMembers(guideDashboardGridFragment);
    }

    @Override
    public void inject(WebViewFeatureFragment webViewFeatureFragment) {
      webViewFeatureFragmentMembersInjector.injectMembers(webViewFeatureFragment);
    }

    @Override
    public void inject(GuideDashboardListFragment guideDashboardListFragment) {
      guideDashboardListFragmentMembersInjector.injectMembers(guideDashboardListFragment);
    }

    @Override
    public void inject(ResetPasswordStep1Fragment resetPasswordStep1Fragment) {
      resetPasswordStep1FragmentMembersInjector.injectMembers(resetPasswordStep1Fragment);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      searchFragmentMembersInjector.injectMembers(searchFragment);
    }

    @Override
    public void inject(ScheduleFilteredListFragment scheduleFilteredListFragment) {
      scheduleFilteredListFragmentMembersInjector.injectMembers(scheduleFilteredListFragment);
    }

    @Override
    public void inject(ExhibitorDetailsFragment exhibitorDetailsFragment) {
      exhibitorDetailsFragmentMembersInjector.injectMembers(exhibitorDetailsFragment);
    }

    @Override
    public void inject(ExhibitMapQueryFragment exhibitMapQueryFragment) {
      exhibitMapQueryFragmentMembersInjector.injectMembers(exhibitMapQueryFragment);
    }

    @Override
    public void inject(EditMessageFragment editMessageFragment) {
      editMessageFragmentMembersInjector.injectMembers(editMessageFragment);
    }

    @Override
    public void inject(LikesListFragment likesListFragment) {
      likesListFragmentMembersInjector.injectMembers(likesListFragment);
    }

    @Override
    public void inject(SessionPollsFragment sessionPollsFragment) {
      sessionPollsFragmentMembersInjector.injectMembers(sessionPollsFragment);
    }

    @Override
    public void inject(TimeLineAdapter timeLineAdapter) {
      timeLineAdapterMembersInjector.injectMembers(timeLineAdapter);
    }

    @Override
    public void inject(MentionsFragment mentionsFragment) {
      mentionsFragmentMembersInjector.injectMembers(mentionsFragment);
    }

    @Override
    public void inject(TwitterQueryFragment twitterQueryFragment) {
      twitterQueryFragmentMembersInjector.injectMembers(twitterQueryFragment);
    }

    @Override
    public void inject(AdsGalleryFragment adsGalleryFragment) {
      adsGalleryFragmentMembersInjector.injectMembers(adsGalleryFragment);
    }

    @Override
    public void inject(ChangePasswordFragment changePasswordFragment) {
      changePasswordFragmentMembersInjector.injectMembers(changePasswordFragment);
    }

    @Override
    public void inject(AttendeeProfileFragment attendeeProfileFragment) {
      attendeeProfileFragmentMembersInjector.injectMembers(attendeeProfileFragment);
    }

    @Override
    public void inject(AddTagFragment addTagFragment) {
      addTagFragmentMembersInjector.injectMembers(addTagFragment);
    }

    @Override
    public void inject(NewNoteFragment newNoteFragment) {
      newNoteFragmentMembersInjector.injectMembers(newNoteFragment);
    }

    @Override
    public void inject(ViewNoteFragment viewNoteFragment) {
      viewNoteFragmentMembersInjector.injectMembers(viewNoteFragment);
    }

    @Override
    public void inject(LogoutActivity logoutActivity) {
      logoutActivityMembersInjector.injectMembers(logoutActivity);
    }

    @Override
    public void inject(RatingFragment ratingFragment) {
      ratingFragmentMembersInjector.injectMembers(ratingFragment);
    }

    @Override
    public void inject(SessionFragment sessionFragment) {
      sessionFragmentMembersInjector.injectMembers(sessionFragment);
    }

    @Override
    public void inject(DayFragment dayFragment) {
      dayFragmentMembersInjector.injectMembers(dayFragment);
    }

    @Override
    public void inject(SpeakerDetailsFragment speakerDetailsFragment) {
      speakerDetailsFragmentMembersInjector.injectMembers(speakerDetailsFragment);
    }

    @Override
    public void inject(SponsorDetailsFragment sponsorDetailsFragment) {
      sponsorDetailsFragmentMembersInjector.injectMembers(sponsorDetailsFragment);
    }

    @Override
    public void inject(AttendeeFilteredListFragment attendeeFilteredListFragment) {
      attendeeFilteredListFragmentMembersInjector.injectMembers(attendeeFilteredListFragment);
    }

    @Override
    public void inject(ModalActivity modalActivity) {
      modalActivityMembersInjector.injectMembers(modalActivity);
    }

    @Override
    public void inject(MapsFilteredListFragment mapsFilteredListFragment) {
      mapsFilteredListFragmentMembersInjector.injectMembers(mapsFilteredListFragment);
    }

    @Override
    public void inject(SchedulePagerFragment schedulePagerFragment) {
      schedulePagerFragmentMembersInjector.injectMembers(schedulePagerFragment);
    }

    @Override
    public void inject(PlaceFragment placeFragment) {
      placeFragmentMembersInjector.injectMembers(placeFragment);
    }

    @Override
    public void inject(FullScreenActivity fullScreenActivity) {
      fullScreenActivityMembersInjector.injectMembers(fullScreenActivity);
    }

    @Override
    public void inject(InteractiveMapFragment interactiveMapFragment) {
      interactiveMapFragmentMembersInjector.injectMembers(interactiveMapFragment);
    }

    @Override
    public void inject(AccessCodeFragment accessCodeFragment) {
      accessCodeFragmentMembersInjector.injectMembers(accessCodeFragment);
    }

    @Override
    public void inject(SingleActivity singleActivity) {
      singleActivityMembersInjector.injectMembers(singleActivity);
    }

    @Override
    public void inject(ContactScanFragment contactScanFragment) {
      contactScanFragmentMembersInjector.injectMembers(contactScanFragment);
    }

    @Override
    public void inject(TweetDetailsFragment tweetDetailsFragment) {
      tweetDetailsFragmentMembersInjector.injectMembers(tweetDetailsFragment);
    }

    @Override
    public void inject(InteractiveMapFeatureFragment interactiveMapFeatureFragment) {
      interactiveMapFeatureFragmentMembersInjector.injectMembers(interactiveMapFeatureFragment);
    }

    @Override
    public void inject(InsightsActivity insightsActivity) {
      insightsActivityMembersInjector.injectMembers(insightsActivity);
    }

    @Override
    public void inject(SponsoredPostsFragment sponsoredPostsFragment) {
      sponsoredPostsFragmentMembersInjector.injectMembers(sponsoredPostsFragment);
    }

    @Override
    public void inject(ScheduleFiltersHelper scheduleFiltersHelper) {
      dagger.internal.MembersInjectors.noOp().injectMembers(scheduleFiltersHelper);
    }

    @Override
    public void inject(MapFeatureFragment mapFeatureFragment) {
      mapFeatureFragmentMembersInjector.injectMembers(mapFeatureFragment);
    }

    @Override
    public void inject(FindEventFragment findEventFragment) {
      findEventFragmentMembersInjector.injectMembers(findEventFragment);
    }

    @Override
    public void inject(AttendeeFilterFragment attendeeFilterFragment) {
      attendeeFilterFragmentMembersInjector.injectMembers(attendeeFilterFragment);
    }

    @Override
    public void inject(AttendeesHostFragment attendeesHostFragment) {
      attendeesHostFragmentMembersInjector.injectMembers(attendeesHostFragment);
    }

    @Override
    public void inject(LeaderboardFragment leaderboardFragment) {
      leaderboardFragmentMembersInjector.injectMembers(leaderboardFragment);
    }

    @Override
    public void inject(NavigationFragment navigationFragment) {
      navigationFragmentMembersInjector.injectMembers(navigationFragment);
    }

    @Override
    public void inject(EventPasswordFragment eventPasswordFragment) {
      eventPasswordFragmentMembersInjector.injectMembers(eventPasswordFragment);
    }

    @Override
    public void inject(EventCardFragment eventCardFragment) {
      eventCardFragmentMembersInjector.injectMembers(eventCardFragment);
    }

    @Override
    public void inject(OrganizationCardFragment organizationCardFragment) {
      organizationCardFragmentMembersInjector.injectMembers(organizationCardFragment);
    }

    @Override
    public void inject(FeatureListBottomSheet featureListBottomSheet) {
      featureListBottomSheetMembersInjector.injectMembers(featureListBottomSheet);
    }

    @Override
    public void inject(AboutDetailsFragment aboutDetailsFragment) {
      aboutDetailsFragmentMembersInjector.injectMembers(aboutDetailsFragment);
    }

    @Override
    public void inject(AboutSectionCollapsingToolbarFragment aboutSectionCollapsingToolbarFragment) {
      aboutSectionCollapsingToolbarFragmentMembersInjector.injectMembers(aboutSectionCollapsingToolbarFragment);
    }

    @Override
    public void inject(SocialActionHelper socialActionHelper) {
      socialActionHelperMembersInjector.injectMembers(socialActionHelper);
    }

    @Override
    public void inject(LogoutHelper logoutHelper) {
      logoutHelperMembersInjector.injectMembers(logoutHelper);
    }

    @Override
    public void inject(VideoGalleryFragment videoGalleryFragment) {
      videoGalleryFragmentMembersInjector.injectMembers(videoGalleryFragment);
    }

    @Override
    public void inject(PhotoGalleryFragment photoGalleryFragment) {
      photoGalleryFragmentMembersInjector.injectMembers(photoGalleryFragment);
    }

    @Override
    public void inject(PhotoGridModalFragment photoGridModalFragment) {
      photoGridModalFragmentMembersInjector.injectMembers(photoGridModalFragment);
    }

    @Override
    public void inject(VideoListModalFragment videoListModalFragment) {
      videoListModalFragmentMembersInjector.injectMembers(videoListModalFragment);
    }

    @Override
    public void inject(FullscreenPhotoGalleryFragment fullscreenPhotoGalleryFragment) {
      fullscreenPhotoGalleryFragmentMembersInjector.injectMembers(fullscreenPhotoGalleryFragment);
    }

    @Override
    public void inject(EmailVerificationActivity emailVerificationActivity) {
      emailVerificationActivityMembersInjector.injectMembers(emailVerificationActivity);
    }

    @Override
    public void inject(EmailVerificationHelper emailVerificationHelper) {
      dagger.internal.MembersInjectors.noOp().injectMembers(emailVerificationHelper);
    }

    @Override
    public FlavorSpecificAppStageComponent createFlavourAppComponent() {
      return new FlavorAppStageComponentImpl();
    }

    /**
     * Inner class of the stage component, reading stage providers through
     * AppStageComponentImpl.this and app providers through DaggerAppComponent.this.
     */
    private final class FlavorAppStageComponentImpl implements FlavorSpecificAppStageComponent {
      private MembersInjector<SplashActivity> splashActivityMembersInjector;

      private Provider<EventsSearchPresenterImpl> eventsSearchPresenterImpl;

      private Provider<EventsSearchPresenter> eventsSearchPresenter;

      private MembersInjector<EventsSearchFragment> eventsSearchFragmentMembersInjector;

      private Provider<EventsPresenterImpl> eventsPresenterImpl;

      private Provider<EventsPresenter> eventsPresenter;

      private MembersInjector<EventsHomeFragment> eventsHomeFragmentMembersInjector;

      private Provider<ColorsPresenterImpl> colorsPresenterImpl;

      private Provider<ColorsPresenter> colorsPresenter;

      private Provider<EventsLocalListPresenterImpl> eventsLocalListPresenterImpl;

      private Provider<EventsLocalListPresenter> eventsLocalListPresenter;

      private MembersInjector<EventsFragment> eventsFragmentMembersInjector;

      private MembersInjector<SignupFragment> signupFragmentMembersInjector;

      private MembersInjector<LoginFragment> loginFragmentMembersInjector;

      private MembersInjector<ProfileVerificationFragment> profileVerificationFragmentMembersInjector;

      private MembersInjector<ChangeEmailFragment> changeEmailFragmentMembersInjector;

      private MembersInjector<AddEmailFragment> addEmailFragmentMembersInjector;

      private MembersInjector<ChangeEmailConfirmationFragment> changeEmailConfirmationFragmentMembersInjector;

      /**
       * Has a single wiring step, since its few injectors need no split.
       */
      private FlavorAppStageComponentImpl() {
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // The splash activity receives seven inputs spanning the stage RpcApi, flow rules,
        // configs, settings and the app access cursor.
        this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(AppStageComponentImpl.this.keenHelper, AppStageComponentImpl.this.rpcApi, DaggerAppComponent.this.appMetadataHelperProvider, AppStageComponentImpl.this.flowUtils, AppStageComponentImpl.this.appConfigsProvider, AppStageComponentImpl.this.appSettingsProvider, DaggerAppComponent.this.accessCursorProvider);
        // The search presenter reads the navigation cursor from the stage component; the following
        // raw cast lets its Impl factory serve as Provider<EventsSearchPresenter>.
        this.eventsSearchPresenterImpl = EventsSearchPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), DaggerAppComponent.this.provideAppIdProvider, DaggerAppComponent.this.provideAppSharedPrefsProvider, AppStageComponentImpl.this.eventsProvider, AppStageComponentImpl.this.navigationCursorProvider);
        this.eventsSearchPresenter = (Provider) eventsSearchPresenterImpl;
        this.eventsSearchFragmentMembersInjector = EventsSearchFragment_MembersInjector.create(eventsSearchPresenter, AppStageComponentImpl.this.keenHelper);
        // The events presenter combines stage events, settings, configs and appearance with the
        // app-wide flavor cursor.
        this.eventsPresenterImpl = EventsPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), AppStageComponentImpl.this.eventsProvider, AppStageComponentImpl.this.appSettingsProvider, AppStageComponentImpl.this.appConfigsProvider, AppStageComponentImpl.this.appearanceStateCursor, DaggerAppComponent.this.flavorAppStateCursorProvider);
        this.eventsPresenter = (Provider) eventsPresenterImpl;
        this.eventsHomeFragmentMembersInjector = EventsHomeFragment_MembersInjector.create(DaggerAppComponent.this.provideAppIdProvider, eventsPresenter, DaggerAppComponent.this.provideAppSharedPrefsProvider, DaggerAppComponent.this.appMetadataHelperProvider, AppStageComponentImpl.this.notificationsPresenter, AppStageComponentImpl.this.colorsCursor, AppStageComponentImpl.this.keenHelper);
        this.colorsPresenterImpl = ColorsPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), AppStageComponentImpl.this.colorsCursor);
        this.colorsPresenter = (Provider) colorsPresenterImpl;
        this.eventsLocalListPresenterImpl = EventsLocalListPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), AppStageComponentImpl.this.appConfigsProvider, AppStageComponentImpl.this.eventsProvider, DaggerAppComponent.this.flavorAppStateCursorProvider);
        this.eventsLocalListPresenter = (Provider) eventsLocalListPresenterImpl;
        this.eventsFragmentMembersInjector = EventsFragment_MembersInjector.create(DaggerAppComponent.this.provideAppIdProvider, colorsPresenter, eventsLocalListPresenter, DaggerAppComponent.this.provideAppSharedPrefsProvider, AppStageComponentImpl.this.keenHelper);
        // Signup, login and profile verification share their first seven inputs. Signup adds
        // metadata and colors, login adds colors, and verification adds the email verification
        // helper.
        this.signupFragmentMembersInjector = SignupFragment_MembersInjector.create(AppStageComponentImpl.this.rpcApi, AppStageComponentImpl.this.appSettingsProvider, DaggerAppComponent.this.accessCursorProvider, AppStageComponentImpl.this.eventsProvider, AppStageComponentImpl.this.userProfileProvider, AppStageComponentImpl.this.userAttendeeProvider, AppStageComponentImpl.this.flowUtils, DaggerAppComponent.this.appMetadataHelperProvider, AppStageComponentImpl.this.colorsCursor);
        this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(AppStageComponentImpl.this.rpcApi, AppStageComponentImpl.this.appSettingsProvider, DaggerAppComponent.this.accessCursorProvider, AppStageComponentImpl.this.eventsProvider, AppStageComponentImpl.this.userProfileProvider, AppStageComponentImpl.this.userAttendeeProvider, AppStageComponentImpl.this.flowUtils, AppStageComponentImpl.this.colorsCursor);
        this.profileVerificationFragmentMembersInjector = ProfileVerificationFragment_MembersInjector.create(AppStageComponentImpl.this.rpcApi, AppStageComponentImpl.this.appSettingsProvider, DaggerAppComponent.this.accessCursorProvider, AppStageComponentImpl.this.eventsProvider, AppStageComponentImpl.this.userProfileProvider, AppStageComponentImpl.this.userAttendeeProvider, AppStageComponentImpl.this.flowUtils, AppStageComponentImpl.this.emailVerificationHelper);
        // ChangeEmail and AddEmail each receive a new credentials presenter from the stage.
        this.changeEmailFragmentMembersInjector = ChangeEmailFragment_MembersInjector.create(AppStageComponentImpl.this.credentialsModificationPresenter);
        this.addEmailFragmentMembersInjector = AddEmailFragment_MembersInjector.create(AppStageComponentImpl.this.credentialsModificationPresenter);
        this.changeEmailConfirmationFragmentMembersInjector = ChangeEmailConfirmationFragment_MembersInjector.create(AppStageComponentImpl.this.colorsCursor);
      }

      @Override
      public void inject(SplashActivity splashActivity) {
        // Each flavor injection reads providers at call time, so it sees the current stage's
        // memoized objects.
        splashActivityMembersInjector.injectMembers(splashActivity);
      }

      @Override
      public void inject(EventsSearchFragment eventsSearchFragment) {
        eventsSearchFragmentMembersInjector.injectMembers(eventsSearchFragment);
      }

      @Override
      public void inject(EventsHomeFragment eventsHomeFragment) {
        eventsHomeFragmentMembersInjector.injectMembers(eventsHomeFragment);
      }

      @Override
      public void inject(EventsFragment eventsFragment) {
        eventsFragmentMembersInjector.injectMembers(eventsFragment);
      }

      @Override
      public void inject(SignupFragment signupFragment) {
        signupFragmentMembersInjector.injectMembers(signupFragment);
      }

      @Override
      public void inject(LoginFragment loginFragment) {
        loginFragmentMembersInjector.injectMembers(loginFragment);
      }

      @Override
      public void inject(ProfileVerificationFragment profileVerificationFragment) {
        profileVerificationFragmentMembersInjector.injectMembers(profileVerificationFragment);
      }

      @Override
      public void inject(ChangeEmailFragment changeEmailFragment) {
        changeEmailFragmentMembersInjector.injectMembers(changeEmailFragment);
      }

      @Override
      public void inject(AddEmailFragment addEmailFragment) {
        addEmailFragmentMembersInjector.injectMembers(addEmailFragment);
      }

      @Override
      public void inject(ChangeEmailConfirmationFragment changeEmailConfirmationFragment) {
        changeEmailConfirmationFragmentMembersInjector.injectMembers(changeEmailConfirmationFragment);
      }
    }
  }

  /**
   * Adapts SystemComponent.getAppContext to Provider<Context> so factories can take it like any
   * other dependency.
   */
  private static class ContextProvider implements Provider<Context> {
    private final SystemComponent systemComponent;

    ContextProvider(SystemComponent systemComponent) {
      this.systemComponent = systemComponent;
    }

    @Override
    public Context get() {
      // Re-asks the system component on each call. A null result throws NullPointerException with
      // this message, so callers never receive a null context.
      return Preconditions.checkNotNull(systemComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts SystemComponent.getCommitHandler for the reactive datasets.
   */
  private static class CommitHandlerProvider implements Provider<Handler> {
    private final SystemComponent systemComponent;

    CommitHandlerProvider(SystemComponent systemComponent) {
      this.systemComponent = systemComponent;
    }

    @Override
    public Handler get() {
      // The same null check applies: a null handler fails here rather than inside a dataset.
      return Preconditions.checkNotNull(systemComponent.getCommitHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts the system ObjectMapper, which is passed to persisters, datasets, the RPC client and
   * several presenters.
   */
  private static class ObjectMapperProvider implements Provider<ObjectMapper> {
    private final SystemComponent systemComponent;

    ObjectMapperProvider(SystemComponent systemComponent) {
      this.systemComponent = systemComponent;
    }

    @Override
    public ObjectMapper get() {
      // Each get() returns whatever the system component returns now; no caching happens in this
      // adapter.
      return Preconditions.checkNotNull(systemComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts the system OkHttpClient, the HTTP client beneath the RPC client, the image upload path
   * and the map fragments.
   */
  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final SystemComponent systemComponent;

    OkHttpClientProvider(SystemComponent systemComponent) {
      this.systemComponent = systemComponent;
    }

    @Override
    public OkHttpClient get() {
      // A null client throws NullPointerException here, naming the broken non-nullable contract.
      return Preconditions.checkNotNull(systemComponent.getOkHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects module instances and the system component before build(); every setter rejects null
   * and returns the builder, so calls can be chained in any order.
   */
  public static final class Builder {
    private AppModule appModule;

    private AppReductorModule appReductorModule;

    private UserProfile.EpicsModule epicsModule;

    private AccessSettings.EpicsModule epicsModule2;

    private Briefcases.BriefcasesEpics briefcasesEpics;

    private AppearanceSettings.AppearanceEpics appearanceEpics;

    private FlavorAppReductorModule flavorAppReductorModule;

    private BuilderEvents.EventsEpics eventsEpics;

    private SystemComponent systemComponent;

    private Builder() {
    }

    /**
     * Checks run in a fixed order: appModule is checked before systemComponent, so a builder
     * missing both reports AppModule. Every other module falls back to a new default instance. A
     * setter called twice keeps only the last value.
     */
    public AppComponent build() {
      if (appReductorModule == null) {
        this.appReductorModule = new AppReductorModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (epicsModule == null) {
        this.epicsModule = new UserProfile.EpicsModule();
      }
      if (epicsModule2 == null) {
        this.epicsModule2 = new AccessSettings.EpicsModule();
      }
      if (briefcasesEpics == null) {
        this.briefcasesEpics = new Briefcases.BriefcasesEpics();
      }
      if (appearanceEpics == null) {
        this.appearanceEpics = new AppearanceSettings.AppearanceEpics();
      }
      if (eventsEpics == null) {
        this.eventsEpics = new BuilderEvents.EventsEpics();
      }
      if (flavorAppReductorModule == null) {
        this.flavorAppReductorModule = new FlavorAppReductorModule();
      }
      if (systemComponent == null) {
        throw new IllegalStateException(SystemComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Required: build() throws IllegalStateException if this was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder appReductorModule(AppReductorModule appReductorModule) {
      // Optional; when omitted, build() supplies a new AppReductorModule.
      this.appReductorModule = Preconditions.checkNotNull(appReductorModule);
      return this;
    }

    public Builder epicsModule(UserProfile.EpicsModule epicsModule) {
      // Sets the user-profile epics module; an overload with the same name takes the
      // access-settings module instead.
      this.epicsModule = Preconditions.checkNotNull(epicsModule);
      return this;
    }

    public Builder epicsModule(AccessSettings.EpicsModule epicsModule) {
      // Overload for the access-settings epics, stored as epicsModule2, which feeds the access
      // granted and denied epics.
      this.epicsModule2 = Preconditions.checkNotNull(epicsModule);
      return this;
    }

    public Builder briefcasesEpics(Briefcases.BriefcasesEpics briefcasesEpics) {
      // Optional, defaulted in build(); feeds the three briefcase epics.
      this.briefcasesEpics = Preconditions.checkNotNull(briefcasesEpics);
      return this;
    }

    public Builder appearanceEpics(AppearanceSettings.AppearanceEpics appearanceEpics) {
      // Optional, defaulted in build(); feeds the three appearance epics.
      this.appearanceEpics = Preconditions.checkNotNull(appearanceEpics);
      return this;
    }

    @Deprecated
    public Builder flavorAppModule(FlavorAppModule flavorAppModule) {
      Preconditions.checkNotNull(flavorAppModule);
      return this;
    }

    public Builder flavorAppReductorModule(FlavorAppReductorModule flavorAppReductorModule) {
      // Optional, defaulted in build(); supplies the flavor reducer and flavor state cursor.
      this.flavorAppReductorModule = Preconditions.checkNotNull(flavorAppReductorModule);
      return this;
    }

    public Builder eventsEpics(BuilderEvents.EventsEpics eventsEpics) {
      // Optional, defaulted in build(); feeds the load, save and clear events epics.
      this.eventsEpics = Preconditions.checkNotNull(eventsEpics);
      return this;
    }

    public Builder systemComponent(SystemComponent systemComponent) {
      // Required: it backs the context, handler, mapper and HTTP client adapters, and build()
      // throws IllegalStateException without it.
      this.systemComponent = Preconditions.checkNotNull(systemComponent);
      return this;
    }
  }
}
