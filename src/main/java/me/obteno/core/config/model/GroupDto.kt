/*
 * Group description with nullable text fields but non-null depth level and user count.
 */
package me.obteno.core.config.model

data class GroupDto(
    val groupId:String?,
    val groupName:String?,
    val groupDepth:String?,
    val groupFullName:String?,
    val groupDepthLevel:Int,
    val groupUserCnt:Int
)
