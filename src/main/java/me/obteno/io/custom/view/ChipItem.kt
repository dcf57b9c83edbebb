/*
 * Chip title paired with a mutable selection flag; toString prints it as Chip(title, isSelected).
 */
package me.obteno.io.custom.view

data class ChipItem(val title: String, var selected: Boolean){
    override fun toString(): String {
        return "Chip(title=$title, isSelected=$selected)"
    }
}
