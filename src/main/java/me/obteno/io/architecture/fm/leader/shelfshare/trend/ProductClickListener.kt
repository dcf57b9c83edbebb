/*
 * On a click, sets loading15 before calling onProductSelected; the item must be ProductData, or
 * the cast throws.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend

import app.callbacks.ResultListener
import me.obteno.io.shared.telnolor.ProductData

class ProductClickListener(ssTrendFragment: BelteLixSSTrendFragment) : ResultListener {
    private val fragment: BelteLixSSTrendFragment = ssTrendFragment

    override fun onResult(item: Any) {
        fragment.viewModel.loading15 = true
        fragment.viewModel.onProductSelected(item as ProductData)
    }
}
