/*
 * Inflates a fixed info card that carries no item data: bind ignores its argument, and unlike the
 * other holders here the factory takes no result listener.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CardInfoBinding
import app.maternity.holder.BindableItemHolder

class PlaceholderHolder private constructor(
        private val binding: CardInfoBinding) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) { }

    companion object Factory {

        fun create(parent: ViewGroup): PlaceholderHolder {
            val binding = CardInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PlaceholderHolder(binding)
        }
    }
}
