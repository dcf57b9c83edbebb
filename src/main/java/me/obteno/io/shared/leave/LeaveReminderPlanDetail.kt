package me.obteno.io.shared.leave

import java.io.Serializable
import me.obteno.io.shared.approval.ApprovalInfo
import me.obteno.io.shared.approval.ApprovalStep
import me.obteno.io.shared.user.User
import org.joda.time.DateTime

/**
 * Serializable, so every field type must serialize too; signature is the only var and can be set
 * after construction. Most fields are nullable, so readers must handle absent approval data.
 */
data class LeaveReminderPlanDetail(
		/**
		 * 연차 플랜 ID
		 */
		val planId: String,
		/**
		 * 연차 플랜 타입
		 */
		val planType: LeaveReminderPlanType,
		/**
		 * 결재 단계
		 */
		val aprvStep: Int?,
		/**
		 * 결재 진행상태
		 */
		val aprvProgress: ApproveProgressType?,
		/**
		 * 사인
		 */
		var signature: String?,
		/**
		 * 내용
		 */
		val assignMemo: String?,
		/**
		 * 결재 화면 접근권한 여부
		 */
		val isApprovalAvailable: Boolean?,
		val assignUserInfo: User?,
		val aprvInfoList: List<ApprovalInfo>?,
		val aprvStepList: List<ApprovalStep>?,
		/**
		 * 플랜 적용 상세 리스트
		 */
		val planItemList: List<LeaveReminderPlan>?,
		/**
		 * 등록일
		 */
		val regDt: DateTime?,
		/**
		 * 수정일
		 */
		val modDt: DateTime?,
		/**
		 * 회사 자동 옵션
		 */
		val aprvAutoRegUse: Boolean,
		/**
		 * 자동결재일때 결재취소 타입
		 */
		val aprvAutoRegYesCancelType: AprvAutoRegYesCancelType,
		/**
		 * 연차 설정 정보
		 */
		val reminderSetting: LeaveReminderSetting?,
		val unselectableDates: List<String>?
) : Serializable
