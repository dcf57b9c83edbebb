/*
 * Supplies CreationExtras for view model creation. The caller's extras producer wins when it is
 * present and returns non-null. Otherwise the lazily resolved owner supplies its defaults.
 */
package me.obteno.io.architecture.todo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class TodoComponentsFragmentSetupNavigationLambdaInlinedViewModelsDefaultClosure8x4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back to CreationExtras.Empty when the owner has no default factory, so this never
        // returns null.
        return extrasProducer?.invoke() ?:
        ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
