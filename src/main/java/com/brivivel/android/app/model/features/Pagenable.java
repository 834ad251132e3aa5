/*
 * Contract for a feature whose items can be listed, naming the BaseQueryFragment subclass used for
 * its page.
 */
package com.brivivel.android.app.model.features;

import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.model.features.items.PagenableItem;

import java.util.List;

public interface Pagenable<T extends PagenableItem> {

    List<T> getItems();

    Class<? extends BaseQueryFragment> getPageQueryFragment();

}
