/*
 * Maps WorkplaceLegacy records to Workplace2 variants and back. toWorkplace tests its branches in
 * order and the first match wins, so a record that is both a user workplace and a managing one
 * becomes a FixWorkplace. toLegacy copies back only the id, coordinates, name, icon and bookmark
 * flag, so code, address, user count and distance don't survive a round trip.
 */
package workplace

import app.resources2.ResourceIds
import me.obteno.io.shared.workplace.WorkplaceLegacy
import util2.isOne
import util2.parseBoolean
import workplace.Workplace2.BasicWorkplace
import workplace.Workplace2.FixWorkplace
import workplace.Workplace2.ManagingWorkplace
import workplace.Workplace2.User
import me.obteno.io.cps.R

/**
 * The missing-id check comes after both flags, so a flagged record with a null or empty id still
 * becomes a FixWorkplace or a ManagingWorkplace.
 */
fun WorkplaceLegacy.toWorkplace(): Workplace2 = when {
    IS_USER_WORKPLACE.isOne() -> FixWorkplace(
        id = WORKPLACE_ID,
        name = WORKPLACE_NAME,
        code = WORKPLACE_CODE,
        address = WORKPLACE_ADDR,
        userCount = USER_CNT.toInt(),
        distance = workplaceDistance,
        lat = WORKPLACE_LAT,
        lng = WORKPLACE_LNG,
        isBookmarked = null,
        markerIconResId = R.id.markerFixWorkplace,
    )

    // Comparing with true lets a null flag fall through to the later branches.
    isManagingWorkplace == true -> ManagingWorkplace(
        id = WORKPLACE_ID,
        name = WORKPLACE_NAME,
        code = WORKPLACE_CODE,
        address = WORKPLACE_ADDR,
        userCount = USER_CNT.toInt(),
        distance = workplaceDistance,
        lat = WORKPLACE_LAT,
        lng = WORKPLACE_LNG,
        isBookmarked = IS_BOOKMARK.parseBoolean(),
        markerIconResId = if (IS_BOOKMARK.parseBoolean()) R.id.markerBookmarkedWorkplace else R.id.markerWorkplace,
    )

    // Without a workplace id only the position is kept
    WORKPLACE_ID.isNullOrEmpty() -> User(
        id = null,
        name = null,
        code = null,
        address = null,
        userCount = null,
        distance = null,
        lat = WORKPLACE_LAT,
        lng = WORKPLACE_LNG,
        isBookmarked = null,
        markerIconResId = R.id.markerUser,
    )

    else -> BasicWorkplace(
        id = WORKPLACE_ID,
        name = WORKPLACE_NAME,
        code = WORKPLACE_CODE,
        address = WORKPLACE_ADDR,
        userCount = USER_CNT.toInt(),
        distance = workplaceDistance,
        lat = WORKPLACE_LAT,
        lng = WORKPLACE_LNG,
        isBookmarked = IS_BOOKMARK.parseBoolean(),
        markerIconResId = if (IS_BOOKMARK.parseBoolean()) R.id.markerBookmarkedWorkplace else R.id.markerWorkplace,
    )
}

fun Workplace2.toLegacy(): WorkplaceLegacy {
    return WorkplaceLegacy().apply {
        WORKPLACE_ID = id
        WORKPLACE_LAT = lat
        WORKPLACE_LNG = lng
        // The name goes into message, not into WORKPLACE_NAME.
        message = name
        markerSvgId = markerIconResId
        // Null and false both become "0".
        IS_BOOKMARK = if (isBookmarked == true) "1" else "0"
    }
}
