/*
 * Top-level helpers that hand a chip list or a two-Int callback straight to an IOChipLayout.
 */
package me.obteno.io.custom.view

fun bindChips(layout: IOChipLayout, list: List<ChipItem>) {
    layout.setChips(list)
}

fun bindCallBack(layout: IOChipLayout, callBack: Function2<Int, Int, Unit>) {
    layout.setCallBack(callBack)
}
