/*
 * Robolectric tests of the event's timeline: creating text and photo posts, a blank post, comments
 * and their menus, likes, failed reloads, and the camera and crop screens. Each test logs the demo
 * user in to the summit event and follows the Intents the app starts, opening them with Program
 * helpers. Results are checked in three places: what the backend recorded, what the feed's adapter
 * holds, and what text is visible. Several tests control timing by hand. away and back run the
 * lifecycle of an activity that is covered and then uncovered. A latch in the Logbook hook holds
 * back the reply to a send. Stopping the backend makes the following loads fail.
 */
package com.brivivel.android.app.jobs.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.PhotoActivity;
import com.brivivel.android.app.adapters.HeaderViewAdapter;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.fragments.LikesListFragment;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.camera.CropPhotoFragment;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.fasterxml.jackson.databind.JsonNode;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The tall screen qualifier gives the feed and comment lists room to lay out more rows at once,
 * because the lookups below only see child views that have been laid out.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2400dp")
public class PostJobsTest {

    private static final String DEMO = "demo@brivivel.example";
    private static final String SUMMIT = "ev-summit";
    private static final String WELCOME = "Welcome to the Brivivel Summit!";
    /**
     * This is the extra key that carries the image path in the photo screen's result. The tests
     * both write it and read it, so it must match the key the app uses.
     */
    private static final String RESULT_IMAGE_PATH = "com.brivivel.android.app.RESULT_IMAGE_PATH";

    /** Logs demo in to the summit and opens its welcome post from the feed. */
    private static PostDetailsFragment openWelcomePost(Program p) {
        MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
        // The welcome post is found in the feed by its title and tapped. The started Intent is
        // then followed to the post's details.
        Program.item(feed(summit), WELCOME).performClick();
        PostDetailsFragment post = Program.fragment(Program.follow(summit), PostDetailsFragment.class);
        Program.assertShows(post.getView(), "Hello everyone!");
        return post;
    }

    /** Taps the post's "… liked this" row, which opens the list of likers. */
    private static LikesListFragment openLikes(PostDetailsFragment post) {
        // The row is clicked by its current text, because that text changes with who liked the
        // post.
        Program.click(post.getView(), ((TextView) post.getView().findViewById(R.id.who_likes_t_v)).getText().toString());
        return Program.fragment(Program.follow(post.getActivity()), LikesListFragment.class);
    }

    private static RecyclerView feed(MainActivity summit) {
        return Program.fragment(summit, TimeLineFragment.class).getView().findViewById(R.id.recycler_view);
    }

    /**
     * This writes a solid red 64×48 PNG into the cache directory and overwrites it on each call.
     * cameraAndCrop relies on both the size and the colour.
     */
    private static File givenImage() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "given.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The activity is paused and stopped without being destroyed, like a screen that stays behind
     * a new one.
     */
    private static void away(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
    }

    /**
     * The activity is restarted, started and resumed, in the order a covered activity goes through
     * when it comes back to the front.
     */
    private static void back(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /**
     * A count of 2 means the feed shows the pending local copy and the server's copy side by side.
     * A count of 1 means they have been merged.
     */
    private static long newPostRows(MainActivity summit) {
        return Program.texts(feed(summit)).stream().filter(t -> t.startsWith("Coffee at the expo hall")).count();
    }

    // null while the feed holds a pending copy (no content id) or a pending photo group (no id)
    private static TimeLineItem mine(MainActivity summit, JsonNode recorded) {
        // The feed's adapter wraps the timeline adapter to add header views, so the items are read
        // from its source.
        TimeLineAdapter adapter = (TimeLineAdapter) ((HeaderViewAdapter<?, ?>) feed(summit).getAdapter()).source;
        TimeLineItem found = null;
        for (TimeLineItem item : adapter.getItems()) {
            if (item instanceof AbstractTimeLineContentItem) {
                AbstractTimeLineContentItem content = (AbstractTimeLineContentItem) item;
                // The first content item without an id ends the search with null, even if a match
                // was found before it. A pending item in the feed therefore always means "not
                // yet".
                if (content.id == null) {
                    return null;
                }
                // A match compares the recorded backend id with the id of the item's content.
                if (recorded.path("id").asText().equals(content.getContent().id)) {
                    found = item;
                }
            }
        }
        return found;
    }

    private static List<String> replyMenu(PostDetailsFragment post, String text) {
        ListView list = post.getView().findViewById(R.id.list);
        View row = null;
        // Only the first laid-out row whose texts contain the given text is used.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (Program.texts(list.getChildAt(i)).contains(text)) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull("no comment shows " + text, row);
        row.findViewById(R.id.reply_layout).performClick();
        // This condition never becomes true, so the call only lets 300 ms pass for the dialog to
        // open.
        Program.await(300, () -> false);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("the comment's menu did not open", menu != null && menu.isShowing());
        List<String> entries = new ArrayList<>();
        // Each menu entry is recorded as the string form of its adapter item, which gives the
        // visible labels in order.
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            entries.add(String.valueOf(menu.getListView().getAdapter().getItem(i)));
        }
        return entries;
    }

