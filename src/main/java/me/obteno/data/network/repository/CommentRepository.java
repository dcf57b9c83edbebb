/*
 * Suspending comment calls: paged activities by type, paged comments per activity in a chosen
 * order, and adding, editing and deleting a comment.
 */
package me.obteno.data.network.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.comment.CommentResponse;
import me.obteno.data.network.model.comment.PageResponseActiveCommentInfoDto;

import okhttp3.RequestBody;

public interface CommentRepository {
    Object getActivities(String type, int p, int size, Continuation<? super PageResponseActiveCommentInfoDto> continuation);

    Object getComments(String activityId, String orderBy, int p, int size, Continuation<? super CommentResponse> continuation);

    /**
     * Content comes as a prepared RequestBody; adding yields a String, while modify and delete
     * yield only Unit.
     */
    Object addComment(String activityId, String activityType, RequestBody content, Continuation<? super String> continuation);

    Object modifyComment(String id, RequestBody content, Continuation<? super Unit> continuation);

    Object deleteComment(String id, Continuation<? super Unit> continuation);
}
