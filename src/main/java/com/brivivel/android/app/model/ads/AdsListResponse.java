/*
 * Fixes the element type to Advertisement so Jackson can read the items as concrete objects.
 */
package com.brivivel.android.app.model.ads;

import com.brivivel.android.app.model.ListResponse;

public class AdsListResponse extends ListResponse<Advertisement> {
}
