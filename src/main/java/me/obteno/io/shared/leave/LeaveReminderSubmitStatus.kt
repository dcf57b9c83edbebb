package me.obteno.io.shared.leave

/**
 * Submission counts for one reminder round. submittedCnt is described as targetCnt minus
 * notSubmittedCnt, so the two should add up to targetCnt. Nothing here enforces that, and nothing
 * here ties submitRate to these counts.
 */
data class LeaveReminderSubmitStatus (
        val submitRate:Double,          //소멸적용/ 소명요구
        val targetCnt:Int,              //대상 인원
        val submittedCnt:Int,           //제출한 인원 (소명, 미사용 계획 제출 포함) (전체 대상 수 - 미제출 수) 

        val aprvCnt:Int,                //승인건수
        val rejectCnt:Int,              //반려
        val aprvWaitCnt:Int,            //승인 대기

        val notSubmittedCnt:Int,        //미제출건수 
        
        val assignedCnt:Int,            //소명 또는 미사용계획이 부여됨
        val assignRequiredCnt:Int,      //소명 부여 필요 
        val submitRequiredCnt:Int,      //미사용 계획제출 필요
        val requestFailedCnt: Int       //발송 실패
 )
