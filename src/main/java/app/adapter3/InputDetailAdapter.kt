package app.adapter3

import android.view.ViewGroup
import app.callbacks.ResultListener
import app.input3.CountValue
import app.input3.EssentialValue
import app.input3.OptionalValue
import app.input3.PhotoValue
import app.maternity.holder.BindableItemHolder
import app.ui.input.ImageItemViewHolder
import app.ui.input.QuantityViewHolder
import app.ui.input.ScanInputViewHolder
import app.ui.input.TextInputViewHolder
import me.obteno.io.architecture.fm.staff.dialog.FMInputDetailDialogFragment
import me.obteno.io.architecture.kotlin.FooterListAdapter

class InputDetailAdapter(private val listener: ResultListener, private val baseFragment: FMInputDetailDialogFragment) : FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {

    // View types: 0 = essential text, 1 = optional, 2 = count, 3 = photo
    override fun getItemViewType(position: Int): Int {

        // 626833 marks ordinary list rows; any other type comes from the footer base class.
        if (super.getItemViewType(position) == 626833) {

            val item = getItem(position)

            // Checked in order, so an item matching none keeps the base view type 626833.
            if (item is EssentialValue) {
                return 0
            } else if (item is OptionalValue) {
                return 1
            } else if (item is CountValue) {
                return 2
            } else if (item is PhotoValue) {
                return 3
            }
        }

        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {

        // Uses the base type rather than our own, since 0 to 3 replace 626833.
        if (super.getItemViewType(position) == 626833) {

            getItem(position)?.let {

                holder.bind(it)
            }
        } else {
            // Non-item rows get an empty string because bind needs a non-null value.
            holder.bind("")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {

            // Text and scan rows get the dialog fragment; the photo row gets the listener.
            0 -> TextInputViewHolder.create(parent, baseFragment)

            1 -> ScanInputViewHolder.create(parent, baseFragment)

            2 -> QuantityViewHolder.create(parent)

            3 -> ImageItemViewHolder.create(parent, listener)

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    fun updatePath(path: String) {

        // Only the first PhotoValue is updated; later ones are left as they are.
        val photoIndex = currentList.indexOfFirst {
            it is PhotoValue
        }

        if (photoIndex > -1) {

            val photo = getItem(photoIndex)
            if (photo is PhotoValue) {
                // The item is changed in place, so the diff sees no change and notifyItemChanged
                // is needed to redraw.
                photo.path = path
            }
            notifyItemChanged(photoIndex)
        }
    }
}
