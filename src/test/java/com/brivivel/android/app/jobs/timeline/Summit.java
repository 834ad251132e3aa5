package com.brivivel.android.app.jobs.timeline;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.activities.MainActivity;

/** The way into the summit for the timeline jobs: log in as the demo user, then open the event as the app does. */
final class Summit {

    static final String EVENT = "ev-summit";

    private Summit() {
    }

    /** Starts the program, logs in through the login screen, opens the summit and returns its main screen. */
    static MainActivity loggedIn(Program program, String email, String password) {
        return program.startLoggedIn(email, password, EVENT); // as EventsHomeFragment opens one of my events
    }

    /** The item view of the list that shows the given text, scrolling the list until it appears. */
    static View item(androidx.recyclerview.widget.RecyclerView list, String text) {
        View[] found = new View[1];
        Program.await(15000, () -> {
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int pos = 0; pos < count && found[0] == null; pos++) {
                list.scrollToPosition(pos);
                frame();
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (Program.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                        found[0] = list.getChildAt(i);
                    }
                }
            }
            return found[0] != null;
        });
        assertNotNull("the list shows no item with '" + text + "'", found[0]);
        return found[0];
    }

    /** Lets the main looper's clock run one frame, so that layout passes happen. */
    static void frame() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /** The post or photo the backend recorded whose text or title starts with the given one, waiting for it. */
    static com.fasterxml.jackson.databind.JsonNode recorded(Program program, java.util.function.Predicate<com.fasterxml.jackson.databind.JsonNode> which) {
        Object[] found = new Object[1];
        Program.await(15000, () -> (found[0] = program.backend.state().contents().stream().filter(which).findFirst().orElse(null)) != null);
        assertNotNull("the backend recorded no such content: " + program.backend.state().contents(), found[0]);
        return (com.fasterxml.jackson.databind.JsonNode) found[0];
    }
}
