package com.brivivel.android.app;

import android.content.Context;

/** The application class the manifest names. */
public class BrivivelApplication extends BaseBrivivelApplication {

    public static BaseBrivivelApplication getApp(Context context) {
        return BaseBrivivelApplication.getApp(context);
    }
}
