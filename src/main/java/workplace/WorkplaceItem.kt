package workplace

import me.obteno.io.shared.workplace.Workplace

/**
 * One row of the workplace explorer's list: the user's own workplaces first, then the managed and
 * the other workplaces, with separators between the groups.
 */
sealed class WorkplaceItem {

    /** The row's key in the list. */
    abstract val key: String

    /** Only managed and other workplaces can be bookmarked. */
    open fun isBookmarked(): Boolean = false

    data class FixWorkplaceItem(
        val workplaceId: String,
        val workplaceName: String,
        val workplaceCode: String,
        val workplaceAddress: String,
        val userCount: Int,
        val distance: Double,
    ) : WorkplaceItem() {
        override val key: String get() = workplaceId
    }

    data class ManagingWorkplaceItem(
        val workplaceId: String,
        val workplaceName: String,
        val workplaceCode: String,
        val workplaceAddress: String,
        val userCount: Int,
        val distance: Double,
        val bookmarked: Boolean,
    ) : WorkplaceItem() {
        override val key: String get() = workplaceId
        override fun isBookmarked(): Boolean = bookmarked
    }

    data class BasicWorkplaceItem(
        val workplaceId: String,
        val workplaceName: String,
        val workplaceCode: String,
        val workplaceAddress: String,
        val userCount: Int,
        val distance: Double,
        val bookmarked: Boolean,
    ) : WorkplaceItem() {
        override val key: String get() = workplaceId
        override fun isBookmarked(): Boolean = bookmarked
    }

    /** The line between two groups; its key is the key of the row below it. */
    data class SeparatorItem(val below: String) : WorkplaceItem() {
        override val key: String get() = "separator-$below"
    }
}

/** The user's own workplace counts the users fixed to it. */
fun Workplace.toFixWorkplaceItem() = WorkplaceItem.FixWorkplaceItem(
    workplaceId = workplaceId.orEmpty(),
    workplaceName = workplaceName.orEmpty(),
    workplaceCode = workplaceCode.orEmpty(),
    workplaceAddress = workplaceAddr.orEmpty(),
    userCount = fixWorkplaceUserCount ?: userCnt ?: 0,
    distance = workplaceDistance,
)

fun Workplace.toManagingWorkplaceItem() = WorkplaceItem.ManagingWorkplaceItem(
    workplaceId = workplaceId.orEmpty(),
    workplaceName = workplaceName.orEmpty(),
    workplaceCode = workplaceCode.orEmpty(),
    workplaceAddress = workplaceAddr.orEmpty(),
    userCount = managingWorkplaceUserCount ?: userCnt ?: 0,
    distance = workplaceDistance,
    bookmarked = isBookMark == "1",
)

fun Workplace.toBasicWorkplaceItem() = WorkplaceItem.BasicWorkplaceItem(
    workplaceId = workplaceId.orEmpty(),
    workplaceName = workplaceName.orEmpty(),
    workplaceCode = workplaceCode.orEmpty(),
    workplaceAddress = workplaceAddr.orEmpty(),
    userCount = totalUserCount ?: userCnt ?: 0,
    distance = workplaceDistance,
    bookmarked = isBookMark == "1",
)
