/*
 * Shows a face history list in a Hilt-injected dialog that is created through newInstance with
 * staff data in its arguments. The setup overrides connect three things: the view model's photos
 * LiveData opens the image viewer, the toolbar back action dismisses the dialog, and the adapter
 * is attached to the RecyclerView. The view model and adapter are created lazily and then reused.
 */
package me.obteno.io.architecture.users.detail.profile.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentFaceHistoryBinding
import app.hilt.dialog.FaceHistoryAdapter
import app.hilt.dialog.FaceHistoryViewModel
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.StaffLegacy

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class FaceHistoryDialogFragment @Inject constructor() :
  Hilt_FaceHistoryDialogFragment<FragmentFaceHistoryBinding, FaceHistoryViewModel>(FaceHistoryViewModel::class.java) {
  companion object {
    fun newInstance(staffData: StaffLegacy): FaceHistoryDialogFragment {
      val fragment = FaceHistoryDialogFragment()
      // bundleOf throws IllegalArgumentException at runtime if StaffLegacy is not a type a Bundle
      // can hold.
      fragment.arguments = bundleOf("EXTRA_KEY_STAFF_DATA" to staffData)
      return fragment
    }

    private fun createAdapter(): FaceHistoryAdapter = FaceHistoryAdapter()

    private fun FaceHistoryDialogFragment.createViewModel(): FaceHistoryViewModel =
      viewModel as FaceHistoryViewModel

    private fun openHistory(
      fragment: FaceHistoryDialogFragment,
      dataList: ArrayList<*>
    ) {
      val context = fragment.requireContext()
      val bundle = Bundle()
      // The viewer always opens at the first photo of the list.
      bundle.putInt("EXTRA_KEY_TAP_INDEX", 0)
      bundle.putSerializable("EXTRA_KEY_DATA_LIST", dataList)
      AppNavigator.openImageViewPage(context, bundle)
    }

    private fun onCloseClicked(fragment: FaceHistoryDialogFragment, v: View) {
      with(fragment) {
        dismiss()
      }
    }
  }

  /**
   * Lazy, so the cast runs on first access, and it throws ClassCastException if viewModel holds
   * another type.
   */
  private val historyViewModel: FaceHistoryViewModel by lazy { createViewModel() }

  private val adapter: FaceHistoryAdapter by lazy { createAdapter() }

  override fun getFragmentId(): Int = FragmentIds.FACE_HISTORY_DIALOG

  override fun setupNavigation() {
    // Observing with viewLifecycleOwner drops the observer when the view is destroyed, and each
    // photos emission opens the viewer again.
    historyViewModel
      .photos
      .observe(
        viewLifecycleOwner,
        Observer { dataList ->
          openHistory(this, ArrayList(dataList))
        }
      )
  }

  override fun setupToolbar() {
    (viewDataBinding as FragmentFaceHistoryBinding).toolBar.setOnBackClickListener { v ->
      onCloseClicked(this@FaceHistoryDialogFragment, v)
    }
  }

  override fun setupLayout() {}

  override fun setupAdapter() {
    (viewDataBinding as FragmentFaceHistoryBinding).recyclerView.adapter = adapter
  }
}
