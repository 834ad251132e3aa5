package com.brivivel.android.app.jobs.people;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.activities.MainActivity;

import java.util.List;

/** Steps the people/chat job tests share: log in as the demo user and open the summit, follow screens, read lists. */
final class People {

    static final String DEMO = "demo@brivivel.example";
    static final String MARCO = "marco@brivivel.example";
    static final String SUMMIT = "ev-summit";

    private People() {
    }

    /** Starts the program, logs in through LoginFragment as the demo user and opens the summit as the app does. */
    static MainActivity summit(Program p) {
        return p.startLoggedIn(DEMO, "demo1234", SUMMIT);
    }

    /** The texts a list shows once laid out on a tall screen. */
    static List<String> listTexts(RecyclerView list) {
        int width = list.getWidth() > 0 ? list.getWidth() : 480;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 6000);
        list.getViewTreeObserver().dispatchOnGlobalLayout();
        Program.await(50, () -> false);
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 6000);
        return Program.texts(list);
    }

    /** Waits until the list shows the text; returns what it shows. */
    static List<String> awaitList(RecyclerView list, String text) {
        List<String>[] shown = new List[1];
        Program.await(10000, () -> (shown[0] = listTexts(list)).contains(text));
        return shown[0];
    }

    static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) view).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** The filter button FilterSearchView adds to its search field (the last child it added, a TextView). */
    static View filterButton(View searchView) {
        ViewGroup group = (ViewGroup) searchView;
        return group.getChildAt(group.getChildCount() - 1);
    }
}
