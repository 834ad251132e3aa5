/*
 * Collects static helpers that build Android intents for mail, dialing, browsing, sharing, maps,
 * app settings and store pages, and start them or return them to the caller. Most launchers go
 * through safeStartActivity, which turns a missing handler into an alert built from a string
 * resource instead of a crash. createChooser, launchMainActivity and openGooglePlayPage consult
 * the PackageManager to find installed handlers. The support helpers first resolve an address
 * through getSupportEmail, then either compose mail or copy it to the clipboard.
 */
package com.brivivel.android.app.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivivel.android.app.EndpointHelper;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;

import java.util.List;

public class IntentUtils {
    /**
     * Base web URL for a store listing; the package name is appended to it, and openGooglePlayPage
     * uses it when no store app handles the market link.
     */
    public static final String GOOGLE_PLAY_PAGE_PREFIX = "https://play.google.com/store/apps/details?id=";

    /**
     * Starts the intent directly; only ActivityNotFoundException is caught, so when nothing can
     * handle the intent the user sees the failMessageID string in an alert and the call returns
     * normally.
     */
    public static void safeStartActivity(Context context, Intent Intent, int failMessageID) {
        try {
            context.startActivity(Intent);
        } catch (ActivityNotFoundException ex) {
            Utils.showAlert(context, context.getString(failMessageID));
        }

    }

    public static void openMailClient(Context context) {
        // Selector intent for the main activity of apps in the email category, so the result opens
        // a mail app's start screen rather than a compose screen.
        Intent mailClientIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
        Intent mailClientChooser = createChooser(context, mailClientIntent, R.string.open_mail);

        safeStartActivity(context, mailClientChooser, R.string.there_are_no_email_client_installed);

    }

    /**
     * Helper method to create an intent chooser for the given intent.
     * The launch intent of the first matching application becomes the chooser target,
     * the launch intents of the other matching applications are added as initial intents.
     *
     * @param context to create chooser
     * @param baseIntent intent used to find matching applications
     * @param messageResID chooser message
     * @return resultant intent chooser
     */
    private static Intent createChooser(Context context, Intent baseIntent, int messageResID) {
        Intent intent = Intent.createChooser(baseIntent, context.getString(messageResID));
        PackageManager packageManager = context.getPackageManager();

        // The chooser itself is built before the query, so with no matching apps it stays a plain
        // chooser over baseIntent.
        List<ResolveInfo> possibleApps = packageManager.queryIntentActivities(baseIntent, 0);

        if (!possibleApps.isEmpty()) {
            // Overwrites the EXTRA_INTENT that Intent.createChooser stored, so the chooser's main
            // target becomes the first app's launch intent instead of the selector.
            Intent firstIntent = packageManager.getLaunchIntentForPackage(possibleApps.get(0).activityInfo.packageName);
            intent.putExtra(Intent.EXTRA_INTENT, firstIntent);

            // The first app already sits in EXTRA_INTENT, so the array holds the rest: with 3
            // matches it has length 2 and holds matches 2 and 3; with 1 match it is empty.
            Intent[] initialIntents = new Intent[possibleApps.size() - 1];

            for (int i = 0; i < initialIntents.length; i++) {
                initialIntents[i] = packageManager.getLaunchIntentForPackage(possibleApps.get(i + 1).activityInfo.packageName);
            }

            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);
        }

