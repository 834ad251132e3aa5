/*
 * Lists the events of one organization, whose ID comes from the navigation params, and titles the
 * screen with that organization's name. Each events update is filtered down to the matching
 * events, and a result identical to the one before is dropped. The rest reach the adapter on the
 * main thread. Tapping an event reports the open and then switches to that event's card.
 */
package com.brivivel.android.app.fragments.event;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.events.ListEventCardAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.OrganizationCardParams;
import com.brivivel.android.app.utils.AppStageInjectable;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class OrganizationCardFragment extends BaseAppFragment
        implements ParametrizedFragment<OrganizationCardParams>, AppStageInjectable {

    @Inject
    KeenHelper keenHelper;
    @Inject
    EventsProvider eventsProvider;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Null until an update with at least one matching event arrives; getTitle returns it as it is.
     */
    private String organizationName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_organization_card;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String organizationId = getContentParams(this).organizationId();
        final ListEventCardAdapter adapter = new ListEventCardAdapter(getActivity(), false);
        adapter.setOnItemClickListener(event -> {
            keenHelper.reportOpenEventProfile(event.id());
            contentSwitcher().switchContent(ContentTypes.EVENT_CARD, EventCardParams.forSimpleEvent(event));
        });
        recyclerView.setAdapter(adapter);

        // Each emitted list becomes one filtered list, even when that list is empty, and events
        // with no organization are skipped. For example, events A (org 7), B (no org) and C (org
        // 9) with organizationId 7 give [A]. A later update that gives [A] again is dropped by
        // distinctUntilChanged, so no second report is sent.
        keepUntilDestroyView(eventsProvider
                .getEventsUpdates()
                .flatMap(list -> Observable.from(list)
                        .filter(e -> e.organization() != null && organizationId.equals(e.organization().id()))
                        .toList())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(events -> {
                    // An empty result leaves the title as it was, but the adapter is still cleared
                    // and the report is still sent.
                    if (!events.isEmpty()) {
                        organizationName = events.get(0).organization().name();
                        // Called after organizationName is assigned, so getTitle already returns
                        // the new name at this point.
                        getBaseActivity().setupTitle(this);
                    }
                    adapter.setItems(events);
                    keenHelper.reportShowOrganizationEvents(organizationId, KeenHelper.TYPE_EVENTS_ALL);
                }));
    }

    @Override
    public String getTitle(Context context) {
        return organizationName;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected String getScreenName2() {
        return "organization-card";
    }
}
