package me.obteno.io.architecture.todo

import app.text.AppUtils
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.zxing.integration.android.IntentIntegrator
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TodoComponentsBinding
import app.input.Dimens
import me.obteno.io.cps.R.color as ColorIds
import app.resources2.StringIds
import app.text.StyledTextBuilder
import app.widget.list.WidgetAdapter
import app.widget.list.WidgetListBinder
import me.obteno.io.architecture.common.ScannerActivity
import me.obteno.io.architecture.common.dialog.AIScanImageDialogFragment
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.common.dialog.ComposeConvertDialogFragment
import me.obteno.io.architecture.leave.reminder.staff.SignaturePadScreen
import me.obteno.io.architecture.leave.reminder.staff.SignaturePadViewModel
import me.obteno.io.architecture.widget.common.EditTextWidget
import me.obteno.io.custom.view.WrapContentLinearLayoutManager
import me.obteno.io.data.FragmentIds
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.todo.TodoComponent
import unnamed.ShopLogger
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class TodoComponentsFragment : Hilt_TodoComponentsFragment<TodoComponentsBinding, TodoComponentsViewModel>(TodoComponentsViewModel::class.java) {
	
	companion object Factory {
		/**
		 * Null or empty widgets still put an empty ArrayList under EXTRA_KEY_DATA. The flags
		 * default to edit mode on, invert off and padding off.
		 */
		fun newInstance(widgets: List<TodoComponent>?, isEditMode: Boolean = true, isInvertMode: Boolean = false, isPadding: Boolean = false, callback: ((List<TodoComponent>, Boolean, Boolean, Boolean) -> Unit)? = null) = TodoComponentsFragment().apply {
			arguments = Bundle().apply {
				putSerializable(
					"EXTRA_KEY_DATA", ArrayList<TodoComponent>().apply {
						if (!widgets.isNullOrEmpty()) addAll(widgets)
					}
				)
				putBoolean("EXTRA_KEY_EDIT_MODE", isEditMode)
				putBoolean("EXTRA_KEY_INVERT", isInvertMode)
				putBoolean("EXTRA_KEY_TOP_PADDING", isPadding)
			}
			
			// The callback is held only in this field, not in the arguments bundle.
			resultCallback = callback
		}
	}
	
	/**
	 * Receives a copy of the view model's initial components plus the three values of each
	 * button-state triple.
	 */
	private var resultCallback: ((List<TodoComponent>, Boolean, Boolean, Boolean) -> Unit)? = null
	override fun getFragmentId(): Int = FragmentIds.todoComponents
	private lateinit var adapter: WidgetAdapter
	private lateinit var dragHelper: WidgetListBinder
	
	fun submitComponents() {
		viewModel.submitComponents()
	}
	
	fun resetComponents() {
		viewModel.resetComponents()
	}
	
	fun updateComponents(components: List<TodoComponent>) {
		viewModel.updateComponents(components)
	}
	
	override fun setupAdapter() {
		// When the binding has no view model, nothing is built and both lateinit fields stay
		// unassigned. Change events delivered after that would then fail.
		viewDataBinding.viewModel?.also { viewModel ->
			adapter = WidgetAdapter(this)
			dragHelper = WidgetListBinder(this, viewModel, adapter)
			viewDataBinding.todoList.adapter = adapter
			// The setter: IRecyclerView's own public field "layoutManager" would take a Kotlin property assignment.
			viewDataBinding.todoList.setLayoutManager(WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
		}
	}
	
	override fun setupLayout() {
		// Each event names a range by index and count. For example, an insert of 2 at index 3
		// notifies positions 3–4. When scroll is set, it scrolls to 3 + 2 + 1 = 6.
		viewModel.widgetChangeLiveData.observe(viewLifecycleOwner, {
			when (it.action) {
				// insert
				0 -> {
					adapter.notifyItemRangeInserted(it.index, it.count)
					if (it.scroll) {
						viewDataBinding.todoList.smoothScrollToPosition(it.index + it.count + 1)
					}
				}
				// update
				1 -> {
					adapter.notifyItemRangeChanged(it.index, it.count)
				}
				// remove
				2 -> {
					adapter.notifyItemRangeRemoved(it.index, it.count)
				}
				// refresh all
				3 -> {
					// Marks every current item changed instead of resetting the adapter.
					adapter.notifyItemRangeChanged(0, adapter.currentList.size)
				}
			}
		})
		viewModel.focusLiveData.observe(this, {
			// Only a focused EditTextWidget starts a scan; any other widget is logged and ignored.
			if (it !is EditTextWidget) {
				ShopLogger.error("it is not edit text widget.")
				return@observe
			}
			val integrator = IntentIntegrator(baseActivity).apply {
				// The result handler is set anew on every focus event; the scanned text is written
				// into the widget that was focused.
				baseActivity.setActivityResultHandler { requestCode, resultCode, data ->
					if (requestCode == IntentIntegrator.REQUEST_CODE) {
						// A missing intent or extra yields null, which is still passed to
						// setValue.
						val contents = data?.getStringExtra("SCAN_RESULT")
						it.text.setValue(contents)
						viewModel.notifyWidgetChanged(it)
					}
				}
				// The scan opens ScannerActivity without a beep, with barcode images enabled and a
				// type extra.
				setBeepEnabled(false)
				captureActivity = ScannerActivity::class.java
				addExtra("BARCODE_IMAGE_ENABLED", true)
				addExtra("EXTRA_KEY_TYPE", "0104")
			}
			integrator.initiateScan()
		})
		arguments?.also {
			// Padding is applied only when the flag was set; otherwise the list keeps its layout
			// padding.
			if (it.getBoolean("EXTRA_KEY_TOP_PADDING", false)) {
				viewDataBinding.todoList.setPadding(0, Dimens.dimenTop, 0, Dimens.dimenBottom)
			}
		}
	}
	
	override fun setupToolbar() {
		// do nothing.
	}
	
	override fun setupNavigation() {
		// Nothing is reported while initialComponents is null or no callback is set.
		viewModel.buttonStateLiveData.observe(viewLifecycleOwner, { buttonState ->
			viewModel.initialComponents?.toList()?.also {
				resultCallback?.invoke(
					it,
					buttonState.first,
					buttonState.second,
					buttonState.third
				)
			}
		})
		
		viewModel.editFocusLiveData.observe(this, {
			val dialog = AIScanImageDialogFragment.create(it!!)
			dialog.show(childFragmentManager, dialog.tag)
		})
		
		viewModel.signatureLiveData.observe(this, { onResult ->
			val componentId = viewModel.currentComponentId ?: return@observe
			
			// The component id is appended to the message. Its first occurrence is then found with
			// indexOf and coloured with A_ACCENT_RED.
			val title = getString(R.string.message_confirmTransitionLeave01) + " " + componentId
			val label = StyledTextBuilder(baseActivity, title).apply {
				setColorSpan(ColorIds.A_ACCENT_RED, indexOf(componentId), indexOf(componentId) + componentId.length)
			}
			
			// Confirm answers onResult with true and cancel with false, both with a null second
			// argument.
			ConfirmDialog(baseActivity, getString(R.string.title_confirmTransition07), label) { onResult?.invoke(true, null) }
				.setConfirmTextRes(R.string.confirm_confirmTransitionOk)
				.setCancelTextRes(R.string.confirm_confirmTransitionCancel)
				.setCancelCallback { onResult.invoke(false, null) }
				.show()
		})
		
		viewModel.signatureClickLiveData.observe(viewLifecycleOwner, { signatureId ->
			val signaturePadViewModel by viewModels<SignaturePadViewModel>()
			
			// The signature pad runs in a bottom dialog. A finished signature is applied to the
			// clicked signature id, and then the dialog is dismissed.
			val dialog = ComposeConvertBottomDialog.create(requireActivity()) { dismiss ->
				SignaturePadScreen(signaturePadViewModel) { signature ->
					viewModel.applySignatureBitmap(signature, signatureId!!)
					dismiss()
				}
			}
			AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
		})
		viewModel.componentLiveData.observe(viewLifecycleOwner, { component ->
			val dialog = ComposeConvertDialogFragment.create(
				content = TodoComponentsFragmentSetupNavigationDialogClosure5x1(component, this)
			)
			AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
		})
	}
}
