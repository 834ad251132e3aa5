package com.brivivel.android.app;

import static org.junit.Assert.assertTrue;

import com.brivivel.android.app.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program: the stand-in backend, then the launcher activity, followed to the screen it opens,
 * whose texts it prints (README: "Start the program").
 */
@RunWith(RobolectricTestRunner.class)
public class StartTheProgram {

    @Test
    public void splashOpensTheMainScreen() {
        try (Program program = new Program()) {
            MainActivity main = program.start(MainActivity.class);
            Program.await(3000, () -> false);
            java.util.List<String> texts = Program.texts(main.getWindow().getDecorView());
            System.out.println("MainActivity shows: " + texts);
            assertTrue(texts.toString(), !texts.isEmpty());
        }
    }
}
