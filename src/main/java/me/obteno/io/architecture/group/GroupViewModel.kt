/*
 * Holds the group screen to show, with its parameters, as a LiveData pair that GroupActivity
 * observes. It starts at (GROUP_LIST, null), and updateState replaces the pair to switch screens.
 */
package me.obteno.io.architecture.group

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.data.FragmentIds

@HiltViewModel
class GroupViewModel @Inject constructor(@ApplicationContext context: Context) :
  KotlinBaseViewModel(context) {
  private val stateLiveData =
    MutableLiveData<Pair<Int, ArrayList<*>?>>(Pair(FragmentIds.GROUP_LIST, null))
  /**
   * Exposed read-only, so changes go through updateState.
   */
  val state: LiveData<Pair<Int, ArrayList<*>?>> = stateLiveData

  override fun restoreState(savedState: Bundle?) {

  }

  /**
   * Assigns value directly, so it must be called on the main thread, because LiveData.setValue
   * throws on other threads.
   */
  fun updateState(fragmentId: Int, params: ArrayList<*>?) {
    stateLiveData.value = fragmentId to params
  }
}
