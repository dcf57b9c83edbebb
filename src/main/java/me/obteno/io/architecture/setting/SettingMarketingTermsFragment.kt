/*
 * Shows one toggle row per marketing channel and reports the final choices back to the screen that
 * opened it. newInstance packs the agreement list and an optional update date into the arguments.
 * setupLayout observes the view model's marketingList and builds or refreshes rows in
 * buttonContainer. Each row's root is tagged with its MarketingType, so a later emission updates
 * the existing row's icon instead of adding a duplicate. A tap on the icon or the label calls
 * toggleMarketing. Leaving the screen by system back or the toolbar posts a fragment result under
 * "REQUEST_KEY_REFRESH" with the view model's current agreements and date.
 */
package me.obteno.io.architecture.setting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import app.binding.ImageTextItemBinding2
import app.binding.SettingMarketingTermsBinding
import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.terms.MarketingType
import org.joda.time.DateTime
import app.resources2.StringIds
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class SettingMarketingTermsFragment
@Inject
constructor() :
    Hilt_SettingMarketingTermsFragment<SettingMarketingTermsBinding, SettingMarketingTermsViewModel>(
        SettingMarketingTermsViewModel::class.java,
    ) {
    companion object {
        /**
         * For example, [(PUSH, true), (SMS, false)] with a null date stores only
         * "EXTRA_KEY_DATA_LIST", and the date entry is left out.
         */
        fun newInstance(
            agreeMarketings: ArrayList<Pair<MarketingType, Boolean>>,
            updateDateTime: DateTime?
        ) =
            SettingMarketingTermsFragment().apply {
                val bundle =
                    Bundle().apply {
                        putSerializable(
                            "EXTRA_KEY_DATA_LIST",
                            agreeMarketings
                        )
                        updateDateTime?.let {
                            putSerializable(
                                "EXTRA_KEY_DATE",
                                updateDateTime
                            )
                        }
                    }
                arguments = bundle
            }
    }

    // The result is posted before super runs, so it is already set whichever way super handles the
    // back press.
    override fun onBackPressed(): Boolean {
        sendRefreshResult()
        return super.onBackPressed()
    }

    override fun getFragmentId(): Int = FragmentIds.settingMarketingTerms

    override fun setupAdapter() {}

    override fun setupLayout() {
        viewModel.marketingList().observe(viewLifecycleOwner) { list -> updateMarketingItems(list) }
    }

    override fun setupNavigation() {
        (viewDataBinding as SettingMarketingTermsBinding).run {
            toolBar.setBackClickListener { onCloseClicked(it) }
        }
    }

    override fun setupToolbar() {}

    // Trace: with an empty container, [(PUSH, true), (EMAIL, false)] adds two rows. A later
    // emission with (PUSH, false) finds the row tagged PUSH and only clears its leftIcon's
    // activated state.
    private fun updateMarketingItems(list: List<Pair<MarketingType, AtomicBoolean>>) {
        (viewDataBinding as SettingMarketingTermsBinding).buttonContainer.let { container ->
            list.forEach { (type, isChecked) ->
                // The last child tagged with this type is reused; otherwise a new item is added.
                var itemView: LinearLayout? = null
                // The range includes childCount itself; getChildAt there returns null, the safe
                // call gives a null tag, and that index never matches.
                for (i in 0..container.childCount) {
                    val child = container.getChildAt(i)
                    val tag = container.getChildAt(i)?.tag
                    if (tag is MarketingType && tag == type) {
                        itemView = child as LinearLayout
                    }
                }
                itemView?.let {
                    // The AtomicBoolean is read once at this point, so the icon shows whatever
                    // value it holds when this emission is handled.
                    it.findViewById<ImageView>(ResourceIds.leftIcon)?.isActivated = isChecked.get()
                }
                    ?: run {
                        container.addView(createMarketingItemView(type, isChecked.get()))
                    }
            }
        }
    }

    private fun onCloseClicked(view: View) {
        sendRefreshResult()
        baseActivity.onBackPressed()
    }

    // "EXTRA_KEY_DATE" is always written here, even when updateDateTime() is null, whereas
    // newInstance leaves the key out in that case.
    fun sendRefreshResult() {
        Bundle().apply {
            putSerializable(
                "EXTRA_KEY_DATA_LIST",
                viewModel.agreeMarketings()
            )
            putSerializable("EXTRA_KEY_DATE", viewModel.updateDateTime())
        }.also { bundle ->
            setFragmentResult("REQUEST_KEY_REFRESH",
                bundle
            )
        }
    }

    // Because the when expression is used as a value, it must cover every MarketingType, so adding
    // a type needs a new branch here.
    private fun createMarketingItemView(marketingType: MarketingType, isChecked: Boolean): View =
        ImageTextItemBinding2.inflate(layoutInflater).run {
            text.text =
                when (marketingType) {
                    MarketingType.PUSH -> getString(R.string.marketingPush)
                    MarketingType.EMAIL -> getString(R.string.marketingEmail)
                    MarketingType.SMS -> getString(R.string.marketingSms)
                    MarketingType.PHONE_CALL -> getString(R.string.marketingPhoneCall)
                }
            leftIcon.isActivated = isChecked
            // Neither listener changes the icon directly; the icon updates only when marketingList
            // emits and updateMarketingItems sets isActivated.
            leftIcon.setOnClickListener { onCheckClicked(marketingType, it) }
            text.setOnClickListener { onTextClicked(marketingType, it) }
            rightIcon.visibility = View.GONE
            // This tag is what updateMarketingItems matches on to find and reuse the row.
            this.root.tag = marketingType
            this.root
        }

    private fun onCheckClicked(marketingType: MarketingType, v: View) {
        viewModel.toggleMarketing(marketingType)
    }

    private fun onTextClicked(marketingType: MarketingType, v: View) {
        viewModel.toggleMarketing(marketingType)
    }
}
