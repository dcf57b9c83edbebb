/*
 * Serializable row of the edit list, so lists can travel in Intent extras and saved state.
 */
package me.obteno.io.architecture.leader.home.edit

import java.io.Serializable

data class EditModel(
        val title: String,
        val status: String,
        val isActive: Boolean,
        val type: String,
        val originalPosition: Int
) : Serializable
