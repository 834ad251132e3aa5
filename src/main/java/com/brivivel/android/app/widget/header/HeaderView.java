/*
 * Custom FrameLayout that renders a HeaderContent in one of four layouts, chosen by its header
 * type. The constructor inflates a ConstraintLayout, binds its child views and shows empty
 * content. setContent then restyles the text, swaps the constraint set, toggles the icon and fills
 * texts, colours and images for the type. Banner and blurred-icon headers load their background
 * through Picasso, which waits until the view has a width and sets the texts again after a
 * successful load. When laid out match_parent wide and wrap_content tall, the view's height
 * follows the content's image ratio.
 */
package com.brivivel.android.app.widget.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.transformation.BlurTransformation;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.WeakPicassoCallback;
import com.brivivel.android.app.widget.LollipopInsetDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * HeaderView serves as an umbrella for several complicated views that have
 * different view hierarchies depending on 'HeaderType' model's field.
 */
public class HeaderView extends FrameLayout {

    /**
     * Runs when a background image has loaded: it sets the inner layout to opaque white and
     * reapplies the texts from whatever content is current at that moment.
     */
    private static class BackgroundLoadCallback
            extends WeakPicassoCallback<HeaderView> {

        private BackgroundLoadCallback(HeaderView reference) {
            super(reference);
        }

        @Override
        protected void handleSuccess(HeaderView reference) {
            reference.constraintLayout.setBackgroundColor(Color.WHITE);
            reference.setTexts();
        }
    }

    /**
     * Inflated child that hosts all the bound views. Constraint sets and per-type background
     * colours go on this layout, while emptyContent colours the frame itself.
     */
    private final ConstraintLayout constraintLayout;

    @BindView(R.id.banner)
    ImageView vBanner;
    @BindView(R.id.icon)
    RoundedImageView vIcon;
    @BindView(R.id.headline)
    TextView headlineTextView;
    @BindView(R.id.date)
    TextView dateTextView;
    @BindView(R.id.location)
    TextView locationTextView;

    @BindDrawable(R.drawable.placeholder_event)
    Drawable bannerPlaceHolder;

    /**
     * Never left null after construction, because null input is replaced by an
     * EmptyHeaderContentImpl.
     */
    private HeaderContent content;
    /**
     * Read only in createBannerHeader, so a change takes effect on the next banner setContent.
     */
    private boolean usePlaceHolderForBanner = true;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added with addView, so the ConstraintLayout
        // stays a distinct child that can be styled on its own.
        constraintLayout = (ConstraintLayout) inflater.inflate(
                R.layout.widget_header_view, this, false);
        // Binding must happen before emptyContent, which uses the bound views and the placeholder
        // drawable.
        ButterKnife.bind(this, constraintLayout);
        addView(constraintLayout);

