/*
 * Filters a feature's searchable items against the inherited searchObs text and hands the result
 * to the subclass's bindList. It also reports settled, non-empty search phrases to analytics. Each
 * onFeatureUpdated replaces the previous filtering subscription with one bound to the new feature,
 * so only the newest feature's items get bound. Both subscriptions are handed to
 * keepUntilDestroyView. bindList is the one abstract step a subclass must implement.
 */
package com.brivivel.android.app.fragments.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.GroupedFeature;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.GroupedItem;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public abstract class SearchableFeatureFragment<Z extends SearchableItem & HasPriority, T extends Feature & HasItems<Z>>
        extends AbstractFeatureFragment<T> {

    /**
     * Holds the current filtering pipeline; it is null until the first onFeatureUpdated.
     */
    private Subscription searchQuerySubscription;

    @Override
    protected void onFeatureUpdated(final T feature, AppStageConfig appStageConfig) {

        // Drops the previous feature's pipeline; otherwise both would keep calling bindList with
        // competing lists.
        if (searchQuerySubscription != null) {
            searchQuerySubscription.unsubscribe();
        }

        // distinctUntilChanged applies per subscription, so the first text after a feature update
        // is filtered even when it equals the last text.
        searchQuerySubscription = searchObs
                .distinctUntilChanged()
                .flatMap(searchText -> {
                    timber.log.Timber.d("search query = %s", searchText);

                    HasItems<Z> has = (HasItems<Z>) feature;
                    // There are three cases. No items gives an empty list, empty text gives the
                    // feature's own items list unfiltered, and any other text filters item by
                    // item.
                    if (has.getItems() == null) {
                        return Observable.just(Collections.<Z>emptyList());
                    } else if (TextUtils.isEmpty(searchText)) {
                        return Observable.just(has.getItems());
                    } else {
                        return Observable
                                .from(has.getItems())
                                .filter(item -> {
                                    if (Utils.match(searchText, item)) {
                                        return true;
                                    }

                                    //support search for grouped items
                                    if (feature instanceof GroupedFeature) {
                                        GroupedFeature<GroupedItem> grouped = (GroupedFeature) feature;
                                        if (grouped.isGrouped()) {
                                            String groupName = grouped.getGroupName((GroupedItem) item);
                                            if (groupName == null) {
                                                groupName = getString(R.string.uncategorized);
                                            }
                                            return Utils.match(searchText, groupName);
                                        }
                                    }
                                    return false;
                                })
                                .toList();
                    }
                })
                .subscribe(z -> bindList(z, feature), throwable -> {
                    timber.log.Timber.d("ERROR", throwable);
                });

        keepUntilDestroyView(searchQuerySubscription);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KeenHelper keenHelper = getBaseActivity().getKeenHelper();

        // Analytics keeps only text that stayed unchanged for two seconds, drops empty text, then
        // suppresses repeats. For example, typing "ab", clearing it, then typing "ab" again, with
        // a two-second pause each time, reports "ab" once. The empty text is removed before the
        // distinct check, so the two "ab" values end up adjacent.
        keepUntilDestroyView(searchObs
                .debounce(2L, TimeUnit.SECONDS)
                .filter(search -> !TextUtils.isEmpty(search))
                .distinctUntilChanged()
                .subscribe(searchPhrase -> {
                    timber.log.Timber.d("feature search report for \"%s\"", searchPhrase);
                    keenHelper.reportFeatureSearch(searchPhrase, featureId);
                }, throwable -> {
                    timber.log.Timber.e(throwable, "some error during listening for feature search");
                }));
    }

    /**
     * Receives the filtered list for the feature. When the text is empty, it gets the feature's
     * own items list.
     */
    public abstract void bindList(List<Z> items, T feature);

}
