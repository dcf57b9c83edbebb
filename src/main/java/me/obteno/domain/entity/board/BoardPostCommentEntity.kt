/*
 * Serializable record of one board post comment and its author's info; comment text and image path
 * default to null.
 */
package me.obteno.domain.entity.board

import app.model2.UserInfo2
import java.io.Serializable

/**
 * Java serialization of this object also needs the UserInfo2 value to be serializable.
 */
data class BoardPostCommentEntity(
        var commentId: String,

        var userInfo: UserInfo2,

        var comment: String? = null,

        var imgPath: String? = null,

        var isAt: Boolean,

        var regDt: String
) : Serializable
