/*
 * Pairs a group's id with its name, both non-null strings.
 */
package me.obteno.core.config.model

data class BoardGroupDto(
    val groupId: String,
    val groupName: String
)
