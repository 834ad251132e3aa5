/*
 * Base for activities that belong to one app stage, meaning an app id with an optional event id
 * taken from the intent extras. onCreate gets or creates that stage's Dagger component and hands
 * it to the subclass, which injects the fields that later callbacks use. Reactive subscriptions
 * live in three groups: destroy-scoped, pause-scoped (config titles and colours, recreated on each
 * resume), and start-scoped (the network banner). The toolbar title merges the app or event title
 * with the current fragment's title. Back presses go to the fragments from the last one added to
 * the first, and the activity handles them only if no fragment consumed them.
 */
package com.brivivel.android.app.activities.base;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.config.EventConfigDetails;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.receivers.NetworkChangeReceiver;
import com.brivivel.android.app.ui.navigation.ContentDispatcher;
import com.brivivel.android.app.ui.navigation.ContentSwitcher;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.SwitcherParams;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.ui.navigation.transition.ActivityTransitionParams;
import com.brivivel.android.app.ui.navigation.transition.TransitionParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.utils.rx.SocialManagerUtils;
import com.yheriatovych.reductor.Cursor;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public abstract class BaseAppActivity extends BaseActivity {

    public static final String APP_ID = "mAppStageId";
    public static final String EVENT_ID = "eventId";

    @AppId public String appId;

    protected AppConfigsProvider appConfigsProvider;

    BriefcaseHelper briefcaseHelper;
    Cursor<AppearanceSettings.Colors> appColorsCursor;
    @ForApplication SharedPreferences appSharedPreferences;
    ContentDispatcher contentDispatcher;
    KeenHelper keenHelper;

    private AppStageComponent mAppStageComponent;
    /**
     * Disposed in onDestroy; created in onCreate, so addDestroySubscription is only usable after
     * onCreate.
     */
    private CompositeSubscription mDestroySubscription;
    /**
     * Exists only between onResume and onPause; at other times it is null, so addPauseSubscription
     * must be called inside that window.
     */
    private CompositeSubscription mPauseSubscription;

    protected Observable<AppearanceSettings.Colors> appColors;

    /**
     * App-or-event title stream; it starts at null so combineLatest can emit before any config
     * arrives.
     */
    private BehaviorSubject<String> mAppTitles = BehaviorSubject.create(( String ) null);
    /**
     * Current fragment's title; when it is not null it takes priority over the app title.
     */
    private BehaviorSubject<String> mFragmentTitles = BehaviorSubject.create(( String ) null);

    private SerialSubscription noInternetSubscription;

    /**
     * BehaviorSubject starting at 0, so subscribers to hasNotifications get the latest count at
     * once.
     */
    private BehaviorSubject<Integer> mHasNotificationsSub = BehaviorSubject.create(0);
    protected Observable<Integer> hasNotifications = mHasNotificationsSub.asObservable();

    protected SocialNetworkManager socialNetworkManager;

    protected void addPauseSubscription(Subscription s) {
        mPauseSubscription.add(s);
    }

    protected void addDestroySubscription(Subscription s) {
        mDestroySubscription.add(s);
    }

    /**
     * Puts the app and event ids into the intent extras; an event id equal to "s_" + appId is stored as null.
     */
    public static void putArgs(Intent intent, String appId, String eventId) {
        // Example: appId "42" with eventId "s_42" stores a null event id, so the intent carries
        // only the app id for that stage.
        if (("s_" + appId).equals(eventId)) {eventId = null;}
        intent.putExtra(APP_ID, appId);
        intent.putExtra(EVENT_ID, eventId);
    }

    public BriefcaseHelper getBriefcaseHelper() {
        return briefcaseHelper;
    }

    public AppConfigsProvider getAppConfigsProvider() {
        return appConfigsProvider;
    }

    public SharedPreferences getAppSharedPreferences() {
        return appSharedPreferences;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent must carry the extras written by putArgs; the ids select which app stage
        // component is reused or created.
        Bundle intentArgs = getIntent().getExtras();
        String appId = intentArgs.getString(APP_ID);
        String eventId = intentArgs.getString(EVENT_ID);
        mAppStageComponent = BrivivelApplication.getApp(this)
                .getOrCreateAppStageComponent(appId, eventId);
        // Runs before super.onCreate and before appColors is built from appColorsCursor, so fields
        // the subclass injects here exist when BaseActivity's lifecycle and the colour stream read
        // them.
        onAppStageComponentReady(mAppStageComponent);

        // Disposes any earlier destroy group before replacing it, so no subscription is left
        // running if onCreate runs again on the same instance.
        if (mDestroySubscription != null) { mDestroySubscription.unsubscribe(); }
        mDestroySubscription = new CompositeSubscription();
        appColors = RxUtils.asObservable(appColorsCursor);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDestroySubscription != null) { mDestroySubscription.unsubscribe(); }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // Fragment title wins when present. Example: app title "Expo" with fragment title null
            // shows "Expo"; once a fragment publishes "Speakers", "Speakers" is shown. Nulls are
            // filtered out, the app name is shown first, and distinctUntilChanged skips setting
            // the same text twice.
            Observable.combineLatest(mAppTitles, mFragmentTitles, (s, s2) -> {
                if (s2 != null) {
                    return s2;
                }
                return s;
            })
            .filter(RxUtils.notNull)
            .startWith(mAppMetadataHelper.getApplicationName())
            .distinctUntilChanged()
            .subscribe((Action1<String>) toolbar::setTitle);
        }
        if (savedInstanceState != null) {
            // After recreation the restored fragment in content_frame has to republish its title,
            // because the fragment-title subject started again at null.
            BaseFragment fragment = ( BaseFragment ) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            setupTitle(fragment);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        View noInternetConnectionView = findViewById(R.id.no_internet_connection);

        // A fresh SerialSubscription on each start; onStop unsubscribes it, so the banner only
        // follows network changes while the activity is visible.
        noInternetSubscription = new SerialSubscription();
        if (noInternetConnectionView != null) {
            Subscription subscription = NetworkChangeReceiver.networkStateUpdates(this)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((Boolean isOnline) -> {
                        timber.log.Timber.d("isOnline = %b, class = %s", isOnline, BaseAppActivity.this.getClass().getSimpleName());
                        noInternetConnectionView.setVisibility(isOnline ? View.GONE : View.VISIBLE);
                    });
            noInternetSubscription.set(subscription);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        noInternetSubscription.unsubscribe();
    }

    protected abstract void onAppStageComponentReady(AppStageComponent appStageComponent);

    public void inject(AppStageInjectable injectable) {
        injectable.injectMembers(getAppStageComponent());
    }

    public AppStageComponent getAppStageComponent() {
        return mAppStageComponent;
    }

    public AppearanceSettings.Colors getAppColors() {
        return appColorsCursor.getState();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears a group left over from a resume that had no matching pause before replacing it.
        if (mPauseSubscription != null) {
            mPauseSubscription.unsubscribe();
        }

        mPauseSubscription = new CompositeSubscription();

        BaseAppActivity activity = this;
        mPauseSubscription.add(appConfigsProvider.appStageConfigUpdates()
                .map((AppStageConfig appStageConfig) -> appStageConfig.data)
                .subscribe((ConfigDetails details) -> {
                    String title;
                    // Application-type stages show the app name; any other type is cast to
                    // EventConfigDetails and shows the event card's name.
                    if (details.getType() == ConfigDetails.AppStageType.application) {
                        title = activity.mAppMetadataHelper.getApplicationName();

                    } else {
                        title = ((EventConfigDetails) details).card.name();
                    }

                    // A null title becomes an empty string, so a stage without a name still
                    // replaces the previous app title instead of being filtered out.
                    if (title == null) { title = ""; }

                    activity.mAppTitles.onNext(title);
                }));

        mPauseSubscription.add(RxUtils.asObservable(appColorsCursor)
                .subscribe((Action1<AppearanceSettings.Colors>) this::applyColors));
    }

    /**
     * Colours the toolbar (background, icon tint, title and subtitle text) and, on Lollipop and
     * above, the recents-screen task entry. Called on resume and on each colour change.
     */
    protected void applyColors(AppearanceSettings.Colors colors) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            Drawable background = toolbar.getBackground();
            if (background instanceof ColorDrawable) {
                ColorDrawable drawable = ( ColorDrawable ) background;
                // ColorDrawable.setColor replaces the drawable's alpha, so the current alpha is
                // read first and restored, which keeps a translucent toolbar translucent.
                int alpha = drawable.getAlpha();
                drawable.setColor(colors.background());
                drawable.setAlpha(alpha);
            } else {
                toolbar.setBackgroundColor(colors.background());
            }
            MenuTint.colorIcons(toolbar, colors.foreground());
            toolbar.setTitleTextColor(colors.text());
            toolbar.setSubtitleTextColor(colors.text());
        }

        if (Utils.isAtLeastL()) {
            String mName = mAppMetadataHelper.getApplicationName();
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(mName, null, colors.background());
            setTaskDescription(taskDescription);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPauseSubscription != null) {
            mPauseSubscription.unsubscribe();
            // Set to null so onResume can tell that no group is active.
            mPauseSubscription = null;
        }
    }

    /**
     * Publishes the fragment's title
     *
     * @param fragment - the fragment we want to get title from
     */
    public void setupTitle(final BaseFragment fragment) {
        String fragmentTitle = fragment != null ? fragment.getTitle(this) : null;
        mFragmentTitles.onNext(fragmentTitle);
    }

    public void switchContent(BaseFragment fragment) { switchContent(fragment, false); }

    public void switchContent(BaseFragment fragment, boolean addToBackStack) {
        switchFragmentContent(fragment, addToBackStack);
    }

    protected void switchFragmentContent(BaseFragment fragment, boolean addToBackStack) {
        // The back-stack flag goes into the activity transition params, which travel with the
        // fragment as a FRAGMENT switch request.
        ActivityTransitionParams transitionParams = TransitionParams
                .buildActivityTransition(addToBackStack)
                .build();

        SwitcherParams switcherParams = SwitcherParams.create(
                ContentTypes.FRAGMENT,
                BaseFragmentParams.create(fragment),
                transitionParams);

        contentSwitcher().switchContent(switcherParams);
    }

    /**
     * Returns the injected dispatcher unchanged; contentSwitcher wraps it.
     */
    public ContentDispatcher contentDispatcher() {
        return contentDispatcher;
    }

    public ContentSwitcher contentSwitcher() {
        // Builds a new switcher bound to this activity on every call, so it does not hold on to an
        // activity that has been destroyed.
        return ContentSwitcherImpl.fromActivity(contentDispatcher, this);
    }

    @Deprecated
    public Toolbar getToolbar() {
        // Returns null here, which turns off the title pipeline and toolbar colouring; subclasses
        // with a toolbar override it.
        return null;
    }

    @Override
    public void onBackPressed() {
        //handle case when fragment want to process back on its own
        if (fragmentsAllowBack() && allowsBack()) {
            super.onBackPressed();
        }
    }

    protected boolean allowsBack() {
        return true;
    }

    /**
     * Returns false as soon as any BaseFragment's onBackPressed returns true, meaning it consumed
     * the press. Top-level fragments are asked from the last added to the first; after each one,
     * that fragment's children are asked in list order, but only while it still has a host.
     * Example: with fragments [A, B], if B consumes the press then neither A nor B's children are
     * asked, and the activity does not go back. A null list allows back.
     */
    protected boolean fragmentsAllowBack() {
        List<Fragment> activityFragments = getSupportFragmentManager().getFragments();
        if (activityFragments == null) { return true; }

        boolean fragmentAllowsBack = true;

        //back calls should be given to fragments in a descending order
        for (int i = activityFragments.size() - 1; i >= 0 && fragmentAllowsBack; i--) {
            Fragment fragment = activityFragments.get(i);
            if (fragment == null) { continue; }

            if (fragment instanceof BaseFragment) {
                fragmentAllowsBack = !((BaseFragment) fragment).onBackPressed();
            }

            if (fragment.getHost() != null) { //fragment is not destroyed
                List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
                if (childFragments == null) { continue; }

                for (int childIdx = 0; childIdx < childFragments.size() && fragmentAllowsBack; childIdx ++) {
                    if (childFragments.get(childIdx) instanceof BaseFragment) {
                        fragmentAllowsBack = !((BaseFragment) childFragments.get(childIdx)).onBackPressed();
                    }
                }
            }
        }
        return fragmentAllowsBack;
    }

    /**
     * Sets brief status of new notifications
     */
    public void setHasNewNotifications(int hasNewNotifications) {
        // Pushes the value to hasNotifications subscribers.
        mHasNotificationsSub.onNext(hasNewNotifications);
    }

    /**
     * Replaces the content frame with the fragment and adds the transaction to the back stack.
     */
    public void switchInnerFragment(BaseFragment fragment) {
        // Uses the fragment manager directly, without the ContentSwitcher and transition params
        // that switchContent uses.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack((String) null)
                .commit();
    }

    /**
     * Replaces the content frame with the fragment using the given animations
     * and adds the transaction to the back stack.
     */
    public void switchInnerFragment(BaseFragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
                .replace(R.id.content_frame, fragment)
                .addToBackStack((String) null)
                .commit();
    }

    public SocialNetworkManager getSocialNetworkManager() {
        // Created on first request and reused afterwards.
        if (socialNetworkManager == null) {
            socialNetworkManager = SocialManagerUtils.initializeSocialManager(BaseAppActivity.this);
        }
        return socialNetworkManager;
    }

    @Override
    public KeenHelper getKeenHelper() {
        // Satisfies BaseActivity's session reporting with the injected helper, which is available
        // only after onAppStageComponentReady has injected it.
        return keenHelper;
    }
}
