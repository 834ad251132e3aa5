/*
 * Builds a MaterialDialog whose whole body is a custom inflated layout holding an image, a caption
 * and a message. The constructor inflates that layout once, hands it to a wrapped
 * MaterialDialog.Builder and keeps the three views. The title, icon and content setters write
 * straight into those views at call time, while every other setter forwards its argument unchanged
 * to the wrapped builder and returns this so calls can be chained. build and show hand off to the
 * wrapped builder, so the dialog shows whatever the views hold by then.
 */
package com.brivivel.android.app.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.StackingBehavior;
import com.afollestad.materialdialogs.Theme;
import com.brivivel.android.app.R;

import java.text.NumberFormat;

public class DialogWithImageBuilder {

    private final Context context;

    /**
     * Holds every dialog setting except the caption, image and message, which live only in the
     * inflated views below.
     */
    private final MaterialDialog.Builder wrappedBuilder;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;

    public DialogWithImageBuilder(@NonNull Context context) {
        this.context = context;
        this.wrappedBuilder = new MaterialDialog.Builder(context);
        // Inflated with no parent, and passing false to customView tells the library not to wrap
        // the layout in a scroll view.
        final View layout = LayoutInflater.from(context).inflate(R.layout.dialog_alert_with_image, null);
        wrappedBuilder.customView(layout, false);
        // These ids must exist in dialog_alert_with_image, otherwise the fields are null and the
        // matching setters throw.
        this.icon = (ImageView) layout.findViewById(R.id.icon);
        this.title = (TextView) layout.findViewById(R.id.caption);
        this.message = (TextView) layout.findViewById(R.id.message);
    }

    /**
     * Sets the caption TextView, not the dialog library's own title, so the library's standard
     * title area is never filled by this class; the int is read as a string resource id.
     */
    public DialogWithImageBuilder title(int titleResource) {
        title.setText(titleResource);
        return this;
    }

    /**
     * The parameter shadows the field, so the view must be reached through this.
     */
    public DialogWithImageBuilder title(CharSequence title) {
        this.title.setText(title);
        return this;
    }

    /**
     * Ripple color settings go only to the wrapped builder; the custom views are not touched.
     */
    public DialogWithImageBuilder buttonRippleColor(int colorInt) {
        wrappedBuilder.buttonRippleColor(colorInt);
        return this;
    }

    public DialogWithImageBuilder buttonRippleColorRes(int colorRes) {
        wrappedBuilder.buttonRippleColorRes(colorRes);
        return this;
    }

    public DialogWithImageBuilder buttonRippleColorAttr(int attrRes) {
        wrappedBuilder.buttonRippleColorAttr(attrRes);
        return this;
    }

    public DialogWithImageBuilder titleColor(@ColorInt int color) {
        this.title.setTextColor(color);
        return this;
    }

