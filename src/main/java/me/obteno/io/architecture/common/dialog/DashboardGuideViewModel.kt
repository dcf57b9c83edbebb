/*
 * Holds the text, icon and action content of a dashboard guide dialog as LiveData, filled from the
 * arguments Bundle. restoreState first reads the guide TYPE. For the enterprise feature it turns
 * on the enterprise flag and switches the support address to the support email string. It then
 * reads a DashboardGuideItem and resolves its resource ids through the setters. handleAction later
 * branches on which support string is current. With the default dashboard link it raises a copy
 * event for the view, and otherwise it copies the stored address to the clipboard itself.
 */
package me.obteno.io.architecture.common.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import util.WorkplaceUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R
import me.obteno.io.data.G.DashboardGuide.TYPE

@HiltViewModel
class DashboardGuideViewModel
@Inject constructor(@ApplicationContext context: Context)
    : KotlinBaseViewModel(context) {

    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    private val mutableDesc = MutableLiveData<String>()
    val desc: LiveData<String> = mutableDesc

    private val mutableActionText = MutableLiveData<String>()
    val actionText: LiveData<String> = mutableActionText

    private val mutableIcon = MutableLiveData<Drawable>()
    val icon: LiveData<Drawable> = mutableIcon

    private val mutableCopyEvent = SingleLiveEvent<Boolean>()
    val copyEvent: LiveData<Boolean> = mutableCopyEvent

    // Defaults to false, so any type other than the enterprise feature leaves it off.
    private val mutableEnterpriseFlag = MutableLiveData<Boolean>().apply { value = false }
    val enterpriseFlag: LiveData<Boolean> = mutableEnterpriseFlag

    // Starts as the dashboard link string, and handleAction compares against this value to choose
    // its branch.
    private val mutableSupportEmail = MutableLiveData<String>().apply { value = context.getString(R.string.show_dashboard_link) }
    val supportEmail: LiveData<String> = mutableSupportEmail

    override fun restoreState(args: Bundle?) {
        args?.let {
            (it.getSerializable("EXTRA_KEY_TYPE") as TYPE?)?.let { type ->
                if (type == TYPE.FEATURE_PROVIDE_IN_ENTERPRISE) {
                    mutableEnterpriseFlag.value = true
                    mutableSupportEmail.value = context.getString(R.string.support_email)
                }
            }

            (it.getSerializable("EXTRA_KEY_DATA_LIST") as DashboardGuideItem?)?.let { data ->
                setIcon(data.icon)
                setTitle(data.title)
                setDesc(data.desc)
                // path is used as a string resource id; when it is null the action text stays
                // unset.
                data.path?.let { actionTextId -> setActionText(actionTextId) }
            }
        }
    }

    fun setTitle(@StringRes stringId: Int) {
        mutableTitle.value = context.getString(stringId)
    }

    fun setDesc(@StringRes stringId: Int) {
        mutableDesc.value = context.getString(stringId)
    }

    fun setIcon(@DrawableRes icon: Int) {
        mutableIcon.value = ContextCompat.getDrawable(context, icon)
    }

    fun setActionText(@StringRes stringId: Int) {
        mutableActionText.value = context.getString(stringId)
    }

    fun handleAction() {
        // After an enterprise TYPE the value is the support email, which takes the clipboard
        // branch; the default link raises the copy event instead.
        if (mutableSupportEmail.value == IOApp.getInstance().getString(R.string.show_dashboard_link)) {
            mutableCopyEvent.value = true
        } else {
            WorkplaceUtils.copyToClipboard(context, mutableSupportEmail.value, context.getString(R.string.msg_copy_success))
        }
    }
}
