/*
 * List response whose entries are badge tag list items.
 */
package com.brivivel.android.app.model.profile.tags;

import com.brivivel.android.app.model.ListResponse;

public class BadgeTagsListResponse extends ListResponse<BadgeTagListItem> {
}
