/*
 * Fades the expanded subtitle in step with the header collapse, scaling from its alpha at init
 * time down to zero. init must run before any update, since the update uses the view and alpha it
 * stores.
 */
package com.brivivel.android.app.widget.behavior.helpers;

import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.CollapsibleFrame;

/**
 * Fades the expanded subtitle out as the header collapses.
 */
public class SubtitleFadeHelperImpl implements CurveHeaderCollapseHelperImpl.ViewCollapseHelper {

    private View expandedSubtitle;
    private float initialSubtitleAlpha;

    @Override
    public void init(CollapsibleFrame collapsibleFrame) {
        expandedSubtitle = collapsibleFrame.findViewById(R.id.expanded_subtitle);
        // The starting alpha is kept, so fading scales from it rather than from fully opaque.
        initialSubtitleAlpha = expandedSubtitle.getAlpha();
    }

    @Override
    public void onCollapseFactorUpdate(float collapseFactor) {
        // Example: a starting alpha of 0.8 at factor 0.5 gives 0.4, and factor 1 makes it fully
        // transparent.
        expandedSubtitle.setAlpha(initialSubtitleAlpha * (1.0f - collapseFactor));
    }
}
