/*
 * A search bar drawn inside this FrameLayout: an edit field between a back button and a clear
 * button, with open and close logic and optional circular reveal animations. Typing updates the
 * clear button's visibility and reports each query change, and the editor action reports a
 * non-empty query as a search and hides the keyboard. The searchOpened flag gates opening and
 * closing, and the reveal centre saved from an anchor menu item is shared by both animations and
 * by the anchored check. Appearance listeners hear about opening after the reveal ends and about
 * closing just before the view is hidden.
 */
package com.brivivel.android.app.widget.search;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.widget.SimpleTextWatcher;
import com.brivivel.android.app.widget.search.reveal.ViewAnimationUtils;

public class SearchView extends FrameLayout implements View.OnClickListener {

    /**
     * The inflated layout's container; it is what becomes visible or invisible and what the reveal
     * animations run on.
     */
    private View rootView;
    private EditText searchEditText;
    private ImageButton searchClearButton;
    private ImageButton backButton;
    @Nullable
    private OnSearchQueryListener queryListener;
    @Nullable
    private OnSearchAppearanceListener appearanceListener;

    /**
     * Set as soon as an open or close starts, not when its animation ends, so repeated calls
     * during an animation are ignored.
     */
    private boolean searchOpened;
    /**
     * Window coordinates of the reveal centre; they stay at 0,0 until an anchor menu item is
     * found, which also keeps isViewAnchored false.
     */
    private int[] revealStartLocation = new int[]{0, 0};


    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The child views must exist before applyStyle, since every style setter writes to them.
        initView(context);
        applyStyle(context, attrs, defStyleAttr);
    }

    //region Internals
    private void initView(Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);

        // Attaches widget_search to this view and keeps its search_view_layout container; the
        // children are looked up inside that container.
        rootView = inflater.inflate(R.layout.widget_search, this, true)
                           .findViewById(R.id.search_view_layout);
        searchEditText = (EditText) rootView.findViewById(R.id.search_view_edit_text);
        initSearchEdit();

        searchClearButton = (ImageButton) rootView.findViewById(R.id.search_view_clear_button);
        searchClearButton.setOnClickListener(this);

        backButton = (ImageButton) rootView.findViewById(R.id.search_view_back_button);
        backButton.setOnClickListener(this);
    }

    private void initSearchEdit() {
        // Any editor action, whatever its id, is treated as a submit and consumed.
        searchEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
            onQuerySubmit();
            return true;
        });

        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onQueryChanged(s);
            }
        });

        disableContextMenu();
    }

    private void onQuerySubmit() {
        final CharSequence searchPhrase = searchEditText.getText();
        // Empty text is ignored: no search is reported and the keyboard stays open.
        if (!TextUtils.isEmpty(searchPhrase)) {
            hideKeyboard();
            notifyStartSearch(searchPhrase.toString());
        }
    }

    private void notifyStartSearch(String searchPhrase) {
        if (queryListener != null) {
            queryListener.onStartSearch(searchPhrase);
        }
    }

    private void onQueryChanged(CharSequence query) {
        // Runs on every change, including setText and clearSearch, so clearing fades the button
        // out and reports an empty string to the listener.
        if (TextUtils.isEmpty(query)) {
            createButtonAnimator(searchClearButton, INVISIBLE).start();
        } else {
            createButtonAnimator(searchClearButton, VISIBLE).start();
        }

        notifySearchQueryChanged(query.toString());
    }

    /**
     * A selection callback whose onCreateActionMode returns false stops the text selection action
     * mode from starting, so no copy or paste bar appears.
     */
    private void disableContextMenu() {
        searchEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
            }
        });
    }

    private Animator createButtonAnimator(final ImageButton button, int viewState) {
        // Skipping a button already in the target state avoids restarting a fade; typing a second
        // letter, for example, leaves the visible button alone.
        if (button.getVisibility() == viewState) {
            return AnimationUtils.emptyAnimation();
        }

        Animator animator;
        if (viewState == VISIBLE) {
            animator = AnimationUtils.fadeIn(button);
            animator.addListener(new AnimationUtils.CommonAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Shown when the fade-in starts so the animation can be seen, while the
                    // fade-out below hides the button only once it has ended.
                    button.setVisibility(VISIBLE);
                }
            });
        } else {
            animator = AnimationUtils.fadeOut(button);
            animator.addListener(new AnimationUtils.CommonAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    button.setVisibility(INVISIBLE);
                }
            });
        }

        return animator;
    }

    private void notifySearchQueryChanged(String searchPhrase) {
        if (queryListener != null) {
            queryListener.onSearchQueryChanged(searchPhrase);
        }
    }

    private void applyStyle(Context ctx, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by index within the SearchView styleable, and each setter runs only
        // when its index has a value, so unset attributes keep the layout's defaults.
        final TypedArray obtainableStyledAttributes = ctx
                .obtainStyledAttributes(attrs, R.styleable.SearchView, defStyleAttr, 0);

        if (obtainableStyledAttributes.hasValue(0)) {
            setTextColor(obtainableStyledAttributes.getColor(0, 0));
        }

        if (obtainableStyledAttributes.hasValue(1)) {
            setHintTextColor(obtainableStyledAttributes.getColor(1, 0));
        }

        if (obtainableStyledAttributes.hasValue(4)) {
            setHint(obtainableStyledAttributes.getString(4));
        }

        if (obtainableStyledAttributes.hasValue(13)) {
            setClearIcon(obtainableStyledAttributes.getDrawable(13));
        }

        if (obtainableStyledAttributes.hasValue(12)) {
            setBackIcon(obtainableStyledAttributes.getDrawable(12));
        }

        if (obtainableStyledAttributes.hasValue(18)) {
            setSearchViewBackground(obtainableStyledAttributes.getDrawable(18));
        }


        if (obtainableStyledAttributes.hasValue(7)) {
            setButtonsColor(obtainableStyledAttributes.getColor(7,
                                                                Color.BLACK));
        }

        // Returns the TypedArray for reuse; it must not be read after this.
        obtainableStyledAttributes.recycle();
    }
    //endregion

    //region Public
    public final void setText(CharSequence text) {
        searchEditText.setText(text);
    }

    public final void setTextColor(int color) {
        searchEditText.setTextColor(color);
    }

    public final void setHintTextColor(int color) {
        searchEditText.setHintTextColor(color);
    }

    public void setButtonsColor(int buttonsColor) {
        searchClearButton.setColorFilter(buttonsColor);
        backButton.setColorFilter(buttonsColor);
    }

    public final void setHint(CharSequence hint) {
        searchEditText.setHint(hint);
    }

    public final void setClearIcon(Drawable drawable) {
        searchClearButton.setImageDrawable(drawable);
    }

    public void setClearIcon(@DrawableRes int resId) {
        searchClearButton.setImageResource(resId);
    }

    public final void setBackIcon(Drawable arrowImage) {
        backButton.setImageDrawable(arrowImage);
    }

    public void setBackIcon(@DrawableRes int resId) {
        backButton.setImageResource(resId);
    }

    public void showBackButton(boolean show) {
        if (show) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(INVISIBLE);
        }
        // The back button's visibility sets the edit field's left margin, which is recomputed in
        // onMeasure, hence the new layout pass.
        requestLayout();
    }

    public void setBackButtonListener(OnClickListener listener) {
        // Replaces this view as the button's listener, so onClick no longer closes the search from
        // the back button, and the hardware back key then runs this listener instead.
        backButton.setOnClickListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The buttons are measured by the base pass first because their measured widths become the
        // edit field's margins.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        updateSearchViewMargins();
        // The edit field is measured again to fill this view's measured size minus those margins
        // and the padding; with no padding, 1080 wide with a 144 back button and a 144 clear
        // button leaves 792.
        measureChildWithMargins(searchEditText,
                                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                                0,
                                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY),
                                0);
    }

    private void updateSearchViewMargins() {
        int leftMargin = 0;
        if (backButton.getVisibility() == VISIBLE) {
            // A hidden back button gives no left margin, so the field starts at the left edge.
            leftMargin = backButton.getMeasuredWidth();
        }
        final LayoutParams paramsSearchEditText = (LayoutParams) searchEditText.getLayoutParams();
        paramsSearchEditText.leftMargin = leftMargin;
        paramsSearchEditText.rightMargin = searchClearButton.getMeasuredWidth();
    }

    public final void setSearchViewBackground(Drawable background) {
        searchEditText.setBackground(background);
    }

    public void setSearchViewBackground(@ColorInt int color) {
        searchEditText.setBackgroundColor(color);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        // setBackground can be reached from the View constructor before initView assigns rootView,
        // hence the null check; afterwards the container is made transparent so this view's own
        // background shows through.
        if (rootView != null) {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setQueryListener(@Nullable OnSearchQueryListener queryListener) {
        this.queryListener = queryListener;
    }

    public void setAppearanceListener(@Nullable OnSearchAppearanceListener appearanceListener) {
        this.appearanceListener = appearanceListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While search is open the back key is consumed and routed through the back button's click
        // listener instead of reaching the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isSearchOpened()) {
            backButton.performClick();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sets menu item view to use as anchor to expand search view.
     */
    public void anchorToMenuItem(Activity activity, MenuItem menuItem) {
        findMenuItemLocation(activity, menuItem);

        // The item is hidden and made visible again within the same click; with animation it
        // reappears before the reveal has finished.
        menuItem.setOnMenuItemClickListener(clickedItem -> {
            // hide search icon
            menuItem.setVisible(false);
            // expand search view
            openSearchView();
            menuItem.setVisible(true);

            return true;
        });
    }

    private void findMenuItemLocation(Activity activity, MenuItem menuItem) {
        // menu item view is not available yet before activity is layouted
        // so we need to wait for layout before use it
        final ViewTreeObserver observer = getViewTreeObserver();

        // A dead observer cannot take listeners, so the saved reveal location is left unchanged.
        if (!observer.isAlive()) {
            return;
        }

        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Looks up the menu item's view by the item id once the first layout is done; a
                // null result leaves the old location in place.
                final View menuItemView = activity.findViewById(menuItem.getItemId());
                saveRevealStartLocation(menuItemView);

                // Removes itself through a fresh observer lookup, since the one captured earlier
                // may no longer be alive, so the location is captured only once.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void saveRevealStartLocation(View revealStartView) {
        if (revealStartView != null) {
            revealStartView.getLocationInWindow(revealStartLocation);
            // Centred horizontally but kept at the top edge: a view at x 900, y 48 and 96 wide
            // gives 948, 48.
            revealStartLocation[0] += revealStartView.getWidth() / 2;
        }
    }

    public void openSearchView() {
        openSearchView(true);
    }

    /**
     * Show search view.
     *
     * @param withAnimation animate search expand. Expand from anchor view if was set.
     */
    public void openSearchView(boolean withAnimation) {
        // Opening an already open view does nothing, including no repeat of the listener call.
        if (searchOpened) {
            return;
        }

        searchOpened = true;

        rootView.setVisibility(VISIBLE);
        // Focus is requested at once, while the keyboard and the opened callback wait until the
        // reveal ends.
        searchEditText.requestFocus();

        if (withAnimation) {
            animateSearchOpen();
        } else {
            showKeyboard();
            notifySearchViewOpened();
        }
    }

    private void animateSearchOpen() {
        // Expands from radius 0 to the view's width around the saved centre.
        final Animator reveal = ViewAnimationUtils.createCircularReveal(rootView,
                                                                        revealStartLocation[0],
                                                                        revealStartLocation[1],
                                                                        0,
                                                                        rootView.getWidth());
        reveal.addListener(new AnimationUtils.CommonAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showKeyboard();
                notifySearchViewOpened();
            }
        });
        reveal.start();
    }

    public void selectAll() {
        searchEditText.selectAll();
    }

    public void showKeyboard() {
        searchEditText.requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void notifySearchViewOpened() {
        if (appearanceListener != null) {
            appearanceListener.onSearchOpened();
        }
    }

    public boolean isSearchOpened() {
        return searchOpened;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(searchClearButton)) {
            clearSearch();
        } else if (v.equals(backButton)) {
            // The back button animates the close only when an anchor location was saved; otherwise
            // the view hides at once, still hiding the keyboard.
            closeSearchView(true, isViewAnchored());
        }
    }

    private boolean isViewAnchored() {
        // Both coordinates must be non-zero, so an anchor saved with a y of 0 counts as
        // unanchored.
        return revealStartLocation[0] != 0 && revealStartLocation[1] != 0;
    }

    /**
     * Closes search view.
     *
     * @param hideKeyboard is need to hide keyboard
     *
     * @see #closeSearchView(boolean, boolean)
     */
    public void closeSearchView(boolean hideKeyboard) {
        // Closing without choosing always animates, even when no anchor was saved.
        closeSearchView(hideKeyboard, true);
    }

    /**
     * Close search view.
     *
     * @param hideKeyboard  is need to hide keyboard
     * @param withAnimation animate collapse. Collapse to anchor view if was set.
     */
    public void closeSearchView(boolean hideKeyboard, boolean withAnimation) {
        if (!searchOpened) {
            return;
        }

        // Cleared before the animation, so isSearchOpened is false and the back key passes through
        // while the view collapses.
        searchOpened = false;
        if (withAnimation) {
            animateSearchClose(hideKeyboard);
        } else {
            hideSearchView(hideKeyboard);
        }
    }

    private void animateSearchClose(boolean hideKeyboard) {
        // Mirrors the open reveal, shrinking from the view's width to 0 around the same centre.
        final Animator collapseAnimator = ViewAnimationUtils.createCircularReveal(rootView,
                                                                                  revealStartLocation[0],
                                                                                  revealStartLocation[1],
                                                                                  rootView.getWidth(),
                                                                                  0);
        collapseAnimator.addListener(new AnimationUtils.CommonAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideSearchView(hideKeyboard);
            }
        });
        collapseAnimator.start();
    }

    private void hideSearchView(boolean hideKeyboard) {
        // Listeners hear the close while the view is still visible; the keyboard is hidden only
        // afterwards and only if asked.
        notifySearchViewClosed();
        rootView.setVisibility(INVISIBLE);

        if (hideKeyboard) {
            hideKeyboard();
        }
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    private void notifySearchViewClosed() {
        if (appearanceListener != null) {
            appearanceListener.onSearchClosed();
        }
    }

    public void clearSearch() {
        searchEditText.setText("");
    }

    public CharSequence getSearchPhrase() {
        return searchEditText.getText();
    }

    public void setInputType(int inputType) {
        searchEditText.setInputType(inputType);
    }

    //endregion

}
