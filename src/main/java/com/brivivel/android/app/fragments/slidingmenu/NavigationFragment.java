package com.brivivel.android.app.fragments.slidingmenu;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.adapters.navigation.EventCheckoutListener;
import com.brivivel.android.app.adapters.navigation.EventClickListener;
import com.brivivel.android.app.adapters.navigation.FeatureSelectionListener;
import com.brivivel.android.app.adapters.navigation.NavigationItem;
import com.brivivel.android.app.adapters.navigation.NavigationMenuAdapter;
import com.brivivel.android.app.adapters.navigation.NavigationSection;
import com.brivivel.android.app.adapters.sections.action.CompositeActionListenerImpl;
import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.ui.navigation.SwitcherParams;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ScrimInsetsFrameLayout;
import com.brivivel.android.app.widget.decorators.NavigationHeaderDecoration;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

/**
 * Left navigation menu: a RecyclerView led by the MenuHeaderHelper header, sections filled by
 * presenters, and a footer. Presenters are attached only from onStart to onStop; item click
 * listeners only from onResume to onPause.
 */
public class NavigationFragment extends BaseAppFragment implements MenuNavigationEventsPresenter.View,
                                                                   MenuNavigationPresenter.View, AppStageInjectable {

    @BindView(R.id.navigation_view) RecyclerView recyclerView;
    @BindView(R.id.text_powered_by_brivivel) TextView poweredByBrivivelText;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;

    /**
     * Package-private so NavigationFragment_MembersInjector can assign them. They must be injected
     * before onViewCreated, which hands two of them to MenuHeaderHelper.
     */
    MenuNavigationPresenter navigationPresenter;
    MenuNavigationEventsPresenter navigationEventsPresenter;
    MenuHeaderPresenter headerPresenter;
    NotificationsPresenter notificationsPresenter;
    private MenuHeaderHelper headerHelper;
    private NavigationMenuAdapter adapter;

    private FeatureSelectionListener itemSelectionAction;
    private EventClickListener eventClickAction;
    private EventCheckoutListener eventCheckoutAction;
    private Dialog checkoutProgressDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.textTint(poweredByBrivivelText, getString(R.string.brivivel),
                androidx.core.content.ContextCompat.getColor(getActivity(), R.color.darth_vader));
        // Inflated against recyclerView without attaching, so layout params exist for
        // MenuHeaderHelper to adjust.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_navigation_menu_header, recyclerView, false);
        headerHelper = new MenuHeaderHelper(headerView, headerPresenter, notificationsPresenter);
        itemSelectionAction = new FeatureSelectionListener();
        eventClickAction = new EventClickListener();
        eventCheckoutAction = new EventCheckoutListener();
        // The same headerView goes to the adapter and the decoration, which both need it.
        adapter = new NavigationMenuAdapter(headerView);
        adapter.setItemActionListener(new CompositeActionListenerImpl(itemSelectionAction, eventClickAction, eventCheckoutAction));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new NavigationHeaderDecoration(headerView));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The cast below assumes this fragment's view sits directly inside a
        // ScrimInsetsFrameLayout; any other parent throws ClassCastException.
        super.onActivityCreated(savedInstanceState);
        ((ScrimInsetsFrameLayout)getView().getParent())
                .setOnInsetsCallback((Rect insets) -> updateViewInsets(insets));
    }

    /**
     * The top inset pads the app bar. The header takes it over only while the app bar is hidden.
     */
    private void updateViewInsets(Rect insets) {
        appBarLayout.setPadding(0, insets.top, 0, 0);
        updateHeaderViewTopOffset();
    }

    /**
     * With the app bar GONE, the header takes the app bar's top padding so it stays clear of the
     * top inset.
     */
    private void updateHeaderViewTopOffset() {
        if (appBarLayout.getVisibility() == View.GONE) {
            headerHelper.setTopPadding(appBarLayout.getPaddingTop());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        navigationPresenter.attachView(this);
        navigationEventsPresenter.attachView(this);
        headerHelper.attachToFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is refreshed before the presenter call so the new selection redraws. The
        // presenter's result is returned to the listener.
        itemSelectionAction.registerClickListener(NavigationItem.Type.FEATURE,
                (Feature feature) -> {
                    adapter.notifyDataSetChanged();
                    return navigationPresenter.onFeatureSelected(feature);
        });
        // Items of this listener are expected to hold an Event; anything else fails the cast.
        eventClickAction.setClickListener(item -> navigationEventsPresenter.onEventSelected((Event) item.get()));
        eventCheckoutAction.setClickListener(item -> showCheckoutDialog(item));
    }

    private void showCheckoutDialog(NavigationItem item) {
        Event event = (Event) item.get();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.leaving_confirmation_question, event.card().name()));
        builder.setNegativeButton(android.R.string.cancel, null);
        // The network is checked when the user confirms, not when the dialog opens. Without
        // network only an alert is shown and no checkout starts.
        builder.setPositiveButton(R.string.leave, (dialog, i) -> {
                    if (!Utils.isNetworkAvailable(getActivity())) {
                        Utils.showAlert(getActivity(), getString(R.string.alert),
                                getString(R.string.no_internet_connection));
                    } else {
                        // Indeterminate and cancelable. It is kept so onEventCheckout can dismiss
                        // it.
                        checkoutProgressDialog = ProgressDialog
                                .show(getActivity(), getString(R.string.leaving),
                                        getString(R.string.this_can_take_feq_seconds),
                                        true,
                                        true
                                );
                        navigationEventsPresenter.checkout(event);
                    }
                }
        );
        builder.create().show();
    }

    /**
     * Listeners are cleared so clicks while paused never reach the presenters.
     */
    @Override
    public void onPause() {
        super.onPause();
        itemSelectionAction.unregisterClickListener(NavigationItem.Type.FEATURE);
        eventClickAction.setClickListener(null);
        eventCheckoutAction.setClickListener(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        navigationPresenter.detachView();
        navigationEventsPresenter.detachView();
        headerHelper.detachViews();
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    /**
     * Selection lives in itemSelectionAction, not in adapter data, so the adapter must be told to
     * redraw.
     */
    @Override
    public void setDefaultSelectedFeature(String featureId) {
        itemSelectionAction.setSelection(featureId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEventFeaturesReceived(List<Feature> items) {
        adapter.updateItems(NavigationSection.BASIC_EVENT_FEATURES, items);
    }

    @Override
    public void onBasicFeaturesReceived(List<Feature> items) {
        adapter.updateItems(NavigationSection.BASIC_FEATURES, items);
    }

    @Override
    public void onCustomFeaturesReceived(List<Feature> items) {
        adapter.updateItems(NavigationSection.CUSTOM_FEATURES, items);
    }

    @Override
    public void onEventsReceived(List<Event> events) {
        adapter.updateItems(NavigationSection.HAPPENING_NOW, events);
    }

    @Override
    public void onShowFooter(boolean show) {
        poweredByBrivivelText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Hiding or showing the app bar decides whether the header takes the top inset, so the offset
     * is recomputed.
     */
    @Override
    public void showBackToEvents(boolean isVisible) {
        appBarLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        updateHeaderViewTopOffset();
    }

    @Override
    public void onShowFeature(Feature feature) {
        SwitcherParams params = NavigationParams.fromFeature(getBaseActivity(), feature);
        getBaseActivity().contentSwitcher().switchContent(params);
    }

    @Override
    public void onShowEvent(Event event, String analyticsCategory) {
        Intent intent = IntentUtils.createOpenEventIntent(getActivity(), analyticsCategory, event.id());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ((BaseNavigationDrawerActivity)getBaseActivity()).closeLeftMenu();
    }

    @Override
    public void onShowBrowser(String url) {
        IntentUtils.openBrowser(getActivity(), url);
        ((BaseNavigationDrawerActivity) getBaseActivity()).closeLeftMenu();
    }

    /**
     * May run with no dialog created or after the user cancelled it, hence both checks.
     */
    @Override
    public void onEventCheckout() {
        if ((checkoutProgressDialog != null) && checkoutProgressDialog.isShowing()) {
            checkoutProgressDialog.dismiss();
        }
    }

    @OnClick(R.id.back_to_events_list_view)
    public void onBackToHomeScreen() {
        Logbook.logEventSwitch();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setAction("home");
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and removes activities above it,
        // delivering the "home" intent to that instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @OnClick(R.id.footer_container)
    public void onPoweredByBrivivelClick() {
        getBaseActivity().contentSwitcher().switchContent(ContentTypes.POWERED_BY, Empty.create());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_navigation_menu;
    }

    protected boolean hasToolbar() {
        return false;
    }
}
