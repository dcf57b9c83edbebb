/*
 * Shows a dialog that lists report templates and hands the chosen one back through a callback. The
 * view model drives the screen through UiEvent values (refresh, progress, info dialogs, permission
 * checks, template clicks) and a debounced search query that refilters the list. A template whose
 * placeToSubmit is "WORKPLACE" is held in pendingReport while the view model runs authWorkplace.
 * The callback fires only when the view model later emits ActionTemplateCallback. Other templates
 * close the dialog and go to the callback at once. TemplateAdapter turns the sealed Item rows into
 * data-bound holders and falls back to FooterListAdapter for every other row type.
 */
package me.obteno.io.architecture.legoreport.select.template

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.debounce
import me.obteno.io.IOApp
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.legoreport.select.template.LGRTemplateSelectViewModel.UiEvent
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.LegoReport
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import app.binding.EmptyBinding3
import app.binding.LgrTemplateItemBinding
import app.binding.LgrTemplateSelectBinding
import app.binding.LegoTemplateSelectBinding
import app.maternity.holder.BindableItemHolder
import app.di.ResourceIds2
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import javax.inject.Inject
import unnamed.ShopLogger
import me.obteno.io.cps.R

/**
 * Must be built through newInstance, because templateCallbackAction is set only there and is read
 * without an initialization check when a template is delivered.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class LGRTemplateSelectDialogFragment @Inject constructor() : Hilt_LGRTemplateSelectDialogFragment<ViewDataBinding, LGRTemplateSelectViewModel>(LGRTemplateSelectViewModel::class.java) {

	/**
	 * Lives only in this field, not in the arguments bundle, so a system-recreated instance of
	 * this fragment would not have it.
	 */
	private lateinit var templateCallbackAction: (LegoReport) -> Unit

	/**
	 * Created in setupAdapter; the search collector and load-state handler touch it, so
	 * setupAdapter must have run before either fires.
	 */
	lateinit var adapter: TemplateAdapter

	/**
	 * Set only on the "WORKPLACE" path; it stays set after delivery, so a later
	 * ActionTemplateCallback or refresh reuses the last such report.
	 */
	private var pendingReport: LegoReport? = null

	override fun getFragmentId(): Int = FragmentIds.lgrTemplateSelect

	override fun setupAdapter() {
		adapter = TemplateAdapter()
		(viewDataBinding as LegoTemplateSelectBinding).templateList.adapter = adapter
	}

	/**
	 * Wires the three view-model streams to this view's lifecycle: one-off UI events, the search
	 * text and the load-state event.
	 */
	override fun setupLayout() {
		viewModel.uiEvent.observe(viewLifecycleOwner, ::handleViewEvent)

		repeatOnStarted {
			// Waits for 500 ms of quiet in the query stream before filtering, so typing "abc"
			// quickly runs filterItems once with "abc" rather than three times.
			viewModel.searchQuery.debounce(500).collect {
				adapter.setLoadState(NetworkState.FACTORY.success())
				viewModel.filterItems(it)
			}
		}

		// EventObserver wraps the handler, so each load-state event reaches onLoadStateChanged
		// through that wrapper rather than directly.
		viewModel.first.observe(viewLifecycleOwner, EventObserver(::onLoadStateChanged))
	}

	/**
	 * Checks fine and then coarse location; at the first one not granted it reports false, asks
	 * for both at once and returns. The user's answer goes to the activity's permission-result
	 * callback under this request code, not to this callback.
	 */
	private fun requestLocationPermission(callback: (Boolean) -> Unit) {
		val permissionCodes = arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

		if (permissionCodes.isNotEmpty()) {
			for (permissionCode in permissionCodes) {
				if (ContextCompat.checkSelfPermission(requireContext(), permissionCode) != PackageManager.PERMISSION_GRANTED) {
					callback(false)
					ActivityCompat.requestPermissions(requireActivity(), permissionCodes.toTypedArray(), 2011)
					return
				}
			}
		}
		// Reached only when both permissions are already granted.
		callback(true)
	}

	/**
	 * The when covers every UiEvent case the view model can send; each case only updates the UI,
	 * and only ActionTemplateCallback and CheckWorkplace deliver a template.
	 */
	private fun handleViewEvent(event: UiEvent) {
		when (event) {
			is UiEvent.NotifyItemSetChanged -> adapter.notifyDataSetChanged()
			is UiEvent.IsShowProgress -> if (event.isShow) baseTool.setLoading(true, false) else baseTool.hideLoading()
			UiEvent.ActionTemplateCallback -> {
				// An event with no pending report is ignored, so no callback runs without a
				// selected template.
				val report = pendingReport ?: return
				// Dismissing with state loss allowed avoids the exception plain dismiss throws
				// once the host has saved its state; the callback runs after the dismiss call.
				dismissAllowingStateLoss(); templateCallbackAction(report)
			}
			UiEvent.ShowDeniedDialog -> {
				InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON).setMessageAndSub(this@LGRTemplateSelectDialogFragment.getString(R.string.deniedDialogTitle), this@LGRTemplateSelectDialogFragment.getString(R.string.deniedDialogMessage), R.drawable.infoDialogIcon).show()
			}
			UiEvent.ShowFakeGPSDialog -> {
				InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.DEFAULT).setMessageAndSub(requireContext().getString(R.string.noticeTitle), requireContext().getString(R.string.fakeGpsMessage), R.drawable.infoDialogIcon).show()
			}
			UiEvent.ShowWifiScanningDialog -> {
				// The confirm action sends the user to the system location settings screen.
				ConfirmDialog(requireContext(),
					requireContext().getString(R.string.noticeTitle),
					requireContext().getString(R.string.wifiScanningMessage),
					{ openLocationSettings() },
				).setConfirmTextRes(R.string.goToSettings).show()
			}
			UiEvent.CheckPermission -> {
				requestLocationPermission(::permissionHandled)
			}
			is UiEvent.CheckWorkplace -> {
				// Row clicks reach the fragment through this event, carrying the tapped template.
				onTemplateSelected(event.lgrData)
			}
		}
	}

	private fun onToolbarRightClick(view: View) {
		dismiss()
	}

	/**
	 * Only a true flag starts workplace authorization again; false does nothing.
	 */
	fun onRefreshRequested(isClicked: Boolean) {
		if(isClicked) {
			viewModel.authWorkplace()
		}
	}

	private fun permissionHandled(isGranted: Boolean) {}

	private fun openLocationSettings() {

		val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
		// Devices with no activity for the location-settings action throw here; the error is
		// logged and the dialog stays open.
		try {
			requireActivity().startActivity(intent)
		} catch (e: ActivityNotFoundException) {
			ShopLogger.instance.logDebugMessage(e.toString())
		}
	}

	private fun onLoadStateChanged(it: NetworkState) =
		if (it.status == Status.RUNNING) adapter.setLoadState(NetworkState.FACTORY.success()) else adapter.setLoadState(NetworkState.FACTORY.running)

	companion object {

		// Stores the template list in the arguments under "EXTRA_KEY_DATA" as a Serializable, and
		// sets the callback directly on the new instance.
		fun newInstance(templates: ArrayList<LegoReport>, templateCallbackAction: (LegoReport) -> Unit): LGRTemplateSelectDialogFragment {
			val fragment = LGRTemplateSelectDialogFragment()
			val bundle = Bundle()
			bundle.putSerializable("EXTRA_KEY_DATA", templates)
			fragment.setArguments(bundle)
			fragment.templateCallbackAction = templateCallbackAction
			return fragment
		}

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Assigned before super.onCreate so the value is already in place while the base class
		// runs its own creation.
		mStatusBarColor = IOApp.themeColor09
		super.onCreate(savedInstanceState)
	}

	override fun setupToolbar() {
		(viewDataBinding as LegoTemplateSelectBinding).toolBar.let {
			with(it) {
				setRightBtnImage(R.drawable.closeIcon)
				// The close button on the right dismisses the dialog without delivering a
				// template.
				setRightClickListener(::onToolbarRightClick)
			}
		}
	}

	override fun setupNavigation() {}

	private fun onTemplateSelected(report: LegoReport) {

		// Only an exact, case-sensitive "WORKPLACE" match takes the authorization path; any other
		// value, null included, is delivered at once.
		if (report.placeToSubmit == "WORKPLACE") {
			pendingReport = report
			viewModel.authWorkplace()
		} else {
			dismiss()
			templateCallbackAction(report)
		}
	}

	/**
	 * Row view types are the layout resource ids of the three holders, so each id maps to one
	 * holder class in both onCreateViewHolder and onBindViewHolder.
	 */
	class TemplateAdapter : FooterListAdapter<TemplateAdapter.Item>(TemplateAdapter.DiffCallback()) {

		override fun getItemViewType(position: Int): Int {
			val viewType = super.getItemViewType(position)
			// only rows of this base view type are typed by their item
			if (viewType != 626833) return viewType
			return when (getItem(position)) {
				is Item.TemplateItem -> TemplateViewHolder.VIEW_TYPE
				is Item.CountItem -> CountViewHolder.VIEW_TYPE
				is Item.EmptyItem -> EmptyViewHolder.VIEW_TYPE
			}
		}

		/**
		 * Recomputes the view type so that rows from this adapter get their Item, while footer and
		 * other base rows are bound by the parent; a null item at a typed position would throw.
		 */
		override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {

			val viewType = getItemViewType(position)

			if (viewType == TemplateViewHolder.VIEW_TYPE || viewType == CountViewHolder.VIEW_TYPE || viewType == EmptyViewHolder.VIEW_TYPE) {
				(holder as BindableItemHolder).bind(getItem(position)!!)
			} else super.onBindViewHolder(holder, position)
		}

		/**
		 * Returns the matching holder for this adapter's three row types and defers any other type
		 * to the parent.
		 */
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
			when (viewType) {
				TemplateViewHolder.VIEW_TYPE -> TemplateViewHolder.create(parent)
				CountViewHolder.VIEW_TYPE -> CountViewHolder.create(parent)
				EmptyViewHolder.VIEW_TYPE -> EmptyViewHolder.create(parent)
				else -> super.onCreateViewHolder(parent, viewType)
			}

		class TemplateViewHolder(val binding: LgrTemplateItemBinding) : BindableItemHolder(binding.root) {

			companion object {
				val VIEW_TYPE = R.id.templateItemLayout

				fun create(parent: ViewGroup): BindableItemHolder {
					return TemplateViewHolder(LgrTemplateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
				}
			}

			/**
			 * The cast assumes only TemplateItem rows reach this holder, which getItemViewType
			 * guarantees.
			 */
			override fun bind(item: Any) {
				binding.let {
					it.setTemplate(item as Item.TemplateItem)
					it.executePendingBindings()
				}
			}

		}

		class CountViewHolder(val binding: LgrTemplateSelectBinding) : BindableItemHolder(binding.root) {

			companion object {
				val VIEW_TYPE = R.id.templateCountItemLayout

				fun create(parent: ViewGroup): BindableItemHolder {
					return CountViewHolder(LgrTemplateSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))
				}
			}

			/**
			 * The same layout binding variable name is used as in TemplateViewHolder, here filled
			 * with a CountItem.
			 */
			override fun bind(item: Any) {
				binding.let {
					it.setTemplate(item as Item.CountItem)
					it.executePendingBindings()
				}
			}

		}

		class EmptyViewHolder(val binding: EmptyBinding3) : BindableItemHolder(binding.root) {

			companion object {
				val VIEW_TYPE = R.id.templateEmptyItemLayout

				fun create(parent: ViewGroup): BindableItemHolder {
					return EmptyViewHolder(EmptyBinding3.inflate(LayoutInflater.from(parent.context), parent, false))
				}
			}

			/**
			 * EmptyItem carries no data, so there is nothing to bind.
			 */
			override fun bind(item: Any) {

			}

		}

		sealed class Item {

			/**
			 * The click lambda is part of equality, so two rows for the same report count as
			 * different items unless they share the same lambda instance.
			 */
			class TemplateItem(val lgrData: LegoReport,
			                   val isRecentUseItem: Boolean,
			                   /**template click event*/
			                   val templateClickAction: (LegoReport) -> Unit,
			) : Item() {

				override fun equals(other: Any?): Boolean {
					if (this === other) return true
					if (other !is TemplateItem) return false

					if (lgrData != other.lgrData) return false
					if (isRecentUseItem != other.isRecentUseItem) return false
					if (templateClickAction != other.templateClickAction) return false

					return true
				}

				/**
				 * Standard 31-multiplier fold over the three fields in the order equals checks
				 * them.
				 */
				override fun hashCode(): Int {
					var result = lgrData.hashCode()
					result = 31 * result + isRecentUseItem.hashCode()
					result = 31 * result + templateClickAction.hashCode()
					return result
				}

				override fun toString(): String {
					return "LegoReportTemplateModel(lgrData=$lgrData, isRecentUseItem=$isRecentUseItem, templateClickAction=$templateClickAction)"
				}
			}

			/**
			 * Header row showing how many templates are listed, in either the recent or the full
			 * wording.
			 */
			class CountItem(
				val count: Int,
				val isRecentUse: Boolean
			) : Item() {

				/**
				 * Builds "<localized title> <formatted count>" and passes the formatted count to
				 * colorizeSpannable with the highlight color; a null from formatInt throws at the
				 * non-null assertion.
				 */
				fun getLabel(): SpannableString {
					val formattedValue = AppUtils.formatInt(count)

					val label = SpannableString("${IOApp.getLocalizedContext().getString(if(isRecentUse) R.string.recentTemplateCount else R.string.templateCount)} $formattedValue")

					return label.colorizeSpannable(R.color.highlightColor, formattedValue!!)
				}

				override fun equals(other: Any?): Boolean {
					if (this === other) return true
					if (other !is CountItem) return false

					if (count != other.count) return false
					if (isRecentUse != other.isRecentUse) return false

					return true
				}

				/**
				 * For count 3 and isRecentUse true this gives 31 * 3 + 1231 = 1324, since a JVM
				 * true hashes to 1231.
				 */
				override fun hashCode(): Int {
					var result = count.hashCode()
					result = 31 * result + isRecentUse.hashCode()
					return result
				}

				override fun toString(): String {
					return "LegoReportTemplateCountModel(count=$count, isRecentUse=$isRecentUse)"
				}
			}

			/**
			 * A single shared instance, so every empty row is equal to every other.
			 */
			object EmptyItem : Item()

		}

		/**
		 * Item identity relies on the equals overrides above, so DiffUtil treats an item as moved
		 * or kept only when every compared field matches.
		 */
		class DiffCallback : DiffUtil.ItemCallback<Item>() {
			override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
				return isSameItem(oldItem, newItem)
			}

			override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
				return isContentSame(oldItem, newItem)
			}

			private fun isContentSame(oldItem: Item, newItem: Item): Boolean {
				if (oldItem is Item.TemplateItem) {
					val newTemplate = newItem as Item.TemplateItem
					return (oldItem.lgrData.TMPL_TITLE == newTemplate.lgrData.TMPL_TITLE || oldItem.lgrData.TMPL_ICON == newTemplate.lgrData.TMPL_ICON)
				}
				return true
			}

			private fun isSameItem(
				oldItem: Item,
				newItem: Item
			): Boolean {
				return oldItem == newItem
			}
		}

	}
}
