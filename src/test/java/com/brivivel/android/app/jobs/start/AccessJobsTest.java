/*
 * Exercises, under Robolectric, the gates in front of a hub: an access code screen, the hub's
 * "force_login" setting, and hub settings that are loaded again after a failure or a pull to
 * refresh. Each test opens a Program in try-with-resources and sets the backend through
 * p.backend.state() before or after a screen starts. It then follows the Intent that each screen
 * starts next through Program.nextStarted and opens it with Program.open. The private helpers
 * share the splash-to-code-screen walk and the code submission, and pullToRefresh drives the swipe
 * layout of the main screen's content.
 */
package com.brivivel.android.app.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.activities.SplashActivity;
import com.brivivel.android.app.fragments.AccessCodeFragment;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.fasterxml.jackson.databind.node.BooleanNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AccessJobsTest {

    /**
     * Pausing the splash before the code screen opens lets a test resume it later and see what it
     * starts next. The assertion on AccessCodeFragment means every caller gets a screen that is
     * ready for submit.
     */
    private static AccessCodeActivity accessCodeScreen(ActivityController<SplashActivity> splash) {
        Intent next = Program.nextStarted(splash.get(), 30000);
        assertNotNull("the splash screen opened nothing", next);
        splash.pause();
        AccessCodeActivity screen = Program.open(AccessCodeActivity.class, next);
        assertTrue(StartJobsTest.content(screen) instanceof AccessCodeFragment);
        return screen;
    }

    /**
     * Fills the field and clicks submit as a user would; the answer arrives later, so callers poll
     * with Program.await.
     */
    private static void submit(AccessCodeActivity screen, String code) {
        ((FloatLabelEditText) screen.findViewById(R.id.access_code)).setText(code);
        screen.findViewById(R.id.submit_button).performClick();
    }

    /**
     * Finds swipe_layout inside the view of the fragment currently shown by main and hands it to
     * Program.pullToRefresh, passing on any exception that call throws.
     */
    static void pullToRefresh(MainActivity main) throws Exception {
        Program.pullToRefresh(StartJobsTest.content(main).getView().findViewById(R.id.swipe_layout));
    }

    @Test
    public void theRightAccessCodeAdmitsToTheHub() {
        try (Program p = new Program()) {
            // Both the code and its switch are set before the splash is built, so the splash's
            // first settings load already asks for a code.
            p.backend.state().setAccessCodeEnabled(true);
            p.backend.state().setAccessCode("letmein");
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            AccessCodeActivity screen = accessCodeScreen(splash);

            submit(screen, "letmein");
            // The only sign of success on this screen is that it finishes; it opens nothing
            // itself.
            assertTrue(Program.await(10000, screen::isFinishing));

            // back on the splash screen, which now goes on to the main screen with the hub's events
            splash.resume();
            // The same splash controller is asked again, so the Intent comes from the resumed
            // splash and not from the code screen.
            Intent next = Program.nextStarted(splash.get(), 30000);
            MainActivity main = Program.open(MainActivity.class, next);
            // The content fragment and the event title may appear only after loading, so both are
            // polled together in one condition.
            assertTrue(Program.await(5000, () -> StartJobsTest.content(main) instanceof EventsHomeFragment
                    && StartJobsTest.shows(main, "Brivivel Summit 2026")));
        }
    }

    @Test
    public void aWrongAccessCodeIsRefused() {
        try (Program p = new Program()) {
            p.backend.state().setAccessCodeEnabled(true);
            p.backend.state().setAccessCode("letmein");
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            AccessCodeActivity screen = accessCodeScreen(splash);
            FloatLabelEditText field = screen.findViewById(R.id.access_code);

            submit(screen, "letmeout");
            // the field shows the error as its hint
            assertTrue(Program.await(10000, () -> field.getError() != null));
            // The error is read back from the hint, compared with the invalid_event_id string
            // resource, not from getError.
            assertEquals(screen.getString(R.string.invalid_event_id), field.getHint().toString());
            assertFalse(screen.isFinishing());
            // A short wait for an Intent that must not come proves that the refused code leads
            // nowhere.
            assertNull(Program.nextStarted(screen, 500));
        }
    }

    @Test
    public void forceLoginSendsTheSplashToTheSignUp() {
        try (Program p = new Program()) {
            // Set before the splash is built, so the first settings load already carries
            // force_login.
            p.backend.state().setHubSetting("force_login", BooleanNode.TRUE);
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            Intent next = Program.nextStarted(splash.get(), 30000);
            assertNotNull(next);
            // From the splash, sign-up is opened in a SingleActivity.
            SingleActivity signUp = Program.open(SingleActivity.class, next);
            assertTrue(StartJobsTest.content(signUp) instanceof SignupFragment);
        }
    }

    @Test
    public void forceLoginTurnedOnWhileRunningAsksToSignUp() throws Exception {
        try (Program p = new Program()) {
            // The main screen starts while force_login is still off, so only a fresh settings load
            // can see the change.
            MainActivity main = p.start(MainActivity.class);
            p.backend.state().setHubSetting("force_login", BooleanNode.TRUE);
            // pulling the events home to refresh loads the settings again: the running main screen sends the user to sign up
            pullToRefresh(main);
            Intent next = Program.nextStarted(main, 10000);
            assertNotNull(next);
            // From a running main screen, sign-up comes as a ModalActivity rather than the
            // SingleActivity the splash uses.
            ModalActivity signUp = Program.open(ModalActivity.class, next);
            assertTrue(StartJobsTest.content(signUp) instanceof SignupFragment);
        }
    }

    @Test
    public void settingsThatFailedToLoadAreLoadedByTheNextScreen() throws Exception {
        try (Program p = new Program()) {
            p.backend.state().setHubSetting("force_login", BooleanNode.TRUE);
            // With the backend disconnected the settings load fails, so force_login cannot take
            // effect at start.
            p.disconnect();
            // without the hub's settings the splash lets the guest in
            MainActivity main = p.start(MainActivity.class);
            p.reconnect();
            // the next screen that asks for the settings loads them again, and the hub asks to sign up
            MainActivity again = Program.open(MainActivity.class, main.getIntent());
            Intent next = Program.nextStarted(again, 10000);
            assertNotNull("the hub did not ask to sign up", next);
            assertTrue(StartJobsTest.content(Program.open(ModalActivity.class, next)) instanceof SignupFragment);
        }
    }

    @Test
    public void accessClosedWhileRunningAsksForTheCode() throws Exception {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            p.backend.state().setAccessCodeEnabled(true);
            // the config check of a pull to refresh is refused ("Invalid Access Code"): the running main screen asks for the code
            pullToRefresh(main);
            Intent next = Program.nextStarted(main, 10000);
            assertNotNull(next);
            // Only the target class of the started Intent is checked; the code screen is not
            // opened.
            assertEquals(AccessCodeActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
