/*
 * Base fragment for workplace screens. It shares a PlacesViewModel scoped to the parent fragment,
 * passes it to its own view model and to the layout binding, and reacts to that view model's
 * workplace and empty-list LiveData. onCreateView wires the parent view model, and
 * onActivityCreated then starts observing. A selected workplace opens its detail screen, and an
 * empty list shows a guide dialog.
 */
package me.obteno.io.architecture.place

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import navigation.WorkplaceNavigator
import util.WorkplaceUtils
import me.obteno.io.architecture.common.dialog.DashboardGuideDialogFragment
import me.obteno.io.architecture.common.dialog.DashboardGuideItem
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.shared.workplace.Workplace

abstract class PlaceBaseFragment<VM : PlaceBaseViewModel, DB : ViewDataBinding>(vmClass: Class<VM>) :
    KotlinBaseFragment<DB, VM>(vmClass) {

  // Shared with the parent fragment, which owns the view model.
  val parentViewModel: PlacesViewModel by viewModels({ requireParentFragment() })

  /**
   * The guide dialog's callback finishes the whole host activity, not just this fragment.
   */
  fun openWorkplaceEmptyDialog() {
    WorkplaceUtils.showDialog(parentFragmentManager,
        DashboardGuideDialogFragment.create(
            G.DashboardGuide.TYPE.WORKPLACE,
            DashboardGuideItem(
                R.drawable.ic_img_first_company,
                R.string.workplace_empty,
                R.string.msg_workplace_add_guide,
                R.string.path_to_add_workplace),
            callback = { baseActivity.finish() }))
  }

  fun selectWorkplace(workplace: Workplace) = viewModel.onWorkplaceSelected(workplace)

  fun reloadWorkplaces() = viewModel.loadWorkplaces()

  /**
   * Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    viewModel.workplaceLegacyLiveData.observe(viewLifecycleOwner) {
      WorkplaceNavigator.openWorkplaceDetail(baseActivity, it)
    }
    viewModel.emptyWorkplaceLiveData.observe(viewLifecycleOwner) { openWorkplaceEmptyDialog() }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // super.onCreateView must run first so that viewDataBinding exists before setVariable is
    // called on it.
    val view = super.onCreateView(inflater, container, savedInstanceState)
    // Binding variable id of the parent view model in the layout.
    viewDataBinding.setVariable(38, parentViewModel)
    // parentViewModel is lateinit in the view model, so any read before this assignment throws
    // UninitializedPropertyAccessException.
    viewModel.parentViewModel = parentViewModel
    return view
  }
}
