package app.board2

/**
 * One entry of a post's activity list as the server sends it: a history entry
 * ([BoardPostHistoryEntity]) or a comment ([CommentEntity]).
 */
sealed interface ActivityResponse
