/*
 * Concrete application class that the manifest can name; its getApp only delegates.
 */
package com.brivivel.android.app;

import android.content.Context;

public class BrivivelApplication extends BaseBrivivelApplication {

    /**
     * Static, so it hides the base method rather than overriding it; the result is the same.
     */
    public static BaseBrivivelApplication getApp(Context context) {
        return BaseBrivivelApplication.getApp(context);
    }
}
