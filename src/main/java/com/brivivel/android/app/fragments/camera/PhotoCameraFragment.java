/*
 * Runs the camera screen. It shows the preview that a CameraPresenter supplies, with grid and
 * flash toggles, camera switching and capture, and falls back to a permission panel when camera or
 * storage access is missing. The presenter is injected in onAttach, attached in onStart and
 * detached in onStop, and the preview runs from onResume to onPause. Presenter callbacks place the
 * preview view, set the toggle states and deliver the captured photo, which switches the host to
 * the crop screen with the file marked deletable. Both permissions are requested together. The
 * result stores a disabled-prompt flag for each, and those flags choose the panel texts and
 * whether its button opens settings.
 */
package com.brivivel.android.app.fragments.camera;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.mvp.camera.CameraPresenter;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.PhotoUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.ToggleImageButton;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.github.florent37.camerafragment.internal.ui.view.AspectFrameLayout;

public class PhotoCameraFragment extends Fragment implements CameraPresenter.View {

  /**
   * Injected in onAttach, before onViewCreated hooks the toggle listeners to it.
   */
  CameraPresenter cameraPresenter;

  @BindView(R.id.grid) ToggleImageButton showHideGridToggle;
  @BindView(R.id.flash_mode) ToggleImageButton flashModeToggle;
  @BindView(R.id.switch_camera) ImageButton switchCameraButton;
  @BindView(R.id.top_bar) View topBar;
  @BindView(R.id.bottom_bar) View bottomBar;
  @BindView(R.id.camera_grid_view) View guideGridView;
  @BindView(R.id.camera_view_container) AspectFrameLayout cameraViewContainer;
  @BindView(R.id.progress) MaterialProgressView progressView;
  @BindView(R.id.take_photo) ImageButton photoBtn;
  @BindView(R.id.empty_permission) View emptyPermissions;
  @BindView(R.id.camera_access_title) TextView cameraAccessTitle;
  @BindView(R.id.camera_access_text) TextView cameraAccessText;
  @BindView(R.id.camera_access_btn) BrivivelButton cameraAccessBtn;

