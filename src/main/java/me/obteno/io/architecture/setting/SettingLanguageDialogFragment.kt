/*
 * Shows a language picker with eleven fixed text views filled with locale names, the active locale
 * in the first slot. List index and layout slot differ: indexes 0 to 8 go to valueOne and then
 * valueFour through valueEleven, 9 goes to valueTwo and 10 to valueThree, and populateLocales and
 * highlightSelected share this mapping. The view model's language event moves the highlight and
 * records selectedIndex. Its refresh event stores locales[selectedIndex], reinitializes the app
 * locale, sends the new tag to ServerConfig, updates the device and then reopens the root screen.
 * populateLocales must run before any refresh event, because the stored locale is read from the
 * list it fills.
 */
package me.obteno.io.architecture.setting

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.SettingBinding2
import config.ServerConfig
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.CountryRegion
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.base.ActivityResultHandler
import prefs.PreferenceStore
import me.obteno.io.cps.R.color as ColorIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import app.text.AppUtils
import java.util.Locale
import javax.inject.Inject
import me.obteno.io.cps.R

/**
 * Implements ActivityResultHandler with an empty onResult, so activity results are ignored.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class SettingLanguageDialogFragment @Inject constructor() : Hilt_SettingLanguageDialogFragment<SettingBinding2, SettingLanguageViewModel>(SettingLanguageViewModel::class.java)
    , ActivityResultHandler {

    /**
     * Index into locales of the highlighted entry; written only by highlightSelected and read when
     * the choice is persisted.
     */
    var selectedIndex = 0
    /**
     * Filled by populateLocales and never cleared here; its positions line up with the slot
     * mapping used by highlightSelected.
     */
    val locales = ArrayList<Locale>()

    /**
     * Casts the base class's viewModel and throws ClassCastException if it holds another type.
     */
    val languageViewModel: SettingLanguageViewModel
        get() = viewModel as SettingLanguageViewModel

    private fun onLanguageSelected(position: Int) {
        highlightSelected(position)
    }

    /**
     * The Unit parameter only matches the EventObserver<Unit> signature. The preference write
     * comes before IOApp.initLocale and the tag lookup, and the tag goes to ServerConfig before
     * the device update.
     */
    private fun persistLocaleAndRestart(unused: Unit) {
        PreferenceStore.getInstance().put("DB_KEY_LOCALE", locales[selectedIndex])
        IOApp.initLocale()
        val tag = AppUtils.getLocaleTag()
        ServerConfig.setLocaleTag(tag)

        // restartApp is handed to Account.updateDevice as a Runnable instead of being called here,
        // so that call decides when the root screen reopens.
        Account.updateDevice(requireActivity() as IODaggerBaseActivity, Runnable {
            restartApp() })
    }

    private fun restartApp() {
        AppNavigator.openRoot(requireActivity())
    }

    /**
     * The clicked view is ignored; any back click closes the dialog.
     */
    private fun dismissOnClick(value: View?) {
        dismiss()
    }

    override fun setupAdapter() {
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setTitleRes(R.string.setting_language_title)
        viewDataBinding.toolbar.setBackClickListener { view -> dismissOnClick(view) }
    }

    override fun setupLayout() {
        populateLocales()
    }

    override fun setupNavigation() {
        // Position events only move the highlight. Refresh events persist whatever selectedIndex
        // holds at that moment, which is the last highlighted position.
        languageViewModel.language.observe(this, EventObserver<Int> { position -> onLanguageSelected(position) } )
        languageViewModel.refresh.observe(this, EventObserver<Unit> { persistLocaleAndRestart(it) } )
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Every slot is reset to the default color with no end drawable unless it matches position, so
     * at most one slot shows the selected color and ic_selected. Example: position 9 highlights
     * valueTwo, not the tenth view in layout order. A position outside 0 to 10 clears every
     * highlight but is still stored in selectedIndex.
     */
    private fun highlightSelected(position: Int) {
        if (position == 0) {
            viewDataBinding.valueOne.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.selected_text))
            viewDataBinding.valueOne.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), DrawableIds.ic_selected), null)
        } else {
            viewDataBinding.valueOne.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.default_text))
            viewDataBinding.valueOne.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        if (position == 1) {
            viewDataBinding.valueFour.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.selected_text))
            viewDataBinding.valueFour.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), DrawableIds.ic_selected), null)
        } else {
            viewDataBinding.valueFour.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.default_text))
            viewDataBinding.valueFour.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        if (position == 2) {
            viewDataBinding.valueFive.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.selected_text))
            viewDataBinding.valueFive.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), DrawableIds.ic_selected), null)
        } else {
            viewDataBinding.valueFive.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.default_text))
            viewDataBinding.valueFive.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        if (position == 3) {
            viewDataBinding.valueSix.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.selected_text))
            viewDataBinding.valueSix.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), DrawableIds.ic_selected), null)
        } else {
            viewDataBinding.valueSix.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.default_text))
            viewDataBinding.valueSix.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        if (position == 4) {
            viewDataBinding.valueSeven.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.selected_text))
            viewDataBinding.valueSeven.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), DrawableIds.ic_selected), null)
        } else {
            viewDataBinding.valueSeven.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.default_text))
            viewDataBinding.valueSeven.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        if (position == 5) {
            viewDataBinding.valueEight.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.selected_text))
            viewDataBinding.valueEight.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), DrawableIds.ic_selected), null)
        } else {
            viewDataBinding.valueEight.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.default_text))
            viewDataBinding.valueEight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        if (position == 6) {
            viewDataBinding.valueNine.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.selected_text))
            viewDataBinding.valueNine.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), DrawableIds.ic_selected), null)
        } else {
            viewDataBinding.valueNine.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.default_text))
            viewDataBinding.valueNine.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        if (position == 7) {
            viewDataBinding.valueTen.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.selected_text))
            viewDataBinding.valueTen.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), DrawableIds.ic_selected), null)
        } else {
            viewDataBinding.valueTen.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.default_text))
            viewDataBinding.valueTen.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        if (position == 8) {
            viewDataBinding.valueEleven.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.selected_text))
            viewDataBinding.valueEleven.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), DrawableIds.ic_selected), null)
        } else {
            viewDataBinding.valueEleven.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.default_text))
            viewDataBinding.valueEleven.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        if (position == 9) {
            viewDataBinding.valueTwo.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.selected_text))
            viewDataBinding.valueTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), DrawableIds.ic_selected), null)
        } else {
            viewDataBinding.valueTwo.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.default_text))
            viewDataBinding.valueTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        if (position == 10) {
            viewDataBinding.valueThree.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.selected_text))
            viewDataBinding.valueThree.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), DrawableIds.ic_selected), null)
        } else {
            viewDataBinding.valueThree.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.default_text))
            viewDataBinding.valueThree.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        selectedIndex = position
    }

    // The active locale comes first, followed by the other supported ones
    private fun populateLocales() {
        // If the active locale is missing from SUPPORTED_LOCALES, it still takes slot 0 and every
        // supported locale follows it. Otherwise it appears once, and the others keep their
        // supported order.
        val active = IOApp.getLocale()
        locales.add(active)
        for (locale in CountryRegion.SUPPORTED_LOCALES) {
            if (locale != active) {
                locales.add(locale)
            }
        }

        // Slot 0 is always filled because the list holds at least the active locale. Later slots
        // are set only when an entry exists, so with fewer than eleven locales the remaining views
        // keep their layout text, and entries past the eleventh are never shown.
        viewDataBinding.valueOne.setText(getLocaleNameRes(locales[0]))
        if (locales.size >= 2) viewDataBinding.valueFour.setText(getLocaleNameRes(locales[1]))
        if (locales.size >= 3) viewDataBinding.valueFive.setText(getLocaleNameRes(locales[2]))
        if (locales.size >= 4) viewDataBinding.valueSix.setText(getLocaleNameRes(locales[3]))
        if (locales.size >= 5) viewDataBinding.valueSeven.setText(getLocaleNameRes(locales[4]))
        if (locales.size >= 6) viewDataBinding.valueEight.setText(getLocaleNameRes(locales[5]))
        if (locales.size >= 7) viewDataBinding.valueNine.setText(getLocaleNameRes(locales[6]))
        if (locales.size >= 8) viewDataBinding.valueTen.setText(getLocaleNameRes(locales[7]))
        if (locales.size >= 9) viewDataBinding.valueEleven.setText(
            getLocaleNameRes(
                locales[8]
            )
        )
        if (locales.size >= 10) viewDataBinding.valueTwo.setText(
            getLocaleNameRes(
                locales[9]
            )
        )
        if (locales.size >= 11) viewDataBinding.valueThree.setText(
            getLocaleNameRes(
                locales[10]
            )
        )

        // The active locale sits in slot 0, so it starts highlighted and selectedIndex starts at
        // 0.
        highlightSelected(0)
    }

    /**
     * Maps each known CountryRegion locale to its name string; a locale with no match yields 0
     * instead of a string id.
     */
    private fun getLocaleNameRes(locale: Locale): Int {
        return when (locale) {
            CountryRegion.LOCALE_5 -> R.string.locale_name_5
            CountryRegion.LOCALE_1 -> R.string.locale_name_1
            CountryRegion.LOCALE_2 -> R.string.locale_name_2
            CountryRegion.LOCALE_3 -> R.string.locale_name_3
            CountryRegion.LOCALE_4 -> R.string.locale_name_4
            CountryRegion.LOCALE_6 -> R.string.locale_name_6
            CountryRegion.LOCALE_7 -> R.string.locale_name_7
            CountryRegion.LOCALE_8 -> R.string.locale_name_8
            CountryRegion.LOCALE_9 -> R.string.locale_name_9
            CountryRegion.LOCALE_10 -> R.string.locale_name_10
            CountryRegion.LOCALE_11 -> R.string.locale_name_11
            else -> 0
        }
    }

    override fun getFragmentId() = FragmentIds.SETTING_LANGUAGE
}
