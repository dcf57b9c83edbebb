/*
 * Holds the state of the essential section of a user add or edit form. It keeps the chosen group
 * and mode flags, LiveData holders for the name, phone, extra and aux inputs, and nested values
 * for date, resign date, workplace, managing workplaces and work policy. isFormValid reads these
 * together to decide whether the form can be submitted.
 */
package app.profile2

import androidx.lifecycle.MutableLiveData
import me.obteno.io.architecture.users.edit.UserEditMode
import me.obteno.io.architecture.users.edit.adapter.data.UserAddWorkplace
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.user.UserLegacy

class UserAddEssential(var legacyUser: UserLegacy? = null)
{
	val groupName: String? get() = group?.GROUP_NAME

	var group: GroupData? = null

	var leader: Boolean = false

	var enabled = true

	var editMode: UserEditMode = UserEditMode.ADD

	var permitApproval = true

	var valueRequired = false

	val userNameData = MutableLiveData<Any?>()

	val phoneData = MutableLiveData<Any?>()

	val extraData = MutableLiveData<Any?>()

	val auxData = MutableLiveData<Any?>()

	var dateInfo: UserAddDate = UserAddDate()

	var resignDate: UserResignDate = UserResignDate()

	var workplace: UserAddWorkplace = UserAddWorkplace()

	var managingWorkplaces: UserManagingWorkplace = UserManagingWorkplace()

	var workPolicy: UserWorkPolicy = UserWorkPolicy()

	var subtitle: String? = null

	var title: String? = null

	var locked = false

	var changed = false

	var readOnly = false

	var extraRequired = false

	var visible: Boolean = false

	/**
	 * Equality depends only on legacyUser, so two forms for the same user are equal even when
	 * their inputs differ, and two forms with a null legacyUser are also equal.
	 */
	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		if (other !is UserAddEssential) return false

		if (legacyUser != other.legacyUser) return false

		return true
	}

	override fun hashCode(): Int
	{
		return legacyUser?.hashCode() ?: 0
	}

	override fun toString(): String
	{
		return "UserAddEssential(group=$group, isLeader=$leader, isPermitApproval=$permitApproval, userName=${userNameData.value}, phone=${phoneData.value})"
	}

	fun isFormValid(): Boolean
	{
		if (this.group == null) return false

		// Each LiveData value is cast to CharSequence, and a null or blank value fails the check.
		val value = userNameData.value as CharSequence?
		if (value.isNullOrBlank()) return false

		val phone = phoneData.value as CharSequence?
		if (phone.isNullOrBlank()) return false

		// The extra input is checked only when valueRequired is set.
		if (valueRequired)
		{
			val extra = extraData.value as CharSequence?
			if (extra.isNullOrBlank()) return false
		}

		val mode = editMode
		// Only RECOVER and RESIGN_EDIT require a resign date, so ADD passes without one.
		if (mode == UserEditMode.RECOVER || mode == UserEditMode.RESIGN_EDIT)
		{
			if (resignDate.date == null) return false
		}

		return true
	}
}
