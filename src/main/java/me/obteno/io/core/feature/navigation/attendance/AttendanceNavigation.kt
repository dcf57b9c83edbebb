/*
 * Declares an empty navigation interface, marked @Keep, with no members.
 */
package me.obteno.io.core.feature.navigation.attendance

import androidx.annotation.Keep

@Keep
interface AttendanceNavigation {
}
