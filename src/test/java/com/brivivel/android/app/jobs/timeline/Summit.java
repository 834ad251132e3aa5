package com.brivivel.android.app.jobs.timeline;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;

import org.robolectric.Robolectric;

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

    /** Starts the activity the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        Intent next = Program.nextStarted(from, 5000);
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, next).setup().get();
            Program.await(200, () -> false);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment of the given type the activity shows, waiting for it. */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        Object[] found = new Object[1];
        Program.await(10000, () -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        assertNotNull(activity.getClass().getSimpleName() + " shows no " + type.getSimpleName(), found[0]);
        return type.cast(found[0]);
    }

    private static Object find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
            Object inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Waits until the view shows a text containing the given one. */
    static boolean shows(View view, String text) {
        return Program.await(15000, () -> Program.texts(view).stream().anyMatch(t -> t.contains(text)));
    }
}
