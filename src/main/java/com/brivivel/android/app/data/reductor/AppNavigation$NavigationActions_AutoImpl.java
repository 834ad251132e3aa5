/*
 * Builds the two navigation actions as reductor Action objects, with the type constant first and
 * the arguments stored as values in order, so index 0 is itemCode or showEventCode and index 1 is
 * showContactScan.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;

public final class AppNavigation$NavigationActions_AutoImpl implements AppNavigation.NavigationActions {
  @Override
  public Action updatedSelection(final String itemCode) {
    return Action.create(AppNavigation.NavigationActions.SELECTED, itemCode);
  }

  @Override
  public Action updatedItemsVisibility(final boolean showEventCode, final boolean showContactScan) {
    return Action.create(AppNavigation.NavigationActions.UPDATED_ITEMS_VISIBILITY, showEventCode, showContactScan);
  }
}
