/*
 * Distinguishes creating a memo from modifying an existing one.
 */
package me.obteno.core.common.enums

enum class MemoInputType {
    CREATE,
    MODIFY
}
