/*
 * Runs a screen for entering an expense with an attached receipt. It reads the receipt type and
 * file path from its arguments, ties the input fields and click handlers to LiveData in the view
 * model, and answers save results with dialogs. Submitting goes through submitExpense to
 * checkDuplicate, and the view model then posts a code to errorCode. handleSaveResult turns that
 * code into a completion dialog, a duplicate list or a retry prompt, and the last two lead back to
 * loadData and uploadExpense. One LoadingDialog is shared across these steps, and most handlers
 * live in the companion object, taking the fragment as a parameter.
 */
package me.obteno.io.architecture.expense.add

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.binding.ExpenseInputBinding
import app.callback.DataListener
import app.datetime.ServerTimeSync
import app.input.DecimalTextWatcher
import app.resources2.StringIds
import app.text.AppUtils
import app.text.TypefaceLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.data.expense.ExpenseCheckLegacy
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.common.fragment.SelectCategoryDialogFragment
import me.obteno.io.architecture.common.fragment.SelectCategoryType
import me.obteno.io.architecture.common.fragment.data.OneDepthData
import me.obteno.io.architecture.common.fragment.data.TwoDepthData
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.net.data.ImageData
import app.ui.dialog.ConfirmDialog
import me.obteno.io.ui.base.LoadingDialog
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

