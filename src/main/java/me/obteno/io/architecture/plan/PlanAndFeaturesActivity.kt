/*
 * Shows the plan and features screen and reacts to actions from its view model by opening dialogs
 * for the dashboard guide, a feature's details, a dashboard link or rate plan selection. onCreate
 * inflates the binding and attaches the view model, and initView wires the back button, the list
 * and the observers. The view model's loaded flag is shared state: the feature detail callback or
 * RatePlanEmitter sets it after a plan change, and it switches back navigation from a plain finish
 * to a profile refresh followed by opening home.
 */
package me.obteno.io.architecture.plan

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.base.IODaggerBaseActivity
import app.binding.PlanAndFeaturesBinding
import app.text.AppUtils.showFragmentIfAbsent
import plan.ui.FeatureListAdapter
import me.obteno.core.common.legacy_config.PlanAndFeature
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.dialog.ComposeConvertDialogFragment
import me.obteno.io.architecture.common.dialog.InfoDialog2
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.plan.detail.FeatureDetailDialogFragment
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.util.AnalysisLegacy
import garrinix.GarriNixScreen
import javax.inject.Inject

@AndroidEntryPoint(IODaggerBaseActivity::class)
class PlanAndFeaturesActivity @Inject constructor() : Hilt_PlanAndFeaturesActivity() {
    /**
     * Assigned in onCreate; bindBackButton and setupRecyclerView read it, so reading it before
     * that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: PlanAndFeaturesBinding
    lateinit var adapter: FeatureListAdapter
    /**
     * Created lazily and scoped to this activity; RatePlanEmitter reaches the same instance
     * through this property.
     */
    val viewModel: PlanAndFeaturesViewModel by viewModels()

    /**
     * Callback from the feature detail dialog; a false result leaves the list and the loaded flag
     * untouched.
     */
    private fun onPlanChanged(changed: Boolean) {
        if (changed) {
            viewModel.loadPlanAndFeatures()
            viewModel.loaded = true
        }
    }

    /**
     * Only SUCCESS hides the progress indicator, while every other state, failures included, shows
     * it.
     */
    private fun onNetworkChanged(state: NetworkState) {
        when (state) {
            NetworkState.SUCCESS -> {
                hideProgress()
            }

            else -> {
                showProgress()
            }
        }
    }

    override fun initView() {
        bindBackButton()
        setupRecyclerView()
        viewModel.actions.observe(this) { action ->
            when (action) {
                is PlanAndFeaturesViewModel.ViewAction.OpenDashboardGuide -> {
                    showFragmentIfAbsent(supportFragmentManager, ComposeConvertDialogFragment.create {
                        // Converts by constant name, so valueOf throws IllegalArgumentException if
                        // PlanType has no constant with that name.
                        GarriNixScreen(PlanAndFeature.PlanType.valueOf(action.planType.name), it)
                    })
                }

                is PlanAndFeaturesViewModel.ViewAction.OpenFeatureDetail -> {
                    showFragmentIfAbsent(
                        supportFragmentManager, FeatureDetailDialogFragment.create(
                            action.feature,
                            action.isActive,
                            action.plan,
                            viewModel.attendanceEnabled,
                            viewModel.scheduleEnabled
                        ) {
                            onPlanChanged(it)
                        })
                }

                is PlanAndFeaturesViewModel.ViewAction.OpenDashBoardLinkDialog -> {
                    InfoDialog2(this, "").show()
                }

                is PlanAndFeaturesViewModel.ViewAction.OpenSelectRatePlan -> {
                    // The same dismiss lambda reaches both the rate plan screen and
                    // RatePlanEmitter, so either can close this dialog.
                    showFragmentIfAbsent(
                        supportFragmentManager,
                        ComposeConvertDialogFragment.create { dismiss ->
                            SetLayoutContent(this).Content(dismiss)
                        })
                }
            }
        }

        viewModel.first.observe(this, EventObserver {
            onNetworkChanged(it)
        })
    }

    private fun bindBackButton() {
        viewDataBinding.toolBar.setOnBackClickListener {
            // When loaded is true, the onBackPressed override below runs the profile refresh, and
            // otherwise finish closes the screen directly.
            if (viewModel.loaded) {
                onBackPressed()
            } else {
                finish()
            }
        }
    }

    fun setupRecyclerView() {
        adapter = FeatureListAdapter()
        viewDataBinding.recyclerView.adapter = adapter
        // A null animator turns off item change animations when the list is refreshed.
        viewDataBinding.recyclerView.itemAnimator = null
    }

    override fun inject() {
    }

    override fun onBackPressed() {
        // After a plan change, refresh the profile and open home instead of going back
        if (viewModel.loaded) {
            // Login is logged and home opened only inside the update callback, so after the
            // profile refresh returns.
            Account.updateProfile(this) {
                AnalysisLegacy.logLogin()
                AppNavigator.openHome(this)
            }
        } else {
            // No plan change happened, so default back handling applies.
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PlanAndFeaturesBinding.inflate(layoutInflater)
        viewDataBinding = binding
        binding.lifecycleOwner = this
        viewModel.restoreState(null)
        // lifecycleOwner is set first so LiveData bound in the layout follows this activity's
        // lifecycle.
        viewDataBinding.setViewModel(viewModel)
        setContentView(binding.root)
    }
}
