/*
 * Shared contract for fullscreen gallery params: the index of the item to open on.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;

public interface BaseFullscreenGalleryParams extends ContentParams {

    int openPosition();
}
