/*
 * walks the app by simulated finger taps on a phone-sized screen drawn with native graphics: a
 * guest opens a featured event's card, opens the drawer, goes from sign-up to login and logs in,
 * then opens the event at its timeline and its drawer. After each step assertUsable draws frames
 * and walks the whole window, failing on any visible control or text that has no size, says
 * nothing, or lies outside the window while not inside a scrolling container. touch draws frames
 * before and after each tap, so laid-out positions and animations have settled when it aims and
 * when the next step looks.
 */
package com.brivivel.android.app.jobs.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Picture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

// a phone of 360 by 740 dp, walked from the start by touch
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    @Test
    public void eachScreenWithinThreeTouchesOfTheStartCanBeUsed() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            // the featured list loads its events after start, so up to 10 s is allowed before the
            // first check
            assertTrue(Program.await(10000, () -> Program.viewWithText(main.findViewById(R.id.featured_events), "Brivivel Summit 2026") != null));
            assertUsable(main);

            // a guest's tap on an event opens its card
            touch(Program.viewWithText(main.findViewById(R.id.featured_events), "Brivivel Summit 2026"));
            // the card is the screen that follow returns after the tap on the main screen
            Activity card = Program.follow(main);
            assertTrue(Program.await(10000, () -> Program.texts(card.getWindow().getDecorView()).contains("Two days of talks, workshops and an expo.")));
            assertUsable(card);
            // back returns to the main screen, whose navigation button is searched for next
            card.onBackPressed();

            // the search is limited to the content frame, so the first visible toolbar navigation
            // icon found there is the main screen's
            touch(navigationButton(main.findViewById(R.id.content_frame)));
            assertTrue("the drawer did not open", ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(main.findViewById(R.id.navigation_drawer)));
            assertUsable(main);

            touch(main.findViewById(R.id.avatar_image_view));
            Activity signUp = Program.follow(main);
            assertUsable(signUp);
            touch(Program.viewWithText(signUp.getWindow().getDecorView(), "Log in"));
            Activity login = Program.follow(signUp);
            assertUsable(login);
            ((FloatLabelEditText) login.findViewById(R.id.email_edit_text)).setText("demo@brivivel.example");
            ((FloatLabelEditText) login.findViewById(R.id.password_edit_text)).setText("demo1234");
            touch(login.findViewById(R.id.login_button));
            // the login screen is done once it is finishing; 20 s leaves room for the sign-in to
            // complete
            assertTrue("the login screen did not close", Program.await(20000, login::isFinishing));

            // back closes the drawer that the sign-up screen was opened from; the user's event opens at its timeline
            main.onBackPressed();
            touch(Program.viewWithText(main.findViewById(R.id.featured_events), "Brivivel Summit 2026"));
            MainActivity event = Program.follow(main);
            // both the timeline fragment and its view must be present, so assertUsable checks the
            // timeline and not a screen shown before it
            assertTrue(Program.await(10000, () -> StartJobsTest.content(event) instanceof TimeLineFragment && StartJobsTest.content(event).getView() != null));
            assertUsable(event);
            touch(navigationButton(event.getWindow().getDecorView()));
            assertTrue("the event's drawer did not open", ((DrawerLayout) event.findViewById(R.id.drawer_layout)).isDrawerOpen(event.findViewById(R.id.navigation_drawer)));
            assertUsable(event);
        }
    }

    // each frame draws the window, and drawers and lists move on as they draw
    private static void frames(View root) {
        // 50 frames of 20 ms each advance the main looper by 1 s in all; each draw records the
        // whole tree at the root's size, then idleFor runs whatever work and animation steps fall
        // due in those 20 ms
        for (int i = 0; i < 50; i++) {
            Picture frame = new Picture();
            root.draw(frame.beginRecording(root.getWidth(), root.getHeight()));
            frame.endRecording();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    // a finger's tap at the middle of a control that can be seen
    private static void touch(View control) {
        // a search that found nothing fails here with a plain assertion instead of a null pointer
        // further down
        assertNotNull(control);
        View root = control.getRootView();
        frames(root);
        // a tap aimed at a view that is not wholly inside the window could miss it or land on
        // something else
        assertOnScreen(control, root);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // window coordinates fit because the event is dispatched to the root; a view at 100,200
        // that is 80 by 40 px is tapped at 140,220
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // both events share one down time so they form one gesture; the UP comes 50 ms later in
        // event time, well under the long-press timeout, so it reads as a tap
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // the frames after the tap let a started screen or an opening drawer run before the caller
        // looks
        frames(root);
    }

    /**
     * depth first in child order, the first match in tree order wins: a visible, laid-out toolbar
     * is scanned for an ImageView child whose drawable is the very object returned by
     * getNavigationIcon; a toolbar without one is then searched like any other group; null when
     * nothing matches
     */
    private static View navigationButton(View root) {
        if (root.getVisibility() == View.VISIBLE && root instanceof Toolbar && root.getHeight() > 0) {
            for (int i = 0; i < ((Toolbar) root).getChildCount(); i++) {
                View child = ((Toolbar) root).getChildAt(i);
                if (child instanceof ImageView && ((ImageView) child).getDrawable() == ((Toolbar) root).getNavigationIcon()) {
                    return child;
                }
            }
        }
        if (root.getVisibility() == View.VISIBLE && root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = navigationButton(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // every control and text that shows has a size, a word or picture, and lies on the screen (or in a list that scrolls)
    private static void assertUsable(Activity activity) {
        View root = activity.getWindow().getDecorView();
        frames(root);
        // the walk starts outside any scrolling container, so every view must lie within the
        // window until one is entered
        check(root, root, false);
    }

    private static void check(View view, View root, boolean scrolls) {
        // a toolbar lays out its own title and menu (a collapsing toolbar draws the title itself): only its buttons count
        if (view.getVisibility() != View.VISIBLE || view.getParent() instanceof Toolbar && !(view instanceof ImageView)) {
            return;
        }
        String name = describe(view);
        boolean control = view.isClickable() || view instanceof EditText;
        // only controls and views that show text or a drawable must have a size; empty containers
        // and spacers may be 0 px
        if (control || showsWordOrPicture(view)) {
            assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            // a view inside a scrolling container may sit beyond the window and be reached by
            // scrolling, so only its position is waived, never its size
            if (!scrolls) {
                assertOnScreen(view, root);
            }
        }
        if (view instanceof EditText) {
            TextInputLayout label = field(view);
            // an edit box passes with text of its own, its own hint, or a non-empty hint on an
            // enclosing TextInputLayout
            assertTrue(name + " has no word", ((EditText) view).length() > 0 || ((EditText) view).getHint() != null
                    || label != null && label.getHint() != null && label.getHint().length() > 0);
        } else if (control) {
            assertTrue(name + " has no word or picture", says(view));
        }
        if (view instanceof ViewGroup) {
            // once true, inner stays true for the whole subtree, so views in the pages of a
            // ViewPager count as scrollable too
            boolean inner = scrolls || view instanceof RecyclerView || view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof AbsListView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), root, inner);
            }
        }
    }

    private static TextInputLayout field(View view) {
        // climbs parents until a TextInputLayout or the top of the tree; the view itself counts if
        // it is one, and null means no such parent
        while (view.getParent() instanceof View && !(view instanceof TextInputLayout)) {
            view = (View) view.getParent();
        }
        return view instanceof TextInputLayout ? (TextInputLayout) view : null;
    }

    private static boolean showsWordOrPicture(View view) {
        // an empty TextView or an ImageView without a drawable shows nothing
        return view instanceof TextView && ((TextView) view).length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
    }

    private static boolean says(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // a background counts only on a leaf, so a layout with a background but no visible content
        // inside still says nothing; a description, text or picture always counts
        if (view.getContentDescription() != null || view.getBackground() != null && !(view instanceof ViewGroup)
                || showsWordOrPicture(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            // a clickable layout passes through any visible descendant that says something, such
            // as an icon child
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (says(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void assertOnScreen(View view, View root) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // at xhdpi the 360 dp width is 720 px, so a view at x 700 that is 40 px wide ends at 740
        // and fails
        assertTrue(describe(view) + " is off the screen at " + at[0] + "," + at[1],
                at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
    }

    private static String describe(View view) {
        // names a view in failure messages by class, resource entry name when it has an id, its
        // text if it is a TextView, and its size
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "")
                + " (" + view.getWidth() + "x" + view.getHeight() + ")";
    }
}
