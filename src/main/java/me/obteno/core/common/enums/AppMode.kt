/*
 * Two app modes with lowercase names; fromLeaderFlag maps true to LEADER and false to Staff.
 */
package me.obteno.core.common.enums

enum class AppMode(val modeName: String) {
    LEADER("leader"),
    Staff("staff")
    ;

    companion object {
        fun fromLeaderFlag(isLeader: Boolean): AppMode {
            return if (isLeader) {
                LEADER
            } else {
                Staff
            }
        }
    }
}