    @Test
    public void createPost() {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            // The Logbook hook blocks for up to 30 s until the test calls reply.countDown. The
            // test uses this to hold back the reply to the send while it checks the feed's
            // refresh.
            CountDownLatch reply = new CountDownLatch(1);
            Logbook.register(new Logbook.Book() {
                @Override
                public void logCreatePost() {
                    try {
                        reply.await(30, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // The interrupt flag is set again so that it is not lost when the
                        // exception is swallowed.
                        Thread.currentThread().interrupt();
                    }
                }
            });
            Program.fragment(summit, TimeLineFragment.class).getView().findViewById(R.id.timeline_post_message).performClick();
            FragmentActivity compose = Program.follow(summit);
            // The feed is moved to the background only after the composer is open, as it would be
            // on a device.
            away(summit);
            SendMessageFragment send = Program.fragment(compose, SendMessageFragment.class);
            ((EditText) send.getView().findViewById(R.id.message_edit_text)).setText("Coffee at the expo hall #brivivel");
            shadowOf(compose).clickMenuItem(R.id.send_send_send);
            assertTrue("the editor did not close", Program.await(5000, compose::isFinishing));

            JsonNode post = p.recorded(c -> "Coffee at the expo hall #brivivel".equals(c.path("text").asText()));
            // Bringing the feed back to the front refreshes it while the reply to the send is
            // still held by the latch.
            back(summit);
            assertEquals("post", post.path("type").asText());
            assertEquals("pr-demo", post.path("owner").asText());
            assertEquals(SUMMIT, post.path("event").asText());
            // the feed's refresh brings the server's copy while the reply to the send is still on its way
            assertTrue("the refresh does not bring the server's copy", Program.await(15000, () -> newPostRows(summit) == 2));
            reply.countDown();
            // Once the reply is released, the pending copy must be replaced by the server's post.
            // The feed must then hold exactly one row with the text, matched to the recorded id.
            assertTrue("the new post does not show once", Program.await(15000, () -> mine(summit, post) != null && newPostRows(summit) == 1));
        }
    }

