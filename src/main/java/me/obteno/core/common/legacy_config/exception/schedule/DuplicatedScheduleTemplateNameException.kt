package me.obteno.core.common.legacy_config.exception.schedule

import model.DuplicatedScheduleItem

/**
 * The server refused a group schedule template whose name is already used; failedList holds the
 * templates it clashed with.
 */
class DuplicatedScheduleTemplateNameException(
    val failedList: List<DuplicatedScheduleItem>,
) : RuntimeException()
