/*
 * Delegates every call to the wrapped owner producer without caching its result.
 */
package me.obteno.io.architecture.todo

import androidx.lifecycle.ViewModelStoreOwner

class TodoComponentsFragmentSetupNavigationLambdaInlinedViewModelsDefaultClosure8x2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
