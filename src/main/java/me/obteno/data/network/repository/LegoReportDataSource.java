package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

/**
 * Bookmark toggle takes a single id; reordering takes the whole order as a body.
 */
public interface LegoReportDataSource {
    Object getLegoReportGroupList(Continuation continuation);

    Object editLegoReportGroupBookmark(String id, Continuation continuation);

    Object editLegoReportGroupBookmarkOrder(RequestBody body, Continuation continuation);

    Object getRecentUseLegoReportTmpl(String groupId, String userGroupId, Continuation continuation);
}
