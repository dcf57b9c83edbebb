/*
 * Declares an empty Hilt-injected view model with no state or behavior of its own.
 */
package me.obteno.core.common.select

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectPopupViewModel @Inject constructor() : ViewModel()
