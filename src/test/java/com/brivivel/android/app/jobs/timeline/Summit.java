package com.brivivel.android.app.jobs.timeline;

import static com.brivivel.android.app.Program.follow;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;


/** The way into the summit for the timeline jobs: log in as the demo user, then open the event as the app does. */
final class Summit {

    static final String EVENT = "ev-summit";

    private Summit() {
    }

    /** Starts the program, logs in through the login screen, opens the summit and returns its main screen. */
    static MainActivity loggedIn(Program program, String email, String password) {
        MainActivity main = program.start(MainActivity.class);
        main.contentSwitcher().switchContent(ContentTypes.LOGIN, SignUpParams.create(email));
        Activity login = follow(main);
        ((FloatLabelEditText) login.findViewById(R.id.password_edit_text)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        assertTrue("the login screen did not close", Program.await(20000, login::isFinishing));
        Intent open = IntentUtils.createOpenEventIntent(main, "brivivel-demo", EVENT); // as EventsHomeFragment opens one of my events
        return Program.open(MainActivity.class, open);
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
