/*
 * Maps a config GroupDto to the shared Group model, field for field.
 */
package me.obteno.io.feature.schedule.excel

import me.obteno.core.config.model.GroupDto
import me.obteno.io.shared.group.Group

fun GroupDto.toGroup(): Group = Group(
    groupId,
    groupName,
    groupDepth,
    groupFullName,
    groupDepthLevel,
    groupUserCnt
)
