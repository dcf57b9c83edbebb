/*
 * Shows the app information screen: the app icon, links to terms documents and licenses, and an
 * entry into the marketing terms screen. setupLayout wires three inputs. A fragment result under
 * REQUEST_KEY_REFRESH replaces the view model's terms list and update time. The view model's event
 * stream opens screens or web pages, and a network state stream shows and hides the activity's
 * loading indicator. The terms list and time held in the view model are what the marketing terms
 * fragment receives when it is opened.
 */
package me.obteno.io.architecture.setting

import android.os.Build
import androidx.fragment.app.setFragmentResultListener
import app.binding.AppInfoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import app.input.Dimens
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.setting.SettingAppInfoViewModel.AppInfoEvent
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.IORestClient
import me.obteno.io.shared.terms.MarketingType
import org.joda.time.DateTime
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class SettingAppInfoFragment @Inject constructor() : Hilt_SettingAppInfoFragment<AppInfoBinding, SettingAppInfoViewModel>(SettingAppInfoViewModel::class.java) {
    companion object {
        fun newInstance(): SettingAppInfoFragment {
            val fragment = SettingAppInfoFragment()
            fragment.arguments
            return fragment
        }
    }

    override fun getFragmentId(): Int {
        return FragmentIds.AppInfo
    }

    override fun setupAdapter() {
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setBackClickListener { view ->
            baseActivity.onBackPressed()
        }
    }

    override fun setupLayout() {
        setFragmentResultListener("REQUEST_KEY_REFRESH") { key, bundle ->
            if (key == "REQUEST_KEY_REFRESH") {
                // API 33 added a typed getSerializable; older versions use the untyped call, where
                // as? yields null on a wrong type instead of throwing.
                val termsList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("EXTRA_KEY_DATA_LIST", ArrayList::class.java) as ArrayList<Pair<MarketingType, Boolean>>?
                } else {
                    bundle.getSerializable("EXTRA_KEY_DATA_LIST") as? ArrayList<Pair<MarketingType, Boolean>>
                }

                // A missing list leaves the current terms untouched; otherwise the list's contents
                // are replaced in place, keeping the same list object.
                if (termsList != null) {
                    viewModel.termsList.clear()
                    viewModel.termsList.addAll(termsList)
                }

                val updateTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("EXTRA_KEY_DATE", DateTime::class.java)
                } else {
                    bundle.getSerializable("EXTRA_KEY_DATE") as? DateTime
                }
                // Likewise, a missing date keeps the previous updateTime.
                if (updateTime != null)
                    viewModel.updateTime = updateTime
            }
        }

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and a
        // recreated view does not observe twice.
        viewModel.eventLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                is AppInfoEvent.Refresh -> {
                    // A Refresh event opens the open-source licenses screen.
                    AppNavigator.openOssLicenses(requireContext())
                }
                is AppInfoEvent.NavigateBack -> {
                    // Passes the terms list and update time the result listener last wrote, or
                    // whatever the view model held before any result arrived.
                    baseActivity.showFragment(SettingMarketingTermsFragment.newInstance(viewModel.termsList, viewModel.updateTime), true)
                }
                is AppInfoEvent.OpenTermsService -> {
                    openUrl(event.url, R.string.setting_menu_tos)
                }
                is AppInfoEvent.OpenTermsPrivacy -> {
                    // Only a value of true counts as loaded; false or null selects the other
                    // title.
                    if (viewModel.marketingsLoadedLiveData.value == true)
                        openUrl(event.url, R.string.setting_menu_privacy)
                    else
                        openUrl(event.url, R.string.etc_text_privacy)
                }
                is AppInfoEvent.OpenTermsSensitive -> {
                    if (viewModel.marketingsLoadedLiveData.value == true)
                        openUrl(event.url, R.string.etc_text_sensitive)
                    else
                        openUrl(event.url, R.string.setting_text_sensitive)
                }
                is AppInfoEvent.OpenTermsLocation -> {
                    openUrl(event.url, R.string.etc_text_location)
                }
                is AppInfoEvent.OpenTermsImpressum -> {
                    openUrl(event.url, R.string.email_url_title)
                }
                is AppInfoEvent.OpenTermsDatenschutz -> {
                    openUrl(event.url, R.string.privacy_text)
                }
            }
        }

        viewModel.first.observe(viewLifecycleOwner, EventObserver { state ->
            if (state == NetworkState.FACTORY.running()) {
                baseActivity.showLoading()
            } else if (state == NetworkState.FACTORY.success()) {
                baseActivity.hideLoading()
            }
        })

        // Draws the splash drawable with corners rounded by Dimens.cornerRadius.
        Glide.with(requireContext())
            .load(DrawableIds.splash)
            .transform(RoundedCorners(Dimens.cornerRadius))
            .into(viewDataBinding.iconImage)
    }

    override fun setupNavigation() {

    }

    private fun openUrl(url: String?, titleResId: Int) {
        // A null URL opens nothing; otherwise IORestClient.buildUrl turns it into the address
        // loaded in the web view, with an empty title.
        if(url != null) {
            val openUrl = IORestClient.buildUrl(url)
            AppNavigator.openWebView(baseActivity, openUrl, "")

        }
    }
}
