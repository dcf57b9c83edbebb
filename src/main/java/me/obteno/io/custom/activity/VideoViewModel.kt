/*
 * An empty Hilt ViewModel that VideoActivity obtains; it holds no state.
 */
package me.obteno.io.custom.activity

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VideoViewModel @Inject constructor(): ViewModel() {

}
