package me.obteno.io.architecture.todo.leader.util

import androidx.lifecycle.MutableLiveData
import app.text.AppUtils
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.data.Account
import me.obteno.io.data.G.TODO.ASSIGN_TARGET_TYPE
import me.obteno.io.data.G.TODO.TARGET_TYPE
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.PositionData
import me.obteno.io.shared.todo.TargetType
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy

/**
 * Every parameter is optional; work takes priority over template when both are passed, and
 * isCreate counts only when it is exactly true, so null acts like false.
 */
class TodoForm(
    work: TodoWork? = null,
    template: TodoTemplate? = null,
    isCreate: Boolean? = null
) {

    /**
     * The default depends on the role at construction time: a manager starts at ALL_USER, anyone
     * else at GROUP_N_POSITION; resetForNewTodo applies the same rule again.
     */
    val targetType: MutableLiveData<TARGET_TYPE> = MutableLiveData<TARGET_TYPE>().apply {
        value = if(Account.isManagerRole()) TARGET_TYPE.ALL_USER else TARGET_TYPE.GROUP_N_POSITION
    }

    /**
     * Only setWork sets this and nothing clears it; once true, isValid accepts the target whatever
     * targetType holds.
     */
    var fromWork: Boolean = false

    // 지정자
    val assignTargetType = MutableLiveData<ASSIGN_TARGET_TYPE>().apply {
        value = ASSIGN_TARGET_TYPE.EMPLOYEE
    }
    var writerGroups: ArrayList<GroupData>? = null
    var writerPositions: ArrayList<PositionData>? = null
    /**
     * The writer lists are only checked by isValid when this is GROUP_N_POSITION and
     * assignTargetType is WORKPLACE.
     */
    val workplaceWriterType = MutableLiveData<TARGET_TYPE>().apply {
        value = if(Account.isManagerRole()) TARGET_TYPE.WORKPLACE_ALL_USER else TARGET_TYPE.GROUP_N_POSITION
    }

    // 작성대상
    var targetGroups: ArrayList<GroupData>? = null      // 그룹 작성 대상
    var targetPositions: ArrayList<PositionData>? = null // 직급 작성 대상
    var targetUsers: ArrayList<UserLegacy>? = null           // 특정인 작성 대상
    var targetWorkplaces: ArrayList<WorkplaceLegacy>? = null // 사업장 팀 작성 대상
    // 설정들
    val multiWrite = MutableLiveData<String>().apply { value = "0" }// "1" | "0" Todo_isAllowOverWrite
    val confirm = MutableLiveData<String>().apply { value = "0" }   // "1" | "0" Todo_requireConfirm
    val workEndPush = MutableLiveData<String>().apply { value = "1" }   // "1" | "0"
    /**
     * Starts with the logged-in user as the only confirmer even though confirm starts at "0";
     * setWork clears and refills this same list in place, while applyTemplate either replaces it
     * or clears it.
     */
    var confirmers: ArrayList<UserLegacy> = arrayListOf(Account.loginUser)

    init {
        if(work != null) {
            setWork(work)
        } else if(template != null) {
            setFromTemplate(template, isCreate == true)
        }
    }


    /**
     * List fields compare with ArrayList equality, so element order matters and a null list
     * differs from an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if(other is TodoForm) {
            return  targetType.value == other.targetType.value
                    && assignTargetType.value == other.assignTargetType.value
                    && workplaceWriterType.value == other.workplaceWriterType.value
                    && writerGroups == other.writerGroups
                    && writerPositions == other.writerPositions
                    && targetGroups == other.targetGroups
                    && targetPositions == other.targetPositions
                    && targetUsers == other.targetUsers
                    && targetWorkplaces == other.targetWorkplaces
                    && multiWrite.value == other.multiWrite.value
                    && workEndPush.value == other.workEndPush.value
                    && confirm.value == other.confirm.value
                    && confirmers == other.confirmers
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // A null LiveData value hashes to 0 through Kotlin's nullable hashCode, just as the null
        // lists below do.
        var result = targetType.value.hashCode()
        result = 31 * result + assignTargetType.value.hashCode()
        result = 31 * result + workplaceWriterType.value.hashCode()
        result = 31 * result + (writerGroups?.hashCode() ?: 0)
        result = 31 * result + (writerPositions?.hashCode() ?: 0)
        result = 31 * result + (targetGroups?.hashCode() ?: 0)
        result = 31 * result + (targetPositions?.hashCode() ?: 0)
        result = 31 * result + (targetUsers?.hashCode() ?: 0)
        result = 31 * result + (targetWorkplaces?.hashCode() ?: 0)
        // Like the three type fields above, these hash the held values, matching what equals
        // compares.
        result = 31 * result + multiWrite.value.hashCode()
        result = 31 * result + workEndPush.value.hashCode()
        result = 31 * result + confirm.value.hashCode()
        result = 31 * result + confirmers.hashCode()
        return result
    }

    /**
     * For example, with confirm "1" and an empty confirmers list, the result is false even when
     * the target and assigner checks pass.
     */
    fun isValid(): Boolean {
        val targetOK = if(! fromWork) {
            when (targetType.value) {
                TARGET_TYPE.SOME_USER -> !targetUsers.isNullOrEmpty()
                // Only null is rejected here, so the possibly empty lists that applyTemplate
                // builds still pass.
                TARGET_TYPE.GROUP_N_POSITION -> targetGroups != null && targetPositions != null
                TARGET_TYPE.SOME_WORKPLACE -> !targetWorkplaces.isNullOrEmpty()
                else -> true
            }
        } else
            true

        val assignerOK = if(assignTargetType.value == ASSIGN_TARGET_TYPE.WORKPLACE
            && workplaceWriterType.value == TARGET_TYPE.GROUP_N_POSITION)
            // Writer groups must be non-empty, but writer positions only need to be non-null.
            !(writerGroups.isNullOrEmpty()
                    || writerPositions == null )
        else
            true
        // Only exactly "1" requires a confirmer; any other value, including null, passes.
        val confirmerOK = if(confirm.value == "1")
            confirmers.isNotEmpty()
        else
            true

        return targetOK && confirmerOK && assignerOK
    }


    /**
     * With isCreate true only the template's multi-write and push flags are kept; otherwise the
     * whole template is copied in.
     */
    fun setFromTemplate(todoTemplate: TodoTemplate, isCreate: Boolean) {
        if(isCreate) {
            resetForNewTodo(todoTemplate)
        } else
            applyTemplate(todoTemplate)
    }

    private fun applyTemplate(template: TodoTemplate) {
        // Maps the shared TargetType onto TARGET_TYPE by constant name, so valueOf throws
        // IllegalArgumentException for a name TARGET_TYPE lacks; a null targetType leaves the
        // value null, which isValid accepts through its else branch.
        targetType.value = template.targetType?.name?.let { TARGET_TYPE.valueOf(it) }
        // Only the list for the template's type is rebuilt; lists for the other types keep
        // whatever they held before.
        when(template.targetType) {
            TargetType.GROUP_N_POSITION -> {
                targetGroups = arrayListOf<GroupData>().also { groupList ->
                    template.targetInfo?.groupList?.forEach {
                        // Entries whose groupInfo is null are skipped, so the form list can be
                        // shorter than the template's.
                        it.groupInfo?.let { group -> groupList.add(GroupData(group)) }
                    }
                }
                targetPositions = arrayListOf<PositionData>().also { positionList ->
                    template.targetInfo?.positionList?.forEach {
                        it.positionInfo?.let { pos ->
                            positionList.add(PositionData().apply {
                                this.POSITION_ID = pos.positionId
                                this.POSITION_NAME = pos.positionName
                            } )
                        }
                    }
                }
            }
            TargetType.SOME_USER -> {
                targetUsers = arrayListOf<UserLegacy>().also { userList ->
                    template.targetInfo?.userList?.let { list ->
                        userList.addAll( list.map { UserLegacy(it.userInfo) } )
                    }
                }
            }
            TargetType.SOME_WORKPLACE -> {
                targetWorkplaces = arrayListOf<WorkplaceLegacy>().also { workplaceList ->
                    template.targetInfo?.workplaceList?.forEach {
                        workplaceList.add(WorkplaceLegacy(it.workplaceInfo)) }
                }
            }
            else -> {
            }
        }

        // The template string is stored as is; only exactly "1" loads confirmers, and any other
        // value clears the list.
        confirm.value = template.isConfirm
        if(template.isConfirm == "1") {
            // A new list replaces the old one, so the default login user is dropped, and a null
            // confirmerList leaves it empty, which then fails isValid.
            confirmers = arrayListOf<UserLegacy>().also { userList ->
                template.confirmerList?.let { list ->
                    userList.addAll(list.map { UserLegacy(it) })
                } }

        } else {
            confirmers.clear()
        }
        multiWrite.value = template.isMultiWrite
        // Normalised to "1" or "0" through AppUtils.isStringOne, unlike multiWrite, which copies
        // the template string unchanged.
        workEndPush.value = if(AppUtils.isStringOne(template.isWorkEndPushUse)) "1"
        else "0"

        // todoGrantor
        assignTargetType.value = if(template.targetType?.isUserType == true)
            ASSIGN_TARGET_TYPE.EMPLOYEE
        else
            ASSIGN_TARGET_TYPE.WORKPLACE
        val writerType = template.workplaceWriterType
        // When the template has no writer type, the writer type and writer lists keep their
        // previous values.
        if(writerType != null) {
            // Compared as a raw string, so any other non-null text becomes WORKPLACE_ALL_USER.
            if(writerType == "GROUP_N_POSITION") {
                workplaceWriterType.value = TARGET_TYPE.GROUP_N_POSITION
                writerGroups = arrayListOf<GroupData>().also {
                    (template.workplaceWriterInfo?.groupList)?.forEach { info ->
                        info.groupInfo?.let { group -> it.add(GroupData(group).apply {
                            // Writer groups are marked selected, while target groups built above
                            // are not.
                            isSelected = true
                        }) }
                    } }
                writerPositions = arrayListOf<PositionData>().also {
                    (template.workplaceWriterInfo?.positionList)?.forEach { info ->
                        info.positionInfo?.let { pos -> it.add(PositionData().apply {
                            this.POSITION_ID = pos.positionId
                            this.POSITION_NAME = pos.positionName
                        }) }
                } }

            } else {
                workplaceWriterType.value = TARGET_TYPE.WORKPLACE_ALL_USER
            }
        }

    }


    /**
     * Restores defaults like a fresh form, except that workplaceWriterType becomes
     * WORKPLACE_ALL_USER for every role, whereas the field initializer gives non-managers
     * GROUP_N_POSITION.
     */
    private fun resetForNewTodo(template: TodoTemplate) {
        targetType.value = if (Account.isManagerRole()) TARGET_TYPE.ALL_USER else TARGET_TYPE.GROUP_N_POSITION
        targetGroups = null
        targetPositions = null
        targetUsers = null
        targetWorkplaces = null
        confirm.value = "0"
        // A new list is assigned rather than the old one cleared, so any other holder of the
        // previous list keeps its contents.
        confirmers = arrayListOf(Account.loginUser)
        multiWrite.value = template.isMultiWrite
        workEndPush.value = if(AppUtils.isStringOne(template.isWorkEndPushUse))
            "1" else "0"
        assignTargetType.value = ASSIGN_TARGET_TYPE.EMPLOYEE
        workplaceWriterType.value = TARGET_TYPE.WORKPLACE_ALL_USER
        writerGroups = null
        writerPositions = null
    }


    /**
     * Copies only the confirm and push settings, so target and assigner fields keep their
     * defaults, and setting fromWork turns off the target check in isValid.
     */
    fun setWork(todoWork: TodoWork) {
        fromWork = true

        confirm.value = todoWork.isConfirm
        // Cleared in place and refilled; a null confirmerList leaves it empty, so with confirm "1"
        // isValid fails.
        confirmers.clear()
        todoWork.confirmerList?.let {
            confirmers.addAll(it.map { user -> UserLegacy(user) }) }

        // PUSH
        multiWrite.value = todoWork.isMultiWrite
        workEndPush.value = if(AppUtils.isStringOne(todoWork.isWorkEndPushUse))
            "1" else "0"

    }


}
