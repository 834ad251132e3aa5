package com.brivivel.android.app.widget.dialog;

import android.content.Context;

/**
 * Factory of the app's material dialogs.
 */
public final class MaterialDialogHelper {

    private MaterialDialogHelper() {
    }

    /**
     * Dialog with an image above its title and message.
     */
    public static DialogWithImageBuilder buildDialogWithImage(Context context) {
        return new DialogWithImageBuilder(context);
    }
}
