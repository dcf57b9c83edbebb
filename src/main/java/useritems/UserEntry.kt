package useritems

import androidx.lifecycle.MutableLiveData
import me.obteno.io.architecture.users.add.adapter.data.UserAddWorkplace
import me.obteno.io.net.data.GroupData

/**
 * The member form's first row (UserAddViewModel): name, phone, sign-in e-mail, group, leader
 * flags, hire date and basic workplace, with the marks the save's refusals set on it.
 */
class UserEntry {
    val name = MutableLiveData<String?>()
    val phone = MutableLiveData<String?>()
    val email = MutableLiveData<String?>()
    var group: GroupData? = null
    var isGroupLeader = false
    var isGroupPermitApproval = true
    var useEmail = false
    var hireDateItem = HireDateItem()
    var workplaceItem = UserAddWorkplace()
    var isPhoneDuplicated = false
    var isEmailInvalid = false
    var isUserDuplicated = false

    /** The save sends the name, the phone (or sign-in e-mail) and the group: none may be blank. */
    fun canSave(): Boolean =
        group != null && !name.value.isNullOrBlank() &&
            !(if (useEmail) email.value else phone.value).isNullOrBlank()
}
