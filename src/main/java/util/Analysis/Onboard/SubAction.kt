/*
 * Declares nine constants, and FeatureSelect here is a different type from Action.FeatureSelect in
 * this package.
 */
package util.Analysis.Onboard

enum class SubAction {
    DashboLink,
    Appfirst,
    LiteClick,
    LiteSelect,
    StandardClick,
    StandardSelect,
    ProClick,
    ProSelect,
    FeatureSelect
}
