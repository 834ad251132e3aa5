/*
 * Holds a swipe-refresh layout, a briefcase helper and a list adapter in final fields that the
 * constructor sets once; the class has no other members.
 */
package com.brivivel.android.app.widget;

import android.widget.BaseAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivivel.android.app.persistance.BriefcaseHelper;

public class BookmarkableSwipeListViewListener{
    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final BriefcaseHelper mBriefcaseHelper;
    private final BaseAdapter mAdapter;

    public BookmarkableSwipeListViewListener(SwipeRefreshLayout swipeRefreshLayout, BriefcaseHelper briefcaseHelper, BaseAdapter adapter) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        mBriefcaseHelper = briefcaseHelper;
        mAdapter = adapter;
    }
}
