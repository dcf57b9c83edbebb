/*
 * Throwable subtype taking an ErrorBody argument that no property retains afterwards.
 */
package me.obteno.core.common.legacy_config.exception.comment

import me.obteno.core.common.legacy_config.ErrorBody

class CommentNotFoundException(
    errorBody: ErrorBody,
) : Throwable()
