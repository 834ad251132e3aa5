/*
 * Drives the account flows end to end under Robolectric: sign up, log in, email verification,
 * password reset and change, email change and addition, log out and device management. Each test
 * starts a Program, works the real screens by setting field texts and clicking views, then reads
 * that Program's backend state to check passwords, sessions, verification status and sent links.
 * Screens open one another through started intents, which modalOpenedBy runs as ModalActivity
 * instances and checks by their content fragment's class. Dialogs are read and pressed through
 * Robolectric's latest dialog.
 */
package com.brivivel.android.app.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.EmailVerificationActivity;
import com.brivivel.android.app.activities.LogoutActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep2Fragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.fragments.settings.DevicesManageFragment;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.widget.FloatLabelEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import androidx.fragment.app.Fragment;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * These accounts already exist in the backend. Logins use demo1234 and marco1234 for them, and
     * sign up refuses MARCO's address as already used.
     */
    private static final String DEMO = "demo@brivivel.example";
    private static final String MARCO = "marco@brivivel.example";

    @Test
    public void signUp() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            ModalActivity verification = signUpThroughTheApp(main, "newbie@brivivel.example", "secret99");
            // The new account starts pending, with the typed password and one session, and an
            // activation link is recorded as mailed to it.
            assertEquals("pending", p.backend.state().verifiedStatus("newbie@brivivel.example"));
            assertTrue(p.backend.state().passwordIs("newbie@brivivel.example", "secret99"));
            assertEquals(1, p.backend.state().sessionsOf("newbie@brivivel.example").size());
            assertTrue(p.backend.state().lastLinkTo("newbie@brivivel.example").startsWith("https://events.example/account/activate/"));
            // The address appears on the verification screen only after it loads, so the texts are
            // polled; the first argument prints them if the wait fails.
            assertTrue(textsOf(verification).toString(), Program.await(5000,
                    () -> textsOf(verification).toString().contains("newbie@brivivel.example")));
        }
    }

    @Test
    public void signUpWithAnEmailAlreadyUsedOffersToLogIn() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            // These are the same steps as signUpThroughTheApp, but with an address the backend
            // refuses, so no verification screen follows and the helper can't be reused.
            main.contentSwitcher().switchContent(ContentTypes.SIGN_UP, SignUpParams.create());
            ModalActivity signUp = modalOpenedBy(main, SignupFragment.class);
            Fragment f = fragment(signUp);
            field(f, R.id.email_edit_text).setText(MARCO);
            field(f, R.id.password_edit_text).setText("another99");
            field(f, R.id.repeat_password_edit_text).setText("another99");
            ((CheckBox) f.getView().findViewById(R.id.checkbox)).setChecked(true);
            f.getView().findViewById(R.id.sign_up_button).performClick();
            String used = main.getString(R.string.this_email_is_already_used_error);
            // dialogText is empty while no dialog shows, so this keeps waiting until the refusal
            // dialog is up.
            assertTrue("no 'already used' dialog", Program.await(10000, () -> dialogText().contains(used)));
            // The refused sign up leaves the existing password of that account untouched.
            assertTrue(p.backend.state().passwordIs(MARCO, "marco1234"));
            // The positive button leads to the login screen, prefilled with the refused address.
            press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            ModalActivity login = modalOpenedBy(signUp, LoginFragment.class);
            assertEquals(MARCO, field(fragment(login), R.id.email_edit_text).getText().toString());
            // the hub asks no access code: its hidden row takes the field along; "Sign up" is in the row that takes the tap
            assertFalse("the hidden access code row leaves its field", field(fragment(login), R.id.access_code).isShown());
            // Program.click finds the view by its text; the assert then waits for the login screen
            // to finish after that tap.
            Program.click(fragment(login).getView(), login.getString(R.string.sign_up));
            assertTrue("the login screen stays open", Program.await(5000, login::isFinishing));
        }
    }

    @Test
    public void logIn() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            ModalActivity login = logIn(main, MARCO, "marco1234");
            // logIn only submits the form. Success shows as the login screen finishing, after
            // which exactly one session exists for MARCO.
            assertTrue("the login screen stays open", Program.await(15000, login::isFinishing));
            assertEquals(1, p.backend.state().sessionsOf(MARCO).size());
        }
    }

    @Test
    public void logInWithAWrongPasswordShowsTheError() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            ModalActivity login = logIn(main, MARCO, "not-his-password");
            String expected = main.getString(R.string.email_or_password_is_invalid);
            // A wrong password shows the invalid-credentials dialog, keeps the login screen open
            // and creates no session.
            assertTrue("no error shown", Program.await(10000, () -> dialogText().contains(expected)));
            assertFalse(login.isFinishing());
            assertTrue(p.backend.state().sessionsOf(MARCO).isEmpty());
        }
    }

    @Test
    public void emailVerification() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            ModalActivity verification = signUpThroughTheApp(main, "fresh@brivivel.example", "secret99");
            String link = p.backend.state().lastLinkTo("fresh@brivivel.example");

            // the link of the mail, opened on the phone
            Program.open(EmailVerificationActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    .setClassName(main, EmailVerificationActivity.class.getName()));
            // Opening the link marks the address verified in the backend and shows the verified
            // dialog.
            String verified = main.getString(R.string.email_verified);
            assertTrue("no 'verified' dialog", Program.await(10000, () -> dialogText().contains(verified)));
            assertEquals("verified", p.backend.state().verifiedStatus("fresh@brivivel.example"));

            // back on the verification screen, "continue" finds the profile verified and ends the sign up
            fragment(verification).getView().findViewById(R.id.continue_action).performClick();
            assertTrue("the verification screen stays open", Program.await(15000, verification::isFinishing));
        }
    }

    @Test
    public void anExpiredVerificationLinkOffersANewOne() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            ModalActivity verification = signUpThroughTheApp(main, "late@brivivel.example", "secret99");
            // the mail is read once the app has loaded the new profile (only a known profile is offered a new link)
            UserProfileProvider profiles = ReflectionHelpers.getField(fragment(verification), "userProfileProvider");
            assertTrue("the app never loads the new profile", Program.await(10000, () -> profiles.profile() != null));
            String link = p.backend.state().lastLinkTo("late@brivivel.example");
            // 2 * 24 * 3600 * 1000 = 172,800,000, two days counted in milliseconds and computed as
            // a long. After this advance, the link taken just before counts as expired.
            p.backend.state().advanceClock(2L * 24 * 3600 * 1000);

            Program.open(EmailVerificationActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    .setClassName(main, EmailVerificationActivity.class.getName()));
            String expired = main.getString(R.string.email_verification_link_expired);
            assertTrue("no 'expired' dialog", Program.await(10000, () -> dialogText().contains(expired)));
            assertEquals("pending", p.backend.state().verifiedStatus("late@brivivel.example"));
            // Accepting the expired dialog asks for a new link, so a second mail goes out with a
            // link unlike the first. The sign-up mail plus this one are the two sent emails
            // asserted below.
            press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            String sent = main.getString(R.string.email_confirmation_resend_caption);
            assertTrue("no 'email sent' dialog", Program.await(10000, () -> dialogText().contains(sent)));
            String fresh = p.backend.state().lastLinkTo("late@brivivel.example");
            assertFalse(link.equals(fresh));
            assertEquals(2, p.backend.state().sentEmails().size());
        }
    }

    @Test
    public void resetPassword() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            // SignUpParams.create(MARCO) opens the login screen with the address filled in, and
            // step 1 of the reset carries it on.
            main.contentSwitcher().switchContent(ContentTypes.LOGIN, SignUpParams.create(MARCO));
            ModalActivity login = modalOpenedBy(main, LoginFragment.class);
            fragment(login).getView().findViewById(R.id.forgot_password_text_view).performClick();
            ModalActivity step1 = modalOpenedBy(login, ResetPasswordStep1Fragment.class);
            assertEquals(MARCO, field(fragment(step1), R.id.email_edit_text).getText().toString());
            // Requesting the code records a reset link for the address and opens step 2, whose
            // message names that address.
            fragment(step1).getView().findViewById(R.id.request_reset_code).performClick();
            ModalActivity step2 = modalOpenedBy(step1, ResetPasswordStep2Fragment.class);
            assertTrue(p.backend.state().lastLinkTo(MARCO).startsWith("https://events.example/account/reset/"));
            String message = ((TextView) fragment(step2).getView().findViewById(R.id.message)).getText().toString();
            assertTrue(message, message.contains(MARCO));
        }
    }

    @Test
    public void changePassword() {
        try (Program p = new Program()) {
            // startLoggedIn returns MainActivity with DEMO already logged in, so the settings can
            // show the profile rows.
            MainActivity main = p.startLoggedIn(DEMO, "demo1234", null);
            ModalActivity settings = settingsOf(main);
            fragment(settings).getView().findViewById(R.id.profile_password_edit_settings).performClick();
            ModalActivity change = modalOpenedBy(settings, ChangePasswordFragment.class);
            // The three fields of the change form are, in order, current password, new password
            // and its repeat.
            field(fragment(change), R.id.first_field).setText("demo1234");
            field(fragment(change), R.id.second_field).setText("brandnew9");
            field(fragment(change), R.id.third_field).setText("brandnew9");
            fragment(change).getView().findViewById(R.id.button_submit).performClick();
            // Success closes the form, and the backend then holds the new password.
            assertTrue("the form stays open", Program.await(10000, change::isFinishing));
            assertTrue(p.backend.state().passwordIs(DEMO, "brandnew9"));
        }
    }

    @Test
    public void changePasswordWithAWrongCurrentPasswordMarksThatField() {
        try (Program p = new Program()) {
            MainActivity main = p.startLoggedIn(DEMO, "demo1234", null);
            ModalActivity settings = settingsOf(main);
            fragment(settings).getView().findViewById(R.id.profile_password_edit_settings).performClick();
            ModalActivity change = modalOpenedBy(settings, ChangePasswordFragment.class);
            FloatLabelEditText current = field(fragment(change), R.id.first_field);
            current.setText("guessing1");
            field(fragment(change), R.id.second_field).setText("brandnew9");
            field(fragment(change), R.id.third_field).setText("brandnew9");
            fragment(change).getView().findViewById(R.id.button_submit).performClick();
            String expected = main.getString(R.string.password_current_is_invalid);
            // The error is shown as the hint of the current-password field. The wait compares that
            // hint with the expected text and treats a null hint as not yet shown.
            assertTrue("no error on the current password",
                    Program.await(10000, () -> current.getHint() != null && expected.equals(current.getHint().toString())));
            assertFalse(change.isFinishing());
            // The form stays open, and the stored password is still the old one.
            assertTrue(p.backend.state().passwordIs(DEMO, "demo1234"));
        }
    }

    @Test
    public void changeEmail() {
        try (Program p = new Program()) {
            MainActivity main = p.startLoggedIn(MARCO, "marco1234", null);
            ModalActivity settings = settingsOf(main);
            TextView changeEmail = settings.findViewById(R.id.profile_email_edit_settings);
            // For a profile with an email this row reads change_email; addEmail sees the same row
            // read add_email once the address is dropped.
            assertEquals(main.getString(R.string.change_email), changeEmail.getText().toString());
            changeEmail.performClick();
            ModalActivity change = modalOpenedBy(settings, ChangeEmailFragment.class);
            // The form puts the current address in its first field after loading, so the field is
            // polled.
            assertTrue("current email not shown", Program.await(5000,
                    () -> MARCO.equals(field(fragment(change), R.id.first_field).getText().toString())));
            // The second field takes the new address and the third the account password.
            field(fragment(change), R.id.second_field).setText("marco.rossi@brivivel.example");
            field(fragment(change), R.id.third_field).setText("marco1234");
            fragment(change).getView().findViewById(R.id.button_submit).performClick();
            ModalActivity verification = modalOpenedBy(change, ProfileVerificationFragment.class);
            assertTrue(textsOf(verification).toString(), Program.await(5000,
                    () -> textsOf(verification).toString().contains("marco.rossi@brivivel.example")));
            // The backend moves the profile to the new address: the old address has no profile
            // left, and the new one is pending with a verification link.
            assertTrue(p.backend.state().hasProfile("marco.rossi@brivivel.example"));
            assertFalse(p.backend.state().hasProfile(MARCO));
            assertEquals("pending", p.backend.state().verifiedStatus("marco.rossi@brivivel.example"));
            assertNotNull(p.backend.state().lastLinkTo("marco.rossi@brivivel.example"));
        }
    }

    @Test
    public void addEmail() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            ModalActivity login = logIn(main, MARCO, "marco1234");
            // This wait makes sure the session exists before the backend drops the email.
            assertTrue("login did not finish", Program.await(15000, login::isFinishing));
            // the profile keeps only its LinkedIn account (as one made from a social login); the app starts again
            p.backend.state().dropEmail(MARCO);
            MainActivity again = p.start(MainActivity.class);
            again.contentSwitcher().switchContent(ContentTypes.APP_SETTINGS, Empty.create());
            ModalActivity settings = modalOpenedBy(again, AppSettingsFragment.class);
            TextView addEmail = settings.findViewById(R.id.profile_email_edit_settings);
            String add = main.getString(R.string.add_email);
            // The settings row is polled until it offers add_email for the profile without an
            // address.
            assertTrue("settings offer no 'add email'", Program.await(10000, () -> add.equals(addEmail.getText().toString())));
            addEmail.performClick();
            ModalActivity form = modalOpenedBy(settings, AddEmailFragment.class);
            // The add form takes the new address, a password and its repeat. Success closes the
            // form and gives the new address that password and a verification link.
            field(fragment(form), R.id.first_field).setText("marco@rossi.example");
            field(fragment(form), R.id.second_field).setText("ciao1234");
            field(fragment(form), R.id.third_field).setText("ciao1234");
            fragment(form).getView().findViewById(R.id.button_submit).performClick();
            assertTrue("the form stays open", Program.await(10000, form::isFinishing));
            assertTrue(p.backend.state().passwordIs("marco@rossi.example", "ciao1234"));
            assertNotNull(p.backend.state().lastLinkTo("marco@rossi.example"));
        }
    }

    @Test
    public void logOut() {
        try (Program p = new Program()) {
            MainActivity main = p.startLoggedIn(DEMO, "demo1234", null);
            ModalActivity settings = settingsOf(main);
            settings.findViewById(R.id.logout).performClick();
            String question = main.getString(R.string.are_you_sure_you_want_to_log_out_on_this_device);
            // The confirmation dialog is checked right after the click, without waiting.
            assertTrue(dialogText().contains(question));
            press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            // Confirming starts an intent from settings, which is run as LogoutActivity below. By
            // then the session is gone, and LogoutActivity in turn starts MainActivity with the
            // action logout.
            Intent next = Program.nextStarted(settings, 10000);
            assertNotNull("logging out opened nothing", next);
            assertTrue(p.backend.state().sessionsOf(DEMO).isEmpty());
            LogoutActivity logout = Program.open(LogoutActivity.class, next);
            Intent restart = Program.nextStarted(logout, 5000);
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            assertEquals("logout", restart.getAction());
        }
    }

    @Test
    public void manageDevicesLogsAnotherDeviceOut() throws Exception {
        try (Program p = new Program()) {
            // The extra session made on another phone is the one to remove; its id is kept to
            // check the backend later.
            String otherSession = p.logInOnAnotherPhone(DEMO, "demo1234");
            MainActivity main = p.startLoggedIn(DEMO, "demo1234", null);
            ModalActivity settings = settingsOf(main);
            assertEquals(2, p.backend.state().sessionsOf(DEMO).size());
            settings.findViewById(R.id.device_manage).performClick();
            ModalActivity devices = modalOpenedBy(settings, DevicesManageFragment.class);
            RecyclerView list = devices.findViewById(R.id.recycler_view);
            // count lays the list out first, because rows exist as children only after a layout.
            assertTrue("sessions not listed", Program.await(10000, () -> count(list) == 2));
            // the current device comes first; log out the other one
            String thisDevice = main.getString(R.string.current_device);
            assertTrue(Program.texts(list.getChildAt(0)).contains(thisDevice));
            // The second row is the other device. Its clear button asks for confirmation, which
            // the press below accepts.
            list.getChildAt(1).findViewById(R.id.action_clear).performClick();
            press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            // The session leaves the backend first, then the list shrinks to the current device
            // alone.
            assertTrue("the other session stays", Program.await(10000,
                    () -> !p.backend.state().sessionsOf(DEMO).contains(otherSession)));
            assertEquals(1, p.backend.state().sessionsOf(DEMO).size());
            assertTrue("the list keeps the device", Program.await(10000, () -> count(list) == 1));
        }
    }

    /**
     * Fills the sign-up form with the same password twice and the checkbox ticked, and checks that
     * the button is enabled with those inputs. Returns the verification modal the submit opens,
     * and fails if another screen opens instead.
     */
    private static ModalActivity signUpThroughTheApp(MainActivity main, String email, String password) {
        main.contentSwitcher().switchContent(ContentTypes.SIGN_UP, SignUpParams.create());
        ModalActivity signUp = modalOpenedBy(main, SignupFragment.class);
        Fragment f = fragment(signUp);
        field(f, R.id.email_edit_text).setText(email);
        field(f, R.id.password_edit_text).setText(password);
        field(f, R.id.repeat_password_edit_text).setText(password);
        ((CheckBox) f.getView().findViewById(R.id.checkbox)).setChecked(true);
        View button = f.getView().findViewById(R.id.sign_up_button);
        assertTrue("sign up button disabled", button.isEnabled());
        button.performClick();
        return modalOpenedBy(signUp, ProfileVerificationFragment.class);
    }

    /**
     * Opens the login screen with the email prefilled through SignUpParams, checks it, types the
     * password and submits. It doesn't wait for the outcome, so each caller checks success or
     * failure itself.
     */
    private static ModalActivity logIn(MainActivity main, String email, String password) {
        main.contentSwitcher().switchContent(ContentTypes.LOGIN, SignUpParams.create(email));
        ModalActivity login = modalOpenedBy(main, LoginFragment.class);
        Fragment f = fragment(login);
        assertEquals(email, field(f, R.id.email_edit_text).getText().toString());
        field(f, R.id.password_edit_text).setText(password);
        f.getView().findViewById(R.id.login_button).performClick();
        return login;
    }

    /**
     * Opens the app settings modal and waits until its change-password row is visible, which the
     * tests take as the logged-in profile being shown.
     */
    private static ModalActivity settingsOf(MainActivity main) {
        main.contentSwitcher().switchContent(ContentTypes.APP_SETTINGS, Empty.create());
        ModalActivity settings = modalOpenedBy(main, AppSettingsFragment.class);
        TextView changePassword = settings.findViewById(R.id.profile_password_edit_settings);
        assertTrue("settings show no profile", Program.await(10000, () -> changePassword.getVisibility() == View.VISIBLE));
        return settings;
    }

    /**
     * Takes the next intent from has started, within a limit of 15000, and runs it as a
     * ModalActivity. Its content fragment must be exactly the expected class, since a subclass
     * fails the equality. Flows are chained by passing each returned modal as from of the next
     * call.
     */
    private static ModalActivity modalOpenedBy(Activity from, Class<? extends Fragment> expected) {
        Intent next = Program.nextStarted(from, 15000);
        assertNotNull(from.getClass().getSimpleName() + " opened nothing (wanted " + expected.getSimpleName() + ")", next);
        ModalActivity modal = Program.open(ModalActivity.class, next);
        assertEquals(expected, fragment(modal).getClass());
        return modal;
    }

    /**
     * Returns the fragment attached to content_frame, or null when none is attached there.
     */
    private static Fragment fragment(ModalActivity modal) {
        return modal.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Each form field the tests touch is cast to FloatLabelEditText; a view of another type makes
     * the cast throw ClassCastException.
     */
    private static FloatLabelEditText field(Fragment f, int id) {
        return (FloatLabelEditText) f.getView().findViewById(id);
    }

    private static List<String> textsOf(Activity activity) {
        return Program.texts(activity.getWindow().getDecorView());
    }

    /**
     * Measures and lays out the list at exactly 1080 by 1920 pixels so it creates its rows, and
     * returns 0 for a list without an adapter. The result counts rows laid out on screen, not the
     * adapter's items.
     */
    private static int count(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getAdapter() == null ? 0 : list.getChildCount();
    }

    /**
     * Returns the latest dialog's texts joined by List.toString, or an empty string when there is
     * none or it is no longer showing. A contains check against a non-empty text therefore stays
     * false until the right dialog is up.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : Program.texts(d.getWindow().getDecorView()).toString();
    }

    /**
     * Clicks button which of an AppCompat, platform or MaterialDialog. For MaterialDialog, any
     * which other than BUTTON_POSITIVE maps to the negative action, and a dialog of another type
     * fails that cast.
     */
    private static void press(Dialog d, int which) {
        assertNotNull("no dialog", d);
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        } else if (d instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) d).getButton(which).performClick();
        } else {
            ((MaterialDialog) d).getActionButton(which == DialogInterface.BUTTON_POSITIVE
                    ? DialogAction.POSITIVE : DialogAction.NEGATIVE).performClick();
        }
        // The condition never holds, so this only lets the limit of 200 pass, giving the click's
        // effects that time before the caller goes on.
        Program.await(200, () -> false);
    }
}
