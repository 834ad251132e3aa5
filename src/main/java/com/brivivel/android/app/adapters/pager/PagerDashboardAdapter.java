/*
 * Splits the dashboard features into grid pages of nine, each page a grid fragment given only the
 * index of its first feature.
 */
package com.brivivel.android.app.adapters.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivivel.android.app.fragments.guide.GuideDashboardGridFragment;
import com.brivivel.android.app.model.features.base.Feature;

import java.util.ArrayList;
import java.util.List;

public class PagerDashboardAdapter extends FragmentPagerAdapter {
    private List<Feature> mFeatures;

    public PagerDashboardAdapter(FragmentManager manager, List<Feature> features) {
        super(manager);
        // The list is copied, so later changes to the caller's list do not change the page count.
        mFeatures = new ArrayList<>(features);
    }

    @Override
    public Fragment getItem(int position) {
        // For 20 features, pages 0, 1 and 2 get offsets 0, 9 and 18; an empty list gives no pages.
        int offset = position > 0 
                        ? position * 9 
                        : 0;
        
        Fragment fragment = GuideDashboardGridFragment.newInstance(offset);
        return fragment;
    }

    @Override
    public int getCount() {
        // 9 features per page, rounded up
        return mFeatures.size() % 9 == 0
                ? mFeatures.size() / 9
                : (mFeatures.size() / 9) + 1;
    }
}
