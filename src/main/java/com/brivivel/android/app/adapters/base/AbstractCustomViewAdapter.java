/*
 * Adapter base for list-style views: for each new row it inflates a layout, builds a holder of the
 * given class through its no-argument constructor, binds it with ButterKnife and caches it in the
 * view's tag. Reused rows take the holder back from the tag, so each call ends in the subclass's
 * bindView with holder, item and position. Subclasses supply getCount and getItem, and may
 * override getLayoutResource or inflateItemView to vary layouts per position.
 */
package com.brivivel.android.app.adapters.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

public abstract class AbstractCustomViewAdapter<T, H> extends BaseAdapter {

    protected Class<H> holderClass;
    protected LayoutInflater inflater;
    public OnItemClickListener<T> mOnItemClickListener;
    private final Context mContext;
    private int mResource;


    public AbstractCustomViewAdapter(Context context, Class<H> holderClass) {
        // Passes -1 as the layout resource, which getLayoutResource returns unless a subclass
        // overrides it.
        this(context, -1, holderClass);
    }

    public AbstractCustomViewAdapter(Context context, int resource, Class<H> holderClass) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        mResource = resource;
        this.holderClass = holderClass;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        H holder;
        if (convertView == null) {
            convertView = inflateItemView(getLayoutResource(position), parent, position);
            try {
                // The holder class needs an accessible no-argument constructor; any reflection
                // failure is rethrown as IllegalStateException.
                holder = holderClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Holder class should have default public constructor", e);
            }
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);

        } else {
            // A reused view always carries the holder stored in its tag when it was first
            // inflated.
            holder = (H) convertView.getTag();
        }

        final T item = (T) getItem(position);
        if (mOnItemClickListener != null) {
            // The click listener is set again on every bind so a recycled row reports its current
            // item rather than the one it showed before.
            convertView.setOnClickListener(v -> mOnItemClickListener.onItemClick(item));
        }
        bindView(holder, item, position, convertView, parent);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they change whenever items move.
        return position;
    }

    public Context getContext() {
        return mContext;
    }

    protected int getLayoutResource(int position) {
        return mResource;
    }

    protected View inflateItemView(int resource, ViewGroup parent, int position) {
        return inflater.inflate(resource, parent, false);
    }

    protected abstract void bindView(H holder, T item, int position, View convertView, ViewGroup parent);

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

}
