/*
 * Holds the navigation slice of each app stage: which feature is selected and whether the
 * event-code and contact-scan items are shown. The action creators build SELECTED and
 * UPDATED_ITEMS_VISIBILITY actions. The reducer methods turn those actions into new immutable
 * State copies through toBuilder, and rehydrate restores the saved selection from the Persister.
 * The cacheSelection epic writes each selection back under the same storage key that rehydrate
 * reads, so a selection survives a restart.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.observable.ActionFilters;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface AppNavigation {

  /**
   * Shared action-creator instance from Actions.from, so callers dispatch
   * AppNavigation.actions.updatedSelection(code) instead of building Action objects by hand.
   */
  NavigationActions actions = Actions.from(NavigationActions.class);

  @ActionCreator
  public interface NavigationActions {
    String UPDATED_ITEMS_VISIBILITY = "APP_NAVIGATION_ITEMS_VISIBILITY_UPDATED";
    String SELECTED = "APP_NAVIGATION_ITEM_SELECTED";

    /**
     * The annotation literals must stay equal to the constants above, because the epic filters
     * actions by the constants.
     */
    @ActionCreator.Action("APP_NAVIGATION_ITEM_SELECTED")
    Action updatedSelection(String itemCode);

    @ActionCreator.Action("APP_NAVIGATION_ITEMS_VISIBILITY_UPDATED")
    Action updatedItemsVisibility(boolean showEventCode, boolean showContactScan);
  }

  @AutoValue
  public abstract static class State {

    static Builder builder() {
      return new AutoValue_AppNavigation_State.Builder();
    }

    public abstract String selectedFeatureId();

    public abstract boolean showEventCode();

    public abstract boolean showContactScan();

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder selectedFeatureId(String selectedFeatureId);

      public abstract Builder showEventCode(boolean showEventCode);

      public abstract Builder showContactScan(boolean showContactScan);

      public abstract State build();
    }
  }

  abstract class NavigationReducer implements Reducer<State> {

    static NavigationReducer create() {
      return new NavigationReducerImpl();
    }

    /**
     * Both optional items start hidden until an UPDATED_ITEMS_VISIBILITY action arrives.
     */
    State initialState() {
      return State.builder()
          .selectedFeatureId(null)
          .showEventCode(false)
          .showContactScan(false)
          .build();
    }

    /**
     * Only the selection is restored, and the visibility flags keep whatever the incoming state
     * holds. When nothing was saved under the key, the same state object is returned unchanged.
     */
    State rehydrate(State state,
                    Persister appScopeData) {
      final String selected = appScopeData.load(StorageKeys.SELECTED_NAVIGATION_ITEM);
      if (selected != null) {
        return state.toBuilder()
            .selectedFeatureId(selected)
            .build();
      } else {
        return state;
      }
    }

    State updatedSelection(State state, String newSelection) {
      return state.toBuilder()
          .selectedFeatureId(newSelection)
          .build();
    }

    /**
     * Sets both flags at once, so a caller that changes one flag must pass the current value of
     * the other.
     */
    State updatedItemsVisibility(State state,
                                 boolean showEventCode,
                                 boolean showContactScan) {
      return state.toBuilder()
          .showEventCode(showEventCode)
          .showContactScan(showContactScan)
          .build();
    }
  }

  class EpicsModule {
    AppStageEpic cacheSelection(Persister appScopeData) {
      // Persists selections without changing state. Debounce on the io scheduler keeps only the
      // last SELECTED action of a burst: selections at 0 ms and 3 ms save just the second one,
      // about 5 ms later and off the dispatching thread. The switchMap to an empty Observable
      // means the epic emits no action back.
      return (events, getState) -> events
          .filter(ActionFilters.ofType(NavigationActions.SELECTED))
          .debounce(5L, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.io())
          .doOnNext(action -> {
            // Index 0 is the itemCode placed there by updatedSelection.
            final String selected = (String) action.getValue(0);
            appScopeData.save(StorageKeys.SELECTED_NAVIGATION_ITEM, selected);
            timber.log.Timber.d("Selected navigation item cached: %s", selected);
          })
          .switchMap(x -> Observable.empty());
    }
  }
}
