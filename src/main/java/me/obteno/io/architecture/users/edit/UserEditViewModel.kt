package me.obteno.io.architecture.users.edit

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.shared.user.LoginUser
import me.obteno.io.cps.R

/**
 * The member form of [UserAddDialogFragment]: the mode, the member edited (EDIT, RECOVER,
 * RESIGN_EDIT) or the group a new member joins (ADD), the form's rows and its one action.
 */
@HiltViewModel
class UserEditViewModel @Inject constructor(
    @ApplicationContext context: Context,
) : KotlinBaseViewModel(context) {

    var mode: UserEditMode = UserEditMode.ADD
    var user: LoginUser? = null
    var selectedGroup: GroupData? = null
    var scheduleList: ArrayList<BasicWorkSchedule> = arrayListOf()

    private val toolbarTitleData = MutableLiveData<String>()
    val toolbarTitle: LiveData<String> = toolbarTitleData

    private val actionTextData = MutableLiveData<String>()
    val actionText: LiveData<String> = actionTextData

    // The action stays off until the form holds what the mode needs.
    private val actionEnabledData = MutableLiveData(false)
    val actionEnabled: LiveData<Boolean> = actionEnabledData

    private val itemsData = MutableLiveData<List<Any>>(listOf())
    val items: LiveData<List<Any>> = itemsData

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun restoreState(args: Bundle?) {
        args ?: return
        mode = args.getSerializable("EXTRA_KEY_MODE") as? UserEditMode ?: UserEditMode.ADD
        user = args.getSerializable("EXTRA_KEY_USER_DATA") as? LoginUser
        selectedGroup = args.getSerializable("EXTRA_KEY_DATA") as? GroupData
        scheduleList = args.getSerializable("EXTRA_KEY_DATA_LIST") as? ArrayList<BasicWorkSchedule> ?: arrayListOf()
        toolbarTitleData.value = wrappedContext.getString(if (mode == UserEditMode.ADD) R.string.add_user else R.string.save)
        actionTextData.value = wrappedContext.getString(R.string.save)
    }

    fun onActionClick() {
    }
}
