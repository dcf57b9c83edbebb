/*
 * Contract for reading a comment's user, date, text, ids, leader value and images, plus a mutable
 * isVisibleMore flag that implementers store.
 */
package me.obteno.io.shared.comment

interface CommentData {

    fun getUserId() : String?
    fun getUserName() : String?
    fun getCommentDate() : String?
    fun getComment() : String?
    fun getCommentId() : String?
    fun isLeader() : String?
    fun getImagePath() : String?
    fun getProfileImage() : String?
    fun getAtList() : List<*>?

    var isVisibleMore : Boolean
}
