/*
 * Maps each presenter interface used by the screens to its concrete implementation for Dagger.
 * Whenever code asks for an interface such as ChatPresenter, the component supplies the matching
 * Impl class, so screens depend only on interfaces and swapping an implementation means changing
 * one binding here. The bindings hold no state and need no call order. Each presenter's lifetime
 * follows whatever scope its implementation class declares, since none is set on these methods.
 */
package com.brivivel.android.app.dagger;

import com.brivivel.android.app.mvp.ColorsPresenter;
import com.brivivel.android.app.mvp.ColorsPresenterImpl;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenter;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenterImpl;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenter;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenterImpl;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenter;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenterImpl;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenterImpl;
import com.brivivel.android.app.mvp.camera.CameraPresenter;
import com.brivivel.android.app.mvp.camera.CameraPresenterImpl;
import com.brivivel.android.app.mvp.camera.CropperPresenter;
import com.brivivel.android.app.mvp.camera.CropperPresenterImpl;
import com.brivivel.android.app.mvp.chat.ChatPresenter;
import com.brivivel.android.app.mvp.chat.ChatPresenterImpl;
import com.brivivel.android.app.mvp.chat.ConversationListPresenter;
import com.brivivel.android.app.mvp.chat.ConversationListPresenterImpl;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import com.brivivel.android.app.mvp.events.EventCardPresenterImpl;
import com.brivivel.android.app.mvp.events.EventCodePresenter;
import com.brivivel.android.app.mvp.events.EventPasswordPresenterImpl;
import com.brivivel.android.app.mvp.events.FeaturePresenter;
import com.brivivel.android.app.mvp.events.FeaturePresenterImpl;
import com.brivivel.android.app.mvp.events.FindEventPresenterImpl;
import com.brivivel.android.app.mvp.help.RequestDemoPresenter;
import com.brivivel.android.app.mvp.help.RequestDemoPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenterImpl;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenterImpl;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenterImpl;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenterImpl;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenterImpl;
import com.brivivel.android.app.mvp.settings.EmailVerificationPresenter;
import com.brivivel.android.app.mvp.settings.EmailVerificationPresenterImpl;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenterImpl;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenter;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenterImpl;
import com.brivivel.android.app.mvp.timeline.PostActionPresenter;
import com.brivivel.android.app.mvp.timeline.PostActionPresenterImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PresentersModule {

    /**
     * Each binding is keyed by its return type alone, so method names such as this one do not
     * affect injection and may be renamed freely.
     */
    @Binds
    public abstract AttendeeHostPresenter attendeeHostPresenter(AttendeeHostPresenterImpl implementation);

    @Binds
    public abstract AttendeesPresenter attendeesPresenter(AttendeesPresenterImpl implementation);

    /**
     * The parameter must be a subtype of the return type, or Dagger rejects the module at build
     * time.
     */
    @Binds
    public abstract GlobalSearchPresenter globalSearchPresenter(GlobalSearchPresenterImpl globalSearchPresenter);

    @Binds
    public abstract MenuHeaderPresenter menuHeaderPresenter(MenuHeaderPresenterImpl menuHeaderPresenter);

    @Binds
    public abstract MentionAttendeesPresenter mentionAttendeesPresenter(MentionAttendeesPresenterImpl mentionAttendeesPresenter);

    /**
     * The navigation menu and navigation events presenters are separate interfaces with separate
     * implementations, so injecting one never yields the other.
     */
    @Binds
    public abstract MenuNavigationPresenter menuNavigationPresenter(MenuNavigationPresenterImpl menuNavigationPresenter);

    @Binds
    public abstract MenuNavigationEventsPresenter menuNavigationEventsPresenter(MenuNavigationEventsPresenterImpl menuNavigationEventsPresenter);

    @Binds
    public abstract ColorsPresenter colorsPresenter(ColorsPresenterImpl colorsPresenter);

    /**
     * The method name says conversations, but the key is ConversationListPresenter, and that is
     * the type consumers must request.
     */
    @Binds
    public abstract ConversationListPresenter conversationsPresenter(ConversationListPresenterImpl presenter);

    @Binds
    public abstract ChatPresenter chatPresenter(ChatPresenterImpl presenter);

    @Binds
    public abstract PostActionPresenter postActionPresenter(PostActionPresenterImpl presenter);

    /**
     * The camera and cropper presenters are bound independently, so each screen injecting one gets
     * its own implementation type.
     */
    @Binds
    public abstract CameraPresenter cameraPresenter(CameraPresenterImpl cameraPresenter);

    @Binds
    public abstract CropperPresenter cropperPresenter(CropperPresenterImpl impl);

    @Binds
    public abstract ProfileEditingPresenter profileEditingPresenter(ProfileEditingPresenterImpl profileEditingPresenter);

    @Binds
    public abstract ProfileSocialNetworksPresenter profileSocialNetworksPresenter(ProfileSocialNetworksPresenterImpl impl);

    @Binds
    public abstract CredentialsModificationPresenter credentialsModificationPresenter(CredentialsModificationPresenterImpl credentialsModificationPresenter);

    @Binds
    public abstract EmailVerificationPresenter verificationPresenter(EmailVerificationPresenterImpl emailVerificationPresenter);

    /**
     * The key is the nested type EventCodePresenter.EventPasswordPresenter, so injection sites
     * must use that nested type, not EventCodePresenter itself, which has no binding in this
     * module.
     */
    @Binds
    public abstract EventCodePresenter.EventPasswordPresenter eventPasswordPresenter(EventPasswordPresenterImpl eventPasswordPresenter);

    @Binds
    public abstract LeaderboardPresenter provideLeaderboardPresenter(LeaderboardPresenterImpl impl);

    @Binds
    public abstract RequestDemoPresenter requestDemoPresenter(RequestDemoPresenterImpl impl);

    /**
     * Notifications and notifications list are distinct keys; binding either interface again in
     * another module of the same component would be a duplicate-binding error at build time.
     */
    @Binds
    public abstract NotificationsPresenter notificationsPresenter(NotificationsPresenterImpl impl);

    @Binds
    public abstract NotificationsListPresenter notificationsListPresenter(NotificationsListPresenterImpl impl);

    /**
     * This is a second nested type of EventCodePresenter, bound separately from the password
     * presenter above, so the two are distinct keys even though they share an outer type.
     */
    @Binds
    public abstract EventCodePresenter.FindEventPresenter findEventPresenter(FindEventPresenterImpl impl);

    @Binds
    public abstract EventCardPresenter eventCardPresenter(EventCardPresenterImpl impl);

    /**
     * The method name adds an event prefix, but the key is FeaturePresenter, which resolves to
     * FeaturePresenterImpl.
     */
    @Binds
    public abstract FeaturePresenter eventFeaturePresenter(FeaturePresenterImpl impl);

}
