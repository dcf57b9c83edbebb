/*
 * Callback receiving loaded notices as a raw, untyped List.
 */
package me.obteno.io.architecture.board.notice;

import java.util.List;

public interface NoticeListCallback {
    void onNoticesLoaded(List notices);
}
