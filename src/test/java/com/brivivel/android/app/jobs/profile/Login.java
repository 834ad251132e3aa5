package com.brivivel.android.app.jobs.profile;

import android.app.Instrumentation;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.widget.FloatLabelEditText;

/** Logs in through the app's login screen, as a user would (the main screen stops while it shows), for the jobs that need a profile. */
public final class Login {

    private Login() {
    }

    public static void as(MainActivity main, String email, String password) {
        main.contentSwitcher().switchContent(ContentTypes.LOGIN, SignUpParams.create());
        Intent next = Program.nextStarted(main, 5000);
        if (next == null) {
            throw new AssertionError("login opened nothing");
        }
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        ModalActivity modal = Program.open(ModalActivity.class, next);
        LoginFragment f = (LoginFragment) modal.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ((FloatLabelEditText) f.getView().findViewById(R.id.email_edit_text)).setText(email);
        ((FloatLabelEditText) f.getView().findViewById(R.id.password_edit_text)).setText(password);
        f.getView().findViewById(R.id.login_button).performClick();
        if (!Program.await(10000, modal::isFinishing)) {
            throw new AssertionError("login did not finish: " + Program.texts(modal.getWindow().getDecorView()));
        }
        // back on the main screen, as when the modal screen closes
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
    }
}
