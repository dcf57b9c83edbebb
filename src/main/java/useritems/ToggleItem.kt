package useritems

/** A work time row of the member form: start and end time and the rest time, as the time pickers set them. */
class ToggleItem(
    var startTime: String? = null,
    var endTime: String? = null,
    var restTime: String? = null,
)
