/*
 * Defines each kind of task shown on the home cards. Every subclass fixes its own title string,
 * icon and background color, and takes only the total and completed counts. Because the subclasses
 * are data classes, equality and copy are based on the subclass type and these two counts.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

import app.graphics.palette.ColorPalette
import app.resources2.R

/**
 * totalCount and completeCount are open so that each data-class subclass can declare them as its
 * own constructor properties. The base constructor receives the same two numbers.
 */
sealed class TaskModel(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    val color: Color,
    open val totalCount: Int,
    open val completeCount: Int
) {

    data class Todo(
        override val totalCount: Int,
        override val completeCount: Int
    ) : TaskModel(
        titleResId = R.string.task_title_todo,
        iconResId = R.drawable.ic_task_todo,
        color = ColorPalette.todoColor.copy(alpha = 0.1f),
        totalCount = totalCount,
        completeCount = completeCount
    )

    data class C2E(
        override val totalCount: Int,
        override val completeCount: Int
    ) : TaskModel(
        titleResId = R.string.task_title_c2e,
        iconResId = R.drawable.ic_task_c2e,
        color = ColorPalette.c2eColor,
        totalCount = totalCount,
        completeCount = completeCount
    )

    data class Document(
        override val totalCount: Int,
        override val completeCount: Int
    ) : TaskModel(
        titleResId = R.string.task_title_document,
        iconResId = R.drawable.ic_task_document,
        color = ColorPalette.documentColor,
        totalCount = totalCount,
        completeCount = completeCount
    )

    data class LGR(
        override val totalCount: Int,
        override val completeCount: Int
    ) : TaskModel(
        titleResId = R.string.task_title_lgr,
        iconResId = R.drawable.ic_task_lgr,
        color = ColorPalette.lgrColor,
        totalCount = totalCount,
        completeCount = completeCount
    )

    data class FM(
        override val totalCount: Int,
        override val completeCount: Int
    ) : TaskModel(
        titleResId = R.string.task_title_fm,
        iconResId = R.drawable.ic_task_fm,
        color = ColorPalette.fmColor.copy(alpha = 0.1f),
        totalCount = totalCount,
        completeCount = completeCount
    )

    data class JP(
        override val totalCount: Int,
        override val completeCount: Int
    ) : TaskModel(
        titleResId = R.string.task_title_jp,
        iconResId = R.drawable.ic_task_jp,
        color = ColorPalette.jpColor.copy(alpha = 0.1f),
        totalCount = totalCount,
        completeCount = completeCount
    )
}
