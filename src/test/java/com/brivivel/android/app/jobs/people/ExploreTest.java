package com.brivivel.android.app.jobs.people;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

    @Test
    public void explore() {
        ShadowLog.stream = System.out;
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            main.contentSwitcher().switchContent(ContentTypes.LOGIN, SignUpParams.create("demo@brivivel.example"));
            Intent next = Program.nextStarted(main, 5000);
            System.out.println("LOGIN INTENT " + next);
            android.app.Activity modal = Program.open((Class) classOf(next), next);
            LoginFragment f = (LoginFragment) ((androidx.fragment.app.FragmentActivity) modal).getSupportFragmentManager().findFragmentById(R.id.content_frame);
            ((FloatLabelEditText) f.getView().findViewById(R.id.password_edit_text)).setText("demo1234");
            f.getView().findViewById(R.id.login_button).performClick();
            boolean done = Program.await(15000, modal::isFinishing);
            System.out.println("LOGIN finished=" + done + " texts=" + Program.texts(modal.getWindow().getDecorView()));
            Intent open = IntentUtils.createOpenEventIntent(main, main.appId, "ev-summit");
            MainActivity ev = Program.open(MainActivity.class, open);
            Program.await(5000, () -> false);
            System.out.println("EVENT texts=" + Program.texts(ev.getWindow().getDecorView()));
            ev.contentSwitcher().switchContent(ContentTypes.ATTENDEE_LIST, Empty.create());
            Intent att = Program.nextStarted(ev, 5000);
            System.out.println("ATT INTENT " + att);
            android.app.Activity a = Program.open((Class) classOf(att), att);
            Program.await(5000, () -> false);
            System.out.println("ATT texts=" + Program.texts(a.getWindow().getDecorView()));
            androidx.recyclerview.widget.RecyclerView rv = a.findViewById(R.id.recycler_view);
            System.out.println("RV " + rv + " count=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children=" + rv.getChildCount() + " h=" + rv.getHeight() + " shown=" + rv.isShown());
            org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            System.out.println("RV2 count=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount() + " h=" + rv.getHeight() + " shown=" + rv.isShown());
            System.out.println("ATT texts2=" + Program.texts(a.getWindow().getDecorView()));
        }
    }

    static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
