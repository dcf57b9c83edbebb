/*
 * A dialog for creating or editing a Work, which shows a list of widgets and reports the saved
 * result to a caller's callback. Factory.create packs the inputs into the arguments Bundle and
 * keeps the callback on the instance. The view model drives the screen through LiveData:
 * widgetUpdate sends row-level changes to the adapter, workSaved ends the dialog, and typeChange,
 * templateMessage and checklistGuide open the picker, confirm and info dialogs. The list observer
 * is registered only in setupAdapter, so row notifications depend on that setup step having run.
 */
package me.obteno.io.architecture.work

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorkCreateBinding
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import app.ui.dialog.SelectionDialog
import app.widget.list.WidgetAdapterFactory
import app.widget.list.WidgetListBinder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.widget.common.RadioButtonWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.create.WorkCreateHeaderWidget
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.WrapContentLinearLayoutManager
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.TODO.COMPONENT.TYPE
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class WorkCreateDialogFragment @Inject constructor() : Hilt_WorkCreateDialogFragment<WorkCreateBinding, WorkCreateViewModel>(WorkCreateViewModel::class.java) {

  companion object Factory {
    /**
     * The work, id and sub1 are stored only when non-null. The Boolean passed to the callback
     * later is just whether EXTRA_KEY_DATA is present, so create(fn, null) { … } reports false and
     * create(fn, someWork) { … } reports true.
     */
    fun create(workFunction: WorkFunction, work: Work?, editMode: Boolean = false, id: String? = null, sub1: String? = null, callback: (Work, Boolean) -> Unit): WorkCreateDialogFragment {
      val fragment = WorkCreateDialogFragment()
      val data = Bundle()
      data.putSerializable("EXTRA_KEY_WORK_FUNCTION", workFunction)
      if (work != null) {
        data.putSerializable("EXTRA_KEY_DATA", work)
      }
      if (id != null) {
        data.putString("EXTRA_KEY_ID", id)
      }
      if (sub1 != null) {
        data.putString("EXTRA_KEY_SUB_1", sub1)
      }
      data.putBoolean("EXTRA_KEY_EDIT_MODE", editMode)
      fragment.arguments = data
      fragment.callback = callback
      return fragment
    }
  }

  /**
   * This is set only through Factory.create. A fragment built any other way, including by the
   * system, has no callback, and the calls to it are skipped.
   */
  private lateinit var callback: (Work, Boolean) -> Unit

  override fun getFragmentId() = FragmentIds.WORK_CREATE

  /**
   * Every list item is cast to Widget. Widget rows are built and typed by the widget factory, and
   * all other rows are left to the footer base adapter. The adapter also listens for radio checks
   * so it can keep radio groups exclusive.
   */
  class WorkCreateAdapter(private val fragment: DialogFragment) : FooterListAdapter<Any>(WorkCreateDiffCallback()),
      WidgetListBinder.RadioCheckListener {

    /**
     * The factory gets this adapter as its click listener, which is how onRadioChecked is reached,
     * and gets the fragment as its fragmentManager.
     */
    private var widgetFactory = WidgetAdapterFactory(clickListener = this, fragmentManager = fragment)

    override fun getItemViewType(position: Int): Int {

      val type = super.getItemViewType(position)

      // 626833 is the view type the base adapter reports for regular list items
      if (type == 626833) {

        // If the factory has no view type for this widget, the row keeps the base adapter's type.
        return widgetFactory.viewTypeOf(getItem(position) as Widget) ?: super.getItemViewType(position)

      } else {

        return type
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {

      // The factory returns null for view types it does not know, and the base adapter then
      // creates those holders.
      return widgetFactory.createViewHolder(parent, viewType) ?: super.onCreateViewHolder(parent, viewType)
    }


    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {

      // This checks the base type instead of the overridden getItemViewType, because the override
      // replaces the base type with a factory type for widget rows.
      if (super.getItemViewType(position) == 626833) {

        (getItem(position) as Widget?)?.let { holder.bind(it) }

      } else {

        super.onBindViewHolder(holder, position)
      }
    }


    /**
     * A radio with a null groupId changes nothing. Otherwise every other RadioButtonWidget in the
     * same group that is checked is unchecked, and only those rows are refreshed. Each such widget
     * must hold a non-null isChecked value when this runs.
     */
    override fun onRadioChecked(radioButton: RadioButtonWidget, checked: Boolean) {

      currentList.forEachIndexed { index, it ->

        (it as Widget).let { widget ->

          if ((radioButton.groupId != null) && (widget.groupId == radioButton.groupId) && (widget is RadioButtonWidget) && (radioButton != widget)) {

            if ((widget as RadioButtonWidget).isChecked.value!!) {

              widget.isChecked.value = false
              notifyItemChanged(index)
            }
          }
        }
      }
    }


    /**
     * Any two header widgets count as the same item, and no other pair does. Because contents are
     * never equal, a matched header is always rebound and every other item is treated as a removal
     * plus an insertion.
     */
    class WorkCreateDiffCallback : DiffUtil.ItemCallback<Any>() {

      override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        return areWidgetItemsSame(oldItem as Widget, newItem as Widget)
      }


      override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

        return areWidgetContentsEqual(oldItem as Widget, newItem as Widget)
      }


      fun areWidgetItemsSame(oldItem: Widget, newItem: Widget): Boolean {

        return (oldItem is WorkCreateHeaderWidget && newItem is WorkCreateHeaderWidget)
      }


      fun areWidgetContentsEqual(oldItem: Widget, newItem: Widget): Boolean {

        return false
      }

    }
  }



  override var adjustResize = true

  /**
   * The adapter is built on first use, whether that comes from setupAdapter or from an adapter
   * notification.
   */
  private val adapter by lazy {

    createAdapter()
  }


  private fun createAdapter(): WorkCreateAdapter {

    return WorkCreateAdapter(this@WorkCreateDialogFragment)
  }


  private fun observeListChanges() {

    (viewModel as WorkCreateViewModel).widgetUpdate.observe(viewLifecycleOwner) {

      notifyAdapterChange(it)
    }
  }


  /**
   * Action codes are 0 for insert, 1 for change, 2 for remove and 3 for refreshing every current
   * row. For example, action 2 with index 3 and count 2 removes rows 3 and 4. A null action or any
   * other code does nothing.
   */
  private fun notifyAdapterChange(adapterAction: AdapterAction?) {

    adapterAction?.let {

      when (it.action) {

        0 -> adapter.notifyItemRangeInserted(it.index, it.count)

        1 -> adapter.notifyItemRangeChanged(it.index, it.count)

        2 -> adapter.notifyItemRangeRemoved(it.index, it.count)

        3 -> adapter.notifyItemRangeChanged(0, adapter.currentList.size)
      }
    }
  }


  override fun setupLayout() {

    (viewModel as WorkCreateViewModel).workSaved.observe(viewLifecycleOwner) { work ->

      work?.also {

        // The callback is told whether the dialog was opened with an existing work, and the dialog
        // is dismissed after the callback. A null emission is ignored.
        if (::callback.isInitialized) callback(work, (arguments?.containsKey("EXTRA_KEY_DATA")) == true)
        dismiss()

      }
    }
  }


  override fun setupToolbar() {

    (viewDataBinding as WorkCreateBinding).toolBar.setOnBackClickListener {

      // The toolbar's back button goes through the same check as system back, so a pending exit
      // confirmation stops the immediate dismiss.
      if (!onBackPressed()) dismiss()
    }
  }


  override fun setupAdapter() {

    with(viewDataBinding as WorkCreateBinding) {

      if (viewModel != null) {

        // The adapter is attached and the list observer is registered only when a view model
        // exists.
        recyclerView.adapter = adapter
        recyclerView.setTopButton(imageView)
        recyclerView.setLayoutManager(WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false))

        observeListChanges()
      }
    }
  }


  /**
   * typeChange is observed with the fragment as lifecycle owner, while the other two use the view
   * lifecycle owner.
   */
  override fun setupNavigation() {

    (viewModel as WorkCreateViewModel).typeChange.observe(this) { showTypePicker() }

    (viewModel as WorkCreateViewModel).templateMessage.observe(viewLifecycleOwner) { message -> showEditParentConfirm(message) }

    (viewModel as WorkCreateViewModel).checklistGuide.observe(viewLifecycleOwner) { showInfoDialog() }
  }


  private fun showTypePicker() {

    // Each item's key matches a TYPE name, and onTypeSelected uses that key to decide what to do.
    SelectionDialog(context, { item: SelectionDialog.ListItem -> onTypeSelected(item) }, 1).apply {

      setItems(
          arrayListOf<SelectionDialog.ListItem>().apply {

            add(SelectionDialog.ListItem("TEXT", getString(TYPE.TEXT.title), TYPE.TEXT.icon))
            add(SelectionDialog.ListItem("SIMPLE_CHECKLIST", getString(TYPE.SIMPLE_CHECKLIST.title), TYPE.SIMPLE_CHECKLIST.icon))
            add(SelectionDialog.ListItem("CHECKLIST", getString(TYPE.CHECKLIST.title), TYPE.CHECKLIST.icon))
            add(SelectionDialog.ListItem("IMAGE", getString(TYPE.IMAGE.title), TYPE.IMAGE.icon))
            add(SelectionDialog.ListItem("IMAGE_GUIDE_NORMAL", getString(TYPE.IMAGE_GUIDE_NORMAL.title), TYPE.IMAGE_GUIDE_NORMAL.icon))
            add(SelectionDialog.ListItem("IMAGE_GUIDE", getString(TYPE.IMAGE_GUIDE.title), TYPE.IMAGE_GUIDE.icon))
            add(SelectionDialog.ListItem("CHOICE_SINGLE", getString(TYPE.CHOICE_SINGLE.title), TYPE.CHOICE_SINGLE.icon))
            add(SelectionDialog.ListItem("CHOICE_MULTI", getString(TYPE.CHOICE_MULTI.title), TYPE.CHOICE_MULTI.icon))
            add(SelectionDialog.ListItem("DROPBOX", getString(TYPE.DROPBOX.title), TYPE.DROPBOX.icon))
            add(SelectionDialog.ListItem("DROPBOX_BRAND_ALL", getString(TYPE.DROPBOX_BRAND_ALL.title), TYPE.DROPBOX_BRAND_ALL.icon))
            add(SelectionDialog.ListItem("DROPBOX_PRODUCT_ALL", getString(TYPE.DROPBOX_PRODUCT_ALL.title), TYPE.DROPBOX_PRODUCT_ALL.icon))
            add(SelectionDialog.ListItem("SIGNATURE", getString(TYPE.SIGNATURE.title), TYPE.SIGNATURE.icon))
            add(SelectionDialog.ListItem("BARCODE", getString(TYPE.BARCODE.title), TYPE.BARCODE.icon))

          })
    }.show()
  }


  private fun onTypeSelected(item: SelectionDialog.ListItem) {

    // The three dropbox keys show a notice and create no work. Any other key is passed to
    // createNewWork.
    when (item.key) {

      "DROPBOX", "DROPBOX_PRODUCT_ALL", "DROPBOX_BRAND_ALL" -> InfoDialog(requireContext(), "${getString(R.string.dropboxNotice)} ${getString(R.string.dropboxNoticeDetail)}", "").show()

      else -> (viewModel as WorkCreateViewModel).createNewWork(item.key)
    }
  }


  private fun showEditParentConfirm(message: String) {

    ConfirmDialog(requireContext(), getString(R.string.editParentTitle), getString(R.string.editParentMessage)) {

      onEditParentConfirmed()

    }.show()
  }


  private fun onEditParentConfirmed() {

    // The edit is logged before the view model applies it, and only after the user confirms.
    Analysis.TodoTracker.log(Analysis.Todo.Action.EditParent, Analysis.Todo.SubAction.Task)

    (viewModel as WorkCreateViewModel).editWork()
  }


  private fun showInfoDialog() {

    InfoDialog(requireContext(), getString(R.string.checklistGuideTitle), getString(R.string.checklistGuideMessage)).show()
  }


  private fun dismissDialog() {

    dismiss()
  }


  /**
   * When a work is selected and not null, the callback fires before the exit check. This can
   * happen even if the confirm dialog then keeps the user on the screen.
   */
  override fun onBackPressed(): Boolean {

    (viewModel as WorkCreateViewModel).run {

      if (workSelected) {

        selectedWork?.let {

          if (this@WorkCreateDialogFragment::callback.isInitialized) callback(it, (arguments?.containsKey("EXTRA_KEY_DATA")) == true)
        }
      }

      if (editMode && hasChanges) {

        ConfirmDialog(requireContext(), getString(R.string.exitConfirmTitle), getString(R.string.exitConfirmMessage)) { dismissDialog() }.show()

        // Returning true tells the toolbar handler not to dismiss. The dialog closes only if the
        // user confirms the dialog above.
        return true

      } else {

        return super.onBackPressed()
      }
    }
  }
}
