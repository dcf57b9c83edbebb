/*
 * A Hilt-injected ViewModel with an empty constructor and no members.
 */
package me.obteno.io.ui.select

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectViewModel2 @Inject constructor() : ViewModel() {
    /**
     * Stateless view model
     */
}
