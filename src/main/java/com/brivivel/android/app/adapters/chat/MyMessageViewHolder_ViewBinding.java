/*
 * Adds the warning view and the two colors used by MyMessageViewHolder to the base binding; the
 * warning view is looked up as a plain View, so any view type with that id works. unbind clears
 * only the warning view at this level, since the color fields are primitives, then calls the base
 * unbind.
 */
package com.brivivel.android.app.adapters.chat;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class MyMessageViewHolder_ViewBinding extends DefaultMessageViewHolder_ViewBinding {
    private MyMessageViewHolder target;

    public MyMessageViewHolder_ViewBinding(MyMessageViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.warningView = Utils.findRequiredView(source, R.id.warning_view, "field 'warningView'");

        Context context = source.getContext();
        target.myBackgroundColor = ContextCompat.getColor(context, R.color.ocean_blue);
        target.defaultDateColor = ContextCompat.getColor(context, R.color.rhino);
    }

    @Override public void unbind() {
        MyMessageViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.warningView = null;

        super.unbind();
    }
}
