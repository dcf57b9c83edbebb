package me.obteno.core.common.legacy_config

/**
 * Sorting enums.
 */
object Sort {

    /**
     * Sort direction.
     */
    enum class Type {

        /**
         * 오름차순 정렬
         */
        ASC,
        /**
         * 내림차순 정렬
         */
        DESC
    }
}
