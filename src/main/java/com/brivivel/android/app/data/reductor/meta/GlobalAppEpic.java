/*
 * Marker type for epics that observe the action stream alongside GlobalAppState.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.yheriatovych.reductor.observable.Epic;

public interface GlobalAppEpic extends Epic<GlobalAppState> {

}
