/*
 * Declares four constants, where reordering them changes each ordinal and renaming one changes its
 * name().
 */
package util.Analysis.Onboard

enum class Popup {
    Copy,
    Send,
    Save,
    Cancel
}
