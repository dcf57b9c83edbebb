/*
 * Binds a ZallaLinWidget to a workplace card whose presenter is the ResultListener set at
 * creation, and shows the name view only while the temporary-workplace reason feature is enabled.
 */
package zallalin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.WorkplaceCardBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.architecture.widget.zallalin.ZallaLinWidget
import app.di.ResourceIds2
import me.obteno.io.cps.R

/**
 * view holder
 */

class ZallaLinViewHolder(private val binding: WorkplaceCardBinding, private val inflater: LayoutInflater)
    : BindableItemHolder(binding.root) {

    /**
     * Only a ZallaLinWidget updates the card's data; other items keep the previous value.
     */
    override fun bind(item: Any) {
        when (item) {
            is ZallaLinWidget -> {
                binding.workplace = item
            }
        }
        binding.executePendingBindings()
        // Visibility is checked again on every bind, so a recycled card follows the current
        // ClientConfig, and a null nameView is skipped.
        if (ClientConfig.isReasonEnabled()) {
            binding.nameView?.visibility = View.VISIBLE
        } else {
            binding.nameView?.visibility = View.GONE
        }
    }

    companion object {
        val layoutId = R.layout.itemZallaLin

        /**
         * Creates the [ZallaLinViewHolder] from layout
         */
        fun create(parent: ViewGroup, listener: ResultListener): ZallaLinViewHolder {

            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = WorkplaceCardBinding.inflate(layoutInflater, parent, false)
            // The presenter is set once and kept for the holder's life, because bind never
            // replaces it.
            binding.presenter = listener

            return ZallaLinViewHolder(binding, layoutInflater)
        }
    }
}
