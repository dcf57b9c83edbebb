/*
 * Pairs a count with workplace ids; both default to zero and an empty list.
 */
package app.attendance2

data class WorkplaceCountInfo(
    val count: Int = 0,
    val workplaceIds: List<String> = listOf()
)
