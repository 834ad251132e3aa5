/*
 * checks that the no-connection banner on the main screen follows the network: it starts hidden,
 * shows with its text once the shadowed ConnectivityManager reports no active network, and hides
 * again once a connected Wi-Fi network is reported. Each change is made on the shadow first and
 * only then announced with a CONNECTIVITY_ACTION broadcast, so whatever handles the broadcast
 * reads the new state; every wait is given 3000 ms.
 */
package com.brivivel.android.app.jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineBannerTest {

    @Test
    public void offlineBanner() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            View banner = main.findViewById(R.id.no_internet_connection);
            assertTrue(Program.await(3000, () -> banner.getVisibility() == View.GONE));

            ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
            // a null active network is how the shadow reports being offline
            shadowOf(cm).setActiveNetworkInfo(null);
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            assertTrue("the banner did not show", Program.await(3000, () -> banner.getVisibility() == View.VISIBLE));
            assertTrue("the banner says nothing", Program.texts(banner).contains("No internet connection"));

            // a connected Wi-Fi network, marked available, stands for being back online
            shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    android.net.NetworkInfo.State.CONNECTED));
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            assertTrue("the banner did not hide", Program.await(3000, () -> banner.getVisibility() == View.GONE));
            assertEquals(View.GONE, banner.getVisibility());
        }
    }
}
