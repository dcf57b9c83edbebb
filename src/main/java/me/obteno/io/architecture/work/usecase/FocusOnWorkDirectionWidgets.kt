/*
 * Switches every widget that shares the target id to its focused look, and reports one change
 * action covering them. Header and bottom widgets get their focused drawables. Every other match
 * gets a shared focused drawable, and its background color is cleared. Success is returned even
 * when nothing matched, with no actions.
 */
package me.obteno.io.architecture.work.usecase

import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.direction.WorkDirectionBottomWidget
import me.obteno.io.architecture.widget.work.direction.WorkDirectionHeaderWidget
import app.resources2.ResourceIds
import app.result.ApiResult
import me.obteno.io.cps.R

class FocusOnWorkDirectionWidgets @Inject constructor(
) : UseCase<FocusOnWorkDirectionWidgets.FocusOnWorkDirectionWidgetsParams,
        List<AdapterAction>>() {

    override suspend fun invoke(params: FocusOnWorkDirectionWidgetsParams): ApiResult<List<AdapterAction>> {
        val actions = ArrayList<AdapterAction>()
        val targets = ArrayList<Widget>()
        // Get unfocused field root widgets
        params.widgets.forEach {
            // Widgets with a null or empty id never match, so a null or empty targetId yields an
            // empty result.
            if (!it.id.isNullOrEmpty()) {
                if (it.id == params.targetId) {
                    targets.add(it)
                }
            }
        }
        // Apply focus on field set widgets
        if (targets.isNotEmpty()) {
            // Only the first match's index and the match count are reported, so the refresh
            // reaches all matches only if they are contiguous. Example: ids [a, x, x, b] with
            // target x give a change at index 1 covering 2 rows.
            targets.forEach {
                when (it) {
                    is WorkDirectionHeaderWidget -> {
                        it.background = R.drawable.directionHeaderFocusedBackground
                    }
                    is WorkDirectionBottomWidget -> {
                        it.background = R.drawable.directionBottomFocusedBackground
                    }
                    else -> {
                        it.background = R.drawable.directionFocusedBackground
                        it.backgroundColor = null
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

    class FocusOnWorkDirectionWidgetsParams(
        val widgets: ArrayList<Widget>,
        val targetId: String?
    ) : UseCase.RequestValues
}
