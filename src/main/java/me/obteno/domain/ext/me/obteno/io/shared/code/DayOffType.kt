package me.obteno.domain.ext.me.obteno.io.shared.code

import java.io.Serializable

import me.obteno.io.shared.user.User

import org.joda.time.DateTime

/**
 * 휴무 유형 구분
 *
 * 사용자가 지정하는 자유 항목
 */
data class DayOffType(

    /** 휴무 유형 식별자 - 유형 분류를 위한 기호식별자 */
    val typeId: String?,
    /** 휴무 유형 이름 - 노출을 위한 텍스트 */
    val typeName: String?,
    /** 기본 휴무 유형 여부 */
    val isDefault : Boolean,
    /** 휴무 유형 코드 */
    val typeCode: String? = null,

    /** 메모 */
    val memo: String? = null,
    /** 비활성화 상태 여부 */
    val isDisable : Boolean = false,


    val modDt: DateTime? = null,
    val modUserInfo: User? = null

) : Serializable
