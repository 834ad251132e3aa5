/*
 * Checks that a sign-in story reaches Keen in two stages. First the story must show up in the Keen
 * client's local event store under the "stories" collection. Then pausing and stopping the screen
 * must send it to the test backend. There the test waits for an event whose collection is
 * "stories" and whose event.action is "sign_in".
 */
package com.brivivel.android.app.jobs.misc;

import static org.junit.Assert.assertTrue;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.activities.MainActivity;

import io.keen.client.java.KeenClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class LogbookTest {

    @Test
    public void signInStoryReachesKeen() {
        try (Program p = new Program()) {
            MainActivity main = p.startLoggedIn("demo@brivivel.example", "demo1234", "ev-summit");
            // the story is queued on the book's own thread; the queue is sent when a screen stops
            assertTrue("no story queued", Program.await(10000, () -> queued("stories")));
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
            assertTrue("keen got " + p.backend.state().keenEvents(), Program.await(10000,
                    () -> p.backend.state().keenEvents().stream().anyMatch(e -> "stories".equals(e.path("collection").asText())
                            && "sign_in".equals(e.path("event").path("action").asText()))));
        }
    }

    /**
     * Asks the Keen client's event store for its handles under the project name "brivivel-project"
     * and reports whether a key for the given collection exists. An IOException from the store is
     * rethrown as an AssertionError, which is unchecked, so the method can be called inside an
     * await condition without declaring the exception, and a store failure still fails the test.
     */
    private static boolean queued(String collection) {
        try {
            return KeenClient.client().getEventStore().getHandles("brivivel-project").containsKey(collection);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
