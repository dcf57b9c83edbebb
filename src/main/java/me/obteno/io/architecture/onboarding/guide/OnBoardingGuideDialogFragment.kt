/*
 * Shows a dismissible dialog whose pager steps through onboarding guide pages, and which pages
 * appear depends on the account's manager role. setupAdapter builds the pager adapter and connects
 * it to the pager, the page indicator and a listener that logs each page the user selects. The
 * adapter checks Account.isManagerRole() again on every call, so getItem and getCount always read
 * the same role and pick the same list. The toolbar's back button gets a tinted icon and closes
 * the dialog. BannerViewModel publishes an empty text first, then a string with its highlighted
 * part in bold once restoreState runs.
 */
package me.obteno.io.architecture.onboarding.guide

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import binding.OnBoardingGuideDialogBinding
import me.obteno.io.cps.R.string as CommonStringIds
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.onboarding.guide.view.OnBoardingCustomerServiceGuideFragment
import me.obteno.io.architecture.onboarding.guide.view.OnBoardingMemberGuideFragment
import me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.cps.R.color as ColorIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import util.Analysis
import util.Analysis.LeaderHome.Action
import util.Analysis.LeaderHome.SubAction
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class OnBoardingGuideDialogFragment @Inject constructor() :Hilt_OnBoardingGuideDialogFragment<ViewDataBinding, OnBoardingGuideDialogFragment.BannerViewModel>(OnBoardingGuideDialogFragment.BannerViewModel::class.java){

    /**
     * Assigned in setupAdapter; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: GuidePagerAdapter

    override fun getFragmentId(): Int = FragmentIds.onBoardingGuideDialog

    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        mStatusBarColor = IOApp.themeColor

        super.onCreate(savedInstanceState)
    }

    override fun setupAdapter() {
        // The child fragment manager makes the guide pages children of this dialog rather than of
        // the host activity.
        adapter = GuidePagerAdapter(childFragmentManager)
        (viewDataBinding as OnBoardingGuideDialogBinding).viewPager.adapter = adapter
        (viewDataBinding as OnBoardingGuideDialogBinding).viewPager.offscreenPageLimit = adapter.count
        (viewDataBinding as OnBoardingGuideDialogBinding).pageIndicator.count = adapter.count
        (viewDataBinding as OnBoardingGuideDialogBinding).viewPager.addOnPageChangeListener(PageChangeListener())
    }

    override fun setupLayout() {

    }

    override fun setupNavigation() {

    }

    override fun setupToolbar() {
        (viewDataBinding as OnBoardingGuideDialogBinding).toolbar.backBtn.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.guideBackIcon))
        (viewDataBinding as OnBoardingGuideDialogBinding).toolbar.backBtn.setColorFilter(requireContext().getColor(ColorIds.toolbarIconTint))
        (viewDataBinding as OnBoardingGuideDialogBinding).toolbar.setBackClickListener { dismiss() }
    }

    private class PageChangeListener : ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // The position starts at 0, so the first page is logged as "1" and the third as "3".
            Analysis.LeaderHomeTracker.log(Action.Home_Banner, SubAction.NewShopler, "Data" to (position+1).toString())
        }
    }

    /**
     * Holds the banner text as LiveData so observers get the styled string.
     */
    class BannerViewModel(context: Context) : KotlinBaseViewModel(context) {
        private val mutableText = MutableLiveData<SpannableString?>()

        val text: LiveData<SpannableString?> = mutableText

        private fun loadBannerText() {
            val firstStr = wrappedContext.getString(CommonStringIds.guideHighlight)
            // The highlight string is inserted into the format string, so firstStr appears inside
            // fullStr.
            val fullStr = wrappedContext.getString(R.string.guideHighlightFormat, firstStr)
            val spannableString = SpannableString(fullStr)
            // Only the first occurrence of firstStr is bolded. The span runs from its start index
            // up to, but not including, the index after its last character.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                spannableString.indexOf(firstStr),
                spannableString.indexOf(firstStr) + firstStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mutableText.value = spannableString
        }

        init {

            // Starts with an empty, non-null value, so observers have text to show before
            // loadBannerText runs.
            mutableText.setValue(SpannableString.valueOf(""))
        }

        override fun restoreState(savedInstanceState: Bundle?) {
            loadBannerText()
        }
    }

    /**
     * With this behaviour only the visible page reaches RESUMED, and the other pages stay at
     * STARTED.
     */
    class GuidePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * All three pages are created as soon as the adapter is built. The member and customer
         * service pages here are separate instances from those in limitedFragments.
         */
        private val allFragments = arrayListOf<Fragment>(
            OnBoardingSettingGuideFragment.newInstance(),
            OnBoardingMemberGuideFragment.create(),
            OnBoardingCustomerServiceGuideFragment.create()
        )

        private val limitedFragments = arrayListOf<Fragment>(
            OnBoardingMemberGuideFragment.create(),
            OnBoardingCustomerServiceGuideFragment.create()
        )

        // Only managers get the setting guide page.
        override fun getItem(position: Int): Fragment {
            // getCount uses the same check, so position runs from 0 to 2 for managers and from 0
            // to 1 otherwise. For example, position 1 gives the member guide to a manager but the
            // customer service guide to other users.
            return if(Account.isManagerRole()) {
                allFragments[position]
            }else {
                limitedFragments[position]
            }
        }

        override fun getCount(): Int {
            return if(Account.isManagerRole()) {
                allFragments.size
            }else {
                limitedFragments.size
            }
        }
    }

    companion object {
        /**
         * Returns a new dialog with no arguments set.
         */
        fun create(): OnBoardingGuideDialogFragment {
            return OnBoardingGuideDialogFragment()
        }
    }
}
