package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

/**
 * Comment calls page with p and size; orderBy sets the comment order.
 */
public interface CommentRepository {
    Object getActivities(String type, int p, int size, Continuation continuation);

    Object getComments(String activityId, String orderBy, int p, int size, Continuation continuation);

    /**
     * A new comment needs the activity id and type; the text goes in the body.
     */
    Object addComment(String activityId, String activityType, RequestBody content, Continuation continuation);

    Object modifyComment(String id, RequestBody content, Continuation continuation);

    Object deleteComment(String id, Continuation continuation);
}
