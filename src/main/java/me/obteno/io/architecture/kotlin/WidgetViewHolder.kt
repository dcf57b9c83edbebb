/*
 * Wraps a LinearBinding in a list holder whose bind only flushes pending data-binding work. The
 * Factory inflates the binding into the given parent without attaching it and can set the root
 * layout's background color.
 */
package me.obteno.io.architecture.kotlin

import app.binding.LinearBinding
import app.maternity.holder.BindableItemHolder
import app.di.ResourceIds2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import me.obteno.io.IOApp
import me.obteno.io.cps.R

class WidgetViewHolder private constructor(private val binding: LinearBinding) : BindableItemHolder(binding.root) {
    /**
     * The item is ignored; pending bindings run the same way for every item.
     */
    override fun bind(item: Any) {
        binding.executePendingBindings()
    }

    companion object Factory {
        val layoutResId = R.id.widgetHolderItem

        /**
         * When backgroundColorResId is given, the color is resolved against IOApp's localized
         * context rather than the parent's context. With null, the inflated background is left as
         * is.
         */
        fun createViewHolder(parent: ViewGroup, backgroundColorResId: Int? = null): WidgetViewHolder {
            return WidgetViewHolder(
                LinearBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            ).apply {
                backgroundColorResId?.let {
                    binding.rootLayout.setBackgroundColor(ContextCompat.getColor(IOApp.getLocalizedContext(), it))
                }
            }
        }
    }
}
