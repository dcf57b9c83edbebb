package me.obteno.core.common.legacy_config

/**
 * Signature enums.
 */
object Signature {

    /**
     * 서명/도장 타입 플래그
     */
    enum class Type {

        /**
         * 서명
         */
        SIGNATURE,
        /**
         * 도장
         */
        STAMP,
        /**
         * 서명+도장
         */
        ALL
    }
}
