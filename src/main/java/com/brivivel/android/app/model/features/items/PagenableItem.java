/*
 * An item that can become a page, with a title resolved through a Context, an argument Bundle and
 * a priority from HasPriority.
 */
package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Bundle;

import com.brivivel.android.app.model.features.HasPriority;

public interface PagenableItem extends HasPriority {

    String getPageTitle(Context context);

    Bundle getArgs();

}