        emptyContent();
    }

    private void emptyContent() {
        // Resets to the placeholder state: placeholder banner, white frame, blank texts and a
        // hidden icon.
        content = new EmptyHeaderContentImpl();
        vBanner.setImageDrawable(bannerPlaceHolder);
        setBackgroundColor(content.getColors().background());
        setTexts();
        vIcon.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass gets the width, and the second forces an exact height from it. For
        // example, 1080 px wide at 8:3 gives 1080 * 3 / 8 = 405 px, with integer division
        // truncating.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (useContentRatio()) {
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                            getMeasuredWidth() * content.getImageHeightRatio() / content.getImageWidthRatio(),
                            MeasureSpec.EXACTLY));
        }
    }

    private boolean useContentRatio() {
        // Only a full-width header with wrap_content height is sized from the ratio. Any other
        // layout params keep normal measuring.
        return content != null
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Use either {@link R.drawable#placeholder_event} as a placeholder
     * for {@link #vBanner} view, or not to use any.
     *
     * @param usePlaceHolderForBanner flag to set/reset displaying banner placeholder.
     */
    public void setUsePlaceHolderForBanner(boolean usePlaceHolderForBanner) {
        this.usePlaceHolderForBanner = usePlaceHolderForBanner;
        // requestLayout does not reload the current banner; the new flag is used on the next
        // banner setup.
        requestLayout();
    }

    public void setContent(HeaderContent content) {
        // Null restores the placeholder state instead of being stored.
        if (content == null) {
            emptyContent();
            return;
        }
        this.content = content;
        updateHeaderView();
    }

    private void updateHeaderView() {
        // Text styling and constraints are applied first. The type-specific builder then fills in
        // texts, colours and images.
        setTextParams();
        setupConstraints();
        updateIconVisibility();
        switch (content.getHeaderType()) {
            case text:
                createTextHeader();
                break;
            case icon_color:
                createIconColorHeader();
                break;
            case icon_icon:
                createBlurredIconHeader();
                break;
            case banner:
                createBannerHeader();
                break;
            default:
                // Reached only for a header type with no case above, such as a new enum constant.
                throw new IllegalStateException("Unknown header type: "
                        + content.getHeaderType());
        }
    }

    private void setTextParams() {
        final float textLarge = getResources().getDimensionPixelSize(R.dimen.text_large);
        final float textMedium = getResources().getDimensionPixelSize(R.dimen.text_medium);
        final float textNormal = getResources().getDimensionPixelSize(R.dimen.text_normal);
        // Reset on every update because icon_color makes the headline single-line. Without this, a
        // later type would stay single-line.
        headlineTextView.setSingleLine(false);
        switch (content.getHeaderType()) {
            case icon_icon:
            case banner:
                headlineTextView.setGravity(Gravity.CENTER);
                headlineTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textLarge);
                dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textMedium);
                locationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textMedium);
                headlineTextView.setTextColor(Color.WHITE);
                dateTextView.setTextColor(content.getColors().foreground());
                locationTextView.setTextColor(content.getColors().foreground());
                break;
            case icon_color:
                // The icon_color headline is limited to one line, and otherwise it shares the text
                // type's styling. In every case the headline is white and the date and location
                // use the content foreground.
                headlineTextView.setSingleLine();
                // falls through to the text layout
            case text:
            default:
                headlineTextView.setGravity(Gravity.START);
                headlineTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textMedium);
                dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormal);
                locationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormal);
                headlineTextView.setTextColor(Color.WHITE);
                dateTextView.setTextColor(content.getColors().foreground());
                locationTextView.setTextColor(content.getColors().foreground());
                break;
        }
    }

    private void setupConstraints() {
        // icon_color takes its constraints from widget_header_view_icon. All other types restore
        // the base layout's constraints, undoing an earlier icon_color setup.
        ConstraintSet set = new ConstraintSet();
        if (content.getHeaderType() == Appearance.HeaderType.icon_color) {
            set.clone(getContext(), R.layout.widget_header_view_icon);
        } else {
            set.clone(getContext(), R.layout.widget_header_view);
        }
        set.applyTo(constraintLayout);
    }

    private void updateIconVisibility() {
        switch (content.getHeaderType()) {
            case icon_icon:
            case icon_color:
                vIcon.setVisibility(VISIBLE);
                break;
            default:
                vIcon.setVisibility(GONE);
                break;
        }
    }

    private void createTextHeader() {
        // Clears any banner left from earlier content so the solid background shows.
        vBanner.setImageDrawable(null);
        constraintLayout.setBackgroundColor(content.getColors().background());
        setTexts();
    }

    private void setTexts() {
        // Reads from the current content, so the load callback shows the content in place when the
        // load finishes.
        Utils.setValueOrHide(content.getHeadline(), headlineTextView);
        Utils.setValueOrHide(content.getDate(), dateTextView);
        Utils.setValueOrHide(content.getLocation(), locationTextView);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(dateTextView, content.getDateIcon(), null, null, null);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(locationTextView, content.getLocationIcon(), null, null, null);
    }

    private void createIconColorHeader() {
        vBanner.setImageDrawable(null);
        constraintLayout.setBackgroundColor(content.getColors().background());
        setTexts();
        setupIcon();
    }

    private void setupIcon() {
        // Loading and error both fall back to the event placeholder. fit() sizes the request to
        // the icon view and defers it until that view is measured.
        Picasso.with(getContext())
                .load(Utils.nullIfEmptyString(content.getIconUrl()))
                .placeholder(R.drawable.placeholder_event)
                .error(R.drawable.placeholder_event)
                .fit()
                .centerCrop()
                .into(vIcon);
    }

    private void createBlurredIconHeader() {
        // fully transparent white
        constraintLayout.setBackgroundColor(0x00FFFFFF);

        final String iconUrl = content.getIconUrl();
        // Only a non-empty icon URL starts a background load. A blurred copy of the icon then
        // fills the banner view, with fit and without the inset placeholder.
        if (!TextUtils.isEmpty(iconUrl)) {
            vBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadBackgroundImage(
                    Picasso.with(getContext())
                            .load(iconUrl)
                            .error(R.drawable.placeholder_event)
                            .transform(new BlurTransformation(true)),
                    true, false
            );
        }
        // The same icon URL is also loaded unblurred into the round icon.
        setupIcon();
    }

    private void createBannerHeader() {
        // fully transparent white
        constraintLayout.setBackgroundColor(0x00FFFFFF);
        vBanner.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loadBackgroundImage(
                Picasso.with(getContext()).load(Utils.nullIfEmptyString(content.getImageUrl())),
                !useContentRatio(), usePlaceHolderForBanner
        );
    }

    private void loadBackgroundImage(final RequestCreator creator, final boolean fit, final boolean usePlaceholder) {
        // The width is still 0 before the first layout, which sends the load to the retry branch
        // below.
        final int measuredWidth = getMeasuredWidth();
        if (measuredWidth > 0) {
            // For example, a width of 720 at 2:1 gives a height of 360.
            final int height = measuredWidth * content.getImageHeightRatio() / content.getImageWidthRatio();
            if (fit) {
                creator.fit().centerCrop();
            } else {
                creator.resize(measuredWidth, height);
            }
            if (usePlaceholder) {
                setPlaceholdersForBanner(creator, measuredWidth, height);
            }
            creator.into(vBanner, new BackgroundLoadCallback(HeaderView.this));
        } else {
            // not measured yet, retry once the view has a size
            ViewCompat.postOnAnimation(this, () -> loadBackgroundImage(creator, fit, usePlaceholder));
        }
    }

    private void setPlaceholdersForBanner(RequestCreator creator, int measuredWidth, int height) {
        // The insets centre the placeholder's intrinsic size in the target box, clamped at 0 when
        // the drawable is larger. For example, a 200×200 placeholder in 720×270 gets a left inset
        // of (720 - 200) / 2 = 260 and a top inset of (270 - 200) / 2 = 35.
        final int leftInset = Math.max(0, (measuredWidth - bannerPlaceHolder.getIntrinsicWidth()) / 2);
        final int topInset = Math.max(0, (height - bannerPlaceHolder.getIntrinsicHeight()) / 2);
        final LollipopInsetDrawable placeHolder = new LollipopInsetDrawable(bannerPlaceHolder,
                leftInset, topInset, leftInset, topInset);
        // The same inset drawable serves for both the loading and the failure state.
        creator.placeholder(placeHolder).error(placeHolder);
    }

}
