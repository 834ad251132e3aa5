/*
 * Robolectric tests cover the profile flows: the drawer name after log-in, loading and editing
 * fields, taking an avatar through the gallery and crop screens, connecting and disconnecting
 * social accounts, applying suggested values and refusing a blank first name. Each test runs
 * inside a Program that is closed at the end. It reaches the edit screen through openMyProfile or
 * the content switcher, acts on views and then checks both the fragment's fields and the backend
 * state read through p.backend.state(). The helpers text, field and revertOf look views up by id,
 * and photo writes a generated JPEG for the gallery step.
 */
package com.brivivel.android.app.jobs.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.PhotoActivity;
import com.brivivel.android.app.fragments.camera.CropPhotoFragment;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment;
import com.brivivel.android.app.fragments.settings.EditProfileFragment;
import com.brivivel.android.app.fragments.settings.UpdateProfileFragment;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.UpdateProfileParams;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.fasterxml.jackson.databind.JsonNode;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * FloatLabelEditText.getText may be null, so null is passed through instead of failing inside
     * toString. Callers compare with "x".equals(...) so that a null does not throw.
     */
    static String field(Fragment f, int id) {
        CharSequence t = ((FloatLabelEditText) f.getView().findViewById(id)).getText();
        return t == null ? null : t.toString();
    }

    /**
     * Reaches the edit-profile screen by clicking the drawer avatar. Callers may rely on the
     * returned modal holding EditProfileFragment.
     */
    static ModalActivity openMyProfile(MainActivity main) {
        // The drawer header shows the sign-up label until the profile has loaded. Waiting for any
        // other text keeps the avatar click from happening while the header still shows the
        // logged-out state.
        assertTrue("the drawer header shows " + text(main.getWindow().getDecorView(), R.id.user_name),
                Program.await(5000, () -> !main.getString(R.string.sign_up).equals(text(main.getWindow().getDecorView(), R.id.user_name))));
        main.findViewById(R.id.avatar_image_container).performClick();
        Intent next = Program.nextStarted(main, 5000);
        assertNotNull("the avatar opened nothing", next);
        ModalActivity modal = Program.open(ModalActivity.class, next);
        assertTrue(modal.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof EditProfileFragment);
        return modal;
    }

    @Test
    public void myProfile() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            // Before log-in the header shows the sign-up label. This proves that the later name
            // comes from the log-in and was not already there.
            assertEquals(main.getString(R.string.sign_up), text(main.getWindow().getDecorView(), R.id.user_name));
            Program.logIn(main, "demo@brivivel.example", "demo1234");
            assertTrue("the drawer header shows " + Program.texts(main.findViewById(R.id.user_name)),
                    Program.await(5000, () -> "Dana Silva".equals(text(main.getWindow().getDecorView(), R.id.user_name))));
            ModalActivity modal = openMyProfile(main);
            Fragment f = modal.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // Fields fill asynchronously, so only the first one is awaited. The other fields are
            // asserted directly once it has appeared.
            assertTrue(Program.await(5000, () -> "Dana".equals(field(f, R.id.first_name_edit_text))));
            assertEquals("Silva", field(f, R.id.last_name_edit_text));
            assertEquals("Brivivel", field(f, R.id.company_edit_text));
            assertEquals("Community manager", field(f, R.id.position_edit_text));
        }
    }

    /**
     * Builds a 64 by 48 gradient JPEG in the activity's cache directory. The gallery result can
     * then point to a real image file with a non-square shape.
     */
    static File photo(Activity activity) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                // Red is x*4 and green is y*5, so the largest values, 252 and 235, stay below 256
                // and do not spill into the next channel. For example, x=10 and y=2 give red 40,
                // green 10 and blue 0x40.
                image.setRGB(x, y, (x * 4) << 16 | (y * 5) << 8 | 0x40);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        File file = new File(activity.getCacheDir(), "avatar.jpg");
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }

    @Test
    public void editProfileAndAvatar() throws Exception {
        // Permissions and a back-facing camera at index 0 are set up before the Program starts, so
        // the camera screen finds both when it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        try (Program p = new Program()) {
            MainActivity main = p.startLoggedIn("demo@brivivel.example", "demo1234", null);
            ModalActivity modal = openMyProfile(main);
            Fragment f = modal.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // The fields are edited only after the loaded company appears. Typing earlier could be
            // overwritten when the profile arrives.
            assertTrue(Program.await(5000, () -> "Brivivel".equals(field(f, R.id.company_edit_text))));
            ((FloatLabelEditText) f.getView().findViewById(R.id.company_edit_text)).setText("Stackhouse Labs");
            ((FloatLabelEditText) f.getView().findViewById(R.id.position_edit_text)).setText("Head of community");

            f.getView().findViewById(R.id.avatar_image_view).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            assertNotNull("the avatar opened no picker", picker);
            ListView items = ((AlertDialog) picker).getListView();
            assertEquals(main.getString(R.string.take_photo), items.getAdapter().getItem(0));
            // Item 0 was just asserted to be the take-photo entry. Clicking it must start the
            // photo activity.
            items.performItemClick(items.getChildAt(0), 0, 0);
            Intent camera = Program.nextStarted(modal, 2000);
            assertNotNull("the camera was not opened", camera);
            PhotoActivity photo = Program.open(PhotoActivity.class, camera);
            assertTrue(Program.await(5000, () -> photo.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof PhotoCameraFragment));
            photo.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.pick_photo).performClick();
            Intent gallery = Program.nextStarted(photo, 2000);
            assertNotNull("the gallery was not opened", gallery);
            File picked = photo(modal);
            // Gives the photo activity a successful gallery result that points at the generated
            // JPEG, which should move it on to the crop screen.
            shadowOf(photo).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            assertTrue(Program.await(5000, () -> photo.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CropPhotoFragment));
            Fragment crop = photo.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            CropImageView cropView = crop.getView().findViewById(R.id.crop_image_view);
            // A non-null crop rectangle is used as the sign that the image has loaded into the
            // crop view. Clicking attach before that would have nothing to crop.
            assertTrue("the crop screen shows no image", Program.await(10000, () -> cropView.getCropRect() != null));
            crop.getView().findViewById(R.id.attach_button).performClick();
            assertTrue("the crop did not finish", Program.await(15000, photo::isFinishing));
            assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
            File cropped = new File(shadowOf(photo).getResultIntent().getStringExtra("com.brivivel.android.app.RESULT_IMAGE_PATH"));
            BufferedImage square = ImageIO.read(cropped);
            assertNotNull("the crop is no image", square);
            // The source is 64 by 48, so equal sides show the avatar crop was forced to a square.
            assertEquals("the avatar crop is square", square.getWidth(), square.getHeight());
            // The photo activity's result is passed back to the modal as the reply to the camera
            // intent. Idling the main looper lets the modal handle that result before save is
            // clicked.
            shadowOf(modal).receiveResult(camera, Activity.RESULT_OK, shadowOf(photo).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();

            f.getView().findViewById(R.id.button_save_changes).performClick();
            assertTrue("the profile was not saved", Program.await(10000, modal::isFinishing));
            JsonNode attrs = p.backend.state().badgeAttrs("demo@brivivel.example");
            assertEquals("Stackhouse Labs", attrs.path("company").asText());
            assertEquals("Head of community", attrs.path("position").asText());
            String icon = attrs.path("icon").asText();
            assertTrue(icon, icon.startsWith("https://files.example/download/up-"));
            // The icon URL's last path segment is used as the upload key. For example,
            // ".../download/up-7" gives "up-7". The stored bytes must match the cropped file
            // exactly.
            assertArrayEquals(Files.readAllBytes(cropped.toPath()),
                    p.backend.state().uploadedFile(icon.substring(icon.lastIndexOf('/') + 1)));

            // Opening the profile again checks that the saved values come back from the backend,
            // not from the closed screen.
            ModalActivity again = openMyProfile(main);
            Fragment g = again.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertTrue(Program.await(5000, () -> "Stackhouse Labs".equals(field(g, R.id.company_edit_text))));
            assertEquals("Head of community", field(g, R.id.position_edit_text));
        }
    }

    @Test
    public void socialConnect() {
        try (Program p = new Program()) {
            MainActivity main = p.startLoggedIn("demo@brivivel.example", "demo1234", null);
            ModalActivity modal = openMyProfile(main);
            Fragment f = modal.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            SwitchCompat twitter = f.getView().findViewById(R.id.twitter_switch);
            SwitchCompat linkedin = f.getView().findViewById(R.id.linkedin_switch);
            assertTrue("twitter is connected", Program.await(5000, twitter::isChecked));
            assertFalse(linkedin.isChecked());

            // the stand-in network refuses the sign-in
            linkedin.performClick();
            // The result is not asserted. The assertions that follow report a missing or hidden
            // dialog more clearly.
            Program.await(2000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog refusal = ShadowDialog.getLatestDialog();
            assertNotNull("no message about the refused sign-in", refusal);
            assertTrue(refusal.isShowing());
            // After the refusal the switch must stay off and the backend must have no linkedin
            // entry.
            assertFalse(linkedin.isChecked());
            assertFalse(p.backend.state().socialAccounts("demo@brivivel.example").containsKey("linkedin"));
            refusal.dismiss();

            twitter.performClick();
            // Clicking the connected switch disconnects it. The backend entry is removed before
            // the switch state is checked.
            assertTrue(Program.await(5000, () -> !p.backend.state().socialAccounts("demo@brivivel.example").containsKey("twitter")));
            // The condition is never true, so the result is ignored. The call only waits before
            // the switch is checked.
            Program.await(1000, () -> false);
            assertFalse(twitter.isChecked());
        }
    }

    /**
     * The revert button is a sibling of the field inside the field's parent, so the lookup starts
     * from the parent. The same button id can then be found for each field.
     */
    static View revertOf(Fragment f, int id) {
        return ((View) f.getView().findViewById(id).getParent()).findViewById(R.id.button_revert);
    }

    @Test
    public void profileFieldSuggestions() {
        try (Program p = new Program()) {
            MainActivity main = p.startLoggedIn("demo@brivivel.example", "demo1234", null);
            // Keys are backend attribute names. Fields that have no entry, such as the first name,
            // keep their loaded values.
            Map<String, String> suggested = new HashMap<>();
            suggested.put("company", "Globex");
            suggested.put("position", "Buyer");
            main.contentSwitcher().switchContent(ContentTypes.UPDATE_PROFILE, UpdateProfileParams.create(suggested));
            Intent next = Program.nextStarted(main, 5000);
            assertNotNull("update profile opened nothing", next);
            ModalActivity modal = Program.open(ModalActivity.class, next);
            Fragment f = modal.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertTrue("shows " + f, f instanceof UpdateProfileFragment);

            assertTrue(Program.await(5000, () -> "Globex".equals(field(f, R.id.company_edit_text))));
            assertEquals("Buyer", field(f, R.id.position_edit_text));
            assertEquals("Dana", field(f, R.id.first_name_edit_text));
            // A revert button is visible only where a suggestion changed the loaded value, here
            // the company, and stays invisible for an unchanged field such as the first name.
            assertEquals(View.VISIBLE, revertOf(f, R.id.company_edit_text).getVisibility());
            assertEquals(View.INVISIBLE, revertOf(f, R.id.first_name_edit_text).getVisibility());

            // Reverting restores the loaded company at once. The saved result must then keep the
            // original company and the suggested position.
            revertOf(f, R.id.company_edit_text).performClick();
            assertEquals("Brivivel", field(f, R.id.company_edit_text));
            f.getView().findViewById(R.id.button_save_changes).performClick();
            assertTrue("the profile was not saved", Program.await(10000, modal::isFinishing));
            JsonNode attrs = p.backend.state().badgeAttrs("demo@brivivel.example");
            assertEquals("Brivivel", attrs.path("company").asText());
            assertEquals("Buyer", attrs.path("position").asText());
        }
    }

    @Test
    public void aProfileWithoutFirstNameIsNotSaved() {
        try (Program p = new Program()) {
            MainActivity main = p.startLoggedIn("demo@brivivel.example", "demo1234", null);
            ModalActivity modal = openMyProfile(main);
            Fragment f = modal.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertTrue(Program.await(5000, () -> "Dana".equals(field(f, R.id.first_name_edit_text))));
            ((FloatLabelEditText) f.getView().findViewById(R.id.first_name_edit_text)).setText("  ");
            ((FloatLabelEditText) f.getView().findViewById(R.id.company_edit_text)).setText("Nobody");
            f.getView().findViewById(R.id.button_save_changes).performClick();
            // The condition is never true, so this only waits long enough for the screen to close
            // if the save went ahead.
            Program.await(1000, () -> false);
            assertFalse("the screen closed", modal.isFinishing());
            // the field shows the error in place of its label
            assertEquals(main.getString(R.string.name_is_empty),
                    String.valueOf(((FloatLabelEditText) f.getView().findViewById(R.id.first_name_edit_text)).getHint()));
            // The backend still holds the original company, so the refused save sent nothing.
            assertEquals("Brivivel", p.backend.state().badgeAttrs("demo@brivivel.example").path("company").asText());
        }
    }
}
