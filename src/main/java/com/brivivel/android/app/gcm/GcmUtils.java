/*
 * Checks that Google Play Services is usable, obtains a GCM token, announces it to the backend
 * through RpcApi and records the outcome in the default shared preferences. It also creates the
 * app's three notification channels. attemptToRegisterGCM first calls checkPlayServices, and only
 * a null result starts the Rx chain that runs registerGCMObservable and then
 * rpcApi.deviceSubscribe. On success, that chain stores the version code under appVersion and the
 * emitted string under registration_id. checkPlayServices can also be called on its own to build a
 * GcmError for the user, and the channel methods are independent of registration.
 */
package com.brivivel.android.app.gcm;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import timber.log.Timber;

import com.brivivel.android.app.R;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * Registers the app on the GCM server
 * and puts the registration id to the app shared preferences.
 * Also registers the notification channels.
 */
public class GcmUtils {

    /**
     * Sender id passed to InstanceID.getToken when the token is requested.
     */
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * Request code handed to getErrorResolutionPendingIntent when the recovery intent is built.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Public so other code can read the stored value back from the default shared preferences.
     */
    public static final String PROPERTY_REG_ID = "registration_id";

    /**
     * Result of checkPlayServices when something is wrong; recoverActionString and
     * recoverPendingIntent are both null when the user cannot fix the problem.
     */
    public static class GcmError {
        public String errorMessage;
        public String recoverActionString;
        public PendingIntent recoverPendingIntent;

        public GcmError(String errorMessage, String recoverActionString, PendingIntent recoverPendingIntent) {
            this.errorMessage = errorMessage;
            this.recoverActionString = recoverActionString;
            this.recoverPendingIntent = recoverPendingIntent;
        }
    }

    /**
     * Returns the Subscription so the caller can unsubscribe, which drops the pending preference
     * write. When Play Services is unusable it returns an empty Subscription, so callers never
     * receive null.
     */
    public static Subscription attemptToRegisterGCM(Activity activity, RpcApi rpcApi) {

        GcmError gcmError = checkPlayServices(activity);

        if(gcmError == null) {
            // the registration call runs on a background scheduler
            Context applicationContext = activity.getApplicationContext();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);

            // retry(3) resubscribes the whole chain, so a failure in either the token fetch or
            // deviceSubscribe repeats both, for at most four attempts. The timeout then bounds all
            // attempts together to ten minutes. On success the value stored as registration_id is
            // the string emitted by deviceSubscribe, and the version code is read from the
            // activity at that moment; a final error is only logged.
            return registerGCMObservable(applicationContext)
                    .flatMap((Func1<String, Single<String>>) regId -> rpcApi.deviceSubscribe("gcm", regId))
                    .retry(3L)
                    .timeout(10L, TimeUnit.MINUTES)
                    .subscribe(
                            (r) -> sharedPreferences.edit()
                                    .putInt(PROPERTY_APP_VERSION, getAppVersion(activity))
                                    .putString(PROPERTY_REG_ID, r)
                                    .apply(),
                            (e) -> Timber.w(e, "Can not register GCM"));
        } else {
            Timber.i("No valid Google Play Services APK found.");
            return Subscriptions.empty();
        }
    }

    /**
     * The token is fetched on Schedulers.io because InstanceID.getToken blocks on network access.
     */
    private static Single<String> registerGCMObservable(Context applicationContext) {
        return RxUtils.singleAsync(
            () -> {
                try {
                    return com.google.android.gms.iid.InstanceID.getInstance(applicationContext).getToken(SENDER_ID, "GCM", null);
                } catch (IOException e) {
                    // Wrapping the checked IOException lets it leave the lambda and reach the
                    // subscriber as an error, where the retry in attemptToRegisterGCM sees it.
                    throw new RuntimeException(e);
                }
            }
            , rx.schedulers.Schedulers.io());
    }

    private static int getAppVersion(Context activity) {
        try {
            PackageInfo packageInfo = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package becomes an unchecked exception rather than
            // a fallback version number.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Google play services
     */


    /**
     * Checks that the device has a usable Google Play Services APK.
     * Returns null if it does, otherwise an error with a message and,
     * when the problem can be resolved by the user, a recovery action.
     */
    public static GcmError checkPlayServices(Activity activity) {
        GoogleApiAvailability gad = GoogleApiAvailability.getInstance();
        // Nonzero results split on isUserResolvableError: resolvable ones get a recovery label and
        // a PendingIntent, the others get only a message.
        int resultCode = gad.isGooglePlayServicesAvailable(activity);
        // 0 means success
        if (resultCode != 0) {
            if (gad.isUserResolvableError(resultCode)) {
                // These generic texts remain for resolvable codes other than the three handled
                // below.
                String errorString = activity.getString(R.string.problems_with_play_services);
                String recoverString = activity.getString(android.R.string.ok);

                // 2: update required, 1: missing, 3: disabled
                if (resultCode == 2) {
                    errorString = activity.getString(R.string.play_services_needs_to_be_updated);
                    recoverString = activity.getString(R.string.update);
                } else if (resultCode == 1) {
                    errorString = activity.getString(R.string.google_play_services_missing);
                    recoverString = activity.getString(R.string.install);
                } else if (resultCode == 3) {
                    errorString = activity.getString(R.string.play_services_disabled);
                    recoverString = activity.getString(R.string.enable);
                }

                // The PendingIntent is built from resultCode, so launching it starts the
                // resolution Play Services offers for that particular problem.
                PendingIntent recoverIntent = gad.getErrorResolutionPendingIntent(activity.getApplicationContext(), resultCode, PLAY_SERVICES_RESOLUTION_REQUEST);
                return new GcmError(errorString, recoverString, recoverIntent);
            } else {
                Timber.d("This device is not supported.");
                // An unresolvable error carries no action or intent, so the caller can only show
                // the message.
                return new GcmError(activity.getString(R.string.play_services_error_message), null, null);
            }
        }
        // Null signals a usable installation, and attemptToRegisterGCM proceeds only on that.
        return null;
    }

    /* Notification */

    public static final String ANNOUNCEMENT_CHANNEL = "channel_announcement";
    /**
     * Channel ids used when the channels below are created.
     */
    public static final String CHAT_CHANNEL = "channel_chat";
    public static final String SOCIAL_STORY_CHANNEL = "channel_social_story";

    /**
     * Acts only when Utils.isAtLeastO() is true, since NotificationChannel exists only from API
     * 26; on older devices nothing happens. Calling it again with the same id does not create a
     * second channel.
     */
    public static void registerAnnouncementChannel(Context context){
        if(Utils.isAtLeastO()){
            String channelName = context.getString(R.string.notification_channel_announcement);
            NotificationChannel notificationChannel = new NotificationChannel(ANNOUNCEMENT_CHANNEL, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Same steps as registerAnnouncementChannel, for CHAT_CHANNEL with its own name string.
     */
    public static void registerChatChannel(Context context){
        if(Utils.isAtLeastO()){
            String channelName = context.getString(R.string.notification_channel_chat);
            NotificationChannel notificationChannel = new NotificationChannel(CHAT_CHANNEL, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Same steps again, for SOCIAL_STORY_CHANNEL.
     */
    public static void registerSocialChannel(Context context) {
        if(Utils.isAtLeastO()){
            String channelName = context.getString(R.string.notification_channel_social_story);
            NotificationChannel notificationChannel = new NotificationChannel(SOCIAL_STORY_CHANNEL, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
