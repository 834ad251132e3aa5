/*
 * Checks that leaving the main screen flushes the analytics queue to the test backend's Keen
 * endpoint. The test starts MainActivity inside a Program and drives the activity through pause
 * and then stop. It then waits for a Keen event whose event.action is "session" and checks that
 * event's project, write key and platform fields. The try-with-resources block closes the Program
 * even when an assertion fails.
 */
package com.brivivel.android.app.jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.activities.MainActivity;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeenAnalyticsTest {

    @Test
    public void keenAnalytics() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            // the user leaves the app: BaseActivity.onStop sends the queue
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
            // Program.await gets a bound of 10000 and a condition, and its boolean result is
            // asserted. If the wait fails, the message lists every Keen event the backend received
            // up to that point.
            assertTrue("keen got " + p.backend.state().keenEvents(), Program.await(10000,
                    () -> p.backend.state().keenEvents().stream().anyMatch(e -> "session".equals(e.path("event").path("action").asText()))));
            // The same filter runs again to fetch the matching event. get() only runs after the
            // await has passed, and that only happens once at least one matching event has been
            // seen.
            JsonNode session = p.backend.state().keenEvents().stream()
                    .filter(e -> "session".equals(e.path("event").path("action").asText())).findFirst().get();
            assertEquals("brivivel-project", session.path("project").asText());
            assertEquals("brivivel-write-key", session.path("writeKey").asText());
            assertEquals("Android", session.path("event").path("platform").asText());
        }
    }
}
