/*
 * Declares one constant, Completed, which is a separate type from this package's Action.
 */
package util.Analysis.SchSet

enum class SubAction {
    Completed
}
