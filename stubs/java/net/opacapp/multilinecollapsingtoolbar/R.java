// Stand-in for the resources of the multiline CollapsingToolbarLayout library
// (net.opacapp:multiline-collapsingtoolbar), not served here: its styleable (CollapsingToolbarLayoutExtension:
// lineSpacingExtra, lineSpacingMultiplier, maxLines) is declared in the app's res, so this R inherits the app's.
package net.opacapp.multilinecollapsingtoolbar;

public final class R {
    private R() {
    }

    public static final class styleable extends com.brivivel.android.app.R.styleable {
    }
}
