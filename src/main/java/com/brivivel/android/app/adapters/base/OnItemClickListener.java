/*
 * Callback that receives the clicked item; AbstractCustomViewAdapter calls it from each row's
 * click handler.
 */
package com.brivivel.android.app.adapters.base;

public interface OnItemClickListener<K> {

    void onItemClick(K item);

}
