/*
 * Enum of two user operations, passed with ResignDateBeforeHireDateException to identify the call.
 */
package me.obteno.core.common.legacy_config.exception

enum class ApiCall {
    DELETE_USER, EDIT_RESIGN_USER
}
