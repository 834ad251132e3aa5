/*
 * Opens fixed legal-document URLs in a Custom Tab whose toolbar uses the app's ocean_blue color.
 * Each show method resolves that color from resources against the given activity. It then passes
 * the color and its URL to openBrowser, which builds and launches the tab.
 */
package com.brivivel.android.app.utils;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.brivivel.android.app.R;

public class BrowserUtils {

    private static final String URL_PRIVACY_POLICY = "https://vendor.example/privacy_policy/?m";
    private static final String URL_TERMS_OF_SERVICE = "https://vendor.example/terms_of_service/?m";

    public static void showPrivacyPolicy(Activity activity) {

        final int idColorOceanBlue = ContextCompat.getColor(activity, R.color.ocean_blue);

        openBrowser(activity, idColorOceanBlue, URL_PRIVACY_POLICY);
    }

    public static void showTermsOfService(Activity activity) {

        final int idColorOceanBlue = ContextCompat.getColor(activity, R.color.ocean_blue);

        openBrowser(activity, idColorOceanBlue, URL_TERMS_OF_SERVICE);
    }

    public static void openBrowser(Activity activity, int idColorOceanBlue, String uri) {

        // The toolbar takes the resolved color value, not a resource id, and the page title is
        // left out of the toolbar.
        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder()
                .setToolbarColor(idColorOceanBlue)
                .setShowTitle(false);
        CustomTabsIntent intent = builder.build();

        intent.launchUrl(activity, Uri.parse(uri));

    }

}