    @Test
    public void aBlankPostCannotBeSent() {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            // The number of contents before sending is saved so that it can be compared at the
            // end.
            int recorded = p.backend.state().contents().size();
            Program.fragment(summit, TimeLineFragment.class).getView().findViewById(R.id.timeline_post_message).performClick();
            FragmentActivity compose = Program.follow(summit);
            SendMessageFragment send = Program.fragment(compose, SendMessageFragment.class);
            ((EditText) send.getView().findViewById(R.id.message_edit_text)).setText("   ");
            // This pause of about 300 ms lets the text change reach the options menu before its
            // enabled state is read.
            Program.await(300, () -> false);
            assertFalse("send is offered for a blank post", shadowOf(compose).getOptionsMenu().findItem(R.id.send_send_send).isEnabled());
            // The disabled item is clicked anyway, to check that clicking it still neither sends
            // nor closes the composer.
            shadowOf(compose).clickMenuItem(R.id.send_send_send);
            Program.await(1000, () -> false);
            assertFalse(compose.isFinishing());
            assertEquals(recorded, p.backend.state().contents().size());
        }
    }

    @Test
    public void createPhotoPost() throws IOException {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            Program.fragment(summit, TimeLineFragment.class).getView().findViewById(R.id.post_message_icon).performClick();
            Intent camera = Program.nextStarted(summit, 5000);
            assertEquals(PhotoActivity.class.getName(), camera.getComponent().getClassName());
            File image = givenImage();
            // The photo screen is skipped: the test hands the camera Intent's result straight
            // back, with the path of the given image.
            shadowOf(summit).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(RESULT_IMAGE_PATH, image.getAbsolutePath()));
            FragmentActivity compose = Program.follow(summit);
            away(summit);
            SendMessageFragment send = Program.fragment(compose, SendMessageFragment.class);
            ((EditText) send.getView().findViewById(R.id.message_edit_text)).setText("Our booth");
            shadowOf(compose).clickMenuItem(R.id.send_send_send);
            assertTrue("the editor did not close", Program.await(5000, compose::isFinishing));

            JsonNode photo = p.recorded(c -> "Our booth".equals(c.path("title").asText()));
            back(summit);
            assertEquals("photo", photo.path("type").asText());
            String url = photo.path("url").asText();
            assertTrue(url, url.startsWith("https://files.example/download/up-"));
            // The last path segment of the URL is the upload id, under which the backend kept the
            // uploaded bytes. A null decode result would mean those bytes were not an image.
            byte[] uploaded = p.backend.state().uploadedFile(url.substring(url.lastIndexOf('/') + 1));
            assertNotNull(BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length));
            assertTrue("the new photo does not show", Program.await(15000, () -> mine(summit, photo) != null && Program.texts(feed(summit)).stream().anyMatch(t -> t.contains("Our booth"))));
            // A photo post shows up in the feed as a display group, not as a single item.
            assertTrue(mine(summit, photo) instanceof TimeLineDisplayGroup);
            assertEquals(1, Program.texts(feed(summit)).stream().filter(t -> t.contains("Our booth")).count());
        }
    }

    @Test
    public void postDetailsWithComments() {
        try (Program p = new Program()) {
            PostDetailsFragment post = openWelcomePost(p);

            ((EditText) post.getView().findViewById(R.id.comment_edit_text)).setText("See you at the keynote");
            post.getView().findViewById(R.id.send_button).performClick();

            // The return value is not needed; the call only waits until a reply with the comment
            // has been recorded.
            p.recorded(c -> c.path("replies").toString().contains("See you at the keynote"));
            assertTrue("the new comment does not show", Program.shows(post.getView(), "See you at the keynote"));

            // Someone else's comment offers only copying. The user's own comment also offers
            // editing.
            assertEquals(Collections.singletonList("Copy text"), replyMenu(post, "Hello everyone!")); // Marco's comment
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            menu.dismiss();
            assertEquals(Arrays.asList("Copy text", "Edit reply"), replyMenu(post, "See you at the keynote"));
            menu = (AlertDialog) ShadowDialog.getLatestDialog();
            // Position 1 is "Edit reply". It puts the comment's text back into the input field, so
            // the next send edits the comment instead of adding a new one.
            menu.getListView().performItemClick(null, 1, 1);
            EditText comment = post.getView().findViewById(R.id.comment_edit_text);
            assertEquals("See you at the keynote", comment.getText().toString());
            comment.setText("See you at the keynote, row 3");
            post.getView().findViewById(R.id.send_button).performClick();

            p.recorded(c -> c.path("replies").toString().contains("See you at the keynote, row 3"));
            assertTrue("the edited comment does not show", Program.shows(post.getView(), "See you at the keynote, row 3"));

            // a tap on "… liked this" goes to the likes row, which lists the likers
            openLikes(post);
        }
    }

    @Test
    public void aFailedRefreshKeepsThePostShowing() {
        try (Program p = new Program()) {
            PostDetailsFragment post = openWelcomePost(p);

            FragmentActivity details = post.getActivity();
            away(details);
            // The backend is stopped while the details screen is in the background, so the refresh
            // that runs when it resumes fails.
            p.backend.stop();
            back(details); // refreshes the post, which now fails
            // The wait is expected to run for the full 3 s. The assertions after it check that the
            // failure neither removed the fragment nor finished the activity.
            Program.await(3000, () -> !post.isAdded() || details.isFinishing());
            assertTrue("the post closed", post.isAdded());
            assertFalse("the post closed", details.isFinishing());
            Program.assertShows(post.getView(), "Hello everyone!");
        }
    }

    @Test
    public void likesThatFailToLoadLeaveTheListOpen() {
        try (Program p = new Program()) {
            PostDetailsFragment post = openWelcomePost(p);

            // The backend stops before the likes screen opens, so its first fetch fails.
            p.backend.stop();
            LikesListFragment likes = openLikes(post);
            Program.await(3000, () -> false); // the failed fetch reaches the main thread, where it crashed the app
            // The fragment is expected to still be attached after the failed fetch.
            assertTrue(likes.isAdded());
        }
    }

    @Test
    public void cameraAndCrop() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted and a back-facing camera is registered at index 0 before any
        // activity is built, so the camera screen starts with a working camera and no permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            Program.fragment(summit, TimeLineFragment.class).getView().findViewById(R.id.post_message_icon).performClick();
            Intent opened = Program.nextStarted(summit, 5000);
            // The photo screen is built from the started Intent with its own controller, so the
            // test can drive its fragments and read its result.
            PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, opened).setup().get();
            PhotoCameraFragment camera = Program.fragment(photo, PhotoCameraFragment.class);
            assertTrue(camera.getView().findViewById(R.id.take_photo).isEnabled());
            assertFalse("the hidden permission prompt leaves its button", camera.getView().findViewById(R.id.camera_access_btn).isShown());

            camera.getView().findViewById(R.id.pick_photo).performClick();
            Intent gallery = Program.nextStarted(photo, 5000);
            assertNotNull("the camera screen opened no gallery", gallery);
            // The gallery's result is a file Uri of the red test image, which moves the photo
            // screen on to cropping.
            shadowOf(photo).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(givenImage())));
            CropPhotoFragment crop = Program.fragment(photo, CropPhotoFragment.class);
            CropImageView cropView = crop.getView().findViewById(R.id.crop_image_view);
            // The crop rectangle stays null until the image has loaded. By default it covers the
            // whole 64×48 image.
            assertTrue("the crop screen shows no image", Program.await(10000, () -> cropView.getCropRect() != null));
            assertEquals(new Rect(0, 0, 64, 48), cropView.getCropRect());
            crop.getView().findViewById(R.id.attach_button).performClick();

            assertTrue("the crop did not finish", Program.await(15000, photo::isFinishing));
            assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
            String path = shadowOf(photo).getResultIntent().getStringExtra(RESULT_IMAGE_PATH);
            Bitmap cropped = BitmapFactory.decodeFile(path);
            assertEquals(64, cropped.getWidth());
            int pixel = cropped.getPixel(10, 10); // saved as JPEG: red within its loss
            // The thresholds allow for JPEG loss while still requiring the pixel to be red.
            assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);

            // The photo screen's result is handed back to the feed, which opens the composer with
            // the cropped image attached.
            shadowOf(summit).receiveResult(opened, Activity.RESULT_OK, shadowOf(photo).getResultIntent());
            FragmentActivity compose = Program.follow(summit);
            SendMessageFragment send = Program.fragment(compose, SendMessageFragment.class);
            // The composer's argument must point to the same cropped file that the photo screen
            // returned.
            assertEquals(Uri.fromFile(new File(path)), send.getArguments().getParcelable("SendMessageFragment.PARAM_PHOTO_URI"));
        }
    }
}
