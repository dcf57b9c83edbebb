/*
 * Binds a WorkplaceLegacy item into the place info card. It fills the data-bound layout, places a
 * pin on the embedded map inside the setMapReady callback, and routes map, help, workplace and
 * detail taps. Map taps pass the workplace itself to the shared ItemClickListener. The workplace
 * and detail buttons both wrap it in
 * PlaceDetailMainViewModel.ViewEvent.OpenWorkplaceEditDialogFragment, so the listener receives
 * both shapes. Instances come only from create, which inflates the binding and gives the same
 * listener to the layout and to the holder.
 */
package me.obteno.io.architecture.place.detail.main.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import listener.ItemClickListener
import app.binding.PlaceInfoBinding
import app.maternity.holder.BindableItemHolder as BaseViewHolder2
import me.obteno.io.architecture.place.detail.main.PlaceDetailMainViewModel
import me.obteno.io.cps.R
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.shared.workplace.WorkplaceLegacy

/**
 * ViewHolder with Workplace map info
 *
 */
class PlaceInfoViewHolder private constructor(val binding: PlaceInfoBinding, private val context: Context, val listener: ItemClickListener) : BaseViewHolder2(binding.root) {
    /**
     * Items that are not WorkplaceLegacy are skipped without touching any view, so a recycled
     * holder keeps the content and click handlers from its previous bind.
     */
    override fun bind(item: Any) {
        if (item is WorkplaceLegacy) {

            binding.setItem(item)

            // init map
            binding.mapView.setMapReady {
                // The marker icon is written onto the item itself before setMarker is given it, so
                // binding changes the bound WorkplaceLegacy object.
                item.markerId = R.drawable.ic_wp_l_pin

                binding.mapView.setMarker(item)
                binding.mapView.setZoomEnable(false)
            }

            // forward map clicks to the listener
            binding.mapView.setOnMapClick { latitude, longitude -> listener.onItemClick(item) }

            // set help icon
            binding.helpButton.setOnClickListener { v ->
                showGpsHelpDialog(v)
            }

            // Flushes pending data-binding work now, so the bound values land in this layout pass
            // rather than on a later frame.
            binding.executePendingBindings()


            // register buttons click event
            binding.workplaceButton.setOnClickListener { v ->
                onWorkplaceClick(item, v)
            }
            binding.detailButton.setOnClickListener { v ->
                onDetailClick(item, v)
            }
        }
    }

    private fun showGpsHelpDialog(view: View) {
        InfoDialog(context, InfoDialog.DIALOG_TYPE.ANDROID_USER_GPS_PUNCH_IN_OUT_HELP)
                .setMessageAndSub(context.getString(R.string.dialog_leader_note_title), null, -1).show()
    }


    private fun onWorkplaceClick(item: Any, view: View) {
        listener.onItemClick(PlaceDetailMainViewModel.ViewEvent.OpenWorkplaceEditDialogFragment(item as WorkplaceLegacy))
    }

    private fun onDetailClick(item: Any, view: View) {
        listener.onItemClick(PlaceDetailMainViewModel.ViewEvent.OpenWorkplaceEditDialogFragment(item as WorkplaceLegacy))
    }


    companion object {
        fun create(parent: ViewGroup, listener: ItemClickListener): PlaceInfoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = PlaceInfoBinding.inflate(inflater, parent, false)
            binding.setListener(listener)
            return PlaceInfoViewHolder(binding, parent.context, listener)
        }
    }
}
//xxx end of class PlaceInfoViewHolder
