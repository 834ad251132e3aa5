/*
 * Shows a timeline card that invites the user to log in, with no per-item data to bind.
 * inflateLoginView builds the layout before the base constructor binds the views. The
 * create-profile button asks the shared FlowUtils which login action is needed, then switches the
 * activity's content on the main thread.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.utils.FlowUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TimelineLoginViewHolder extends TimelineViewHolder {

    protected TimelineLoginViewHolder(BaseSocialContentAdapter baseSocialContentAdapter, ViewGroup parent) {
        super(baseSocialContentAdapter, inflateLoginView(LayoutInflater.from(parent.getContext()), parent));
    }

    protected static View inflateLoginView(LayoutInflater inflater, ViewGroup parent) {
        // Not attached to parent, because RecyclerView attaches item views itself.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.adapter_item_timeline_login, parent, false);
        ViewGroup contentLayout = (ViewGroup) root.findViewById(R.id.login_container);
        // The resulting tree is root, then login_container, then a timeline_item_layout group
        // holding the badge layout; inflate with attach set to true returns that group, which is
        // what addView receives.
        ViewGroup layout = inflateItemLayout(contentLayout);
        contentLayout.addView(inflater.inflate(R.layout.include_badge_layout, layout, true));

        return root;
    }


    /**
     * Empty, because the card looks the same for every item.
     */
    @Override protected void bindView(final TimeLineItem entry, Context context) {

    }

    @OnClick(R.id.create_profile_button)
    public void onClick(final View v) {
        // Results are observed on the main thread because switchContent changes the UI.
        getBaseSocialContentAdapter().mFlowUtils.loginActionRequired()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<FlowUtils.LoginAction>) action -> {
                    getBaseSocialContentAdapter()
                            .getSocialAdapterContainer()
                            .getBaseActivity()
                            .contentSwitcher()
                            .switchContent(FlowUtils.resolveLoginAction(action));
                });
    }


}
