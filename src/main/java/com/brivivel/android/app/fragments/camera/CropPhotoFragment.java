/*
 * Shows a photo in a cropping view and hands cropping and saving to a CropperPresenter, which
 * answers through the View callbacks at the bottom. Arguments built by createArguments carry the
 * image uri and whether the file may be deleted; fromGallery and needSquareCrop then add flags to
 * the same bundle. The presenter is injected in onAttach, initialised and attached in onStart, and
 * detached in onStop. The crop-complete listener is registered only between onResume and onPause.
 * Storage permission is requested once on resume, or explained in a dialog when the user confirms.
 * On success the activity finishes with the saved path as its result.
 */
package com.brivivel.android.app.fragments.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.mvp.camera.CropperPresenter;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.PhotoUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropPhotoFragment extends Fragment implements CropperPresenter.View, CropImageView.OnCropImageCompleteListener {
  /**
   * Bundle keys; a flag stored under a key that is absent reads as false.
   */
  private static final String ARG_IMAGE_URI = "com.brivivel.android.app.fragments.camera.image_uri";
  private static final String ARG_FROM_GALLERY = "com.brivivel.android.app.fragments.camera.image_from_gallery";
  private static final String ARG_REPLACE_FILE = "com.brivivel.android.app.fragments.camera.image_replace_file";
  private static final String ARG_SQUARE_CROP = "com.brivivel.android.app.fragments.camera.image_crop_square";

  @BindView(R.id.crop_image_view) CropImageView cropImageView;
  @BindView(R.id.progress) MaterialProgressView progressView;
  @BindView(R.id.bottom_bar) View bottomBar;

  /**
   * Host activity cast in onAttach; it is null after onDetach, which is why showCameraFragment
   * checks it.
   */
  private PhotoFragmentManager fragmentManager;
  CropperPresenter cropperPresenter;
  /**
   * Set when the storage request result arrives, so the next onResume does not ask again once the
   * system dialog closes.
   */
  private boolean permissionAsked;

  /**
   * Callers build this bundle first and then pass it to fromGallery or needSquareCrop, for example
   * createArguments(uri, true) followed by needSquareCrop(args) for a square crop of a deletable
   * file.
   */
  public static Bundle createArguments(Uri photoUri, boolean replaceFile) {
    Bundle args = new Bundle();
    args.putParcelable(ARG_IMAGE_URI, photoUri);
    args.putBoolean(ARG_REPLACE_FILE, replaceFile);
    return args;
  }

  public static void fromGallery(Bundle args) {
    args.putBoolean(ARG_FROM_GALLERY, true);
  }

  public static void needSquareCrop(Bundle args) {
    args.putBoolean(ARG_SQUARE_CROP, true);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the host activity does not implement PhotoFragmentManager.
    fragmentManager = (PhotoFragmentManager) getActivity();
    BaseBrivivelApplication.getApp(context).getPhotoComponent().inject(this);
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_photo_cropping, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    view.setPadding(0, Utils.getStatusBarHeight(getActivity()), 0, 0);
    setupImageCropping();
    // With a gallery image the retake button is relabelled with the platform Cancel text; its
    // click still runs onRetakePhoto, which only deletes the file if the replace flag is set.
    if (getArguments().getBoolean(ARG_FROM_GALLERY, false)) {
      ((BrivivelButton) view.findViewById(R.id.retake_button)).setText(getString(android.R.string.cancel));
    }
  }

  private void setupImageCropping() {
    cropImageView.setShowProgressBar(false);
    // Without the flag the crop frame keeps its free aspect ratio.
    if (getArguments().getBoolean(ARG_SQUARE_CROP)) {
      cropImageView.setAspectRatio(1, 1);
      cropImageView.setFixedAspectRatio(true);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start, so after returning from the background the presenter is given the same
    // uri and replace flag again before the view is attached.
    cropperPresenter.init(
            (Uri) getArguments().getParcelable(ARG_IMAGE_URI), getArguments().getBoolean(ARG_REPLACE_FILE));
    cropperPresenter.attachView(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Crop results are forwarded to saveImage only while this listener is set, which is why
    // onImageCrop also checks isResumed.
    cropImageView.setOnCropImageCompleteListener(this);
    // Asks automatically only when storage is not marked as permanently denied and this fragment
    // instance has not asked yet.
    if (!deniedStorage() && !permissionAsked) {
      requestPermissions();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    cropImageView.setOnCropImageCompleteListener(null);
  }

  private void showProgress(boolean show) {
    if (show) {
      progressView.show();
      // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift while
      // saving.
      bottomBar.setVisibility(View.INVISIBLE);
    } else {
      progressView.hide();
      bottomBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    cropperPresenter.detachView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    this.fragmentManager = null;
  }

  @OnClick(R.id.retake_button)
  public void onRetakePhoto() {
    // A deletable file, such as a freshly captured photo, is removed before going back, so a
    // retake leaves no leftover image.
    if (getArguments().getBoolean(ARG_REPLACE_FILE)) {
      PhotoUtils.removePhoto((Uri) getArguments().getParcelable(ARG_IMAGE_URI));
    }
    getActivity().onBackPressed();
  }

  private void showCameraFragment() {
    if (fragmentManager != null) {
      fragmentManager.switchFragment(PhotoFragmentManager.FragmentType.CAMERA, new Bundle());
    }
  }

  @OnClick(R.id.attach_button)
  public void onPhotoOk() {
    // With storage usable the presenter crops. On Android M and later without storage, a dialog
    // opens instead. Below M without storage, the click does nothing.
    if (PhotoUtils.isAbleToUseStorage(getContext())) {
      cropperPresenter.cropImage();
    } else if (Utils.isAtLeastM()) {
      // Title, text and button change with deniedStorage(): when storage is permanently denied,
      // the positive button opens app settings; otherwise it shows the system request again.
      new MaterialDialog.Builder(getContext())
          .title(deniedStorage() ? R.string.storage_access_denied_title :
              R.string.storage_access_title)
          .content(deniedStorage() ? R.string.storage_access_denied_text :
              R.string.storage_access_text)
          .positiveText(deniedStorage() ? R.string.enable_storage :
              R.string.allow_storage)
          .negativeText(android.R.string.cancel)
          .onPositive((dialog, which) -> {
            if (deniedStorage()) {
              IntentUtils.openApplicationSettings(getContext());
            } else {
              requestPermissions();
            }
          })
          .show();
    }
  }

  private void requestPermissions() {
    // Request code 65 is matched in onRequestPermissionsResult.
    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 65);
  }

  private boolean deniedStorage() {
    // True only when the system would show no rationale and a disabled-prompt flag is stored.
    // After a refusal with "don't ask again", the rationale check returns false and
    // onRequestPermissionsResult stores true, so this returns true.
    return !shouldShowRationale() && PhotoUtils.storageAccessPromptDisabled(getContext());
  }

  private boolean shouldShowRationale() {
    return shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  @Override
  public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
    cropperPresenter.saveImage(result);
  }

  @Override
  public void onRequestPermissionsResult(
          int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 65) {
      // Stores true only when storage is still unusable and no rationale would be shown, which is
      // the state after a permanent refusal; a grant or a plain refusal stores false.
      permissionAsked = true;
      PhotoUtils.disableStorageAccessPrompt(getContext(),
          !PhotoUtils.isAbleToUseStorage(getContext()) && !shouldShowRationale());
    }
  }

  /* CropperPresenter.View implementation - start */

  @Override
  public void onImageDisplay(Uri imageUri) {
    // Loads asynchronously, so the image appears after this returns.
    cropImageView.setImageUriAsync(imageUri);
  }

  @Override
  public void onImageCrop(int size) {
    // Ignored when not resumed, because the crop-complete listener is then unset and the result
    // would never reach the presenter.
    if (isResumed()) {
      showProgress(true);
      // RESIZE_INSIDE fits the crop within size by size and keeps its aspect ratio; for example a
      // 4000×3000 crop with size 1000 becomes 1000×750.
      cropImageView.getCroppedImageAsync(size, size, CropImageView.RequestSizeOptions.RESIZE_INSIDE);
    }
  }

  @Override
  public void onImageSaved(String imagePath) {
    showProgress(false);
    Intent data = new Intent();
    // The caller of this activity reads the saved path under this extra key.
    data.putExtra("com.brivivel.android.app.RESULT_IMAGE_PATH", imagePath);
    getActivity().setResult(Activity.RESULT_OK, data);
    getActivity().finish();
  }

  @Override
  public void onFormatNotSupported() {
    Utils.showAlert(getActivity(), getString(R.string.error),
            getString(R.string.error_unsupported_image_format), dialog -> {
              // Dismissing the alert switches the host back to the camera screen.
              showCameraFragment();
            });
  }

  @Override
  public void onImageSaveError() {
    showProgress(false);
    // The fragment stays on the crop screen, so the user can press attach again.
    Utils.showAlert(getActivity(), getString(R.string.error),
            getString(R.string.error_cant_save_photo));
  }

  /* CropperPresenter.View implementation - end */
}
