/*
 * Navigation entry point that opens content of a given type with its params, optionally for a
 * result.
 */
package com.brivivel.android.app.ui.navigation;

public interface ContentSwitcher {

    void switchContent(SwitcherParams<?> params);

    <P extends ContentParams> void switchContent(ContentType<P> contentType, P contentParams);

    <P extends ContentParams> void switchContentForResult(ContentType<P> contentType, P contentParams, int requestCode);
}
