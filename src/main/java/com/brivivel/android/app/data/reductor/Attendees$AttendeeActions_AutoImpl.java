/*
 * Builds attendee Action objects, one method per action type. Each method packs its arguments as
 * payload values, in parameter order, under the matching type constant. AtendeesReducerImpl and
 * the cache epic read those positions back with getValue, so reordering parameters here changes
 * what they decode.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.github.andrewoma.dexx.collection.List;
import com.yheriatovych.reductor.Action;

public final class Attendees$AttendeeActions_AutoImpl implements Attendees.AttendeeActions {
  public Action updated(List<Attendee> attendeeList, String cursor) {
    return Action.create(UPDATED, attendeeList, cursor);
  }

  /**
   * RELOAD and LOAD_MORE carry no payload values.
   */
  public Action reload() {
    return Action.create(RELOAD);
  }

  public Action loadMore() {
    return Action.create(LOAD_MORE);
  }

  public Action setSorting(AttendeesConfig.Sorting sorting) {
    return Action.create(SET_SORTING, sorting);
  }

  public Action setSelection(Attendees.Selection selection) {
    return Action.create(SET_SELECTION, selection);
  }

  public Action reloadError(Throwable error) {
    return Action.create(RELOAD_ERROR, error);
  }

  public Action loadMoreError(Throwable throwable) {
    return Action.create(LOAD_MORE_ERROR, throwable);
  }

  /**
   * Payload positions: 0 is the list, 1 the cursor, 2 the sorting and 3 the filters.
   */
  public Action restore(List<Attendee> attendees, String cursor,
      AttendeesConfig.Sorting sorting, AttendeeAvailableFilters filters) {
    return Action.create(RESTORE_FROM_CACHE, attendees, cursor, sorting, filters);
  }

  public Action filtersLoaded(AttendeeAvailableFilters filters) {
    return Action.create(FILTERS_LOADED, filters);
  }
}
