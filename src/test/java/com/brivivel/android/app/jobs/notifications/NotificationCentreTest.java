package com.brivivel.android.app.jobs.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.fragments.NotificationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Covers the notification centre opened from the drawer: what it lists, the read receipt sent to
 * the backend, and the unread badge.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCentreTest {

    private static final String ANNOUNCEMENT = "Doors open at 8:30. Pick up your badge at the registration desk.";

    /**
     * Opens the navigation drawer and returns its notifications button. The wait's result is not
     * checked, so if the button never appears within five seconds, this returns null.
     */
    static View notificationsButton(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        View drawer = main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        // Each poll lays the window out again before looking, so views added meanwhile are
        // measured and placed.
        Program.await(5000, () -> layout(drawer).findViewById(R.id.notifications_container) != null);
        return drawer.findViewById(R.id.notifications_container);
    }

    /**
     * Measures and lays out the whole window at a fixed 480 by 800 pixels. It returns the given
     * view so it can be chained into a lookup.
     */
    static View layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return view;
    }

    // the number the button's background draws as its badge; none drawn, none unread
    static int unread(View button) {
        StringBuilder badge = new StringBuilder();
        // The badge is only drawn, not held in a view, so a canvas that records drawText calls
        // reads it back. Text from several calls is joined, and a non-numeric result throws.
        button.getBackground().draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                badge.append(text);
            }
        });
        return badge.length() == 0 ? 0 : Integer.parseInt(badge.toString());
    }

    /**
     * Clicking must start a ModalActivity that hosts NotificationsFragment. Anything else fails
     * the test.
     */
    static ModalActivity openCentre(MainActivity main, View button) {
        button.performClick();
        Intent next = Program.nextStarted(main, 5000);
        assertNotNull("the notifications button opened nothing", next);
        ModalActivity modal = Program.open(ModalActivity.class, next);
        assertTrue(modal.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NotificationsFragment);
        return modal;
    }

    @Test
    public void notificationCentre() {
        try (Program p = new Program()) {
            MainActivity main = p.startLoggedIn("demo@brivivel.example", "demo1234", null);
            ModalActivity centre = openCentre(main, notificationsButton(main));
            View screen = centre.getWindow().getDecorView();
            assertTrue("the centre shows " + Program.texts(screen),
                    Program.await(5000, () -> Program.texts(layout(screen)).contains(ANNOUNCEMENT)));
            // INVISIBLE, not GONE, is the state expected for the empty text while items are
            // listed.
            assertEquals(View.INVISIBLE, screen.findViewById(R.id.empty_text).getVisibility());
            // Opening the centre must send the backend a "notification:read" briefcase for pr-demo
            // that carries a non-empty version.
            assertTrue(Program.await(5000, () -> p.backend.state().briefcases().stream()
                    .anyMatch(b -> "pr-demo".equals(b.path("ownerId").asText())
                            && "notification:read".equals(b.path("type").asText())
                            && !b.path("attrs").path("version").asText().isEmpty())));
        }
    }

    @Test
    public void unreadBadge() {
        try (Program p = new Program()) {
            MainActivity main = p.startLoggedIn("demo@brivivel.example", "demo1234", null);
            View button = notificationsButton(main);
            assertEquals(View.VISIBLE, button.getVisibility());
            // The single announcement counts as one unread. Opening the centre must bring the
            // count to zero.
            assertTrue("unread: " + unread(button), Program.await(5000, () -> unread(button) == 1));
            openCentre(main, button);
            assertTrue("unread after reading: " + unread(button), Program.await(5000, () -> unread(button) == 0));
        }
    }
}
