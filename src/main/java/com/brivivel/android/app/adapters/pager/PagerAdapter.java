/*
 * Feeds a ViewPager with one query fragment per page item of a paged feature. setPagenableFeature
 * stores the feature and notifies the pager, which then asks getCount, getItem and getPageTitle
 * per position. Every page uses the same fragment class, created by reflection, and differs only
 * in its item's arguments.
 */
package com.brivivel.android.app.adapters.pager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.model.features.Pagenable;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.PagenableItem;

public class PagerAdapter<Z extends PagenableItem, T extends Pagenable<Z> & Feature>
        extends FragmentStatePagerAdapter {
    private T mPagenableFeature;
    private Context mContext;

    public PagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public BaseQueryFragment getItem(int position) {
        try {
            // The fragment class needs an accessible no-argument constructor; reflection failures
            // are logged and rethrown unchecked, so page creation crashes.
            BaseQueryFragment baseQueryFragment = (BaseQueryFragment) mPagenableFeature.getPageQueryFragment().newInstance();
            PagenableItem item = mPagenableFeature.getItems().get(position);
            Bundle args = item.getArgs();
            // These keys are literal strings, so whatever reads the arguments must use the same
            // text.
            args.putString("BaseQueryFragment.PARAM_FEATURE_ID", mPagenableFeature.id());
            args.putString("BaseQueryFragment.PARAM_ICON", mPagenableFeature.icon());
            args.putString("BaseQueryFragment.PARAM_FEATURE_NAME", mPagenableFeature.name());
            baseQueryFragment.setArguments(args);
            return baseQueryFragment;

        } catch (InstantiationException e) {
            Log.e("ERROR", "ERROR", e);
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            Log.e("ERROR", "ERROR", e);
            throw new RuntimeException(e);
        }

    }

    public void setPagenableFeature(T feature) {
        mPagenableFeature = feature;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before a feature is set the pager has no pages, so it never asks for an item or title of
        // a null feature.
        return mPagenableFeature != null ? mPagenableFeature.getItems().size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle = mPagenableFeature.getItems().get(position).getPageTitle(mContext);
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = mPagenableFeature.name();
        }
        return pageTitle;
    }
}
