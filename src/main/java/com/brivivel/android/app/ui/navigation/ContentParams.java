package com.brivivel.android.app.ui.navigation;

import android.os.Parcelable;

/**
 * Parameters of a screen opened through {@link ContentSwitcher}.
 * They are passed to the created fragment in its arguments.
 */
public interface ContentParams extends Parcelable {
}
