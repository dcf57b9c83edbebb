/*
 * Hosts a drag-to-reorder list whose data lives in LeaderHomeEditViewModel. EditAdapter reports
 * each new order through onItemsChanged, which passes it to the view model. The view model's state
 * LiveData then drives the progress indicator, a failure toast, or finishing with the items as the
 * result. Back navigation checks hasChanges first and asks for confirmation before edits are
 * dropped.
 */
package me.obteno.io.architecture.leader.home.edit

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.LeaderHomeEditBinding
import app.input.SwipeCallback
import app.resources2.StringIds
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class LeaderHomeEditActivity : Hilt_LeaderHomeEditActivity() {

    val viewModel: LeaderHomeEditViewModel by viewModels()
    /**
     * Lazy, so it is built on first use in setupRecyclerView with onItemsChanged as its change
     * callback.
     */
    val adapter: EditAdapter by lazy {
        createAdapter()
    }
    lateinit var viewDataBinding: LeaderHomeEditBinding

    private fun createAdapter() = EditAdapter(this::onItemsChanged)


    /*
    Receives the current item list from [EditAdapter]
    */

    private fun onItemsChanged(items: List<EditModel>) {
        viewModel.setItems(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate, so it is already set while the base class creates
        // itself.
        mApp = IOApp.instance
        super.onCreate(savedInstanceState)
        // The binding is inflated and tied to this lifecycle and view model before setContentView,
        // because initView runs from there and reads viewDataBinding.
        viewDataBinding = LeaderHomeEditBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@LeaderHomeEditActivity
            setViewModel(this@LeaderHomeEditActivity.viewModel)
        }

        // setContentView runs the base's set-up hooks (initView, initData, initListener).
        setContentView(viewDataBinding.root)
    }

    override fun inject() {}


    override fun initView() {
        setupBackButton()
        observeState()
        setupRecyclerView()
    }

    fun setupRecyclerView() {
        val callback: ItemTouchHelper.Callback = SwipeCallback(adapter, false)
        val touchHelper = ItemTouchHelper(callback)
        // The adapter calls this listener with a holder to start dragging that row through the
        // touch helper.
        adapter.setOnStartDragListener { holder -> startDrag(touchHelper, holder) }
        touchHelper.attachToRecyclerView(viewDataBinding.recyclerView)
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.recyclerView.scrollToPosition(0)
    }

    private fun startDrag(helper: ItemTouchHelper, holder: RecyclerView.ViewHolder) {
        helper.startDrag(holder)
    }


    fun setupBackButton() {
        viewDataBinding.toolBar.setBackClickListener(this::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    fun observeState() {
        // state is nullable, so null emissions are ignored.
        viewModel.state.observe(this) { it?.let(this::handleState) }
    }


    private fun handleState(state: LeaderHomeEditViewModel.UiState) {
        when (state) {
            LeaderHomeEditViewModel.UiState.IdleState -> hideProgress()
            // An error only shows a toast and leaves the screen open with the current edits.
            LeaderHomeEditViewModel.UiState.ErrorState -> IOToast.makeFromText(this, getString(R.string.saveFailed)).show()
            LeaderHomeEditViewModel.UiState.SavingState -> showProgress()
            // A successful save ends the screen with the edited list as its result.
            LeaderHomeEditViewModel.UiState.SavedState -> returnResult()
        }
    }

    fun returnResult() {
        val intent = Intent()
        // Uses the same key the view model reads its starting list from, so the caller gets the
        // list back in its new order.
        intent.putExtra("EXTRA_KEY_DATA", viewModel.items.value as? ArrayList<EditModel>)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // This function is invoked when the user attempts to navigate back
    private fun showExitConfirmation() {
        val title: String = getString(R.string.exitConfirmTitle)

        // Confirming finishes without setResult, so the caller gets no result data and the edits
        // are dropped.
        ConfirmDialog(
            this,
            title,
            this::finishActivity
        )
            .setConfirmTextRes(R.string.exitConfirmButton)
            .show()
    }

    private fun finishActivity() {
        finish()
    }

    override fun onBackPressed() {
        // Null counts as unchanged, so back navigation goes through normally.
        if (viewModel.hasChanges.value == true) {
            showExitConfirmation()
        } else {
            super.onBackPressed()
        }
    }
}
