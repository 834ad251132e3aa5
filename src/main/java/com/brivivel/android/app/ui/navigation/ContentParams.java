/*
 * Marker for navigation params; they are Parcelable so they can travel in fragment argument
 * bundles.
 */
package com.brivivel.android.app.ui.navigation;

import android.os.Parcelable;

public interface ContentParams extends Parcelable {
}
