/*
 * Shows one maternity record and lets the user edit or delete it. The companion builds the
 * fragment with the record id. setupLayout and setupNavigation then subscribe to the view model's
 * LiveData and one-shot events, and each subscriber turns a model change into a dialog, toast,
 * picker launch or view change. Picked files come back through onActivityResult, where they are
 * filtered and passed to addFiles. A finished save or delete shows its message and closes the
 * activity with result 8817.
 */
package me.obteno.io.architecture.maternity.detail

import app.maternity.MaternityWidgetAdapter
import app.binding.MaternityDetailBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import app.callbacks.EventListener
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.SelectionDialog
import app.download.DownloadUtils
import app.image.ImagePicker
import maternity.MaternityDialog
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.scheduleV2.dialog.DateRangePickerDialog
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import java.io.File
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class MaternityDetailFragment :
        Hilt_MaternityDetailFragment<MaternityDetailBinding, MaternityDetailViewModel>(MaternityDetailViewModel::class.java) {
  /**
   * lateinit and set only when the binding already holds a view model. onStatusChanged and
   * notifyAdapter both use it and would throw if it was never assigned.
   */
  lateinit var adapter: MaternityWidgetAdapter

  override fun getFragmentId(): Int = FragmentIds.maternityDetail

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      // 8858 is the request code pickDocument passes to the file picker; only an OK result
      // carrying data is read.
      8858 -> if (resultCode == Activity.RESULT_OK) {
        data?.also {
          val fileName = DownloadUtils.getFilePath(context, it.data)
          if (!fileName.isNullOrEmpty()) {
            // Matching ignores case and checks only the end of the path, so report.PDF passes. Any
            // other ending gets the unsupported-type toast.
            if (fileName.endsWith("doc", true) || fileName.endsWith("docx", true) || fileName.endsWith("pdf", true)
                    || fileName.endsWith("xls", true) || fileName.endsWith("xlsx", true) || fileName.endsWith("xlsm", true)
                    || fileName.endsWith("ppt", true) || fileName.endsWith("pptx", true) || fileName.endsWith("txt", true)
                    || fileName.endsWith("odt", true) || fileName.endsWith("ods", true) || fileName.endsWith("hwp", true)
                    || fileName.endsWith("csv", true)
            ) {
              val file = File(fileName)
              // Accepted only if the file exists and is under 50 * 1024 * 1024 = 52,428,800 bytes;
              // it is then passed on as a one-element list.
              if (file.exists() && file.length() < 50 * 1024 * 1024) {
                viewModel.addFiles(listOf(File(fileName)))
              } else {
                IOToast.makeFromResource(context, R.string.fileTooLarge).show()
                // 50MB
              }
            } else {
              IOToast.makeFromResource(context, R.string.unsupportedFileType).show()
            }
          } else {
            IOToast.makeFromResource(context, R.string.fileNotFound).show()
          }
        }
      }
      // Both image request codes pass the picked originals to addFiles; only 9091 also clears the
      // picker's temporary files afterwards.
      9091 -> {
        val set = ImagePicker.getImages(activity, requestCode, resultCode, data)
        if (!set.isNullOrEmpty()) {
          viewModel.addFiles(set.map { File(it.IMG_ORIGINAL) })
        }
        ImagePicker.clearTempFiles()
      }
      9092 -> {
        val set = ImagePicker.getImages(activity, requestCode, resultCode, data)
        if (!set.isNullOrEmpty()) {
          viewModel.addFiles(set.map { File(it.IMG_ORIGINAL) })
        }
      }
    }
    // The base class still receives every result, including the ones handled above.
    super.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * Back first leaves edit mode: it shows the toolbar action again, cancels the edit, and returns
   * true to keep the screen open. Outside edit mode, it finishes the activity.
   */
  override fun onBackPressed(): Boolean {
    return if (viewModel.isEditing()) {
      viewDataBinding.toolbar.setRightVisibility(true)
      viewModel.cancelEdit()
      true
    } else {
      baseActivity.finish()
      super.onBackPressed()
    }
  }

  override fun setupAdapter() {
    viewDataBinding.viewModel?.also {
      adapter = MaternityWidgetAdapter(it)
      viewDataBinding.recyclerView.adapter = adapter
      viewDataBinding.recyclerView.setTopButton(viewDataBinding.avatar)
    }
  }

  /**
   * first carries a NetworkState, second a Boolean for the edit layout, and secondLive an adapter
   * position to refresh.
   */
  override fun setupLayout() {
    viewModel.also { vm ->
      vm.first.observe(this, EventObserver {
        onStatusChanged(it)
      })
      vm.second.observe(this, EventObserver {
        setEditVisible(it)
      })
      vm.periodPickerEvent().observe(this, androidx.lifecycle.Observer<Unit> {
        showDateRangePicker(it)
      })
      vm.secondLive.observe(this, androidx.lifecycle.Observer<Int> {
        notifyAdapter(it)
      })
    }
  }

  /**
   * Each navigation event opens exactly one thing: the profile dialog, the document picker, the
   * camera, the gallery, a toast followed by finishing, the confirm dialog, or the duplicates
   * dialog.
   */
  override fun setupNavigation() {
    viewModel.also { vm ->
      vm.firstLive.observe(this, androidx.lifecycle.Observer<UserLegacy> {
        showProfileDialog(it)
      })
      vm.pickDocumentEvent().observe(this, androidx.lifecycle.Observer<Unit> {
        pickDocument(it)
      })
      vm.cameraEvent().observe(this, androidx.lifecycle.Observer<Unit> {
        launchCamera(it)
      })
      vm.galleryEvent().observe(this, androidx.lifecycle.Observer<Unit> {
        launchImagePicker(it)
      })
      vm.finishEvent().observe(this, androidx.lifecycle.Observer<String> {
        showMessage(it)
      })
      vm.confirmEvent().observe(this, androidx.lifecycle.Observer<Unit> {
        showConfirmDialog(it)
      })
      vm.duplicatedList().observe(this, androidx.lifecycle.Observer<List<MaternityInfo>> {
        showOptionsDialog(it)
      })
    }
  }

  override fun setupToolbar() {
    viewDataBinding.also { binding ->
      if (FuncSet.permissionModMaternity()) {
        binding.toolbar.setRightBtnImage(R.drawable.icMore)
        binding.toolbar.setRightClickListener {
          showActionMenu(it)
        }
      }
      binding.toolbar.setLeftClickListener {
        onBackClicked(it)
      }
    }
  }

  private fun onStatusChanged(it: NetworkState) {
    // The adapter receives every state. Progress shows only while RUNNING and is hidden for any
    // other status, and FAILED also shows a toast.
    adapter.setLoadState(it)
    if (it.status == Status.RUNNING) {
      baseActivity.showProgress()
    } else {
      baseActivity.hideProgress()
    }
    if (it.status == Status.FAILED) {
      IOToast.makeFromText(context, getString(R.string.loadFailed)).show()
    }
  }

  private fun setEditVisible(it: Boolean) {
    viewDataBinding.also { binding ->
      if (it) {
        binding.toolbar.setRightVisibility(true)
        binding.contentLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        binding.headerLayout.visibility = View.GONE
      } else {
        binding.toolbar.setRightVisibility(false)
        binding.contentLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.headerLayout.visibility = View.VISIBLE
      }
    }
  }

  private fun showDateRangePicker(it: Unit) {
    // The picker opens on the model's current startDate and endDate and allows up to 9999 days.
    // The chosen range goes to onPeriodSelected.
    DateRangePickerDialog(baseActivity, { start, end ->
      onDateRangePicked(start, end)
    }, true)
            .setRange(viewModel.startDate, viewModel.endDate)
            .setMaxDays(9999)
            .show()
  }

  private fun onDateRangePicked(start: DateTime, end: DateTime) {
    viewModel.onPeriodSelected(start, end)
  }

  private fun notifyAdapter(it: Int) {
    // A position above zero updates only that row. Zero or a negative value redraws the whole
    // list, so row 0 is never refreshed on its own.
    if (it > 0) {
      adapter.notifyItemChanged(it)
    } else {
      adapter.notifyDataSetChanged()
    }
  }

  private fun showProfileDialog(it: UserLegacy) {
    val dialog = ProfileDialogFragment.newInstance(it)
    AppUtils.showDialog(childFragmentManager, dialog)
  }

  private fun pickDocument(it: Unit) {
    DownloadUtils.openFilePicker(baseActivity, 8858, -1)
  }

  private fun launchCamera(it: Unit) {
    ImagePicker.openCamera(activity)
  }

  private fun launchImagePicker(it: Unit) {
    // The selection limit is read from viewModel.imageLimit() each time the gallery is opened.
    ImagePicker.openGallery(baseActivity, viewModel.imageLimit(), 4)
  }

  private fun showMessage(it: String) {
    IOToast.makeCustom(baseActivity, it, Toast.LENGTH_LONG).show()
    baseActivity.finishWithResult(8817, null)
  }

  private fun showConfirmDialog(it: Unit) {
    // Only the confirm action reaches the model, through onConfirmed.
    val dialog = ConfirmDialog(context, getString(R.string.confirmPrompt)) {
      reloadData()
    }
    dialog.show()
  }

  private fun reloadData() {
    viewModel.onConfirmed()
  }

  private fun showOptionsDialog(it: List<MaternityInfo>) {
    // The listener's methods are empty, so nothing is handled here when the dialog reports back.
    // The dialog is filled with the current user, record, period and the duplicate list from the
    // event.
    val dialog = MaternityDialog(baseActivity, object : EventListener {
      override fun onStart() {
      }

      override fun onEvent(event: Any?) {
      }
    })
            .setUserLegacy(viewModel.user().value)
            .setMaternityInfo(viewModel.maternityInfo)
            .setPeriod(viewModel.startDate, viewModel.endDate)
            .setMaternityInfos(it)
    dialog.show()
  }

  private fun showActionMenu(view: View) {
    val sdList = ArrayList<SelectionDialog.ListItem>()
    sdList.add(
            SelectionDialog.ListItem("edit", getString(R.string.edit))
    )
    // The delete label is colored with IOApp.warningColor over its full length.
    val den = SpannableStringBuilder(getString(R.string.delete))
    den.setSpan(
            ForegroundColorSpan(
                    IOApp.warningColor
            ),
            0,
            den.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    sdList.add(SelectionDialog.ListItem("delete", den))

    val selectionDialog = SelectionDialog(baseActivity) { onActionSelected(it) }
    selectionDialog.setItems(sdList)
    selectionDialog.show()
  }

  private fun onActionSelected(option: SelectionDialog.ListItem) {
    // Keys, not labels, choose the action, so translated text has no effect. Edit hides the
    // toolbar action until back leaves edit mode, and delete needs a second confirmation before
    // deleteMaternity runs.
    if (option.key == "edit") {
      viewDataBinding.toolbar.setRightVisibility(false)
      viewModel.startEdit()
    } else if (option.key == "delete") {
      val dialog = ConfirmDialog(context, getString(R.string.deleteTitle), getString(R.string.deleteMessage)) {
        confirmDeleteMaternity()
      }
      dialog.show()
    }
  }

  private fun confirmDeleteMaternity() {
    viewModel.deleteMaternity()
  }

  private fun onBackClicked(it: View) {
    onBackPressed()
  }

  companion object {
    /**
     * The id is stored under EXTRA_KEY_ID, the same key the activity reads from its intent before
     * calling this.
     */
    fun newInstance(maternityId: String): MaternityDetailFragment {
      return MaternityDetailFragment().apply {
        arguments = Bundle().apply {
          putString("EXTRA_KEY_ID", maternityId)
        }
      }
    }
  }

}