        return intent;
    }

    /**
     * Delegates with a null subject, which makes the other overload add no subject parameter.
     */
    public static void sendEmail(Context context, String emailId) {
        sendEmail(context, emailId, null);
    }

    public static void sendEmail(Context context, String recipient, String subject) {
        // The recipient is concatenated into the mailto URI as given, while appendQueryParameter
        // encodes the subject, e.g. a subject of "Hi there" becomes "subject=Hi%20there".
        Uri.Builder builder = Uri.parse("mailto:" + recipient).buildUpon();
        if (!TextUtils.isEmpty(subject)) {
            builder.appendQueryParameter("subject", subject);
        }
        Uri uri = builder.build();

        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // The recipient is also put in EXTRA_EMAIL for mail apps that read the extra rather than
        // the URI.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        intent = Intent.createChooser(intent, context.getString(R.string.send_email));

        safeStartActivity(context, intent, R.string.there_are_no_email_client_installed);
    }

    public static void showDialer(Context context, String phoneNumber) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        callIntent.setData(Uri.parse("tel:" + phoneNumber));

        safeStartActivity(context, callIntent, R.string.cant_find_app_to_call);
    }

    public static void openBrowser(Context context, String urlToOpen) {
        String url = urlToOpen;

        // A null or empty link shows an alert and launches nothing.
        if (TextUtils.isEmpty(urlToOpen)) {
            Utils.showAlert(context, context.getString(R.string.link_is_empty));
            return;
        }

        if (!urlToOpen.startsWith("http")) {
            url = "http://" + urlToOpen;
        }

        Intent browseIntent = new Intent(Intent.ACTION_VIEW);
        browseIntent.setData(Uri.parse(url));

        safeStartActivity(context, browseIntent, R.string.can_not_open_this_link);
    }

    public static void shareText(Context context, String fbLink) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setType("text/plain"); //TODO maybe will be good to have ability to choose type from outer
        // The text goes in EXTRA_TEXT; with the "text/plain" type, share targets that accept plain
        // text are offered.
        shareIntent.putExtra(Intent.EXTRA_TEXT, fbLink);

        Intent chooserIntent = Intent.createChooser(shareIntent, context.getString(R.string.share));

        safeStartActivity(context, chooserIntent, R.string.cant_find_app_to_share);
    }

    public static void shareImage(Context context, Uri imageUri, int resTitle) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setType("image/*"); //Maybe there is a more suitable mime type too
        // The image is passed by URI in EXTRA_STREAM, and the receiving app reads the content from
        // that URI.
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

        Intent chooserIntent = Intent.createChooser(shareIntent, context.getString(resTitle));

        safeStartActivity(context, chooserIntent, R.string.cant_find_app_to_share);
    }

    /**
     * Start a map application to search for location with given query
     *
     * @param context activity context to start new activity
     * @param locationQuery query string to search location on map
     */
    public static void findLocationOnMap(Context context, String locationQuery) {
        // Coordinates 0,0 with a q parameter ask a map app to search for the query; the query is
        // appended without encoding.
        Uri mapSearchUrl = Uri.parse("geo:0,0?q=" + locationQuery);
        Intent searchOnMapIntent = new Intent(Intent.ACTION_VIEW, mapSearchUrl);

        safeStartActivity(context, searchOnMapIntent, R.string.cant_find_app_to_locate);
    }

    /**
     * Create an Google navigation intent to navigate to given address
     *
     * @param address address where to navigate
     * @return intent with Google navigation intent uri
     */
    public static Intent getGoogleNavigationIntent(String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The address is encoded, so spaces and reserved characters survive inside the navigation
        // URI.
        intent.setData(Uri.parse("google.navigation:q=" + Uri.encode(address)));
        return intent;
    }

    /**
     * Create a geo intent for the given coordinates
     *
     * @param lat latitude
     * @param lng longitude
     * @param label optional location title
     * @return intent with geo uri
     */
    public static Intent getGeoIntent(double lat, double lng, String label) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // Builds "geo:lat,lng" and, if a label is present, "?q=" plus the encoded label; e.g. lat
        // 1.5, lng 2.25 and label "Main St" give "geo:1.5,2.25?q=Main%20St".
        StringBuilder builder = new StringBuilder();
        builder.append("geo:");
        builder.append(lat);
        builder.append(',');
        builder.append(lng);

        if (!TextUtils.isEmpty(label)) {
            builder.append("?q=");
            builder.append(Uri.encode(label));
        }

        intent.setData(Uri.parse(builder.toString()));
        return intent;
    }

    /**
     * A null or empty argument falls back to the built-in support address, so callers always get a
     * non-empty address.
     */
    public static String getSupportEmail(String supportEmail) {
        if (TextUtils.isEmpty(supportEmail)) {
            return "support@helpdesk.example";
        } else {
            return supportEmail;
        }
    }

    /**
     * Opens a mail chooser addressed to the resolved support address, with no subject set.
     */
    public static void sendEmailToSupport(Context context, String message, String supportEmail) {
        IntentUtils.sendEmail(context, getSupportEmail(supportEmail));
    }

    public static void copyEmailToSupport(Context context, String supportEmail){
        supportEmail = getSupportEmail(supportEmail);

        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);

        // The address serves both as the clip's label and as its text.
        ClipData clip = ClipData.newPlainText(supportEmail, supportEmail);

        clipboard.setPrimaryClip(clip);

        // Confirms the copy with a short toast, since the clipboard change itself is not visible.
        Toast.makeText(context, R.string.email_address_copied, Toast.LENGTH_SHORT).show();
    }

    public static void openApplicationSettings(Context context) {
        Intent myAppSettings = new Intent();
        myAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI carrying this app's own package name makes the settings action open
        // this app's details screen.
        myAppSettings.setData(Uri.fromParts("package", context.getPackageName(), null));

        safeStartActivity(context, myAppSettings, R.string.cant_open_application_settings);
    }

    /**
     * Builds an explicit intent for MainActivity with the "open_event" action and the event id and
     * name attached through putArgs; the caller decides when to start it.
     */
    public static Intent createOpenEventIntent(Context context, String eventId, String eventName){
        Intent intent = new Intent(context, MainActivity.class);

        intent.setAction("open_event");
        BaseAppActivity.putArgs(intent, eventId, eventName);

        return intent;
    }

    public static void openVideo(Context context, String url){
        // The URL is parsed as given, with no scheme added as openBrowser does; a failure to
        // resolve shows the video error alert.
        Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        IntentUtils.safeStartActivity(context, videoIntent, R.string.unable_to_open_video);
    }

    public static void launchMainActivity(Context context) {
        PackageManager pm = context.getPackageManager();

        final String packageName = context.getPackageName();
        // Uses the launcher intent of this app's own package; the start is not wrapped in
        // safeStartActivity.
        Intent intent = pm.getLaunchIntentForPackage(packageName);

        context.startActivity(intent);
    }

    public static void openGooglePlayPage(Context context) {
        // The listing is looked up by the package name that EndpointHelper returns for this
        // context.
        final String packageName = EndpointHelper.getPackageName(context);

        final String appMarketPrefix = "market://details?id=";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appMarketPrefix + packageName));

        PackageManager manager = context.getPackageManager();

        boolean playMarketFound = false;
        List<ResolveInfo> infoList = manager.queryIntentActivities(intent, 0);
        for (ResolveInfo info : infoList) {
            if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo activityInfo = info.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // NEW_TASK opens the store in its own task, RESET_TASK_IF_NEEDED brings that task
                // to a clean state, and CLEAR_TOP drops activities above the target if it is
                // already running.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);

                context.startActivity(intent);
                playMarketFound = true;
                break;
            }
        }

        // With no store app found, the web listing URL is opened instead; this start is not
        // guarded by safeStartActivity.
        if (!playMarketFound) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_PAGE_PREFIX + packageName)));
        }

    }
}
