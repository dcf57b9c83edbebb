/*
 * Converts a user task response into the shared Task model. Target flags and memos are copied as
 * they are, and each nested list or schedule is mapped with its own converter. Every mapped value
 * stays null when the response lacks it, except documentTaskList, which falls back to an empty
 * list.
 */
package app.mapper3

import me.obteno.data.network.model.task.UserTaskResponse
import me.obteno.io.shared.task.Task

fun UserTaskResponse.toTask(): Task {

    val isQuaveTraTaskTarget = this.isQuaveTraTaskTarget
    val isFmPriceTaskTarget = this.isFmPriceTaskTarget
    val isFmInventoryTaskTarget = this.isFmInventoryTaskTarget
    val isFmDisplayTaskTarget = this.isFmDisplayTaskTarget

    // Each local reuses the name of a response property. Its initializer still reads the response
    // property, so the local only shadows it from here on.
    val documentTaskList = documentTaskList?.map { convertDocumentTask(it) } ?: emptyList()
    val psidTaskList = psidTaskList?.map { it.toPsidTaskData() }
    val c2eTaskList = c2eTaskList?.map { convertC2eTask(it) }
    val lgrTaskList = lgrTaskList?.map { it.toLgrTaskData() }
    val tdTaskList = tdTaskList?.map { it.toTodoTask() }
    val tdTaskReReq = tdTaskReReqList?.map { it.toTodoTask() }

    val attInfo = attSchInfo?.let { convertAttendanceInfo(it) }

    val otwInfo = otwSchedule?.toOtw()
    val otwRequest = otwRequest?.map { it.toOtwRequest() }

    val isJpTaskTarget = this.isJpTaskTarget
    val jpTaskList = jpSchList?.map { convertJourneyPlan(it) }

    val taskMemo = this.taskMemo
    // The response field is psiTaskMemo, stored on Task as psiTaskMemo.
    val pidTaskMemo = this.psiTaskMemo
    val c2eTaskMemo = this.c2eTaskMemo
    val docTaskMemo = this.documentTaskMemo
    val lgrTaskMemo = this.lgrTaskMemo
    val tdTaskMemo = this.tdTaskMemo

    // Named arguments tie each local to its Task field, so this order does not need to match the
    // constructor.
    return Task(
        isQuaveTraTaskTarget = isQuaveTraTaskTarget,
        isFmPriceTaskTarget = isFmPriceTaskTarget,
        isFmInventoryTaskTarget = isFmInventoryTaskTarget,
        isFmDisplayTaskTarget = isFmDisplayTaskTarget,
        documentTaskList = documentTaskList,
        psidTaskList = psidTaskList,
        c2eTaskList = c2eTaskList,
        lgrTaskList = lgrTaskList,
        tdTaskList = tdTaskList,
        tdTaskReReqList = tdTaskReReq,
        attSchInfo = attInfo,
        otwSchedule = otwInfo,
        otwRequest = otwRequest,
        isJpTaskTarget = isJpTaskTarget,
        jpSchList = jpTaskList,
        taskMemo = taskMemo,
        psiTaskMemo = pidTaskMemo,
        c2eTaskMemo = c2eTaskMemo,
        documentTaskMemo = docTaskMemo,
        lgrTaskMemo = lgrTaskMemo,
        tdTaskMemo = tdTaskMemo
    )
}
