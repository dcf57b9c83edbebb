package app.model2

/**
 * Holds a step's index, id, name, colour and contents count.
 */
data class StepEntity(
        var stepIdx: Int,
        var stepId: String,
        var stepName: String,
        var stepColor: String,
        var contentsCnt: Int
)
