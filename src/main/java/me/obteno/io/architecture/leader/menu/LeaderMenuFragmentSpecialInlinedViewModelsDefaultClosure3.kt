/*
 * Supplies CreationExtras for building a view model, picking from an explicit producer, the
 * owner's default extras, or an empty fallback.
 */
package me.obteno.io.architecture.leader.menu

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LeaderMenuFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Order of precedence: a non-null extrasProducer wins outright; otherwise the owner's defaults
     * are used if it implements HasDefaultViewModelProviderFactory; otherwise
     * CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
