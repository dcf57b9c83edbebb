package me.obteno.core.common.legacy_config.exception.schedule

import model.DuplicatedScheduleItem

/**
 * The server refused a group schedule template whose content is the same as an existing one;
 * failedList holds the templates it clashed with.
 */
class DuplicatedScheduleTemplateContentException(
    val failedList: List<DuplicatedScheduleItem>,
) : RuntimeException()
