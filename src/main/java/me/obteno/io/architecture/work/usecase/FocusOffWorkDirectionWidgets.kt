/*
 * Restores the unfocused look of every widget in a field set that shares the target id, and
 * reports one change action covering them. Header and bottom widgets get their own drawables,
 * while any other widget loses its drawable and falls back to a background color. It returns
 * Success even when nothing matched, with an empty action list.
 */
package me.obteno.io.architecture.work.usecase

import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.direction.WorkDirectionBottomWidget
import me.obteno.io.architecture.widget.work.direction.WorkDirectionHeaderWidget
import app.resources2.ResourceIds
import app.resources2.ViewIds
import app.result.ApiResult
import me.obteno.io.cps.R

class FocusOffWorkDirectionWidgets @Inject constructor(
) : UseCase<FocusOffWorkDirectionWidgets.FocusOffWorkDirectionWidgetsParams,
        List<AdapterAction>>() {

    override suspend fun invoke(params: FocusOffWorkDirectionWidgetsParams): ApiResult<List<AdapterAction>> {
        val actions = ArrayList<AdapterAction>()
        val targets = ArrayList<Widget>()
        // Get focused field root widgets
        params.widgets.forEach {
            // Widgets with a null or empty id are skipped, so a null or empty targetId matches
            // nothing.
            if (!it.id.isNullOrEmpty()) {
                if (it.id == params.targetId) {
                    targets.add(it)
                }
            }
        }
        // Apply focus off field set widgets
        if (targets.isNotEmpty()) {
            // The single action starts at the first match's index and spans targets.size rows, so
            // it reaches every match only when the matches sit next to each other. Example: ids
            // [a, x, x, x, b] with target x give a change at index 1 covering 3 rows.
            targets.forEach {
                when (it) {
                    is WorkDirectionHeaderWidget -> {
                        it.background = R.drawable.directionHeaderBackground
                    }
                    is WorkDirectionBottomWidget -> {
                        it.background = R.drawable.directionBottomBackground
                    }
                    else -> {
                        it.background = null
                        it.backgroundColor = R.color.widgetBackground
                    }
                }
            }
            // Action type 1: changed
            actions.add(
                AdapterAction(
                    1,
                    params.widgets.indexOf(targets.first()),
                    targets.size
                )
            )
        }

        return ApiResult.Success(actions)
    }

    class FocusOffWorkDirectionWidgetsParams(
        val widgets: ArrayList<Widget>,
        val targetId: String?
    ) : UseCase.RequestValues
}
