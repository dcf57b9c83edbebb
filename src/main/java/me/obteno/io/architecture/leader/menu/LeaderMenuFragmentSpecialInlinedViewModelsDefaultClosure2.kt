/*
 * Resolves a ViewModelStore from a lazily produced owner: the first invoke forces the Lazy, and
 * later calls reuse the same owner.
 */
package me.obteno.io.architecture.leader.menu

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LeaderMenuFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
