/*
 * Mutable sales entry record; salesId, salesName and salesVal must be non-null, while every other
 * field, including string-typed isRequired and isNumberOnly, may be null.
 */
package me.obteno.domain.entity

data class SalesEntity(
        var categoryId: String?,

        var salesIdx: Int?,

        var salesId: String,

        var salesName: String,

        var isRequired: String?,

        var isNumberOnly: String?,

        var regDt: String?,

        var salesVal: String
){
        companion object {
                private const val serialVersionUID = -966654114L
        }
}
