/*
 * A dialog for entering one or more new group names, each in its own stacked input row, that
 * returns the saved result to the caller. createInputRow inflates each row, gives it a generated
 * view id and copies that id into its tag. The tag is the key the view model uses to track the row
 * (setChecked, removeChecked) and the key used to find the row again when removing it. The view
 * model drives the screen through two observed streams: uiEventsData (add row, save, error,
 * success) and groupCount, which turns the remove icons on or off. On SuccessAdd the callback
 * passed to newInstance runs and the dialog dismisses.
 */
package me.obteno.io.architecture.group.edit.add

import app.binding.GroupAddBinding
import app.binding.InputBinding
import me.obteno.io.cps.R.id as ViewIds
import app.input.Dimens
import me.obteno.io.cps.R.color as ColorIds
import me.obteno.io.cps.R.drawable as ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.component.IOInput01
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.setImageColorFilter
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.GroupNode
import me.obteno.io.shared.group.Group
import me.obteno.io.ui.util.IOToast
import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class GroupAddDialogFragment : Hilt_GroupAddDialogFragment<GroupAddBinding, GroupAddViewModel>(GroupAddViewModel::class.java) {

    /**
     * Held only as a field, not in the arguments bundle, so it is set only when the dialog is
     * built through newInstance; when it is null, a successful add still dismisses but notifies
     * nobody.
     */
    private var onAddSuccess: ((parentId: String, groups: List<GroupNode>) -> Unit)? = null

    override fun getFragmentId(): Int = FragmentIds.groupAdd

    /**
     * With two or more rows every remove icon works; with one row left the icons are dimmed and
     * inert, so the last row cannot be removed (count 2 enables, count 1 disables).
     */
    private fun handleInputCount(countInputs: Int) {
        if (countInputs > 1) enableRemoveButtons() else disableRemoveButtons()
    }

    private fun handleUiEvent(event: GroupAddViewModel.UiEvent) {
        when (event) {
            GroupAddViewModel.UiEvent.AddNewRow -> addInputRow()
            // This event saves rather than closes: it logs the save and passes the non-empty
            // inputs to the view model, and the dialog stays open until a SuccessAdd or error
            // event arrives.
            GroupAddViewModel.UiEvent.Close -> {
                Analysis.GroupTracker.log(Analysis.Group.Action.Add,Analysis.Group.SubAction.Save)
                viewModel.saveGroup(collectInputs())
            }
            is GroupAddViewModel.UiEvent.ShowErrorDialog -> showInfoDialog(event.title, event.errorCause ?: "")
            is GroupAddViewModel.UiEvent.SuccessAdd -> {
                onAddSuccess?.invoke(event.parentId, event.addedGroupNodes)
                this.dismiss()
            }
        }
    }

    /**
     * The bottom padding is the keyboard height while the keyboard is shown, otherwise the
     * navigation bar height; e.g. keyboard 800, nav 48 gives 800, and keyboard 0 gives 48. The
     * insets are returned unchanged.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val statusBarHeight = insets.getInsets(WindowInsets.Type.statusBars()).top
        val keyboardHeight = insets.getInsets(WindowInsets.Type.ime()).bottom
        val navBarHeight = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        val bottomPadding = if (keyboardHeight == 0) navBarHeight else keyboardHeight

        viewDataBinding.root.setPadding(0, statusBarHeight, 0, bottomPadding)
        return insets
    }

    /**
     * The toolbar close dismisses without saving, unlike the Close UI event.
     */
    private fun onCloseClick(view: View) {
        this.dismiss()
    }

    private fun showInfoDialog(title: String, message: CharSequence) {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON).setMessageAndSub(title, message, ResourceIds.dialogIcon).show()
    }

    /**
     * Each row's remove listener captures that row, so the click removes it through its own tag.
     */
    fun enableRemoveButtons() {
        val container = viewDataBinding.addContainer

        // Loop through all children in the LinearLayout
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)

            // Check if the child is a ViewGroup (which contains the ImageView)
            if (child is ViewGroup) {
                val closeButton = child.findViewById<ImageView>(ViewIds.endImage)

                closeButton.apply {
                    setAlpha(1.0f)
                    setOnClickListener { view -> onItemRemoveClick(child,view) }
                }
            }
        }
    }

    /**
     * Focus is requested at once, but the keyboard is shown only after a 200 ms delay posted on
     * the container once the row has been added.
     */
    fun addInputRow() {
        val inputBinding = createInputRow()
        viewDataBinding.addContainer.addView(inputBinding.root)

        inputBinding.input.binding.textInput.requestFocus()

        viewDataBinding.addContainer.postDelayed(
            {
                focusInput(inputBinding)
            },
            200
        )
    }

    /**
     * The row to remove is identified by its tag, not by the clicked icon.
     */
    private fun onItemRemoveClick(view: View, clickedView:View) {
        view as ViewGroup
        val tag = view.tag

        removeInputRow(tag)
    }

    private fun focusInput(
        inputBinding: InputBinding
    ) {
        AppUtils.showKeyboard(
            IOApp.getLocalizedContext(),
            inputBinding.input.binding.textInput
        )
    }

    private fun onInputRemoveClick(inputBinding: InputBinding, view: View) {
        val viewId = inputBinding.root.tag

        removeInputRow(viewId)
    }

    /**
     * Removes the row view found by its tag, then has the view model drop that row's checked
     * entry, so the UI and the view model keep the same set of rows.
     */
    fun removeInputRow(viewId: Any) {
        viewDataBinding.addContainer.apply {
            val viewToRemove = this.findViewWithTag<View>(viewId)

            this.removeView(viewToRemove)

            viewModel.removeChecked(viewId)
        }
    }

    fun createInputRow(): InputBinding {
        val inputBinding = InputBinding.inflate(this.layoutInflater)

        // The generated id doubles as the tag, so every row gets a distinct key for
        // findViewWithTag and for the view model.
        inputBinding.root.id = View.generateViewId()
        inputBinding.root.tag = inputBinding.root.id

        // The bottom padding spaces the rows apart.
        inputBinding.root.setPadding(
            0,
            0,
            0,
            Dimens.dimenJ
        )

        inputBinding.input.apply {
            // The watcher is bound to this row's tag, so validation results are reported for this
            // row only.
            this.addTextWatcher(
                createTextWatcher(
                    this,
                    inputBinding.root.tag
                )
            )
        }

        // The action icon removes only the row it belongs to.
        inputBinding.actionIcon.setOnClickListener {
            onInputRemoveClick(inputBinding,it)
        }

        return inputBinding
    }

    /**
     * Rows are read in container order; empty inputs are skipped and the rest are trimmed. Every
     * child is expected to contain a view with the input id.
     */
    fun collectInputs(): List<String> {
        val inputList = mutableListOf<String>()

        val container = viewDataBinding.addContainer
        // Loop through all children in the LinearLayout
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)

            val inputContainer = child.findViewById<IOInput01>(ViewIds.input)

            if (inputContainer.getInput().isNotEmpty()) {
                inputList.add(inputContainer.getInput().trim())
            }
        }

        return inputList
    }

    private fun createTextWatcher(input: IOInput01, tag:Any): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // validateInput returns a pair: whether the text is acceptable, and the text to
                // keep.
                val data = viewModel.validateInput(editable.toString())
                // For rejected text a toast is shown and the field is overwritten with the text
                // the view model returned.
                if (data.first.not()) {
                    IOToast.makeFromResource(
                        requireContext(),
                        R.string.invalidInput
                    ).show()

                    input.setInput(data.second)
                }

                // A row is "checked" while it is empty; save is on while some row holds a name.
                viewModel.setChecked(tag, data.second.isEmpty())
            }
        }
    }

    /**
     * Icons are tinted with the disabled colour and dropped to 0.3 alpha, and their remove
     * listener is replaced with a no-op, so clicks are swallowed rather than removing rows.
     */
    fun disableRemoveButtons() {
        val container = viewDataBinding.addContainer

        // Loop through all children in the LinearLayout
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)

            // Check if the child is a ViewGroup (which contains the ImageView)
            if (child is ViewGroup) {
                val closeButton = child.findViewById<ImageView>(ViewIds.endImage)

                closeButton.apply {
                    setImageColorFilter(this, ContextCompat.getColor(requireContext(), ColorIds.disabledIcon))
                    setAlpha(0.3f)
                    setOnClickListener { onDisabledRemoveClick(it) }
                }
            }
        }
    }

    private fun onDisabledRemoveClick(view: View) {
        // do nothing
    }

    override fun setupLayout() {
        // The first row is added before the observers are attached, and both observers are bound
        // to the view lifecycle so they stop when the view is destroyed.
        addInputRow()

        viewModel.uiEventsData.observe(
            viewLifecycleOwner
        ) {
            handleUiEvent(it)
        }

        viewModel.groupCount.observe(
            viewLifecycleOwner
        ) {
            handleInputCount(it)
        }
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setOnCloseClickListener { onCloseClick(it) }
    }

    override fun setupNavigation() {}

    override fun setupAdapter() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API 30 and above the window draws behind the system bars and padding comes from the
        // insets listener; on older versions the window resizes for the keyboard, which starts
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.setDecorFitsSystemWindows(false)
            viewDataBinding.root.setOnApplyWindowInsetsListener { v, insets ->
                applyWindowInsets(v, insets)
            }
        } else {
            // Use the old way for pre-API 30
            dialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
        }

    }

    companion object {
        /**
         * The group travels in the arguments under "EXTRA_KEY_DATA", while the success callback is
         * attached directly to the new instance.
         */
        fun newInstance(group: Group, onAddSuccess: (parentId: String, groups: List<GroupNode>) -> Unit) =
            GroupAddDialogFragment().apply {
                arguments = bundleOf(
                    "EXTRA_KEY_DATA" to group
                )

                this.onAddSuccess = onAddSuccess
            }
    }
}
