/*
 * Declares five constants whose name strings and ordinals follow their spelling and order here.
 */
package util.Analysis.Onboard

enum class Action {
    Leader_Onboard,
    Emp_Onboard,
    Setting,
    FeatureSelect,
    FeatureSet
}
