/*
 * Workplace management kind, serializable by constant name; fromFlag maps true to
 * MyManagingWorkplace, false to UserManagingWorkplace.
 */
package me.obteno.core.common.enums

import kotlinx.serialization.Serializable

@Serializable
enum class ManagingWorkplaceType {
    MyManagingWorkplace,
    UserManagingWorkplace;

    companion object {
        fun fromFlag(isMyManagingWorkplace: Boolean): ManagingWorkplaceType {
            return if (isMyManagingWorkplace) MyManagingWorkplace else UserManagingWorkplace
        }
    }
}
