/*
 * Starts MainActivity inside a Program and waits for the list in its content fragment to show
 * rows. It prints the visible texts of the main screen, then of the opened left menu, and passes
 * only when the list loaded and more than one text was found.
 */
package com.brivivel.android.app;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTheProgram {

    @Test
    public void splashOpensTheMainScreen() {
        // Program is AutoCloseable here, so the try block closes it even when an assertion fails.
        try (Program program = new Program()) {
            MainActivity main = program.start(MainActivity.class);
            View screen = main.getWindow().getDecorView();
            // loaded: the events home shows the hub's events
            boolean loaded = Program.await(10000, () -> {
                Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
                // The fragment or its view may still be missing while the screen loads; both cases
                // count as not loaded instead of throwing.
                RecyclerView featured = content == null || content.getView() == null ? null
                        : content.getView().findViewById(R.id.recycler_view);
                return featured != null && featured.getChildCount() > 0;
            });
            List<String> texts = Program.texts(screen);
            System.out.println("MainActivity shows: " + texts);

            main.openLeftMenu();
            View menu = main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
            // The result of this wait is not checked: the menu texts are only printed, and the
            // main screen alone decides the test.
            Program.await(3000, () -> ((RecyclerView) menu.findViewById(R.id.navigation_view)).getChildCount() > 1);
            System.out.println("Its left menu shows: " + Program.texts(menu));

            assertTrue(texts.toString(), loaded && texts.size() > 1);
        }
    }
}
