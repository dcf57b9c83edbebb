/*
 * Declares eight constants, and Incomp_Reason keeps its underscore in name().
 */
package util.Analysis.StaffTask

enum class Action {
    Header,
    Filter,
    JourneyPlan,
    Todo,
    NnS,
    Report,
    StoreCollect,
    Incomp_Reason
}
