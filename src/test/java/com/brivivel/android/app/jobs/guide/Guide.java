package com.brivivel.android.app.jobs.guide;

import static com.brivivel.android.app.Program.follow;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.utils.IntentUtils;

import java.util.List;

/** The way into the summit's guide features: open the event as the app does, then a feature from the drawer. */
final class Guide {

    static final String SUMMIT = "ev-summit";

    private Guide() {
    }

    /** Starts the program and opens the summit (its own app stage) as the events screens do. */
    static MainActivity openSummit(Program program) {
        MainActivity main = program.start(MainActivity.class);
        Intent open = IntentUtils.createOpenEventIntent(main, main.appId, SUMMIT);
        MainActivity summit = Program.open(MainActivity.class, open);
        assertTrue("the summit's drawer shows no Schedule: " + drawerTexts(summit),
                Program.await(20000, () -> drawerItem(summit, "Schedule") != null));
        return summit;
    }

    /** Starts the program, logs in through the login screen, then opens the summit. */
    static MainActivity loggedInSummit(Program program, String email, String password) {
        MainActivity summit = program.startLoggedIn(email, password, SUMMIT);
        assertTrue(Program.await(20000, () -> drawerItem(summit, "Schedule") != null));
        return summit;
    }

    static List<String> drawerTexts(Activity activity) {
        return Program.texts(activity.findViewById(R.id.navigation_view));
    }

    /** The drawer's item (its row) showing the given name. */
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

    /** Clicks the drawer's feature item and starts the screen it opens. */
    static Activity openFeature(MainActivity summit, String name) {
        Program.await(15000, () -> drawerItem(summit, name) != null);
        View item = drawerItem(summit, name);
        assertNotNull("no drawer item " + name + " in " + drawerTexts(summit), item);
        item.performClick();
        return follow(summit);
    }

    /** The visible view showing exactly the given text, or null. */
    static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row (of a list) that shows the given text. */
    static void clickRow(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull("no " + text + " in " + Program.texts(root), view);
        while (view.getParent() instanceof View
                && !(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof android.widget.AbsListView) {
            android.widget.AbsListView list = (android.widget.AbsListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    static View content(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
