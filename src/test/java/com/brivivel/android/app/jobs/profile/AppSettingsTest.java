/*
 * Robolectric tests work the settings screens the way a user would. Each test starts a logged-in
 * Program, opens the settings modal through openSettings, clicks a switch or a row and then checks
 * what reached the backend, the intent the screen started or a stored preference. Because the
 * backend is updated asynchronously, each backend check sits inside Program.await rather than
 * being asserted at once.
 */
package com.brivivel.android.app.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.fragments.settings.NotificationSettingsFragment;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.Empty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    /**
     * Opens app settings through the main activity's content switcher rather than a view click,
     * then opens the intent that call started as a ModalActivity. Callers may rely on the modal's
     * content frame holding AppSettingsFragment, because the last assertion fails the test
     * otherwise.
     */
    static ModalActivity openSettings(MainActivity main) {
        main.contentSwitcher().switchContent(ContentTypes.APP_SETTINGS, Empty.create());
        Intent next = Program.nextStarted(main, 5000);
        assertNotNull("settings opened nothing", next);
        ModalActivity modal = Program.open(ModalActivity.class, next);
        assertTrue(modal.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AppSettingsFragment);
        return modal;
    }

    /**
     * The cast is unchecked because Class.forName returns Class<?>, and the test needs a
     * FragmentActivity class to pass to Program.open.
     */
    @SuppressWarnings("unchecked")
    static Class<FragmentActivity> activityClass(Intent intent) {
        try {
            // Loads the class named by the intent's explicit component. The caller can then open
            // whichever activity the settings screen chose without naming it in the test.
            return (Class<FragmentActivity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Rethrown as AssertionError, so a missing class fails the test without adding a
            // checked exception to every caller.
            throw new AssertionError(e);
        }
    }

    @Test
    public void appSettings() {
        // Try-with-resources closes the Program when the test ends, even when an assertion throws.
        try (Program p = new Program()) {
            MainActivity main = p.startLoggedIn("demo@brivivel.example", "demo1234", null);
            ModalActivity settings = openSettings(main);
            SwitchCompat messages = settings.findViewById(R.id.private_messages_switch);
            // The switch is on while messaging is allowed, but the backend stores the opposite
            // flag. One click should therefore change disable_messaging to the string "true".
            assertTrue("private messages are on", messages.isChecked());
            messages.performClick();
            assertTrue(Program.await(5000,
                    () -> "true".equals(p.backend.state().profileSettings("demo@brivivel.example").get("disable_messaging"))));

            settings.findViewById(R.id.privacy_policy).performClick();
            Intent browser = Program.nextStarted(settings, 2000);
            assertNotNull("the privacy policy opened nothing", browser);
            // The privacy policy row must start a VIEW intent with a fixed address rather than an
            // in-app screen.
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://vendor.example/privacy_policy/?m", browser.getDataString());
        }
    }

    @Test
    public void notificationSettings() {
        try (Program p = new Program()) {
            MainActivity main = p.startLoggedIn("demo@brivivel.example", "demo1234", null);
            ModalActivity settings = openSettings(main);
            settings.findViewById(R.id.notifications_settings).performClick();
            Intent next = Program.nextStarted(settings, 5000);
            assertNotNull("notification settings opened nothing", next);
            // The notification screen's activity class is read from the intent, so this test keeps
            // working if that screen moves to another activity.
            FragmentActivity screen = Program.open(activityClass(next), next);
            Fragment f = screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertTrue("shows " + f, f instanceof NotificationSettingsFragment);
            SwitchCompat push = f.getView().findViewById(R.id.notifications_switch);
            SwitchCompat sound = f.getView().findViewById(R.id.sound_switch);
            assertTrue(push.isChecked());
            assertTrue(sound.isChecked());
            push.performClick();
            sound.performClick();
            // Turning off both switches must set disable_notifications in the backend. The sound
            // switch is checked separately below because it only changes local preferences.
            assertTrue(Program.await(5000,
                    () -> "true".equals(p.backend.state().profileSettings("demo@brivivel.example").get("disable_notifications"))));
            // The preferences file name is "app_" followed by the app id resource, and mode 0 is
            // MODE_PRIVATE.
            SharedPreferences prefs = settings.getSharedPreferences("app_" + settings.getString(R.string.builder_app_id), 0);
            // The default is true, so a missing key fails this check just as a stored true would.
            // Only an explicit false passes.
            assertFalse("the sound setting GcmIntentService reads", prefs.getBoolean(AppSettingsFragment.SETTINGS_SOUND_ENABLED, true));
        }
    }
}
