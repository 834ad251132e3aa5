/*
 * Feeds GcmIntentService intents built the way GCM delivers them and inspects the notifications it
 * posts, using Robolectric's shadow NotificationManager. The announcement case finds its
 * notification by using the announcement id as the tag together with the center id, then checks
 * the text, title, channel and the activity it opens. The chat case first gives the sender's
 * profile an icon URL that the backend no longer serves. It then requires that the chat
 * notification still appears, tagged with the "f" value, and with the sender name and message text
 * separated.
 */
package com.brivivel.android.app.jobs.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.gcm.GcmIntentService;
import com.google.android.gms.gcm.GcmListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void pushMessage() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            // delivered as GCM delivers it: a RECEIVE intent whose extras are the payload
            Intent push = new Intent(GcmListenerService.ACTION_RECEIVE);
            push.putExtra("from", "sender-1");
            push.putExtra("message", "Keynote moved to hall B");
            push.putExtra("announcement", "an-42");
            // Building the service, creating it and calling startCommand runs onStartCommand with
            // the push intent. Robolectric's arguments here are flags 0 and start id 1.
            Robolectric.buildService(GcmIntentService.class, push).create().startCommand(0, 1);

            NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            // Android keys a posted notification by tag and id. Here the "announcement" extra
            // "an-42" is expected as the tag, with NOTIFICATION_CENTER_ID as the id.
            assertTrue("no notification posted", Program.await(10000,
                    () -> shadowOf(manager).getNotification("an-42", GcmIntentService.NOTIFICATION_CENTER_ID) != null));
            Notification n = shadowOf(manager).getNotification("an-42", GcmIntentService.NOTIFICATION_CENTER_ID);
            assertEquals("Keynote moved to hall B", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // The expected title is the app's own label taken from the package manager. No payload
            // value supplies it.
            assertEquals(main.getPackageManager().getApplicationLabel(main.getApplicationInfo()).toString(),
                    n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("channel_announcement", n.getChannelId());
            // getSavedIntent recovers the Intent wrapped inside the notification's PendingIntent.
            // This lets the test check which activity a tap would open and which fragment name the
            // tap passes along.
            Intent open = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals("com.brivivel.android.app.activities.ModalEventActivity", open.getComponent().getClassName());
            assertEquals("com.brivivel.android.app.fragments.NotificationsFragment", open.getStringExtra("fragmentName"));
        }
    }

    @Test
    public void chatPushIsShownWhenTheSendersAvatarFailsToLoad() throws Exception {
        try (Program p = new Program()) {
            // Marco's avatar points at an image the backend no longer serves
            p.rpc(p.logInOnAnotherPhone("marco@brivivel.example", "marco1234"),
                    "{\"method\":\"profile.save\",\"params\":[{\"icon\":\"https://files.example/avatars/marco-removed.png\"}]}");
            p.backend.state().addMessage("marco@brivivel.example", "demo@brivivel.example", "See you at the keynote?");
            MainActivity main = p.startLoggedIn("demo@brivivel.example", "demo1234", null);
            Intent push = new Intent(GcmListenerService.ACTION_RECEIVE);
            push.putExtra("from", "sender-1");
            push.putExtra("message", "Marco Rossi: See you at the keynote?");
            push.putExtra("chat", "chat-1");
            // The "f" value is the tag that the chat notification is looked up by below, paired
            // with NOTIFICATION_CHAT_ID.
            push.putExtra("f", "pr-marco@bd-marco");
            Robolectric.buildService(GcmIntentService.class, push).create().startCommand(0, 1);

            NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            assertTrue("no chat notification posted", Program.await(20000,
                    () -> shadowOf(manager).getNotification("pr-marco@bd-marco", GcmIntentService.NOTIFICATION_CHAT_ID) != null));
            Notification n = shadowOf(manager).getNotification("pr-marco@bd-marco", GcmIntentService.NOTIFICATION_CHAT_ID);
            // For the message "Marco Rossi: See you at the keynote?", the title is expected to be
            // "Marco Rossi" and the text "See you at the keynote?", split at the colon.
            assertEquals("Marco Rossi", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("See you at the keynote?", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
    }
}
