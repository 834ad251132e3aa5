/*
 * Maps each navigation ContentType to the handler that opens its screen. The constructor fills the
 * registry once. dispatch then looks up the handler by the content type of the SwitcherParams and
 * runs it against an AndroidContextSwitcher, which creates the fragment and shows it. Most types
 * go through fragment(), which wraps the ContentParams in the standard argument bundle. A few
 * handlers choose the fragment class from the params or build the bundle themselves.
 */
package com.brivivel.android.app.ui.navigation;

import android.os.Bundle;

import com.brivivel.android.app.fragments.EventsFragment;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.EventsSearchFragment;
import com.brivivel.android.app.fragments.FullscreenPhotoGalleryFragment;
import com.brivivel.android.app.fragments.NotificationsFragment;
import com.brivivel.android.app.fragments.RequestDemoFragment;
import com.brivivel.android.app.fragments.WebViewFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.fragments.chat.BadgeFragment;
import com.brivivel.android.app.fragments.chat.ConversationsFragment;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.fragments.event.FindEventFragment;
import com.brivivel.android.app.fragments.event.OrganizationCardFragment;
import com.brivivel.android.app.fragments.event.PhotoGridModalFragment;
import com.brivivel.android.app.fragments.event.VideoListModalFragment;
import com.brivivel.android.app.fragments.guide.AboutDetailsFragment;
import com.brivivel.android.app.fragments.guide.AboutSectionCollapsingToolbarFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorDetailsFragment;
import com.brivivel.android.app.fragments.guide.InteractiveMapFragment;
import com.brivivel.android.app.fragments.guide.PlaceFragment;
import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment;
import com.brivivel.android.app.fragments.guide.SponsorDetailsFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilteredListFragment;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep2Fragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.fragments.settings.EditProfileFragment;
import com.brivivel.android.app.fragments.settings.UpdateProfileFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.ui.navigation.params.AboutSectionParams;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;

import java.util.HashMap;
import java.util.Map;

public class BuilderAppContentDispatcher implements ContentDispatcher {

    /**
     * Keyed by ContentType, whose equality uses the name only, so two ContentType instances with
     * the same name share one entry and the later registration replaces the earlier one.
     */
    private final Map<ContentType<?>, SwitcherDispatcher<?>> dispatchers = new HashMap<>();

