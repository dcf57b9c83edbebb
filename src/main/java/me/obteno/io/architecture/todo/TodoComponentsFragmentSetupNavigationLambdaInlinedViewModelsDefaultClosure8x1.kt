/*
 * Returns the captured Fragment on every call, as a no-argument producer.
 */
package me.obteno.io.architecture.todo

import androidx.fragment.app.Fragment

class TodoComponentsFragmentSetupNavigationLambdaInlinedViewModelsDefaultClosure8x1(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke() = thisViewModels
}
