package me.obteno.data.network.repository;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

/**
 * Board calls; most are scoped by a board type string.
 */
public interface BoardRepository {
    Object getBoardSteps(String type, Continuation continuation);

    Object addBoardPost(RequestBody request, Continuation continuation);

    Object addBoardStep(RequestBody body, Continuation continuation);

    Object editBoardPost(String id, RequestBody body, Continuation continuation);

    Object editBoardPostBookmark(String id, Continuation continuation);

    /**
     * Emoji edits target a post, with the reaction carried in the body.
     */
    Object editBoardPostEmoji(String postId, RequestBody body, Continuation continuation);

    Object editBoardPostStep(String postId, RequestBody request, Continuation continuation);

    Object getBoardPostList(Map<String, String> options, Continuation continuation);

    /**
     * Removing a notice needs both the board type and the category id.
     */
    Object deleteBoardNotice(String type, String cateId, Continuation continuation);

    Object getBoardGroupDiv(String type, Continuation continuation);

    Object getBoardNotice(String type, Continuation continuation);

    Object getBoardPostEmojiList(String postId, Continuation continuation);

    Object setBoardNotice(String type, RequestBody body, Continuation continuation);

    Object deleteBoardPost(String postId, Continuation continuation);

    /**
     * A comment is addressed through its post id and its own id.
     */
    Object deleteBoardPostComment(String postId, String commentId, Continuation continuation);

    Object deleteBoardPostStep(String postId, Continuation continuation);

    /**
     * solveIssue marks a post solved; revertSolvedPost undoes it.
     */
    Object solveIssue(String postSeq, RequestBody body, Continuation continuation);

    Object revertSolvedPost(String postId, Continuation continuation);

    Object getBoardPostDetail(String postId, Continuation continuation);

    Object getBoardCategoryList(String type, Continuation continuation);

    Object getBoardStats(RequestBody params, Continuation continuation);

    Object getBoardStatsDetail(RequestBody params, Continuation continuation);

    /**
     * Category delete and detail take the category id together with the board type.
     */
    Object deleteBoardCategory(String categoryId, String type, Continuation continuation);

    Object addBoardCategory(RequestBody params, Continuation continuation);

    Object getBoardCategoryDetail(String categoryId, String type, Continuation continuation);

    Object changeCategory(String type, RequestBody body, Continuation continuation);
}
