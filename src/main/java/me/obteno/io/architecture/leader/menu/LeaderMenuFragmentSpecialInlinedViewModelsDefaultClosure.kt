/*
 * Wraps a ViewModelStoreOwner producer as a function object and calls that producer again on every
 * invoke, without caching what it returns.
 */
package me.obteno.io.architecture.leader.menu

import androidx.lifecycle.ViewModelStoreOwner

class LeaderMenuFragmentSpecialInlinedViewModelsDefaultClosure(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
