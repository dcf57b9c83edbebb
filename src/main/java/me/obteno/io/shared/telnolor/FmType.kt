/*
 * Each constant carries a distinct numeric code held as a String.
 */
package me.obteno.io.shared.telnolor

enum class FmType(val type : String) {
    SALES("1"),
    PRICE("2"),
    INVENTORY("3"),
    SHELF_SHARE("4")
}
