/*
 * Shows one workplace's detail screen and turns the view model's one-shot events into dialogs,
 * pickers and screen launches, then sends what the user picks or enters back to the view model.
 * The place arrives serialized in the arguments, is read in onCreate, and is handed to the view
 * model only at the end of setupLayout. Any attribute edit that leaves the app for a camera,
 * gallery or file picker stores its target in pendingAttr first, and onActivityResult reads it for
 * the upload and then clears it. Wi-Fi registration, whether from a result intent or from
 * scanWifi, uploads only when AttendanceFormatter.distanceWithinRange returns a value above -1 for
 * the scanned position.
 */
package me.obteno.io.architecture.place.detail.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.wifi.ScanResult
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlaceDetailMainBinding
import app.datetime.ServerTimeSync
import app.download.DownloadUtils
import app.image.ImagePicker
import me.obteno.io.architecture.place.detail.main.adapter.PlaceDetailAdapter
import java.io.File
import logging.Logger
import me.obteno.io.ui.util.IOToast
import util.WorkplaceUtils
import text.AttendanceFormatter
import android.provider.Settings
import me.obteno.io.architecture.common.dialog.InputDialog
import me.obteno.io.architecture.data.WifiGPS
import me.obteno.io.architecture.fm.leader.shelfshare.filter.BelteLixSSFilter
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.legoreport.simple.LGRSimpleDialogFragment
import me.obteno.io.architecture.place.detail.sub.PlaceDetailFileDialogFragment
import me.obteno.io.architecture.place.detail.sub.PlaceDetailPhotoDialogFragment
import me.obteno.io.architecture.place.detail.sub.PlaceDetailUsersDialogFragment
import me.obteno.io.architecture.place.detail.sub.PlaceDetailVisitHistoryDialogFragment
import me.obteno.io.architecture.place.detail.sub.PlaceDetailWiFiListDialogFragment
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddDialogFragment
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddViewModel
import me.obteno.io.architecture.place.photo.page.PlacePhotoPageDialogFragment
import me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceDialogFragment
import me.obteno.io.architecture.todo.dialog.TodoPlaceMainDialogFragment
import me.obteno.io.cps.R
import me.obteno.io.custom.dialog.InfoDialog
import app.ui.dialog.SelectionDialog
import me.obteno.io.data.G.BOARD.FRAGMENT_TYPE
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.IOGPSWifi
import me.obteno.io.net.data.AttachRadioData
import me.obteno.io.net.data.PlaceAttr
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.placeinfo.fragment.PlaceLocationDialogFragment
import me.obteno.io.placeinfo.fragment.PlaceVisitHistoryDialogFragment
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.util.AnalysisLegacy
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime

@AndroidEntryPoint(KotlinBaseFragment::class)
class PlaceDetailMainFragment : Hilt_PlaceDetailMainFragment<PlaceDetailMainBinding, PlaceDetailMainViewModel>(
		PlaceDetailMainViewModel::class.java) {
	/**
	 * Created in setupAdapter and used by the loadStateLive observer, so setupAdapter has to run
	 * before that observer fires. If the binding has no viewModel, this stays uninitialised.
	 */
	internal lateinit var adapter: PlaceDetailAdapter
	/**
	 * Set each time workplaceRefreshLive fires. workplaceUpdateLive pushes a new access-point list
	 * into it only while it is still added.
	 */
	internal var wifiListDialog: PlaceDetailWiFiListDialogFragment? = null
	/**
	 * Attribute waiting for a camera, gallery or file result. It is cleared at the end of every
	 * onActivityResult call, whatever the request code.
	 */
	private var pendingAttr: PlaceAttr? = null
	/**
	 * Assigned only when the arguments carry EXTRA_KEY_PLACE_DATA. Without it, reading this in
	 * setupLayout throws because the property is still uninitialised.
	 */
	internal lateinit var place: WorkplaceLegacy
	internal var todoDialog: TodoPlaceMainDialogFragment? = null
	/**
	 * Becomes true only after the edit dialog reports an update. onBackPressed returns it to the
	 * caller.
	 */
	internal var workplaceUpdated = false
	companion object {

		/**
		 * The caller must use this factory, because onCreate reads the place from these arguments
		 * under the same key.
		 */
		fun newInstance(place: WorkplaceLegacy): PlaceDetailMainFragment {
			val fragment = PlaceDetailMainFragment().apply {
				val bundle = Bundle()
				bundle.putSerializable("EXTRA_KEY_PLACE_DATA", place)
				arguments = bundle
			}
			return fragment
		}
	}
	override fun getFragmentId() = R.layout.fragment_place_detail_main

	/**
	 * Dispatches on the request code. Only 8858 matches a code passed from this class, in
	 * launchFilePicker.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		// Wi-Fi scan result
		if (requestCode == 8814) {
			if (resultCode == Activity.RESULT_OK && intent != null) {
				if (intent.hasExtra("EXTRA_KEY_PLACE_DATA")) {
					// The cast is to a nullable type, so a missing or null extra is skipped by the
					// let below instead of throwing.
					val data = intent.getSerializableExtra("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy?
					Logger.d("####", "## WIFI_SCAN : $data")
					data?.let {
						// Arguments are the saved radius, the scan's accuracy, the stored
						// coordinates and then the scanned coordinates. Any result of -1 or below
						// is treated as outside the place.
						val result = AttendanceFormatter.distanceWithinRange(viewModel.workplace.radius, it.Accuracy, viewModel.workplace.WORKPLACE_LAT, viewModel.workplace.WORKPLACE_LNG,
								it.WORKPLACE_LAT, it.WORKPLACE_LNG)
						if (result > -1) {
							viewModel.uploadWiFiListValue(it)
						} else {
							InfoDialog(requireContext(), getString(R.string.dialog_doesnt_match_location_title), getString(R.string.dialog_doesnt_match_location_desc)).show()
						}
					}
				}
			} else {
				// Reached only for request 8814, when the result is not OK or no intent came back.
				IOToast.makeFromText(context, getString(R.string.dialog_fail_re_try)).show()
			}
		} else if (requestCode == 9092) {
			// Uploads only a non-empty list. Unlike the 9091 branch, this one leaves ImagePicker's
			// temp files in place.
			val resultImages = ImagePicker.getImages(requireContext(), requestCode, resultCode, intent)
			resultImages?.let {
				if(it.isNotEmpty()) {
					viewModel.uploadOptionPhotoValue(pendingAttr, it)
                }
			}
		} else if (requestCode == 9091) {
			val resultImages = ImagePicker.getImages(requireContext(), requestCode, resultCode, intent)
			resultImages?.let { list ->
				if(list.isNotEmpty()) {
					viewModel.uploadOptionPhotoValue(pendingAttr, list)
                }
			}
			ImagePicker.clearTempFiles()
		} else if (requestCode == 8858) {
			// Document picked through the file picker
			if (resultCode == Activity.RESULT_OK && intent != null) {
				val path = DownloadUtils.getFilePath(context, intent.data)
				if (path.isNullOrEmpty()) {
					IOToast.makeFromText(context, getString(R.string.msg_upload_file_failed)).show()
				} else {
					// Matching is a case-insensitive suffix test on the resolved path, so
					// "Report.PDF" is accepted.
					val allowExtension = arrayOf("doc", "docx", "pdf", "xls", "xlsx", "xlsm", "ppt", "pptx",
							"txt", "odt", "ods", "hwp", "csv")
					var isAllow = false
					for (str in allowExtension) {
						if (path.endsWith(str, true)) {
							isAllow = true
							break
						}
					}
					if (!isAllow) {
						IOToast.makeFromText(context, getString(R.string.msg_upload_file_failed_wrong_mime)).show()
					} else {
						val file = File(path)
						// The limit is 50 × 1024 × 1024 = 52,428,800 bytes. A file of exactly that
						// size is rejected, and so is a path that no longer exists.
						if (file.exists() && file.length() < 50 * 1024 * 1024) {
							viewModel.uploadOptionFileValue(pendingAttr, path)
						} else {
							IOToast.makeFromText(context, getString(R.string.msg_file_size_over)).show()
						}
					}
				}
            }
		} else if (requestCode == 8817 && resultCode == Activity.RESULT_OK) {
			viewModel.reloadPlaceDetail()
			todoDialog?.onActivityResult(requestCode, resultCode, intent)
		}
		pendingAttr = null
	}

	override fun onBackPressed(): Boolean {
		// Reports whether the edit dialog changed the workplace before the default back handling
		// runs.
		baseActivity.setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_KEY_IS_WORKPLACE_UPDATED", workplaceUpdated))
		return super.onBackPressed()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.getSerializable("EXTRA_KEY_PLACE_DATA")?.let {
			place = it as WorkplaceLegacy
		}
	}

	/**
	 * Shows progress while WifiGPS scans. Every listener outcome (result, error or exception)
	 * hides it again.
	 */
	internal fun scanWifi() {
		AnalysisLegacy.logFirebaseEvent("PWifiUpdate")
		val wifiGPS = WifiGPS.getInstance()
		baseActivity.showProgress()
		wifiGPS.start(activity, object : IOGPSWifi.ResultListener {
			override fun onResult(resultList: List<*>, lat: Double, lng: Double) {
				baseActivity.hideProgress()
				try {
					val wp = WorkplaceLegacy()
					// The accuracy is read before stopScan, while the scanner still holds it.
					wp.Accuracy = wifiGPS.bestAccuracy
					wifiGPS.stopScan()
					// Fills wp with the scan list and coordinates. A false return shows the same
					// mismatch dialog as an out-of-range distance.
					val result = IOGPSWifi.buildPlaceData(wp, resultList, lat, lng)
					if (result) {
						val rate = AttendanceFormatter.distanceWithinRange(viewModel.workplace.radius, wp.Accuracy, viewModel.workplace.WORKPLACE_LAT, viewModel.workplace.WORKPLACE_LNG,
								wp.WORKPLACE_LAT, wp.WORKPLACE_LNG)
						if (rate > -1) {
							viewModel.uploadWiFiListValue(wp)
						} else {
							InfoDialog(requireContext(), getString(R.string.dialog_doesnt_match_location_title), getString(R.string.dialog_doesnt_match_location_desc)).show()
						}
					} else {
						InfoDialog(requireContext(), getString(R.string.dialog_doesnt_match_location_title), getString(R.string.dialog_doesnt_match_location_desc)).show()
                    }
				} catch (e: Exception) {
					baseActivity.hideProgress()
					Logger.e(e.toString())
				}
			}

			override fun onError(code: Int) {
				baseActivity.hideProgress()
			}
		})
	}

	/**
	 * Everything here is skipped if the binding has no viewModel bound.
	 */
	override fun setupAdapter() {
		viewDataBinding.viewModel?.let {
			adapter = PlaceDetailAdapter(this,it,baseActivity)
			viewDataBinding.recyclerView.adapter = adapter
			viewDataBinding.recyclerView.setTopButton(viewDataBinding.topButton)
			// Tapping the list's top button also re-expands the collapsed app bar.
			viewDataBinding.recyclerView.setTopButtonClickListener {
				viewDataBinding.appBar.setExpanded(true, true)
			}
		}
	}

	/**
	 * Each observer is registered before setWorkplace at the end, so the first load's events are
	 * caught.
	 */
	override fun setupLayout() {
		viewModel.loadStateLive.observe(this, EventObserver<ResultState> {
			adapter.updateState(it)
			// The refresh spinner stops on any non-running state. On failure, the list is swapped
			// for the empty layout and a toast is shown.
			if (it.status != Status.RUNNING) {
				viewDataBinding.swipeRefresh.isRefreshing = false
			}
			if (it.status == Status.SUCCESS) {
				viewDataBinding.appBar.setExpanded(true, true)
			} else if (it.status == Status.FAILED) {
				viewDataBinding.recyclerView.visibility = View.GONE
				viewDataBinding.emptyLayout.visibility = View.VISIBLE
				IOToast.makeFromText(context, getString(R.string.field_report_load_error)).show()
			}
		})

		viewModel.fetchedLive.observe(this, EventObserver {
			// The Wi-Fi scan starts only after the user confirms this dialog.
			ConfirmDialog(context, getString(R.string.dialog_wifi_reg_title), getString(R.string.dialog_wifi_reg_desc)) { scanWifi() }.setConfirmTextRes(R.string.dialog_common_btn_ok).show()
		})

		viewModel.boolResultLive.observe(this, EventObserver {
			if (it) {
				IOToast.makeFromText(context, getString(R.string.toast_wifi_reg_done)).show()
			} else {
				IOToast.makeFromText(context, getString(R.string.dialog_fail_re_try)).show()
				// On failure, the system Wi-Fi settings open right after the retry toast.
				startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
			}
		})

		viewModel.workplaceUpdateLive.observe(this, EventObserver {
			wifiListDialog?.apply {
				if (isAdded) {
					updateApList(it.wifiList)
				}
			}
		})

		viewModel.loadingLive.observe(viewLifecycleOwner, FunctionObserver {
			// While loadingLive is true, the activity result carries the view model's current
			// workplace.
			if (it == true) {
				baseActivity.setResult(Activity.RESULT_OK, Intent().apply {
					putExtra("EXTRA_KEY_PLACE_DATA", viewModel.workplace)
				})
			}
		})

		viewModel.editorEventLive.observe(viewLifecycleOwner, FunctionObserver {
			(it as? PlaceDetailMainViewModel.ViewEvent.OpenWorkplaceEditDialogFragment)?.let { event ->
				openWorkplaceEditDialogFragment(event.workplaceDetail)
			}
		})

		// Must come last, because it starts the load whose state the observers above handle.
		viewModel.setWorkplace(place)
	}

	override fun setupNavigation() {
		viewModel.visitHistoryLive.observe(this, EventObserver {
			val bundle = Bundle()
			bundle.putString("EXTRA_KEY_TITLE", getString(R.string.workplace_visit_history_per_position))
			bundle.putInt("EXTRA_KEY_TYPE", 1)
			bundle.putString("EXTRA_KEY_ID", place.WORKPLACE_ID)
			bundle.putSerializable("EXTRA_KEY_DATA", it)
			// The visit history covers the 30 days ending at the server-synchronised now, not at
			// the device clock.
			val now = DateTime(ServerTimeSync.getNow())
			bundle.putSerializable("EXTRA_KEY_DATE_START", now.minusDays(30))
			bundle.putSerializable("EXTRA_KEY_DATE_END", now)
			val frag = PlaceVisitHistoryDialogFragment.newInstance(bundle)
			WorkplaceUtils.showDialog(childFragmentManager, frag)
		})
		viewModel.fieldReportEventLive.observe(this, EventObserver {
			val bundle = Bundle()
			bundle.putSerializable("EXTRA_KEY_PLACE_DATA", viewModel.workplace)
			AppNavigator.openBoardWithType(requireActivity(), it.FRG_ID, it.FRG_NAME, FRAGMENT_TYPE.HOME)
		})
		viewModel.legoReportEventLive.observe(this, EventObserver {
			val bundle = Bundle().apply {
				putSerializable("EXTRA_KEY_DATA", it)
				putString("EXTRA_KEY_ID", viewModel.workplace.WORKPLACE_ID)
			}
			val dialog = LGRSimpleDialogFragment.newInstance(bundle)
			WorkplaceUtils.showDialogFragment(childFragmentManager,dialog)
		})
		viewModel.workplaceFromUserLive.observe(this, EventObserver {
			// The users dialog opens only when the view model holds staff bindings.
			viewModel.staffBindings?.let {  list ->
				PlaceDetailUsersDialogFragment().apply {
					users = list.toMutableList<StaffLegacy>()
					show(this@PlaceDetailMainFragment.childFragmentManager, tag)
				}
			}
		})
		viewModel.selectedIndexLive.observe(this, EventObserver {
			// Opens nothing if visitInfo is null. The emitted value is passed as the selected
			// index.
			viewModel.visitInfo?.let {  info ->
				PlaceDetailVisitHistoryDialogFragment(place, it, info, null, null).apply {
					show(this@PlaceDetailMainFragment.childFragmentManager, tag)
				}
			}

		})

		viewModel.workplaceRefreshLive.observe(this, EventObserver {
			// A new dialog is built on every event and replaces the previous reference.
			wifiListDialog = PlaceDetailWiFiListDialogFragment(viewModel.workplace, viewModel.workplace.wifiList, viewModel)
			wifiListDialog!!.show(childFragmentManager, wifiListDialog!!.tag)
		})

		viewModel.closeSignalLive.observe(this, EventObserver {
			showLocationDialog()
		})

		viewModel.staffEventLive.observe(this, EventObserver {
			// Attendance trace is opened for today's server date formatted as yyyy-MM-dd.
			val now = ServerTimeSync.getNow().toString("yyyy-MM-dd")
			WorkplaceUtils.showDialogFragment(childFragmentManager, AttendanceTraceDialogFragment.newInstance(now, it.UserId))
		})

		viewModel.intentEventLive.observe(this, EventObserver {
			AppNavigator.openQuaveTraLeader(activity, it)
		})

		viewModel.mapWorkplaceLive.observe(this, EventObserver {
			// Called with the workplace ID only for its effect on the filter instance before the
			// screen opens.
			BelteLixSSFilter.getInstance(it.WORKPLACE_ID)
			AppNavigator.openBelteLix(activity, null)
		})
		viewModel.attrFileEventLive.observe(this, EventObserver {
			PlaceDetailPhotoDialogFragment.newInstance(viewModel.workplace, it).apply {
				// The callback passes true only when the dialog returned at least one attribute.
				callback = { attrs -> PlaceDetailMainFragmentSetupNavigationClosure11x1(this@PlaceDetailMainFragment).invoke(attrs.isNotEmpty()) }
				WorkplaceUtils.showDialogFragment(this@PlaceDetailMainFragment.childFragmentManager,this)
			}
		})
		viewModel.attrRadioEventLive.observe(this, EventObserver {
			PlaceDetailFileDialogFragment.create(viewModel.workplace,it).apply {
				// A null deleted value counts as false.
				callback = { deleted -> PlaceDetailMainFragmentSetupNavigationClosure12x1(this@PlaceDetailMainFragment).invoke(deleted == true) }
				WorkplaceUtils.showDialogFragment(this@PlaceDetailMainFragment.childFragmentManager,this)
			}
		})
		viewModel.photoPageLive.observe(this, EventObserver {
			PlacePhotoPageDialogFragment.newInstance(it.photoList, it.position, it.dataCount, 0, it.mode).apply {
				setCallback(PlaceDetailMainFragmentSetupNavigationClosure13x1(this@PlaceDetailMainFragment))
				WorkplaceUtils.showDialogFragment(this@PlaceDetailMainFragment.childFragmentManager,this)
			}
		})

		viewModel.photoAttrEventLive.observe(this, EventObserver {
			val list = arrayListOf<SelectionDialog.ListItem>()
			list.add(SelectionDialog.ListItem(0,getString(R.string.sb_text_channel_input_camera), R.drawable.svg_icon_more_camera))
			list.add(SelectionDialog.ListItem(1,getString(R.string.sb_text_channel_input_gallery), R.drawable.svg_icon_more_gallery))
			// Item ids 0 and 1 map to camera and gallery. Both record the attribute as pendingAttr
			// before launching.
			SelectionDialog(
					context,
					{ item ->
						when (item.id) {
							0 -> launchCamera(it)
							1 -> launchGalleryPicker(it)
						}

					},
					1
			).also { dialog ->
				dialog.setItems(list)
				dialog.show()
			}
		})

		viewModel.fileEventLive.observe(this, EventObserver {
			val itemList = arrayListOf<SelectionDialog.ListItem>()
			// Download is offered only when secure documents are off, and delete only for managed
			// files. When neither applies, the dialog has no items.
			if (!FuncSet.useSecureDocument()) {
				itemList.add(SelectionDialog.ListItem(0, getString(R.string.download)))
			}
			if (WorkplaceUtils.isManagedFile(it.IS_MANAGED)) {
				itemList.add(SelectionDialog.ListItem(1, getString(R.string.field_report_more_delete)))
			}

			SelectionDialog(context, { item ->
				when (item.id) {
					0 -> DownloadUtils.getInstance().download(context, it.ATTACH_FILE_NAME, it.ATTACH_FILE)
					1 -> {
						ConfirmDialog(context, getString(R.string.msg_confirm_delete), { viewModel.deleteOptionFile(it) }).show()
					}
				}
			}).apply {
				setItems(itemList)
				show()
			}
		})

		viewModel.attrTextEventLive.observe(this, EventObserver {
			InputDialog(context, it.ATTR_NAME, getString(R.string.schedule_auto_dialog_save_btn), { value ->
				viewModel.uploadOptionTextValue(it, value)
			}).setInitialText(it.VALUE).show()
		})

		viewModel.attrEventLive.observe(this, EventObserver {
			val itemList = arrayListOf<SelectionDialog.ListItem>()
			// Defaults to the index of the trailing "no info" item. For example, with three
			// options and none matching, index is 3, the appended last entry.
			var index = it.OPTION_LIST.size

			it.OPTION_LIST.forEach { optionItem ->
				optionItem as AttachRadioData
				itemList.add(SelectionDialog.ListItem(optionItem.OPTION_ID, optionItem.OPTION_NAME))
				if (optionItem.OPTION_ID == it.OPTION_ID) {
					index = it.OPTION_LIST.indexOf(optionItem)
				}
			}
			// The empty key is what updateOptionRadioValue receives when the user picks "no info".
			itemList.add(SelectionDialog.ListItem("", getString(R.string.schedule_etc_no_info)))

			SelectionDialog(context, { item -> viewModel.updateOptionRadioValue(it, item.key) }).apply {
				setItemsWithSelection(itemList, index).setTitle(it.ATTR_NAME)
				show()
			}
		})

		viewModel.mapOpenEventLive.observe(this, EventObserver(PlaceDetailMainFragmentSetupNavigationClosure18))
		viewModel.todoEventLive.observe(this, EventObserver {
			AppNavigator.openTodoWorkInfo(baseActivity, it.tdWorkInfo, it)
		})

		viewModel.workplaceIdEventLive.observe(this, EventObserver {
			todoDialog = TodoPlaceMainDialogFragment.newInstance( it).also {d ->
				d.show(childFragmentManager,d.tag)
			}
		})
	}

	override fun setupToolbar() {
		val p = viewDataBinding.backButton.layoutParams as ConstraintLayout.LayoutParams
		val s = viewDataBinding.toolbarLayout.layoutParams as FrameLayout.LayoutParams
		// Both margins grow by the status bar height each call, so a second call would add it
		// again.
		p.topMargin += WorkplaceUtils.getStatusBarHeight(context)
		s.topMargin += WorkplaceUtils.getStatusBarHeight(context)
		viewDataBinding.backButton.setOnClickListener {
			baseActivity.onBackPressed()
		}
	}

	fun launchCamera(attr: PlaceAttr) {
		pendingAttr = attr
		ImagePicker.openCamera(activity)
	}

	fun launchFilePicker(attr: PlaceAttr) {
		pendingAttr = attr
		// Request code 8858 is the one onActivityResult checks for the document upload path.
		DownloadUtils.openFilePicker(baseActivity,8858,-1)
	}

	fun launchGalleryPicker(attr: PlaceAttr) {
		pendingAttr = attr
		ImagePicker.openGallery(baseActivity, 0, 4)
	}

	internal fun showLocationDialog() {
		val bundle = Bundle()
		bundle.putSerializable("EXTRA_KEY_PLACE_DATA", viewModel.workplace)
		val fragment = PlaceLocationDialogFragment.newInstance(bundle)
		WorkplaceUtils.showDialog(childFragmentManager, fragment)
	}

	/**
	 * The first callback marks the workplace updated and reloads it. The second finishes the
	 * activity and reports an update to the caller.
	 */
	internal fun openWorkplaceEditDialogFragment(workplaceDetail: WorkplaceLegacy) {
		WorkplaceUtils.showDialogFragment(childFragmentManager,
				PlaceLeaderAddDialogFragment.newInstance(PlaceLeaderAddViewModel.WorkplaceOperationType.EDIT, workplaceDetail,
						{ isUpdated ->
							if (isUpdated) {
								workplaceUpdated = true
								viewModel.reloadPlaceDetail()
							}
						},
						{
							baseActivity.finishWithResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_KEY_IS_WORKPLACE_UPDATED", true))
						}))
	}
}
