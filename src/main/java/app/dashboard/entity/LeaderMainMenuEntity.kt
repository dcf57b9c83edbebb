package app.dashboard.entity

/**
 * One entry of the leader home's saved menu order: a CoreNet.Menu name and its status (ACTIVE,
 * INACTIVE or NOT_AVAILABLE).
 */
data class LeaderMainMenuEntity(
    val title: String,
    val status: String,
)
