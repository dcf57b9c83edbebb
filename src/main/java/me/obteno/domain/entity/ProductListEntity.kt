/*
 * Mutable holder for a product list result, with status fields, untyped lists and a collect date,
 * all nullable.
 */
package me.obteno.domain.entity

data class ProductListEntity (

    var msg: String?,

    var statusCode: String?,

    var productGroupList: List<Any>?,

    var summary: List<Any>?,

    var status: String?,

    var noSoldBrandList: List<Any>?,

    var collectDate: String?){

    companion object {
        private const val serialVersionUID = -10344908321118412L
    }
}
