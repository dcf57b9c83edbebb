/*
 * Declares seventeen constants, and Case1 to Case3 are plain distinct values with ordinals 14, 15
 * and 16.
 */
package util.Analysis.Todo

enum class SubAction {
    Status,
    Management,
    Title,
    BasicSet,
    Period,
    Task,
    AnalysisFold,
    AnalysisbyDate,
    AnalysisbyEmployee,
    AnalysisbyWorkplace,
    ResultbyQuestion,
    TaskDetail,
    Save,
    RepeatedTask,
    Case1,
    Case2,
    Case3
}
