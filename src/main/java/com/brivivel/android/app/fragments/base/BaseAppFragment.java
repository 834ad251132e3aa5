/*
 * Gives app fragments shared lifecycle plumbing: member injection on attach, forwarding of create,
 * destroy, save-state and activity-result calls to the host activity's social network manager, and
 * three Rx subscription buckets that end at destroy, destroy-view and pause. Subclasses register
 * subscriptions through the keepUntil methods, and the matching lifecycle callback unsubscribes
 * that bucket. View inflation and ButterKnife binding are driven by getLayoutId, and navigation
 * goes through a content switcher built from the activity's dispatcher. Overridable hooks let
 * subclasses turn off screen tracking or keyboard hiding.
 */
package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.brivivel.android.app.ui.navigation.ContentSwitcher;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.utils.AppStageInjectable;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseAppFragment extends BaseFragment implements SocialNetworkManager.OnInitializationCompleteListener {

    /**
     * Obtained from the host activity in onCreate, so it is null before onCreate runs.
     */
    protected SocialNetworkManager mSocialNetworkManager;

    /**
     * Each bucket is created in the callback that opens its span (onCreate, onViewCreated,
     * onResume); until then the field is null and adding to it throws NullPointerException.
     */
    private CompositeSubscription removeOnDestroy;
    private CompositeSubscription removeOnDestroyView;
    private CompositeSubscription removeOnPause;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only fragments implementing AppStageInjectable get their fields filled, from the
        // activity's app stage component; this happens before onCreate, so injected fields can be
        // used there and in every later callback.
        if (this instanceof AppStageInjectable)
            ((AppStageInjectable) this).injectMembers(
                getBaseActivity().getAppStageComponent());
    }

    /**
     * Precondition: onCreate has run, since that is where removeOnDestroy is created.
     */
    protected void keepUntilDestroy(Subscription subscription) {
        removeOnDestroy.add(subscription);
    }

    /**
     * Precondition: this class's onViewCreated has run, so subclasses overriding onViewCreated
     * must call super before registering anything here.
     */
    public void keepUntilDestroyView(Subscription subscription) {
        removeOnDestroyView.add(subscription);
    }

    /**
     * Valid between onResume and onPause; the bucket is unsubscribed in onPause and replaced in
     * the next onResume.
     */
    protected void keepUntilPause(Subscription subscription) {
        removeOnPause.add(subscription);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removeOnDestroy = new CompositeSubscription();

        mSocialNetworkManager = getBaseActivity().getSocialNetworkManager();
        mSocialNetworkManager.setOnInitializationCompleteListener((SocialNetworkManager.OnInitializationCompleteListener) this);
        mSocialNetworkManager.onCreate(savedInstanceState);
        // A nested fragment hands its parent to the manager instead of itself; a top-level
        // fragment hands itself.
        Fragment parent = (getParentFragment() == null) ? this : getParentFragment();
        mSocialNetworkManager.setFragment(parent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // -1 is the default from getLayoutId; in that case nothing is inflated or bound, mUnbinder
        // stays null, and onDestroyView skips unbinding.
        if (layoutId != -1) {
            // attachToRoot is false because the framework adds the returned view to the container
            // itself.
            View view = inflater.inflate(layoutId, container, false);
            mUnbinder = ButterKnife.bind(this, view);
            return view;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh bucket is needed for every new view, because onDestroyView unsubscribed the
        // previous one and an unsubscribed CompositeSubscription unsubscribes anything added to it
        // at once.
        removeOnDestroyView = new CompositeSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tracked screen is reported by the class's simple name plus getScreenName2, which is
        // null unless overridden.
        if (tracksScreen()) {
            Logbook.trackScreen(getBaseActivity(),
                    getClass().getSimpleName(), getScreenName2());
        }

        // onPause normally has already unsubscribed the old bucket, so this check only acts on a
        // leftover one before it is replaced.
        if (removeOnPause != null && !removeOnPause.isUnsubscribed()) {
            removeOnPause.unsubscribe();
        }
        removeOnPause = new CompositeSubscription();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (hidesKeyboardOnPause()) {
            final View v = getBaseActivity().getCurrentFocus();

            // hideSoftInputFromWindow needs the window token of the focused view, so nothing is
            // done when no view has focus or it is not attached to a window.
            if (v != null && v.getWindowToken() != null) {
                final InputMethodManager imm =
                        (InputMethodManager) getBaseActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }

        // Ends every subscription registered with keepUntilPause since the last onResume.
        removeOnPause.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSocialNetworkManager.onDestroy();

        if (removeOnDestroy != null) {
            removeOnDestroy.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (removeOnDestroyView != null) {
            removeOnDestroyView.unsubscribe();
        }
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets the manager write its state into the same bundle that onCreate later passes back to
        // it.
        mSocialNetworkManager.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the manager before the superclass; subclasses that override
        // this and call super keep that forwarding.
        mSocialNetworkManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSocialNetworkManagerInitialized() {

    }

    @Override
    public BaseAppActivity getBaseActivity() {
        // Narrows the host type; a host that is not a BaseAppActivity causes a ClassCastException
        // here.
        return (BaseAppActivity) super.getBaseActivity();
    }

    protected boolean isNotSocialApp() {
        return !getBaseActivity().mAppMetadataHelper.isSocial();
    }

    public ContentSwitcher contentSwitcher() {
        // A new switcher is built on each call from the activity's dispatcher and this fragment.
        return ContentSwitcherImpl.fromFragment(getBaseActivity().contentDispatcher(), this);
    }

    /**
     * Reads the Parcelable stored under "content_params" in f's arguments; the cast is unchecked,
     * so a wrong stored type only fails when the caller uses the result, and a fragment without
     * arguments throws NullPointerException.
     */
    protected <Params extends ContentParams, F extends Fragment & ParametrizedFragment<Params>>
    Params getContentParams(F f) {
        //noinspection unchecked
        return (Params) f.getArguments().getParcelable("content_params");
    }

    /**
     * Wraps the fragment in BaseFragmentParams and asks the switcher to show it as FRAGMENT
     * content.
     */
    public void switchContent(BaseAppFragment newFragment) {
        contentSwitcher()
                .switchContent(ContentTypes.FRAGMENT, BaseFragmentParams.create(newFragment));
    }

    protected String getScreenName2() {
        return null;
    }

    protected boolean tracksScreen() {
        return true;
    }

    protected boolean hidesKeyboardOnPause() {
        return true;
    }

    /**
     * Subclasses return a layout resource to have it inflated and bound in onCreateView.
     */
    protected int getLayoutId() {
        return -1;
    }
}
