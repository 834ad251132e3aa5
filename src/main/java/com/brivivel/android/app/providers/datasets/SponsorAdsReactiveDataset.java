/*
 * Holds sponsor ads as a JSON list under the key sponsor_ads and refreshes them incrementally.
 * fetchUpdate finds the highest rev among the cached ads, asks the RPC API for ads starting from
 * that revision through RxUtils.loadAllfromLastRev, and merges the fetched ads with the cached
 * list.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

@AppStageScope
public class SponsorAdsReactiveDataset extends ReactivePersistentDataset<List<Advertisement>, Void> {

    private static final String SPONSOR_ADS = "sponsor_ads";
    private final RpcApi rpcApi;

    public SponsorAdsReactiveDataset(SharedPreferences preferences,
                                     ObjectMapper mapper,
                                     Handler writeHandler,
                                     RpcApi rpcApi) {
        super(SPONSOR_ADS,
                preferences,
                mapper.getTypeFactory().constructCollectionType(ArrayList.class, Advertisement.class),
                mapper,
                writeHandler);
        this.rpcApi = rpcApi;
    }

    @Override
    protected Observable<List<Advertisement>> fetchUpdate(List<Advertisement> cachedVal, Void aVoid) {
        String lastRev = null;
        // An empty or missing cache leaves lastRev null, so the load starts without a revision.
        if (cachedVal != null && cachedVal.size() != 0) {
            lastRev = Collections.max(cachedVal, (a1, a2) -> a1.rev().compareTo(a2.rev())).rev();
        }

        // Fetched ads come first, so distinct by id keeps the fetched copy and drops the cached
        // one with the same id; for example, fetched [a2] plus cached [a1, b1] gives [a2, b1].
        return Observable.concat(
                loadAllAds(lastRev),
                cachedVal != null ? Observable.from(cachedVal) : Observable.empty()
        ).distinct(Advertisement::id)
                .toList();
    }

    /**
     * Each page comes from rpcApi.adsAll(fromRev), and Advertisement::rev tells the loader each
     * ad's revision.
     */
    private Observable<Advertisement> loadAllAds(String lastRev) {
        return RxUtils.loadAllfromLastRev(lastRev,
                (fromRev) -> rpcApi.adsAll(fromRev).flatMapObservable((response) -> Observable.<List<Advertisement>>just(response.items)),
                Advertisement::rev);
    }
}
