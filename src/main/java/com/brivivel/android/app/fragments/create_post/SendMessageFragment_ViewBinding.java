/*
 * Connects a SendMessageFragment's layout to its handler methods. The four social checkboxes all
 * report checked-state changes to socialButtonChanged, and the delete image reports clicks to
 * onDeleteImageClick. The constructor first lets BasePostFragment_ViewBinding bind its own views,
 * then looks up and wires these five. unbind undoes both steps in reverse order and may run only
 * once per binding.
 */
package com.brivivel.android.app.fragments.create_post;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class SendMessageFragment_ViewBinding extends BasePostFragment_ViewBinding {
  /**
   * Nulled in unbind, where it also marks whether the bindings are still active.
   */
  private SendMessageFragment target;

  /**
   * The view references are kept only so unbind can detach their listeners.
   */
  private View twitterCheckboxView;

  private View facebookCheckboxView;

  private View linkedInCheckboxView;

  private View chatterCheckboxView;

  private View deleteImageView;

  public SendMessageFragment_ViewBinding(final SendMessageFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the handler if the layout lacks this
    // id, so all five ids must exist in the inflated source.
    view = Utils.findRequiredView(source, R.id.twitter_checkbox, "method 'socialButtonChanged'");
    twitterCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          // castParam casts the button to CheckBox and throws with a descriptive message if the
          // view is some other CompoundButton type. The same handler receives all four boxes, so
          // it tells them apart by the button argument.
          target.socialButtonChanged(Utils.castParam(button, "onCheckedChanged", 0, "socialButtonChanged", 0, CheckBox.class), checked);
        }
      });
    view = Utils.findRequiredView(source, R.id.facebook_checkbox, "method 'socialButtonChanged'");
    facebookCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.socialButtonChanged(Utils.castParam(button, "onCheckedChanged", 0, "socialButtonChanged", 0, CheckBox.class), checked);
        }
      });
    view = Utils.findRequiredView(source, R.id.linked_in_checkbox, "method 'socialButtonChanged'");
    linkedInCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.socialButtonChanged(Utils.castParam(button, "onCheckedChanged", 0, "socialButtonChanged", 0, CheckBox.class), checked);
        }
      });
    view = Utils.findRequiredView(source, R.id.chatter_checkbox, "method 'socialButtonChanged'");
    chatterCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.socialButtonChanged(Utils.castParam(button, "onCheckedChanged", 0, "socialButtonChanged", 0, CheckBox.class), checked);
        }
      });
    view = Utils.findRequiredView(source, R.id.delete_image, "method 'onDeleteImageClick'");
    deleteImageView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onDeleteImageClick();
        }
      });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here, because target is set to null right after this check.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((CompoundButton) twitterCheckboxView).setOnCheckedChangeListener(null);
    twitterCheckboxView = null;
    ((CompoundButton) facebookCheckboxView).setOnCheckedChangeListener(null);
    facebookCheckboxView = null;
    ((CompoundButton) linkedInCheckboxView).setOnCheckedChangeListener(null);
    linkedInCheckboxView = null;
    ((CompoundButton) chatterCheckboxView).setOnCheckedChangeListener(null);
    chatterCheckboxView = null;
    deleteImageView.setOnClickListener(null);
    deleteImageView = null;

    // The base class clears its bindings last, the reverse of the constructor, which bound them
    // first.
    super.unbind();
  }
}
