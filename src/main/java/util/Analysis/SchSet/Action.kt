/*
 * Declares two constants, DayoffSave and TemplateSave, with ordinals 0 and 1.
 */
package util.Analysis.SchSet

enum class Action {
    DayoffSave,
    TemplateSave
}
