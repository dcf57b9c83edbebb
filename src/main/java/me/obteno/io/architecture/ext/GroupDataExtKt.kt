/*
 * Maps network GroupData to a Group, with GROUP_NAME filling both the second and fourth
 * constructor arguments.
 */
package me.obteno.io.architecture.ext

import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.group.Group

fun GroupData.toGroup(): Group {

    return Group(
        GROUP_ID, GROUP_NAME, GROUP_DEPTH, GROUP_NAME, DEPTH, GROUP_USER_CNT
    )
}
