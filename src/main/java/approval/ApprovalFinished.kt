package approval

/**
 * List item of the leave approval detail that marks a promoted leave whose approval is final; the
 * detail adapter shows the finished notice row for it.
 */
object ApprovalFinished
