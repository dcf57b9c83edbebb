package app.adapter3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.IMEIProfileBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.net.data.fm.IMEIData

class IMEIDataAdapter(private val listener: ResultListener) : FooterListAdapter<IMEIData>(FooterListAdapter.DiffCallback()) {

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {

        // This adapter keeps the base view type, so 626833 marks an item row here.
        if (getItemViewType(position) == 626833) {

            val item = getItem(position)

            // Null items are skipped, leaving the holder showing whatever it last bound.
            if (item != null) {
                holder.bind(item)
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {

            // Item rows are built here; footer and other types go to the base class.
            626833 -> IMEIViewHolder.create(parent, listener)

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    class IMEIViewHolder(private val binding: IMEIProfileBinding, private val context: Context) : BindableItemHolder(binding.root) {

        override fun bind(item: Any) {

            if (item is IMEIData) {
                binding.imei = item
                // Binds at once so a recycled row never shows the previous item's data.
                binding.executePendingBindings()
            }
        }

        companion object {

            fun create(parent: ViewGroup, listener: ResultListener): IMEIViewHolder {

                val binding = IMEIProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The listener is set once at creation and shared by every bound item.
                binding.profile = listener

                return IMEIViewHolder(binding, parent.context)
            }
        }
    }
}
