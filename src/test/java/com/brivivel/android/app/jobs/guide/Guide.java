/*
 * Shared steps for the guide tests. openSummit starts the main activity, reopens it on the summit
 * event through an open-event intent and waits until that event's drawer lists Schedule.
 * openFeature then finds a drawer row by its label, clicks it and returns the activity that the
 * click started. drawerItem and drawerTexts read the same navigation_view list, and content
 * returns the window's decor view, which callers search for texts.
 */
package com.brivivel.android.app.jobs.guide;

import static com.brivivel.android.app.Program.follow;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.utils.IntentUtils;

import java.util.List;

final class Guide {

    /**
     * Event id that openSummit opens; other tests also pass it to the backend state and to
     * startLoggedIn.
     */
    static final String SUMMIT = "ev-summit";

    private Guide() {
    }

    static MainActivity openSummit(Program program) {
        MainActivity main = program.start(MainActivity.class);
        Intent open = IntentUtils.createOpenEventIntent(main, main.appId, SUMMIT);
        MainActivity summit = Program.open(MainActivity.class, open);
        assertTrue("the summit's drawer shows no Schedule: " + drawerTexts(summit),
                Program.await(20000, () -> drawerItem(summit, "Schedule") != null));
        return summit;
    }

    static List<String> drawerTexts(Activity activity) {
        return Program.texts(activity.findViewById(R.id.navigation_view));
    }

    /**
     * Scans only the rows the RecyclerView has attached as children, so an item scrolled off
     * screen is not found. Returns null when no row's name_text_view text matches exactly.
     */
    static View drawerItem(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.navigation_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(R.id.name_text_view);
            if (label != null && name.contentEquals(label.getText())) {
                return row;
            }
        }
        return null;
    }

    static Activity openFeature(MainActivity summit, String name) {
        // The await result is ignored; the assertNotNull below reports a missing item together
        // with the drawer texts.
        Program.await(15000, () -> drawerItem(summit, name) != null);
        View item = drawerItem(summit, name);
        assertNotNull("no drawer item " + name + " in " + drawerTexts(summit), item);
        item.performClick();
        return follow(summit);
    }

    static View content(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
