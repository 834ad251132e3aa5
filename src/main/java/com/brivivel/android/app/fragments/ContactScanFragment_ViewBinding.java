/*
 * Binds the barcode image view from a fragment's layout into its mBarcodeView field, and clears
 * that field again in unbind.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brivivel.android.app.R;

public class ContactScanFragment_ViewBinding implements Unbinder {
  private ContactScanFragment target;

  public ContactScanFragment_ViewBinding(final ContactScanFragment target, View source) {
    this.target = target;

    target.mBarcodeView = Utils.findRequiredViewAsType(source, R.id.barcode_view, "field 'mBarcodeView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactScanFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarcodeView = null;
  }
}
