/*
 * Names the two line-count choices for a segment's text.
 */
package me.obteno.design_system.component

enum class IOSegmentTextLine {
    TWO_LINE,
    ONE_LINE,
}
