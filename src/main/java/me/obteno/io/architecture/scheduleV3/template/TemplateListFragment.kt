/*
 * Shows a list of templates that are loaded either for a group or for a user, depending on mode.
 * onCreate reads the group data and the user string from the arguments. setupAdapter builds the
 * adapter over the view model, and setupLayout picks the load path and uses that adapter, which is
 * lateinit. View-model events then switch between the list and the empty view, refresh a single
 * row after the user's templates reload, and open an edit dialog for a selected template.
 */
package me.obteno.io.architecture.scheduleV3.template

import android.os.Bundle
import android.view.View
import app.binding.TemplateListBinding
import app.callbacks.BundleRestoreListener
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.schedule.SCHTempletData
import schedule.list.TemplateAdapter
import templet.manager.TempletManager
import javax.inject.Inject

/**
 * Display a list of Templates.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TemplateListFragment @Inject constructor() :
    Hilt_TemplateListFragment<TemplateListBinding, TemplateListViewModel>(TemplateListViewModel::class.java), BundleRestoreListener {

    companion object {

        /**
         * The bundle becomes the arguments only when it is non-null; otherwise groupData and
         * userData stay null and nothing is loaded.
         */
        fun newInstance(bundle: Bundle?): TemplateListFragment {
            return TemplateListFragment().apply {
                bundle?.let { arguments = it }
            }
        }

    }


    lateinit var adapter: TemplateAdapter
    /**
     * "0" selects group loading. Any other value is passed to loadUserTemplates and makes the
     * adapter receive true as its second argument.
     */
    var mode: String = "0"
    private var groupData: GroupData? = null
    private var userData: String? = null

    val templateViewModel: TemplateListViewModel get() = viewModel as TemplateListViewModel


    override fun getFragmentId() = FragmentIds.TEMPLATE_LIST


    /**
     * Ignores the bundle and always reloads through loadTemplates with baseTool.
     */
    override fun onRestore(bundle: Bundle?) {
        templateViewModel.loadTemplates(baseTool)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            val gdx = getSerializable("EXTRA_KEY_GROUP_DATA")
            gdx?.let {
                // The cast throws if the key holds a Serializable of another type.
                groupData = it as GroupData
            }
        }

        arguments?.apply {
            val gdx = getString("EXTRA_KEY_USER_DATA")
            gdx?.let {
                userData = it
            }
        }
    }


    override fun setupToolbar() {
        // no toolbar used here
    }


    override fun setupAdapter() {
        context?.let {
            // The adapter is assigned only when context is non-null; if it is not assigned,
            // setupLayout's setEnabled call throws UninitializedPropertyAccessException.
            adapter = TemplateAdapter(templateViewModel, mode != "0")
            (viewDataBinding as TemplateListBinding).recyclerView.adapter = adapter
        }
    }


    override fun setupLayout() {

        (viewModel as TemplateListViewModel).second.observe(this, EventObserver {
            // true shows the recycler and hides the empty scroll view; false does the reverse.
            toggleEmptyView(it as Boolean)
        })

        when (mode) {
            "0" -> {
                // load templates via group
                adapter.setEnabled(TempletManager.getInstance().isEditPermit)
                // Without group data, no load is started.
                groupData?.let {
                    templateViewModel.loadGroupTemplates(it)
                }
            }
            else -> {
                // load templates via user
                adapter.setEnabled(mode != "1")
                userData?.let {
                    templateViewModel.loadUserTemplates(it, mode)
                }
            }
        }

        templateViewModel.scrollEvents.observe(this) {
            onTemplateChanged(it as Int)
        }
    }


    private fun onTemplateChanged(integer: Int) {
        // For an index of 0 or more, the user's templates are reloaded and that row is refreshed
        // in the callback, but nothing happens if userId is null. For -1 or lower, only the parent
        // is asked to refresh.
        when {
            integer > -1 -> templateViewModel.userId?.let {
                TempletManager.getInstance().loadUserTemplets(baseTool, it) {
                    refreshItem(integer)
                }
            }
            else -> (parentFragment as? TemplateInfoDialogFragment)?.refreshTemplates()
        }
    }


    private fun refreshItem(integer: Int) {
        // The parent refresh runs only when the parent is a TemplateInfoDialogFragment.
        adapter.notifyItemChanged(integer)
        (parentFragment as? TemplateInfoDialogFragment)?.refreshTemplates()
    }


    override fun setupNavigation() {

        // opens the edit dialog for the selected template
        templateViewModel.templateSelectLiveData.observe(this) {
            openEditDialog(it as SCHTempletData)
        }
    }


    private fun toggleEmptyView(showList: Boolean) {
        when (showList) {
            true -> {
                (viewDataBinding as TemplateListBinding).recyclerView.visibility = View.VISIBLE
                (viewDataBinding as TemplateListBinding).scrollView.visibility = View.GONE
            }
            else -> {
                (viewDataBinding as TemplateListBinding).recyclerView.visibility = View.GONE
                (viewDataBinding as TemplateListBinding).scrollView.visibility = View.VISIBLE
            }
        }
    }


    private fun openEditDialog(newData: SCHTempletData) {
        val dialogFragment = TemplateEditDialogFragment.newInstance(newData, mode, groupData)
        // Passes this fragment as the dialog's listener; as a BundleRestoreListener, its onRestore
        // reloads the templates.
        dialogFragment.setListener(this)
        // The dialog is shown through the child fragment manager via showFragmentIfAbsent.
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialogFragment)
    }


    fun reloadTemplates() {
        // Reloads only the user path, so in mode "0" it reloads nothing unless userData is set,
        // and it does nothing when userData is null.
        userData?.let {
            templateViewModel.loadUserTemplates(it, mode)
        }
    }


}
