/*
 * Holds a single bridge Type, whose one constant is APPROVAL_DELEGATE.
 */
package me.obteno.core.common.legacy_config

object FilterBridge {

    enum class Type {

        // 대리 처리
        APPROVAL_DELEGATE
    }
}
