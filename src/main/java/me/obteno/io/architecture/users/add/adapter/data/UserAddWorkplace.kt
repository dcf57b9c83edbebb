/*
 * Wraps an optional legacy workplace record; with no record set, the name reads as null and the ID
 * counts as empty.
 */
package me.obteno.io.architecture.users.add.adapter.data

import me.obteno.io.shared.workplace.WorkplaceLegacy

data class UserAddWorkplace(var data: WorkplaceLegacy? = null) {
    companion object {
        private const val serialVersionUID = -34L
    }

    fun getWorkplaceName(): String? {
        return data?.WORKPLACE_NAME
    }

    fun isWorkplaceIdEmpty(): Boolean {
        return data?.WORKPLACE_ID.isNullOrEmpty()
    }
}
