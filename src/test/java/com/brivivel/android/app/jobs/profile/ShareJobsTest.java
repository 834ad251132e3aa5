/*
 * Robolectric tests that follow two outward actions from a tap to the Intent the app hands to the
 * system: sharing a web page feature, and mailing support from the access code screen. Each test
 * builds a Program in try-with-resources, so its close runs even when an assertion throws. Both
 * tests take the chooser Intent that was started and check the Intent wrapped inside it rather
 * than the chooser itself. The second test first switches the backend state to require an access
 * code, and that setting is what makes the splash screen open the access code screen.
 */
package com.brivivel.android.app.jobs.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.SplashActivity;
import com.brivivel.android.app.fragments.WebViewFeatureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @Test
    public void shareAPage() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            // The drawer must be opened before its RecyclerView is looked up, and its rows arrive
            // asynchronously: the await below polls for up to 5000 ms and prints the visible texts
            // if the entry never appears.
            main.openLeftMenu();
            RecyclerView list = main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView()
                    .findViewById(R.id.navigation_view);
            assertTrue(Program.texts(list).toString(), Program.await(5000, () -> Program.viewWithText(list, "About us") != null));
            Program.click(list, "About us");
            // Tapping a top-level menu entry starts a new MainActivity instead of swapping the
            // fragment in place. Program.open builds that activity from the started Intent.
            Intent next = Program.nextStarted(main, 5000);
            assertNotNull(next);
            MainActivity page = Program.open(MainActivity.class, next);
            Fragment f = page.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertTrue("shows " + f, f instanceof WebViewFeatureFragment);

            f.getView().findViewById(R.id.share).performClick();
            Intent chooser = Program.nextStarted(page, 2000);
            assertNotNull("share opened nothing", chooser);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the real share Intent in EXTRA_INTENT, so the type and text are
            // checked on that inner Intent.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals("https://vendor.example/about", send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void contactSupport() {
        try (Program p = new Program()) {
            // This is set before the splash is built, so the splash's first load already sees that
            // an access code is required.
            p.backend.state().setAccessCodeEnabled(true);
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            Intent next = Program.nextStarted(splash.get(), 30000);
            assertNotNull("the splash screen opened nothing", next);
            // The splash is paused by hand, as the system would pause it once the next screen
            // covers it.
            splash.pause();
            AccessCodeActivity screen = Program.open(AccessCodeActivity.class, next);

            screen.findViewById(R.id.need_help).performClick();
            // ShadowDialog reports the most recently shown dialog. The help button is expected to
            // show a MaterialDialog whose positive button starts the support mail.
            Dialog help = ShadowDialog.getLatestDialog();
            assertTrue("no help dialog", help instanceof MaterialDialog && help.isShowing());
            ((MaterialDialog) help).getActionButton(DialogAction.POSITIVE).performClick();
            Intent chooser = Program.nextStarted(screen, 2000);
            assertNotNull("contact support opened nothing", chooser);
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            // The support address must appear twice: as the mailto data of the SENDTO Intent and
            // as the single entry of EXTRA_EMAIL.
            assertEquals("mailto:help@helpdesk.example", mail.getDataString());
            assertArrayEquals(new String[]{"help@helpdesk.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        }
    }
}
