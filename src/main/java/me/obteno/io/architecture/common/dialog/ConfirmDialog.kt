/*
 * Backs a dashboard-guide dialog by exposing its title, description, path, icon, button label and
 * enterprise flag as LiveData that the view observes. restoreState fills these from a Bundle by
 * resolving resource ids through wrappedContext, and first records the guide type that
 * onActionClick later reads. When the user taps the action, onActionClick compares the current
 * label with the default one. If they match, it logs an analytics action for the type and raises
 * navigate; otherwise it copies the label text to the clipboard.
 */
package me.obteno.io.architecture.common.dialog

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G
import app.resources2.StringIds
import app.text.AppUtils
import util.Analysis
import me.obteno.io.cps.R

@HiltViewModel
class ConfirmDialog @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title

    private val _desc = MutableLiveData<String>()
    val desc: LiveData<String> get() = _desc

    private val _path = MutableLiveData<String>()
    val path: LiveData<String> get() = _path

    private val _icon = MutableLiveData<Drawable>()
    val icon: LiveData<Drawable> get() = _icon

    private val _navigate = SingleLiveEvent<Boolean>()
    val navigate: LiveData<Boolean> get() = _navigate

    /**
     * Starts false and is only ever set to true, by restoreState; nothing here sets it back.
     */
    private val _isEnterprise = MutableLiveData<Boolean>().apply { value = false }
    val enterprise: LiveData<Boolean> get() = _isEnterprise

    /**
     * Set only by restoreState and read only by onActionClick to choose an analytics action; it
     * stays null when the bundle has no type.
     */
    var boardType: G.DashboardGuide.TYPE? = null

    /**
     * The initial label comes from the app's localized context, and onActionClick compares against
     * that same string to decide between navigating and copying.
     */
    private val _btnText = MutableLiveData<String>().apply {
        value = IOApp.getLocalizedContext().getString(R.string.dashboardLinkLabel)
    }
    val buttonText: LiveData<String> get() = _btnText

    override fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle leaves every value at its default; the type is read before the item, so
        // boardType is ready before any content is shown.
        savedInstanceState?.run {
            (getSerializable("EXTRA_KEY_TYPE") as G.DashboardGuide.TYPE?)?.let {
                boardType = it
                if (it == G.DashboardGuide.TYPE.FEATURE_PROVIDE_IN_ENTERPRISE) {
                    _isEnterprise.value = true
                    // Replacing the label is what sends onActionClick down the clipboard branch,
                    // so an enterprise dialog copies this label text instead of navigating.
                    _btnText.value = wrappedContext.getString(R.string.enterpriseLabel)
                }
            }
        }
        (savedInstanceState?.getSerializable("EXTRA_KEY_DATA_LIST") as DashboardGuideItem?)?.let {
            setIcon(it.icon)
            setTitle(it.title)
            setDesc(it.desc)
            it.path?.let { path -> setPath(path) }
        }
    }

    /**
     * Each setter resolves its id through wrappedContext at call time, so the text follows that
     * context's locale.
     */
    fun setTitle(title: Int) {
        _title.value = wrappedContext.getString(title)
    }

    fun setDesc(desc: Int) {
        _desc.value = wrappedContext.getString(desc)
    }

    fun setPath(path: Int) {
        _path.value = wrappedContext.getString(path)
    }

    fun setIcon(icon: Int) {
        _icon.value = ContextCompat.getDrawable(wrappedContext, icon)
    }

    fun onActionClick() {
        // The default label opens the dashboard link; any other label is copied to the clipboard.
        if (_btnText.value == IOApp.getLocalizedContext().getString(R.string.dashboardLinkLabel)) {
            // Each listed type logs exactly one analytics action; a null or unlisted type logs
            // nothing but still navigates below.
            when (boardType) {
                G.DashboardGuide.TYPE.LEGO_REPORT -> {
                    Analysis.DashboLinkTracker.log(Analysis.DashboLink.Action.LGR)
                }

                G.DashboardGuide.TYPE.BOARD -> {
                    Analysis.DashboLinkTracker.log(Analysis.DashboLink.Action.FR)
                }

                G.DashboardGuide.TYPE.EXPENSE -> {
                    Analysis.DashboLinkTracker.log(Analysis.DashboLink.Action.Expense)
                }

                G.DashboardGuide.TYPE.NOTICE_AND_SURVEY -> {
                    Analysis.DashboLinkTracker.log(Analysis.DashboLink.Action.NoticeSurvey)
                }

                G.DashboardGuide.TYPE.ADD_USER_BULK -> {
                    Analysis.DashboLinkTracker.log(Analysis.DashboLink.Action.BulkMember)

                }

                G.DashboardGuide.TYPE.ADD_WORKPLACE_BULK -> {
                    Analysis.DashboLinkTracker.log(Analysis.DashboLink.Action.BulkSpace)
                }

                G.DashboardGuide.TYPE.CLIENT_SETTING -> {
                    Analysis.DashboLinkTracker.log(Analysis.DashboLink.Action.CompanyS)
                }

                else -> {}
            }

            // Navigation is raised only after logging, and the return stops the clipboard copy
            // from also running.
            _navigate.value = true
            return
        }

        // Copies whatever label is current, for example the enterprise label, and passes the
        // copiedToast string along as the confirmation message.
        AppUtils.copyToClipboard(
            wrappedContext,
            _btnText.value,
            wrappedContext.getString(R.string.copiedToast)
        )
    }
}
