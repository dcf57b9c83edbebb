/*
 * A mutable holder whose four fields all default to null, so it can be created empty and filled in
 * later.
 */
package me.obteno.io.shared.attribute

data class AttrRequest(
    var attrId: String? = null,
    var optionId: String? = null,
    var dataType: String? = null,
    var value: String? = null
)