  private PhotoFragmentManager fragmentManager;
  /**
   * Set on the first permission result, so after a refusal onResume shows the permission panel
   * instead of asking again.
   */
  private boolean permissionAsked;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.fragmentManager = (PhotoFragmentManager) getActivity();
    BaseBrivivelApplication.getApp(context).getPhotoComponent().inject(this);
    if (Utils.isAtLeastM()) {
      // Clears every system UI visibility flag on the decor view on Android M and later.
      getActivity().getWindow().getDecorView()
              .setSystemUiVisibility(0);
    }
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_take_photo, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // The method references forward each toggle's checked state to the presenter.
    showHideGridToggle.setCheckStateListener(cameraPresenter::showGuideGrid);
    flashModeToggle.setCheckStateListener(cameraPresenter::enableFlash);
    updatePhotoAccessTexts();
    createSquareViewFinder();
  }

  private void updatePhotoAccessTexts() {
    // When both are denied, the general denied text stays. When only the camera is denied and
    // storage is usable, the camera text is shown; when only storage is denied and the camera is
    // usable, the storage text is shown. Any other mix keeps the general text.
    if (deniedTakePhoto()) {
      cameraAccessTitle.setText(R.string.camera_access_denied_title);
      cameraAccessBtn.setText(getString(R.string.enable_camera));
      cameraAccessText.setText(R.string.photo_take_permissions_denied_text);
      if (deniedCameraAccess() && !deniedStorageAccess()
          && PhotoUtils.isAbleToUseStorage(getActivity())) {
        cameraAccessText.setText(R.string.photo_take_permissions_denied_camera_text);
      } else if (deniedStorageAccess() && !deniedCameraAccess()
          && PhotoUtils.isAbleToUseCamera(getActivity())) {
        cameraAccessText.setText(R.string.photo_take_permissions_denied_storage_text);
      }
    } else {
      cameraAccessTitle.setText(R.string.camera_access_title);
      cameraAccessText.setText(R.string.photo_take_permissions_text);
      cameraAccessBtn.setText(getString(R.string.allow_camera));
    }
  }

  private void createSquareViewFinder() {
    Point screenSize = Utils.getScreenSize(getActivity());
    // Example: on a 1080×1920 screen, minimum is 1080 and usedSpace is (1920-1080)/2 = 420, so the
    // bars are 420 each and the grid 1080. The two bars plus the grid fill the long side exactly.
    int minimum = Math.min(screenSize.x, screenSize.y);
    int usedSpace = Math.abs(screenSize.x - screenSize.y) / 2;
    Utils.setViewHeight(topBar, usedSpace);
    Utils.setViewHeight(bottomBar, usedSpace);
    Utils.setViewHeight(guideGridView, minimum);
  }

  @Override
  public void onStart() {
    super.onStart();
    cameraPresenter.attachView(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Needs both camera and storage; the preview starts only then.
    if (PhotoUtils.isAbleToTakePhoto(getContext())) {
      photoBtn.setEnabled(true);
      topBar.setVisibility(View.VISIBLE);
      emptyPermissions.setVisibility(View.GONE);
      cameraPresenter.startCameraPreview();
    } else {
      updatePhotoAccessTexts();
      photoBtn.setEnabled(false);
      // Asks automatically only when neither permission is marked as permanently denied and no
      // result has arrived yet; otherwise the top bar is hidden and the panel is shown.
      if (!deniedTakePhoto() && !permissionAsked) {
        requestPermissions();
      } else {
        topBar.setVisibility(View.GONE);
        emptyPermissions.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    cameraPresenter.stopCameraPreview();
  }

  @Override
  public void onStop() {
    super.onStop();
    cameraPresenter.detachView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    this.fragmentManager = null;
  }

  /* CameraPresenter.View implementation - start */

  @Override
  public void onCameraViewUpdated(View cameraView, double ratio, boolean frontFacing) {
    // The button flips only when a preview is already showing and its rotation does not match the
    // facing; the new preview is swapped in when the 500 ms flip ends.
    if (needCameraButtonSwitch(frontFacing)) {
      Animator cameraSwitchAnim =
          AnimationUtils.flip(switchCameraButton, !frontFacing).setDuration(500);
      cameraSwitchAnim.addListener(new AnimationUtils.CommonAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
          switchCameraView(cameraView, ratio, frontFacing);
        }
      });
      cameraSwitchAnim.start();
    } else {
      switchCameraView(cameraView, ratio, frontFacing);
    }
  }

  private boolean needCameraButtonSwitch(boolean frontFacing) {
    // An empty container means the first preview, which is placed without animation. A Y rotation
    // other than 0 marks the button as showing the front camera.
    return cameraViewContainer.getChildCount() != 0 &&
        ((frontFacing && switchCameraButton.getRotationY() == 0) ||
        (!frontFacing && switchCameraButton.getRotationY() != 0));
  }

  private void switchCameraView(View cameraView, double ratio, boolean frontFacing) {
    // The container holds at most one preview: the old one is removed before the new one is added.
    cameraViewContainer.removeAllViews();
    cameraViewContainer.addView(cameraView);
    cameraViewContainer.setAspectRatio(ratio);
    if (frontFacing) {
      switchCameraButton.setRotationY(180);
    }
  }

  @Override
  public void onFlashStateUpdated(CameraPresenter.CameraFlashState state) {
    // Any other state shows the toggle and leaves its checked state unchanged.
    switch (state) {
      case UNAVAILABLE:
        flashModeToggle.hide();
        break;
      case AVAILABLE:
        flashModeToggle.setChecked(false);
        flashModeToggle.show();
        break;
      case IN_USE:
        flashModeToggle.setChecked(true);
        flashModeToggle.show();
        break;
      default:
        flashModeToggle.show();
        break;
    }
  }

  @Override
  public void onGuideGridEnabled(boolean enabled) {
    // INVISIBLE keeps the grid's space, so toggling it does not move the preview.
    guideGridView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    showHideGridToggle.setChecked(enabled);
  }

  @Override
  public void onFrontCamera(boolean frontCamera) {
    switchCameraButton.setVisibility(frontCamera ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void onPhotoCaptured(Uri photoUri) {
    progressView.hide();
    // true lets the crop screen delete this file if the user retakes.
    startCropFragment(photoUri, true);
  }

  private void startCropFragment(Uri photoUri, boolean canRemoveFile) {
    // Null after onDetach, so a capture that finishes after detaching switches no screen.
    if (fragmentManager != null) {
      fragmentManager.switchFragment(PhotoFragmentManager.FragmentType.CROP,
          CropPhotoFragment.createArguments(photoUri, canRemoveFile));
    }
  }

  /* CameraPresenter.View implementation - end */

  @OnClick(R.id.close)
  public void onCloseClick() {
    getActivity().finish();
  }

  @OnClick(R.id.take_photo)
  public void onTakePhoto() {
    // Without both permissions a tap goes through requestPermissions, which either asks again or
    // opens settings.
    if (PhotoUtils.isAbleToTakePhoto(getContext())) {
      cameraPresenter.takePhoto();
      progressView.show();
    } else {
      requestPermissions();
    }
  }

  @OnClick(R.id.camera_access_btn)
  void requestPermissions() {
    // Shared by the panel button and the capture button: a permanent denial of either permission
    // sends the user to app settings, and otherwise both are requested.
    if (deniedTakePhoto()) {
      IntentUtils.openApplicationSettings(getActivity());
    } else {
      requestCameraAndStoragePermissions();
    }
  }

  private boolean deniedTakePhoto() {
    return deniedCameraAccess() || deniedStorageAccess();
  }

  private boolean deniedCameraAccess() {
    return !shouldShowCameraRationale() && PhotoUtils.cameraAccessPromptDisabled(getActivity());
  }

  private boolean deniedStorageAccess() {
    return !shouldShowStorageRationale() && PhotoUtils.storageAccessPromptDisabled(getActivity());
  }

  private void requestCameraAndStoragePermissions() {
    // Both permissions go in one request with code 64, which onRequestPermissionsResult matches.
    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
            64);
  }

  private boolean shouldShowCameraRationale() {
    return shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
  }

  private boolean shouldShowStorageRationale() {
    return shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  @OnClick(R.id.switch_camera)
  public void onSwitchCameraClick() {
    cameraPresenter.switchCamera();
  }

  @OnClick(R.id.pick_photo)
  public void onPickPhotoClick() {
    startImagePicker();
  }

  private void startImagePicker() {
    // Started on the activity, so the result arrives in the activity's onActivityResult with code
    // 62, not in this fragment.
    getActivity().startActivityForResult(
            Intent.createChooser(PhotoUtils.createPhotoChooserIntent(),
                    getActivity().getString(R.string.select_picture)),
        62);
  }

  @Override
  public void onRequestPermissionsResult(
          int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 64) {
      permissionAsked = true;
      // The flag for each permission is set only when that permission is still missing and no
      // rationale would be shown; a grant or a plain refusal clears it.
      PhotoUtils.disableCameraAccessPrompt(getActivity(),
          !PhotoUtils.isAbleToUseCamera(getActivity()) && !shouldShowCameraRationale());
      PhotoUtils.disableStorageAccessPrompt(getActivity(),
          !PhotoUtils.isAbleToUseStorage(getActivity()) && !shouldShowStorageRationale());
    }
  }
}
