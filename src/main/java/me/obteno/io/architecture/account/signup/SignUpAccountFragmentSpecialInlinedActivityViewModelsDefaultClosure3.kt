/*
 * Supplies the host activity's default ViewModelProvider.Factory, read each time it is invoked;
 * requireActivity fails if the fragment is detached.
 */
package me.obteno.io.architecture.account.signup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SignUpAccountFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
