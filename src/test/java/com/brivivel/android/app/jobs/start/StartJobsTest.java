/*
 * Robolectric tests of starting the app and loading a hub: the events home after the splash,
 * device and session registration, restoring an expired session, the hub's colours, and moving
 * between an event's screen and the events home. The two helpers are package-level so that the
 * other tests in this package can use them: content reads the fragment in the content frame, and
 * shows looks for an exact text among those visible in an activity. The backend state is read back
 * after each step to check what the app registered.
 */
package com.brivivel.android.app.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.BaseMainActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.config.EventConfigDetails;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    static Fragment content(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * This is a whole-text match against the list that Program.texts collects, so a partial string
     * does not count.
     */
    static boolean shows(android.app.Activity activity, String text) {
        return Program.texts(activity.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void splashLoadsTheHubAndOpensTheEventsHome() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            assertTrue(Program.texts(main.getWindow().getDecorView()).toString(),
                    Program.await(5000, () -> shows(main, "Brivivel Summit 2026") && shows(main, "Organisers' workshop")));
            assertTrue(content(main) instanceof EventsHomeFragment);
            assertTrue(Program.texts(main.getWindow().getDecorView()).toString(), shows(main, "Featured events"));
            // After start, the backend must hold exactly one device and one session. The device's
            // brand is reported by the Robolectric environment.
            JsonNode devices = p.backend.state().devices();
            assertEquals(devices.toString(), 1, devices.size());
            assertEquals("android", devices.get(0).path("platform").asText());
            assertEquals("robolectric", devices.get(0).path("description").path("brand").asText());
            assertEquals(1, p.backend.state().sessionCount());
        }
    }

    @Test
    public void anExpiredSessionIsRestoredForTheSameDevice() throws Exception {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            // The device id and the stored session id are captured now, so that later checks can
            // show that the same device was kept and a different session was taken.
            String device = p.backend.state().devices().get(0).path("id").asText();
            android.content.SharedPreferences prefs = main.getAppSharedPreferences();
            String expired = prefs.getString("sessionId", null);
            assertNotNull(expired);

            p.backend.state().expireSessions();
            // the next calls are refused "Session not found": the app drops its session ...
            AccessJobsTest.pullToRefresh(main);
            // The first pull only makes the app give up the stored session id. The id changes or
            // goes away, and no new session is required yet.
            assertTrue(Program.await(5000, () -> !expired.equals(prefs.getString("sessionId", null))));
            // ... and the following ones restore a session for the same device (device.restoreSession)
            AccessJobsTest.pullToRefresh(main);
            // The second pull must leave exactly one session on the backend and a session id
            // stored again. Combined with the device checks below, this shows the session was
            // restored rather than a new device being registered.
            assertTrue(Program.await(5000, () -> p.backend.state().sessionCount() == 1
                    && prefs.getString("sessionId", null) != null));
            assertEquals(1, p.backend.state().devices().size());
            assertEquals(device, p.backend.state().devices().get(0).path("id").asText());
            assertTrue(Program.await(5000, () -> StartJobsTest.shows(main, "Brivivel Summit 2026")));
        }
    }

    @Test
    public void theHubAppearanceColoursTheMainScreen() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            // The colour is checked on the content fragment's toolbar, not on the activity's
            // toolbar.
            Toolbar toolbar = content(main).getView().findViewById(R.id.toolbar);
            // hub appearance of the config: customBG #1E88E5, customFG #FFFFFF
            assertTrue(Program.await(3000, () -> toolbar.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) toolbar.getBackground()).getColor() == Color.parseColor("#1E88E5")));
            assertEquals(Color.parseColor("#1E88E5"), main.getAppColors().background());
            assertEquals(Color.parseColor("#FFFFFF"), main.getAppColors().foreground());
        }
    }

    @Test
    public void openAnEventFromTheHomeAndSwitchBackToTheEvents() {
        try (Program p = new Program()) {
            // A null event keeps the logged-in user on the events home, where the featured events
            // list is shown.
            MainActivity main = p.startLoggedIn("demo@brivivel.example", "demo1234", null);
            View featured = content(main).getView().findViewById(R.id.featured_events);
            RecyclerView cards = featured.findViewById(R.id.recycler_view);
            assertTrue(Program.await(5000, () -> cards.getChildCount() > 0));
            // The first card is expected to be the summit event, whose id the started Intent must
            // carry.
            cards.getChildAt(0).performClick();
            Intent open = Program.nextStarted(main, 5000);
            assertNotNull(open);
            assertEquals(BaseMainActivity.OPEN_EVENT_ACTION, open.getAction());
            assertEquals("ev-summit", open.getStringExtra(MainActivity.EVENT_ID));

            ActivityController<MainActivity> eventScreen = Robolectric.buildActivity(MainActivity.class, open).setup();
            MainActivity event = eventScreen.get();
            assertTrue(Program.await(5000, () -> content(event) instanceof TimeLineFragment));
            // toBlocking().first() waits for the first config update the event screen publishes,
            // and checks that it describes the event and not the hub.
            ConfigDetails details = event.getAppConfigsProvider().appStageConfigUpdates().toBlocking().first().data;
            assertEquals("Brivivel Summit 2026", ((EventConfigDetails) details).card.name());

            // the event's screen, on top and single top, gets the home intent
            event.openLeftMenu();
            View menu = event.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
            assertEquals(View.VISIBLE, menu.findViewById(R.id.appbar).getVisibility());
            menu.findViewById(R.id.back_to_events_list_view).performClick();
            Intent home = Program.nextStarted(event, 3000);
            assertEquals(BaseMainActivity.HOME_ACTION, home.getAction());
            // Delivering HOME_ACTION to the single-top event screen makes it finish and start a
            // fresh main screen whose Intent has no event id.
            eventScreen.newIntent(home);
            assertTrue(event.isFinishing());
            Intent restarted = Program.nextStarted(event, 3000);
            assertNull(restarted.getStringExtra(MainActivity.EVENT_ID));
            MainActivity events = Program.open(MainActivity.class, restarted);
            assertTrue(Program.await(5000, () -> content(events) instanceof EventsHomeFragment
                    && shows(events, "Featured events")));
        }
    }
}
