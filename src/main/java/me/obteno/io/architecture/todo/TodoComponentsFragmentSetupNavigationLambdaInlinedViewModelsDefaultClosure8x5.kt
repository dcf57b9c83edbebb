/*
 * Picks the ViewModelProvider.Factory to use. It takes the lazily resolved owner's default factory
 * when the owner provides one, and otherwise the captured fragment's own default factory.
 */
package me.obteno.io.architecture.todo

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class TodoComponentsFragmentSetupNavigationLambdaInlinedViewModelsDefaultClosure8x5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The let yields null for owners without HasDefaultViewModelProviderFactory, and the elvis
        // then returns the fragment's factory instead.
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelProviderFactory
            else null
        } ?: return thisViewModels.defaultViewModelProviderFactory
    }
}