    /**
     * Resolves the resource to a color int through the stored context at call time, and the
     * caption keeps that single color.
     */
    public DialogWithImageBuilder titleColorRes(@ColorRes int colorRes) {
        this.title.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public DialogWithImageBuilder icon(Drawable imageDrawable) {
        this.icon.setImageDrawable(imageDrawable);
        return this;
    }

    /**
     * Loads the image by resource id, replacing any drawable set earlier with icon.
     */
    public DialogWithImageBuilder iconRes(int imageRes) {
        this.icon.setImageResource(imageRes);
        return this;
    }

    public DialogWithImageBuilder content(int messageResource) {
        message.setText(messageResource);
        return this;
    }

    public DialogWithImageBuilder content(CharSequence message) {
        this.message.setText(message);
        return this;
    }

    /**
     * Formats via Context.getString with Java format rules; a string "%1$d items" with argument 3
     * gives "3 items".
     */
    public DialogWithImageBuilder content(@StringRes int messageResource, Object... args) {
        message.setText(context.getString(messageResource, args));
        return this;
    }

    public DialogWithImageBuilder contentColor(int color) {
        this.message.setTextColor(color);
        return this;
    }

    public DialogWithImageBuilder contentColorRes(@ColorRes int colorRes) {
        this.message.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public DialogWithImageBuilder contentLineSpacing(float multiplier) {
        this.message.setLineSpacing(0f, multiplier);
        return this;
    }

    public DialogWithImageBuilder buttonsGravity(GravityEnum gravity) {
        wrappedBuilder.buttonsGravity(gravity);
        return this;
    }

    /**
     * Each button text, color and focus setter from here on is passed as is to the wrapped
     * builder, which draws the action buttons outside the custom layout.
     */
    public DialogWithImageBuilder positiveText(@StringRes int messageResource) {
        wrappedBuilder.positiveText(messageResource);
        return this;
    }

    public DialogWithImageBuilder positiveText(CharSequence message) {
        wrappedBuilder.positiveText(message);
        return this;
    }

    public DialogWithImageBuilder positiveColor(@ColorInt int color) {
        wrappedBuilder.positiveColor(color);
        return this;
    }

    public DialogWithImageBuilder positiveColorRes(@ColorRes int colorRes) {
        wrappedBuilder.positiveColorRes(colorRes);
        return this;
    }

    public DialogWithImageBuilder positiveColorAttr(@AttrRes int colorAttr) {
        wrappedBuilder.positiveColorAttr(colorAttr);
        return this;
    }

    /**
     * A ColorStateList lets the button text color follow the button's state, such as pressed or
     * disabled, instead of a single color.
     */
    public DialogWithImageBuilder positiveColor(ColorStateList colorStateList) {
        wrappedBuilder.positiveColor(colorStateList);
        return this;
    }

    public DialogWithImageBuilder positiveFocus(boolean positiveFocus) {
        wrappedBuilder.positiveFocus(positiveFocus);
        return this;
    }

    public DialogWithImageBuilder neutralText(@StringRes int messageResource) {
        wrappedBuilder.neutralText(messageResource);
        return this;
    }

    public DialogWithImageBuilder neutralText(CharSequence message) {
        wrappedBuilder.neutralText(message);
        return this;
    }

    public DialogWithImageBuilder negativeColor(@ColorInt int color) {
        wrappedBuilder.negativeColor(color);
        return this;
    }

    public DialogWithImageBuilder negativeColorRes(@ColorRes int colorRes) {
        wrappedBuilder.negativeColorRes(colorRes);
        return this;
    }

    public DialogWithImageBuilder negativeColorAttr(@AttrRes int colorAttr) {
        wrappedBuilder.negativeColorAttr(colorAttr);
        return this;
    }

    public DialogWithImageBuilder negativeColor(ColorStateList colorStateList) {
        wrappedBuilder.negativeColor(colorStateList);
        return this;
    }

    public DialogWithImageBuilder negativeText(@StringRes int messageResource) {
        wrappedBuilder.negativeText(messageResource);
        return this;
    }

    public DialogWithImageBuilder negativeText(CharSequence message) {
        wrappedBuilder.negativeText(message);
        return this;
    }

    public DialogWithImageBuilder negativeFocus(boolean negativeFocus) {
        wrappedBuilder.negativeFocus(negativeFocus);
        return this;
    }

    public DialogWithImageBuilder neutralColor(@ColorInt int color) {
        wrappedBuilder.neutralColor(color);
        return this;
    }

    public DialogWithImageBuilder neutralColorRes(@ColorRes int colorRes) {
        wrappedBuilder.neutralColorRes(colorRes);
        return this;
    }

    public DialogWithImageBuilder neutralColorAttr(@AttrRes int colorAttr) {
        wrappedBuilder.neutralColorAttr(colorAttr);
        return this;
    }

    public DialogWithImageBuilder neutralColor(ColorStateList colorStateList) {
        wrappedBuilder.neutralColor(colorStateList);
        return this;
    }

    public DialogWithImageBuilder neutralFocus(boolean neutralFocus) {
        wrappedBuilder.neutralFocus(neutralFocus);
        return this;
    }

    /**
     * Button background selectors are forwarded by resource id; the two-argument form passes the
     * DialogAction that picks which button it applies to.
     */
    public DialogWithImageBuilder btnSelectorStacked(@DrawableRes int selector) {
        wrappedBuilder.btnSelectorStacked(selector);
        return this;
    }

    public DialogWithImageBuilder btnSelector(@DrawableRes int selector) {
        wrappedBuilder.btnSelector(selector);
        return this;
    }

    public DialogWithImageBuilder btnSelector(@DrawableRes int selector, @NonNull DialogAction which) {
        wrappedBuilder.btnSelector(selector, which);
        return this;
    }

    public DialogWithImageBuilder btnStackedGravity(GravityEnum gravity) {
        wrappedBuilder.btnStackedGravity(gravity);
        return this;
    }

    /**
     * The checkbox prompt, its initial state and its listener all go to the wrapped builder, so it
     * appears beside the custom layout, not inside it.
     */
    public DialogWithImageBuilder checkBoxPrompt(CharSequence prompt, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        wrappedBuilder.checkBoxPrompt(prompt, checked, listener);
        return this;
    }

    public DialogWithImageBuilder checkBoxPromptRes(@StringRes int res, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        wrappedBuilder.checkBoxPromptRes(res, checked, listener);
        return this;
    }

    /**
     * Progress settings are forwarded unchanged, and the caption, image and message views in the
     * custom layout stay as they are.
     */
    public DialogWithImageBuilder progress(boolean indeterminate, int max) {
        wrappedBuilder.progress(indeterminate, max);
        return this;
    }

    public DialogWithImageBuilder progress(boolean indeterminate, int max, boolean showMinMax) {
        wrappedBuilder.progress(indeterminate, max, showMinMax);
        return this;
    }

    /**
     * A null format is forwarded as null; no local default is applied.
     */
    public DialogWithImageBuilder progressNumberFormat(@Nullable String format) {
        wrappedBuilder.progressNumberFormat(format);
        return this;
    }

    public DialogWithImageBuilder progressPercentFormat(@Nullable NumberFormat format) {
        wrappedBuilder.progressPercentFormat(format);
        return this;
    }

    public DialogWithImageBuilder progressIndeterminateStyle(boolean horizontal) {
        wrappedBuilder.progressIndeterminateStyle(horizontal);
        return this;
    }

    /**
     * Widget and background colors are forwarded in int, resource and attribute forms, so this
     * class never resolves them itself.
     */
    public DialogWithImageBuilder widgetColor(@ColorInt int color) {
        wrappedBuilder.widgetColor(color);
        return this;
    }

    public DialogWithImageBuilder widgetColorRes(@ColorRes int colorRes) {
        wrappedBuilder.widgetColorRes(colorRes);
        return this;
    }

    public DialogWithImageBuilder widgetColorAttr(@AttrRes int colorAttr) {
        wrappedBuilder.widgetColorAttr(colorAttr);
        return this;
    }

    public DialogWithImageBuilder backgroundColor(@ColorInt int color) {
        wrappedBuilder.backgroundColor(color);
        return this;
    }

    public DialogWithImageBuilder backgroundColorRes(@ColorRes int colorRes) {
        wrappedBuilder.backgroundColorRes(colorRes);
        return this;
    }

    public DialogWithImageBuilder backgroundColorAttr(@AttrRes int colorAttr) {
        wrappedBuilder.backgroundColorAttr(colorAttr);
        return this;
    }

    /**
     * Button callbacks are registered on the wrapped builder, so they run on the built dialog and
     * not on this object.
     */
    public DialogWithImageBuilder callback(@NonNull MaterialDialog.ButtonCallback callback) {
        wrappedBuilder.callback(callback);
        return this;
    }

    public DialogWithImageBuilder onPositive(@NonNull MaterialDialog.SingleButtonCallback callback) {
        wrappedBuilder.onPositive(callback);
        return this;
    }

    public DialogWithImageBuilder onNegative(@NonNull MaterialDialog.SingleButtonCallback callback) {
        wrappedBuilder.onNegative(callback);
        return this;
    }

    public DialogWithImageBuilder onNeutral(@NonNull MaterialDialog.SingleButtonCallback callback) {
        wrappedBuilder.onNeutral(callback);
        return this;
    }

    public DialogWithImageBuilder onAny(@NonNull MaterialDialog.SingleButtonCallback callback) {
        wrappedBuilder.onAny(callback);
        return this;
    }

    /**
     * Theme, cancel and dismiss flags and the dialog listeners are all stored on the wrapped
     * builder and take effect only when build or show is called.
     */
    public DialogWithImageBuilder theme(@NonNull Theme theme) {
        wrappedBuilder.theme(theme);
        return this;
    }

    public DialogWithImageBuilder cancelable(boolean cancelable) {
        wrappedBuilder.cancelable(cancelable);
        return this;
    }

    public DialogWithImageBuilder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        wrappedBuilder.canceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public DialogWithImageBuilder autoDismiss(boolean dismiss) {
        wrappedBuilder.autoDismiss(dismiss);
        return this;
    }

    public DialogWithImageBuilder showListener(DialogInterface.OnShowListener listener) {
        wrappedBuilder.showListener(listener);
        return this;
    }

    public DialogWithImageBuilder dismissListener(DialogInterface.OnDismissListener listener) {
        wrappedBuilder.dismissListener(listener);
        return this;
    }

    public DialogWithImageBuilder cancelListener(DialogInterface.OnCancelListener listener) {
        wrappedBuilder.cancelListener(listener);
        return this;
    }

    public DialogWithImageBuilder keyListener(DialogInterface.OnKeyListener listener) {
        wrappedBuilder.keyListener(listener);
        return this;
    }

    public DialogWithImageBuilder stackingBehavior(@NonNull StackingBehavior behavior) {
        wrappedBuilder.stackingBehavior(behavior);
        return this;
    }

    /**
     * The tag object is passed through unchanged.
     */
    public DialogWithImageBuilder tag(Object object) {
        wrappedBuilder.tag(object);
        return this;
    }

    /**
     * The custom view was attached in the constructor, so the built dialog shows the caption,
     * image and message as they were last set on this builder.
     */
    public MaterialDialog build() {
        return wrappedBuilder.build();
    }

    /**
     * Builds and shows the dialog in one step and returns it, so the caller can dismiss it later.
     */
    public MaterialDialog show() {
        return wrappedBuilder.show();
    }
}