/**
 * The annotated generic base receives the binding type, the view model type and the view model's
 * class object, and it supplies viewDataBinding, viewModel and baseActivity used below.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class ExpenseInputFragment :
    Hilt_ExpenseInputFragment<ExpenseInputBinding, ExpenseInputViewModel>(ExpenseInputViewModel::class.java) {

    /**
     * Scoped to this fragment by viewModels(). Inputs, hints, category and upload go through it,
     * while date, failure state and the duplicate list are read from the base-class viewModel
     * property.
     */
    private val expenseViewModel: ExpenseInputViewModel by viewModels()

    /**
     * Set only when the arguments carry EXTRA_KEY_TYPE. showReceiptImage reads it, so the fragment
     * must be built through newInstance, because reading an unset lateinit throws.
     */
    lateinit var type: ReceiptType
    /**
     * Stays null when the arguments have no EXTRA_KEY_PATH entry.
     */
    var path: String? = null
    /**
     * One loading indicator shared by submitExpense, loadData, handleSaveResult and
     * showDuplicateDialog.
     */
    lateinit var mProgress: LoadingDialog

    override fun getFragmentId(): Int {
        return FragmentIds.TYPE_EXPENSE_NEW
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            if (arguments?.getSerializable("EXTRA_KEY_TYPE") != null) {
                type = arguments?.getSerializable("EXTRA_KEY_TYPE") as ReceiptType
            }
            if (arguments?.getSerializable("EXTRA_KEY_PATH") != null) {
                path = arguments?.getSerializable("EXTRA_KEY_PATH") as String
            }
        }
        // Built here, before setupLayout runs, so every later handler can call show or dismiss
        // without a null check.
        mProgress = LoadingDialog(requireContext())
    }

    override fun onDestroy() {
        val mProgress = mProgress
        // Dismissed before super.onDestroy so the dialog does not outlive the fragment's window.
        mProgress.dismiss()
        super.onDestroy()
    }

    /**
     * Shows the indicator and asks for a duplicate check on the entered text. The outcome arrives
     * later as a code on errorCode, which handles dismissing the indicator.
     */
    fun submitExpense(extra: String) {
        mProgress.show()
        expenseViewModel.checkDuplicate(extra)
    }

    override fun setupLayout() {
        // Registers the path observer first, so a receipt image is drawn as soon as the path
        // LiveData has a value.
        observeInputs()
        // These observers are bound to the view lifecycle.
        expenseViewModel.amount.observe(viewLifecycleOwner, Observer<String> { onPriceChanged(this, it) })
        expenseViewModel.firstExtra.observe(viewLifecycleOwner, Observer<String> { onTitleChanged(this, it) })
        expenseViewModel.secondExtra.observe(viewLifecycleOwner, Observer<String> { onMemoChanged(this, it) })
        // Flipping optionOne or optionTwo clears the matching field and swaps its hint.
        expenseViewModel.optionOne.observe(viewLifecycleOwner, Observer<Boolean> { updateTitleHint(this, it) })
        expenseViewModel.optionTwo.observe(viewLifecycleOwner, Observer<Boolean> { updateMemoHint(this, it) })
        // EventObserver is used so that each failure event shows at most one toast.
        viewModel.first.observe(viewLifecycleOwner, EventObserver { showErrorOnFailure(this, it) })
        expenseViewModel.errorCode.observe(viewLifecycleOwner, Observer { integer: Int? -> handleSaveResult(this, integer) })
        val fragment = this
        // Tapping textTax opens the category picker, tapping textProject opens the date picker,
        // and tapping textCategory starts submission.
        viewDataBinding.textTax.setOnClickListener {
            onCategoryClick(
                fragment,
                it
            )
        }
        viewDataBinding.textProject.setOnClickListener {
            onDateClick(
                fragment,
                it
            )
        }
        viewDataBinding.textCategory.setOnClickListener {
            onSubmitClick(
                fragment,
                it
            )
        }
        // Lets the amount field keep its touch stream inside a scrolling parent while it has
        // focus.
        viewDataBinding.inputAmount.setOnTouchListener { v: View, event: MotionEvent -> onTouchIntercept(v, event) }
        // Decimal number keyboard for the price
        viewDataBinding.inputAmount.setRawInputType(
            InputType.TYPE_CLASS_NUMBER
                    or InputType.TYPE_NUMBER_FLAG_DECIMAL
        )
        val amountEditText = viewDataBinding.inputAmount
        val textListener = object : DecimalTextWatcher.TextListener {
            override fun onValueChanged(s: String) {
                viewModelOf(fragment).amount.value = s
            }
        }
        val watcher = DecimalTextWatcher(amountEditText, textListener, true)
        viewDataBinding.inputAmount.addTextChangedListener(watcher)
        // The typeface may be null, in which case setTypeface falls back to the default face.
        val typeface: Typeface? = TypefaceLoader.loadTypeface(context, getString(R.string.typefaceName))
        viewDataBinding.textSubmit.setTypeface(typeface)
        // Each new receipt value rebinds the click listener on textSubmit.
        expenseViewModel.receipt.observe(viewLifecycleOwner, Observer { t: AttachFileData -> bindAttachment(this, t) })
    }

    override fun setupAdapter() {}

    override fun setupNavigation() {}

    override fun setupToolbar() {}

    fun loadData() {
        // Guarded so that a repeated call while a request is running does not call show twice on
        // the same dialog.
        if (!mProgress.isShowing) {
            mProgress.show()
        }
        expenseViewModel.uploadExpense()
    }

    fun observeInputs() {
        val observer = Observer<String?> {
            showReceiptImage(this, it)
        }
        expenseViewModel.path.observe(viewLifecycleOwner, observer)
    }

    fun showCategoryDialog() {
        // showFragmentIfAbsent avoids stacking a second picker. The category is stored only when
        // both the first and the second level were chosen, and a partial selection is dropped.
        AppUtils.showFragmentIfAbsent(
            childFragmentManager, SelectCategoryDialogFragment.newInstance(
                SelectCategoryType.EXPENSE,
                null,
                    object : DataListener {
                    override fun onDataLoaded(oneData: OneDepthData?, twoData: TwoDepthData?) {
                        if (oneData != null && twoData != null) {
                            viewModelOf(this@ExpenseInputFragment).setCategory(oneData, twoData)
                        }
                    }
                })
        )
    }

    fun showDateDialog() {
        val items = arrayOf(DateSelectDialog.DateItem(DateSelectDialog.TYPE.DAY))
        // Caps selection at the end of the current day by server time, 23:59:59 and 99 ms, so
        // future days cannot be picked.
        items[0].maxMillis = ServerTimeSync.getNow().withTime(23, 59, 59, 99).millis
        items[0].startDate = viewModel.currentTime.value
        // The stored type maps to an index: DAY gives 0, WEEK gives 1, and any other value,
        // including null, gives 2.
        val currentItem = if (viewModel.mutableDateType.value === DateSelectDialog.TYPE.DAY) 0 else
            if (viewModel.mutableDateType.value === DateSelectDialog.TYPE.WEEK) 1 else 2
        DateSelectDialog(
            baseActivity,
            arrayListOf(*items),
            currentItem,
            object : DateSelectDialog.DateSelectListener {
                override fun onDateSelected(item: DateSelectDialog.DateItem) {
                    val startDate = item.startDate
                    // A selection without a start date leaves the stored date unchanged.
                    if (startDate != null) {
                        viewModel.setDate(startDate)
                    }
                }
            }).show()
    }

    fun showDuplicateDialog(list: List<ExpenseCheckLegacy>) {
        val fragment: ExpenseDuplicatedDialogFragment =
            ExpenseDuplicatedDialogFragment.newInstance(list, object : ExpenseActionListener {
                override fun onAction() {
                    // Confirming in the duplicate list uploads anyway through loadData.
                    loadData()
                }
            })
        // Dismisses the indicator that handleSaveResult showed for code 2000, so the list is not
        // covered by it.
        mProgress.dismiss()
        AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
    }

    fun showDiscardDialog() {
        val fragment = this
        // The non-null callback retries the upload through retryLoad.
        ConfirmDialog(requireContext(), getString(R.string.uploadRetryMessage), "", null, {
            retryLoad(
                fragment
            )
        }, null).show()
    }

    companion object {

        // 1000 finishes the screen, 2000 lists duplicated expenses, 2001 asks to try the upload again
        private fun handleSaveResult(fragment: ExpenseInputFragment, code: Int?) {
            // The indicator is cleared for every code, so a code other than 1000, 2000 or 2001
            // just ends the loading state with no further action.
            if (fragment.mProgress.isShowing) {
                fragment.mProgress.dismiss()
            }
            when (code) {
                1000 -> {
                    val activity: FragmentActivity? = fragment.activity
                    if (activity != null) {
                        val infoFragment = InfoDialog(fragment.requireContext(), InfoDialog.DIALOG_TYPE.DEFAULT)
                            .setMessageSubAndIcon(
                                activity.getString(R.string.saveCompleteTitle),
                                activity.getString(R.string.saveCompleteMessage),
                                activity.getString(R.string.saveCompleteConfirm)
                            )
                        // The activity is finished with RESULT_OK only after the user closes the
                        // success dialog, not when the code arrives.
                        infoFragment.setOnDismissListener {
                            finishActivityOk(activity, it)
                        }
                        infoFragment.show()
                    }
                }
                2000 -> {
                    val list = fragment.viewModel.duplicatedExpenses
                    // With a null list nothing is shown, and the indicator has already been
                    // dismissed above.
                    if (list != null) {
                        fragment.mProgress.show()
                        fragment.showDuplicateDialog(list)
                    }
                }
                2001 -> {
                    fragment.showDiscardDialog()
                }
            }
        }

        private fun finishActivityOk(activity: FragmentActivity, dialogInterface: DialogInterface) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        private fun retryLoad(fragment: ExpenseInputFragment) {
            fragment.loadData()
        }

        private fun viewModelOf(fragment: ExpenseInputFragment) = fragment.expenseViewModel

        private fun showReceiptImage(fragment: ExpenseInputFragment, path: String?) {
            // Only PICTURE receipts show a preview. DiskCacheStrategy.NONE makes a file rewritten
            // at the same path load fresh instead of being served from the disk cache.
            if (fragment.type === ReceiptType.PICTURE) {
                Glide.with(fragment.requireContext())
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(fragment.viewDataBinding.imageAttach)
                fragment.viewDataBinding.imageAttach
                    .setOnClickListener { openImagePreview(path, fragment, it) }
            }
        }

        private fun openImagePreview(path: String?, fragment: ExpenseInputFragment, view: View) {
            // A null or empty path opens nothing. Otherwise the viewer gets a one-item list with
            // tap index 0.
            if (!TextUtils.isEmpty(path)) {
                val dataList = arrayListOf<ImageData>()
                dataList.add(ImageData(path, true))
                val bundle = Bundle()
                bundle.putInt("EXTRA_KEY_TAP_INDEX", 0)
                bundle.putSerializable("EXTRA_KEY_DATA_LIST", dataList)
                AppNavigator.openImageViewPage(fragment.activity, bundle)
            }
        }

        private fun onCategoryClick(fragment: ExpenseInputFragment, view: View) {
            fragment.showCategoryDialog()
        }

        private fun onDateClick(fragment: ExpenseInputFragment, view: View) {
            fragment.showDateDialog()
        }

        private fun onSubmitClick(fragment: ExpenseInputFragment, view: View) {
            // When optionOne is false, the retry prompt is shown instead of submitting. A null
            // value is not equal to false, so it falls through to the text check.
            if (viewModelOf(
                    fragment
                ).optionOne.getValue() == false
            ) {
                fragment.showDiscardDialog()
                return
            }
            // An empty inputTags field makes the tap do nothing.
            if (!TextUtils.isEmpty(fragment.viewDataBinding.inputTags.text)) {
                fragment.submitExpense(fragment.viewDataBinding.inputTags.text.toString())
            }
        }

        // Keeps the parent from intercepting touches while the view has focus, except for scroll events
        private fun onTouchIntercept(view: View, event: MotionEvent): Boolean {
            if (view.hasFocus()) {
                // Any other action returns false, so the field still handles the event itself.
                view.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    // A scroll event gives interception back to the parent and is consumed here.
                    MotionEvent.ACTION_SCROLL -> {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                        return true
                    }
                }
            }
            return false
        }

        private fun bindAttachment(fragment: ExpenseInputFragment, data: AttachFileData) {
            fragment.viewDataBinding.textSubmit.setOnClickListener { onAttachClick(it) }
        }

        private fun onAttachClick(view: View) {}

        private fun onPriceChanged(fragment: ExpenseInputFragment, s: String) {
            // For example, "12.5" sets true, while "0" or "" sets false; "0.0" is not equal to
            // "0", so it sets true.
            viewModelOf(fragment).setSplitChecked(s.isNotEmpty() && s != "0")
        }

        private fun onTitleChanged(fragment: ExpenseInputFragment, s: String) {
            // Any non-empty title sets the flag, and clearing the field unsets it.
            viewModelOf(fragment).setSecondFlag(s.isNotEmpty())
        }

        private fun onMemoChanged(fragment: ExpenseInputFragment, s: String) {
            viewModelOf(fragment).setSplitToggle(s.isNotEmpty())
        }

        /**
         * The field text is wiped on every option change, and a null value throws
         * NoWhenBranchMatchedException, so optionOne must only ever hold true or false.
         */
        private fun updateTitleHint(fragment: ExpenseInputFragment, input: Boolean?) {
            fragment.viewDataBinding.inputTags.setText("")
            fragment.viewDataBinding.inputTags.hint = when (input) {
                true -> fragment.getString(R.string.inputHint)
                false -> fragment.getString(R.string.inputDisabledHint)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Same rules as updateTitleHint, applied to the note field and optionTwo.
         */
        private fun updateMemoHint(fragment: ExpenseInputFragment, input: Boolean?) {
            fragment.viewDataBinding.inputNote.setText("")
            fragment.viewDataBinding.inputNote.hint = when (input) {
                true -> fragment.getString(R.string.inputHint)
                false -> fragment.getString(R.string.inputDisabledHint)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        private fun showErrorOnFailure(fragment: ExpenseInputFragment, it: NetworkState) {
            // Only the FAILED status shows the toast; every other status is ignored.
            if (it.status === Status.FAILED) {
                IOToast.makeFromText(fragment.context, fragment.getString(R.string.requestFailed))
                    .show()
            }
        }

        /**
         * Both values are stored as Serializable under the same keys that onCreate reads back.
         */
        fun newInstance(type: ReceiptType, path: String): ExpenseInputFragment {
            val args = Bundle()
            args.putSerializable("EXTRA_KEY_TYPE", type)
            args.putSerializable("EXTRA_KEY_PATH", path)
            val fragment = ExpenseInputFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
