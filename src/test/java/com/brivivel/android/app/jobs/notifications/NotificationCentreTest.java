package com.brivivel.android.app.jobs.notifications;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.jobs.profile.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NotificationCentreTest {

    @Test
    public void notificationCentre() throws Exception {
        ShadowLog.stream = System.out;
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            Login.as(main, "demo@brivivel.example", "demo1234");
            Program.await(3000, () -> false);
            System.out.println("MAIN TEXTS " + Program.texts(main.getWindow().getDecorView()));
            androidx.fragment.app.Fragment nav = main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
            System.out.println("NAV " + nav + " " + (nav == null ? null : Program.texts(nav.getView())));
            android.view.View n = nav.getView().findViewById(R.id.notifications_container);
            System.out.println("NOTIF " + n + " " + (n == null ? null : n.getVisibility() + " " + n.getBackground()));
            if (n != null) {
                System.out.println("AMOUNT " + ((com.brivivel.android.app.widget.notification.NotificationDrawableWrapper) n.getBackground()).getNotificationsAmount());
                n.performClick();
                android.content.Intent next = Program.nextStarted(main, 5000);
                System.out.println("NEXT " + next);
                if (next != null) {
                    android.app.Activity a = Program.open((Class) Class.forName(next.getComponent().getClassName()), next);
                    Program.await(3000, () -> false);
                    System.out.println("NC TEXTS " + Program.texts(a.getWindow().getDecorView()));
                    System.out.println("AMOUNT2 " + ((com.brivivel.android.app.widget.notification.NotificationDrawableWrapper) n.getBackground()).getNotificationsAmount());
                }
            }
        }
    }
}
