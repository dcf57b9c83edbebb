/*
 * Lists segment types, each carrying how many labels it requires.
 */
package me.obteno.design_system.component

enum class IOSegmentType(
    val requiredLabelCount: Int,
) {
    THREE_OPTION(3),
    TWO_OPTION(2),
}
