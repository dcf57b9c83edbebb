/*
 * Returns the view model store of the lazily resolved owner, which is resolved on the first call
 * and reused afterward.
 */
package me.obteno.io.architecture.todo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TodoComponentsFragmentSetupNavigationLambdaInlinedViewModelsDefaultClosure8x3(private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
