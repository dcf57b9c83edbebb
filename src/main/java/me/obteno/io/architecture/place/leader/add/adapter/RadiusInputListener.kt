/*
 * Handles each decimal value typed into the map radius input. The raw text is stored on the model,
 * parsed to an integer and checked by the view holder. A valid radius redraws the map circle at
 * the item's coordinates and clears any shown error. An invalid radius shows the radius error.
 * Both paths store the radius and report the outcome through the out-of-limit action.
 */
package me.obteno.io.architecture.place.leader.add.adapter

import android.text.TextUtils

import app.input.DecimalTextWatcher
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils

import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.cps.R

class RadiusInputListener(
    private val radius: PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius,
    private val holder: PlaceLeaderAddAdapter.CheckPlaceMapInputRadiusViewHolder,
) : DecimalTextWatcher.TextListener {
    override fun onValueChanged(value: String) {
        radius.input.value = value
        val formattedInt = AppUtils.parseFormattedInt(value).toString()
        if (!TextUtils.isEmpty(formattedInt)) {
            val radiusInt = AppUtils.parseFormattedInt(formattedInt)
            val result = holder.isValidRadius(radiusInt.toDouble())
            when (result) {
                true -> {
                    radius.radius = radiusInt.toDouble()
                    // Replaces the map's circles with one draggable trace at the item's latitude
                    // and longitude, so an input of 300 draws a circle of radius 300.
                    holder.getBinding().map.setCircle(
                        listOf(TraceData(radius.lat, radius.lng, R.id.traceMarker).apply {
                            this.radius = radiusInt.toDouble()
                            this.isDrag = true
                        })
                    )
                    if (!TextUtils.isEmpty(holder.getBinding().checkPlaceMapInputRadiusErrorMessage.text)) {
                        holder.setErrorMessage("")
                    }
                    // The valid branch reports true, and the invalid branch reports false.
                    radius.radiusOutOffLimitAction.invoke(true)
                }

                false -> {
                    // An invalid radius is written back to the model here as well; a valid one
                    // also goes to the marker trace.
                    radius.radius = radiusInt.toDouble()
                    radius.radiusOutOffLimitAction.invoke(false)
                    val errorReason =
                        holder.getBinding().root.context.getString(R.string.radiusError)
                    holder.setErrorMessage(errorReason)
                }
            }

        } else {
            // Empty parsed text is treated like an out-of-range value and shows the same error,
            // but the model radius and the map are left unchanged.
            val errorReason =
                holder.getBinding().root.context.getString(R.string.radiusError)
            holder.setErrorMessage(errorReason)
        }
    }
}
