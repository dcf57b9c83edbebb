/*
 * Empty final implementation of AttendanceNavigation with no members of its own.
 */
package app.navigation.attendance;

import me.obteno.io.core.feature.navigation.attendance.AttendanceNavigation;

public final class AttendanceNavigator implements AttendanceNavigation {
}
