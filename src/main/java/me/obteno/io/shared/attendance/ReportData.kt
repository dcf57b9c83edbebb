package me.obteno.io.shared.attendance

/**
 * Holds one attendance report as plain values: counts are Int and rates or stay figures are Float,
 * with no checks tying them together. Being a data class, equality compares every field, Float
 * rates included. Inserting or reordering properties shifts the componentN order, which breaks
 * destructuring and any constructor calls that pass arguments by position.
 */
data class ReportData(
    val totalUserCnt: Int, // 전체인원 (계약 인원 != 활성 유저 수)
    val staffCnt: Int, // 직원 수
    val leaderCnt: Int, // 리더 수
    val lateCnt: Int, // 지각
    val earlyCnt: Int, // 조퇴
    val workingCnt: Int, // 출근 중
    val punchOutCnt: Int, // 퇴근
    val awayCnt: Int, // 외출
    val moveCnt: Int, // 이동
    val noShowCnt: Int, // 결근
    val attWaitCnt: Int, // 출근 대기
    val todayWorkerCnt: Int, // 오늘 근무자
    val notTodayWorkerCnt: Int, // 오늘 비근무자
    val sameWorkplaceAttCnt: Int, // 소속 사업장 출근자
    val otherWorkplaceAttCnt: Int, // 타 사업장 출근자
    val noSchCnt: Int, // 근무 스케줄 없음
    val targetUserCnt: Int, // 전체인원 (스케쥴있는 유저)
    val targetCnt: Int, // 전체인원 (계산대상 전체)
    val dayOffCnt: Int, // 일휴
    val leaveCnt: Int, // 휴가
    val trainingCnt: Int, // 교육
    val etcCnt: Int, // 기타
    val attendanceRate: Float, // 출석률
    val lateTimeAvg: Int, // 유예시간 차감 평균 지각시간
    val earlyTimeAvg: Int, // 유예시간 차감 평균 조퇴시간
    val lateRate: Float, // 지각률
    val earlyRate: Float, // 조퇴율
    val targetPunchOutCnt: Int, // 퇴근 구성원 인원
    val autoCheckoutRate: Float, // 자동 퇴근률
    val autoCheckoutCnt: Int, // 자동 퇴근 횟수
    val avgStayRate: Float, // 평균 체류 시간
    val minStayRate: Float, // 최소 체류 시간
    val maxStayRate: Float, // 최대 체류 시간
    val abnormalNsaCnt: Int, // 비예약 점포 출근 횟수
    val abnormalOwaCnt: Int, // 승인되지 않은 타사업장 소속 직원 출근 횟수
    val abnormalModCnt: Int, // 근태 수정 횟수
    val abnormalAcoCnt: Int, // 자동 퇴근 처리 횟수
    val abnormalTwaCnt: Int, // 출근 가능 시간대 외 출근 횟수
    val totalDateCnt: Int // 총 날짜
)
