/*
 * Pairs string and drawable resource ids with an identifier and subtype.
 */
package me.obteno.io.ui.search

data class SearchOption(
    val hint: Int ,
    val icon: Int ,
    val id: String ,
    val subType: Int ,
    )
