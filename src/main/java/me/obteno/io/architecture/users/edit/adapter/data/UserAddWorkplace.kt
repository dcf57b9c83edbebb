/*
 * Holds an optional legacy workplace record and exposes its name and whether its ID is missing.
 * Equality and hashing depend only on the wrapped record, and a null record hashes to 0.
 */
package me.obteno.io.architecture.users.edit.adapter.data

import me.obteno.io.shared.workplace.WorkplaceLegacy

class UserAddWorkplace(var data: WorkplaceLegacy? = null) {
    fun getWorkplaceName(): String? {
        return data?.WORKPLACE_NAME
    }

    val isWorkplaceIdBlank: Boolean
        get() {
            // True when there is no record, or when its ID is null or empty.
            return data?.WORKPLACE_ID.isNullOrEmpty()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAddWorkplace) return false

        val workplace = other as UserAddWorkplace
        if (data != workplace.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UserAddWorkplace(data=$data)"
    }

    companion object {
        private const val serialVersionUID = -34L
    }
}
