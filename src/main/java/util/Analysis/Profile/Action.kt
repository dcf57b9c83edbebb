/*
 * Declares a single constant, so values() returns an array with one element.
 */
package util.Analysis.Profile

enum class Action {
    EditPFP
}
