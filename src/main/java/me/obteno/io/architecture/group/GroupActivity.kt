/*
 * Hosts the group screens and swaps between a list fragment and an edit fragment as
 * GroupViewModel's state changes. observeViewModel turns each emitted (fragment id, params) pair
 * into a new fragment. The ViewModel starts on the list, so the list is shown first.
 */
package me.obteno.io.architecture.group

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.group.edit.GroupEditFragment
import me.obteno.io.architecture.group.list.GroupListFragment
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.cps.R.layout as Layouts

@AndroidEntryPoint(IODaggerBaseActivity::class)
class GroupActivity : Hilt_GroupActivity() {
  /**
   * Scoped to this activity, so the same state survives configuration changes.
   */
  val viewModel by viewModels<GroupViewModel>()

  override fun initView() {

  }

  override fun observeViewModel() {
    viewModel.state.observe(this) { state -> showFragment(state) }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Assigned before super.onCreate, so anything the base onCreate reads from themeColor already
    // sees the app value.
    themeColor = IOApp.themeColor
    super.onCreate(savedInstanceState)

    setContentView(Layouts.activity_group)
  }

  /**
   * Any id other than GROUP_LIST or GROUP_EDIT throws IllegalArgumentException. A null params list
   * for the edit screen becomes an empty list.
   */
  private fun GroupActivity.showFragment(state: Pair<Int, ArrayList<*>?>) {
    val fragment: KotlinBaseFragment<*, *> =
      when (state.first) {
        FragmentIds.GROUP_LIST -> GroupListFragment.newInstance()
        FragmentIds.GROUP_EDIT -> {
          GroupEditFragment.newInstance(params = state.second ?: arrayListOf<String>())
        }
        else -> throw IllegalArgumentException("Unknown FragmentId :: $state")
      }
    // The flag is true only for the edit screen. For example, a state of (GROUP_EDIT, null) adds
    // an edit fragment with an empty list and true.
    addFragment(fragment, state.first == FragmentIds.GROUP_EDIT)
  }
}
