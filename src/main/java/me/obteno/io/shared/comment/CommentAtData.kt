/*
 * Contract for reading a nullable user id and user name.
 */
package me.obteno.io.shared.comment

interface CommentAtData {

    fun getUserId() : String?
    fun getUserName() : String?
}
