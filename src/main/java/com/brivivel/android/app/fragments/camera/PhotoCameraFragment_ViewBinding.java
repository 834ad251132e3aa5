/*
 * Butter Knife binding for PhotoCameraFragment. The constructor finds each required view in the
 * source hierarchy, stores it on the fragment and attaches debouncing click listeners that forward
 * to the fragment's handler methods. Views that carry a listener are also kept in this binder's
 * own fields, so unbind can detach them later. unbind nulls the fragment's view fields and this
 * binder's references, and a second call throws.
 */
package com.brivivel.android.app.fragments.camera;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.ToggleImageButton;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.github.florent37.camerafragment.internal.ui.view.AspectFrameLayout;

public class PhotoCameraFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private PhotoCameraFragment target;

  /**
   * The five click-bound views are held here because close and pick-photo have no fragment field,
   * and unbind needs every one of them to clear its listener.
   */
  private View switchCameraView;

  private View photoView;

  private View cameraAccessView;

  private View closeView;

  private View pickPhotoView;

  public PhotoCameraFragment_ViewBinding(final PhotoCameraFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.switch_camera, "field 'switchCameraButton' and method 'onSwitchCameraClick'");
    // castView checks that the found view is an ImageButton and reports the same field name if it
    // is not.
    target.switchCameraButton = Utils.castView(view, R.id.switch_camera, "field 'switchCameraButton'", ImageButton.class);
    switchCameraView = view;
    // The debouncing listener drops a rapid repeat tap, so one burst of taps does not run
    // onSwitchCameraClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchCameraClick();
      }
    });
    target.showHideGridToggle = Utils.findRequiredViewAsType(source, R.id.grid, "field 'showHideGridToggle'", ToggleImageButton.class);
    target.flashModeToggle = Utils.findRequiredViewAsType(source, R.id.flash_mode, "field 'flashModeToggle'", ToggleImageButton.class);
    // guideGridView needs no particular type, so it is bound as a plain View without a cast.
    target.guideGridView = Utils.findRequiredView(source, R.id.camera_grid_view, "field 'guideGridView'");
    target.cameraViewContainer = Utils.findRequiredViewAsType(source, R.id.camera_view_container, "field 'cameraViewContainer'", AspectFrameLayout.class);
    target.topBar = Utils.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", MaterialProgressView.class);
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'photoBtn' and method 'onTakePhoto'");
    target.photoBtn = Utils.castView(view, R.id.take_photo, "field 'photoBtn'", ImageButton.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakePhoto();
      }
    });
    target.emptyPermissions = Utils.findRequiredView(source, R.id.empty_permission, "field 'emptyPermissions'");
    // The permission button is declared as BrivivelButton, so castView checks for that widget
    // type.
    view = Utils.findRequiredView(source, R.id.camera_access_btn, "field 'cameraAccessBtn' and method 'requestPermissions'");
    target.cameraAccessBtn = Utils.castView(view, R.id.camera_access_btn, "field 'cameraAccessBtn'", BrivivelButton.class);
    cameraAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPermissions();
      }
    });
    target.cameraAccessTitle = Utils.findRequiredViewAsType(source, R.id.camera_access_title, "field 'cameraAccessTitle'", TextView.class);
    target.cameraAccessText = Utils.findRequiredViewAsType(source, R.id.camera_access_text, "field 'cameraAccessText'", TextView.class);
    // close has only a method binding, so its view lives only in closeView and never reaches the
    // fragment.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_photo, "method 'onPickPhotoClick'");
    pickPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickPhotoClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoCameraFragment target = this.target;
    // A second unbind throws here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchCameraButton = null;
    target.showHideGridToggle = null;
    target.flashModeToggle = null;
    target.guideGridView = null;
    target.cameraViewContainer = null;
    target.topBar = null;
    target.bottomBar = null;
    target.progressView = null;
    target.photoBtn = null;
    target.emptyPermissions = null;
    target.cameraAccessBtn = null;
    target.cameraAccessTitle = null;
    target.cameraAccessText = null;

    // Removing each listener drops the anonymous class that holds the fragment, so the views no
    // longer keep it reachable.
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    cameraAccessView.setOnClickListener(null);
    cameraAccessView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    pickPhotoView.setOnClickListener(null);
    pickPhotoView = null;
  }
}