    public BuilderAppContentDispatcher() {
        // Generic entry where the params themselves name the fragment class and its arguments, so
        // any fragment can be opened without its own content type. The arguments are passed as
        // given, not wrapped under the content params key.
        register(ContentTypes.FRAGMENT, (SwitcherParams<BaseFragmentParams> params, AndroidContextSwitcher contextSwitcher) -> {
            BaseFragmentParams fragmentParams = params.contentParams();
            BaseFragment fragment = contextSwitcher.createFragment(fragmentParams.fragmentClassName(), fragmentParams.fragmentArgs());
            contextSwitcher.showFragment(fragment, params.transitionParams(), params.requestCode());
        });
        // Each fragment(...) entry passes the whole ContentParams to the fragment as a Parcelable
        // under ContentSwitcherCompat.CONTENT_PARAMS, so that fragment must read its params from
        // that key.
        register(ContentTypes.HOME, fragment(EventsHomeFragment.class));
        register(ContentTypes.ATTENDEE, fragment(AttendeeProfileFragment.class));
        register(ContentTypes.SPEAKER, fragment(SpeakerDetailsFragment.class));
        register(ContentTypes.SPONSOR, fragment(SponsorDetailsFragment.class));
        register(ContentTypes.EXHIBITOR, fragment(ExhibitorDetailsFragment.class));
        register(ContentTypes.SESSION, fragment(SessionFragment.class));
        register(ContentTypes.PLACE, fragment(PlaceFragment.class));
        register(ContentTypes.INTERACTIVE_MAP, fragment(InteractiveMapFragment.class));
        register(ContentTypes.ATTENDEE_LIST, fragment(AttendeesHostFragment.class));
        register(ContentTypes.ATTENDEE_FILTERED_LIST, fragment(AttendeeFilteredListFragment.class));
        register(ContentTypes.ATTENDEE_FILTER, fragment(AttendeeFilterFragment.class));
        register(ContentTypes.EVENT_CARD, fragment(EventCardFragment.class));
        register(ContentTypes.EVENTS_LIST, fragment(EventsFragment.class));
        register(ContentTypes.EVENTS_SEARCH, fragment(EventsSearchFragment.class));
        register(ContentTypes.SEARCH, fragment(SearchFragment.class));
        register(ContentTypes.FIND_EVENT, fragment(FindEventFragment.class));
        // One content type opens two screens: firstStep true opens step 1 and false opens step 2,
        // and both receive the same ResetPasswordParams.
        register(ContentTypes.RESET_PASSWORD, (SwitcherParams<ResetPasswordParams> params, AndroidContextSwitcher contextSwitcher) ->
                show(params.contentParams().firstStep() ? ResetPasswordStep1Fragment.class : ResetPasswordStep2Fragment.class,
                        params, contextSwitcher));
        register(ContentTypes.POWERED_BY, fragment(RequestDemoFragment.class));
        // openingAsFeature true opens the details fragment; otherwise the collapsing-toolbar
        // section fragment opens.
        register(ContentTypes.ABOUT_SECTION, (SwitcherParams<AboutSectionParams> params, AndroidContextSwitcher contextSwitcher) ->
                show(params.contentParams().openingAsFeature() ? AboutDetailsFragment.class : AboutSectionCollapsingToolbarFragment.class,
                        params, contextSwitcher));
        // The web view screen receives a plain title, the feed content and a false PARAM_IS_URL
        // flag built here, instead of the wrapped ContentParams used by the other entries.
        register(ContentTypes.NEWS_FEED, (params, contextSwitcher) -> {
            Bundle args = new Bundle();
            args.putString("WebViewFragment.PARAM_TITLE", params.contentParams().title());
            args.putString("WebViewFragment.PARAM_URL_CONTENT", params.contentParams().feed().content());
            args.putBoolean("WebViewFragment.PARAM_IS_URL", false);
            contextSwitcher.showFragment(contextSwitcher.createFragment(WebViewFragment.class.getName(), args),
                    params.transitionParams(), params.requestCode());
        });
        register(ContentTypes.APP_SETTINGS, fragment(AppSettingsFragment.class));
        register(ContentTypes.NOTIFICATIONS, fragment(NotificationsFragment.class));
        register(ContentTypes.CONVERSATIONS, fragment(ConversationsFragment.class));
        register(ContentTypes.SIGN_UP, fragment(SignupFragment.class));
        register(ContentTypes.LOGIN, fragment(LoginFragment.class));
        register(ContentTypes.ADD_EMAIL, fragment(AddEmailFragment.class));
        register(ContentTypes.CHANGE_EMAIL, fragment(ChangeEmailFragment.class));
        register(ContentTypes.EDIT_PROFILE, fragment(EditProfileFragment.class));
        register(ContentTypes.BADGE, fragment(BadgeFragment.class));
        register(ContentTypes.UPDATE_PROFILE, fragment(UpdateProfileFragment.class));
        register(ContentTypes.ORGANIZATION_CARD, fragment(OrganizationCardFragment.class));
        register(ContentTypes.PHOTO_GALLERY, fragment(PhotoGridModalFragment.class));
        register(ContentTypes.FULLSCREEN_PHOTO_GALLERY, fragment(FullscreenPhotoGalleryFragment.class));
        register(ContentTypes.VIDEO_GALLERY, fragment(VideoListModalFragment.class));
    }

    /**
     * Typed so that a ContentType<P> can only be paired with a SwitcherDispatcher<P>, which is
     * what makes the unchecked cast in dispatch hold.
     */
    private <P extends ContentParams> void register(ContentType<P> contentType, SwitcherDispatcher<P> dispatcher) {
        dispatchers.put(contentType, dispatcher);
    }

    /**
     * Builds a handler that always opens fragmentClass whatever the params contain; P is inferred
     * from the register call that receives it.
     */
    private static <P extends ContentParams> SwitcherDispatcher<P> fragment(Class<? extends BaseFragment> fragmentClass) {
        return (params, contextSwitcher) -> show(fragmentClass, params, contextSwitcher);
    }

    /**
     * Shared path for class-based handlers. It creates the fragment by class name with the content
     * params wrapped by asArguments, then shows it with the caller's transition and request code.
     */
    private static void show(Class<? extends BaseFragment> fragmentClass, SwitcherParams<?> params,
                             AndroidContextSwitcher contextSwitcher) {
        BaseFragment fragment = contextSwitcher.createFragment(fragmentClass.getName(),
                ContentSwitcherCompat.asArguments(params.contentParams()));
        contextSwitcher.showFragment(fragment, params.transitionParams(), params.requestCode());
    }

    /**
     * The lookup cast is unchecked, but it holds because register only stores a
     * SwitcherDispatcher<P> under a ContentType<P>.
     */
    @Override
    public <P extends ContentParams> void dispatch(SwitcherParams<P> params, AndroidContextSwitcher contextSwitcher) {
        //noinspection unchecked
        SwitcherDispatcher<P> dispatcher = (SwitcherDispatcher<P>) dispatchers.get(params.contentType());
        // Any content type that the constructor did not register fails here immediately, such as a
        // new ContentType added without a register call.
        if (dispatcher == null) {
            throw new IllegalStateException("Can't find screen for content type: " + params.contentType());
        }
        dispatcher.dispatch(params, contextSwitcher);
    }
}
