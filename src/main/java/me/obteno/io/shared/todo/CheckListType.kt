/*
 * Each constant pairs a yes code with a no code, each N, R or O, and every check reads one or both
 * codes.
 */
package me.obteno.io.shared.todo

enum class CheckListType {
    YN_NN, YN_NR, YN_NO, YR_NN, YR_NR, YR_NO, YO_NN, YO_NR, YO_NO;

    fun isRequired(): Boolean {
        // True when either code is R, so YO_NR is true but YO_NO is false.
        return this == YN_NR || this == YR_NN || this == YR_NR || this == YR_NO || this == YO_NR
    }

    fun isYesOptional(): Boolean {
        return this == YO_NN || this == YO_NR || this == YO_NO
    }

    /**
     * Reads only the yes code, so YR_NO is both yes-required and no-optional.
     */
    fun isYesRequired(): Boolean {
        return this == YR_NN || this == YR_NR || this == YR_NO
    }

    fun isNoRequired(): Boolean {
        return this == YN_NR || this == YR_NR || this == YO_NR
    }

    fun isNoOptional(): Boolean {
        return this == YN_NO || this == YR_NO || this == YO_NO
    }
}
