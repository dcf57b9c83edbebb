/*
 * Draws a journey-plan map card inside a ConstraintLayout scope: the map, an optional loading
 * spinner, an expand/collapse button and, while expanded, a my-location button. The body reads all
 * of its state from constructor fields. Because MutableState values such as isMapExpanded and
 * pinMyLocation are read during invoke, changing them schedules a recomposition. Click handling
 * goes to action objects built from those same fields. Each pass resets the scope, creates fresh
 * references, places the children, then compares the helpers hash to decide whether to call
 * onHelpersChanged.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.graphics.palette.ColorPalette
import app.navi.filter.LoadingIndicator
import fmssProductStoredList.BorderShape
import java.util.concurrent.atomic.AtomicReference
import me.obteno.design_system.ext.rippleClickable
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.shared.journeyplan.JPMapData
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.cps.R.drawable as Drawables

/**
 * Implements Function2 so an instance can be invoked as a (Composer, Int) -> Unit content block,
 * with the values it needs held as fields.
 */
class JourneyPlanCardDisplayJourneyPlanMapViewInvokeInlinedConstraintLayoutClosure2x2(
    val scope: ConstraintLayoutScope,
    val changed: Int,
    val onHelpersChanged: () -> Unit,
    val data: JPMapData,
    val mapHeight: Float,
    val mapView: IOMapViewV2,
    val onClick: (Any) -> Unit,
    val isShowLoadingPopup: MutableState<Boolean>,
    val isMapExpanded: MutableState<Boolean>,
    val locationLoadState: StaffViewModel.LocationState,
    val myLocationTraceData: AtomicReference<TraceData?>,
    val isMyLocationPined: MutableState<Boolean>,
    val pinMyLocation: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed
        if (changed and 11 xor 2 != 0 || !composer.skipping) {
            val constraintlayout = scope
            // The hash is read before reset so the later comparison can tell whether building the
            // children altered the scope's helpers.
            val helpersHashCode = constraintlayout.helpersHashCode
            constraintlayout.reset()
            // Four references, one for each child that may be placed: the map, the expand button,
            // the my-location button and the spinner.
            val constraintId = scope.createRefs()
            val mapConstraint = constraintId.component1()
            val btnFixedToStart = constraintId.component2()
            val btnFixedToEnd = constraintId.component3()
            val loadingIndicatorDimension = constraintId.component4()

            with(scope) {
                /**View block**/
                data.list?.let {
                    JourneyPlanMap(
                        Modifier.height(mapHeight.dp).constrainAs(mapConstraint, MapConstraintsAllEdges),
                        mapView,
                        it,
                        DetailRequestAction(onClick, data)
                    )

                    /**Progress rim block**/
                    if (isShowLoadingPopup.value) {
                        // Placed only while isShowLoadingPopup is true, so the spinner appears and
                        // disappears with that state.
                        LoadingIndicator.Spinner(
                            modifier = Modifier.constrainAs(loadingIndicatorDimension, MapConstraintsReordered)
                        )
                    }

                    /**Map Control Menu**/
                    Box(
                        modifier = Modifier
                            .constrainAs(btnFixedToStart, MapConstraintsSpacedStart)
                            .clip(BorderShape.rounded())
                            .rippleClickable(true, ColorPalette.rippleColor, onChecked = ToggleExpandedAction(isMapExpanded))
                            .background(ColorPalette.buttonBackground, BorderShape.rounded())
                            .padding(PaddingValues(10.dp))
                    ) {
                        // The icon switches between the collapse and expand drawables according to
                        // isMapExpanded. The surrounding Box hands that same state to
                        // ToggleExpandedAction on click.
                        Image(
                            painter = painterResource(
                                if (isMapExpanded.value) Drawables.ic_collapse_map else Drawables.ic_expand_map
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .width(18.dp)
                                .height(18.dp),
                            colorFilter = ColorFilter.tint(ColorPalette.iconColor)
                        )
                    }

                    /**My location menu**/
                    if (isMapExpanded.value) {
                        // Present only while the map is expanded. Its click handler receives the
                        // location load state, the shared AtomicReference of trace data, the map
                        // view and both pin states.
                        Box(
                            modifier = Modifier
                                .constrainAs(btnFixedToEnd, MapConstraintsSpacedEnd)
                                .clip(BorderShape.rounded())
                                .rippleClickable(
                                    true, ColorPalette.rippleColor, onChecked = MapSelectionHandler(
                                        locationLoadState, onClick, data, myLocationTraceData, mapView,
                                        isMyLocationPined, pinMyLocation
                                    )
                                )
                                .background(ColorPalette.buttonBackground, BorderShape.rounded())
                                .padding(PaddingValues(10.dp)),
                            contentAlignment = Alignment.BottomStart
                        ) {
                            // The tint switches to the active colour while pinMyLocation is true,
                            // so the button mirrors that flag.
                            Image(
                                painter = painterResource(Drawables.ic_my_location),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(18.dp)
                                    .height(18.dp),
                                colorFilter = ColorFilter.tint(
                                    if (pinMyLocation.value) ColorPalette.activeIconColor else ColorPalette.iconColor
                                )
                            )
                        }
                    }
                }
            }

            // A different hash means this pass changed the layout's helpers, so the owner is
            // notified through onHelpersChanged.
            if (constraintlayout.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        } else {
            // Skipping path, which keeps this group's previous output unchanged.
            composer.skipToGroupEnd()
        }
    }
}
