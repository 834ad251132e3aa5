/*
 * Contract for any object that exposes a Date timestamp.
 */
package com.brivivel.android.app.data;

import java.util.Date;

public interface Timestamped {

    Date getTimeStamp();

}
