/*
 * Static, non-instantiable entry point that returns a new DialogWithImageBuilder for the given
 * context.
 */
package com.brivivel.android.app.widget.dialog;

import android.content.Context;

public final class MaterialDialogHelper {

    private MaterialDialogHelper() {
    }

    public static DialogWithImageBuilder buildDialogWithImage(Context context) {
        return new DialogWithImageBuilder(context);
    }
}
