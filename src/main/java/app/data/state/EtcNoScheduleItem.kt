package app.data.state

import app.resources2.ResourceIds
import app.resources2.ViewIds
import filter.items.ExtendedFilterSettings
import filter.items.FilterItem
import filter.items.PercentFilterItem0
import filter.items.PercentFilterItem9
import me.obteno.io.cps.R

/**
 * 기타 및 일정 없음 항목을 나타내는 클래스
 * 
 * 기타 사항과 일정 없음의 통계 정보를 표시하기 위한 설정 아이템
 * 
 * @param valueEtc 기타 값
 * @param valueNoSchedule 일정 없음 값
 * @param rate1 첫 번째 비율 (기타 비율)
 * @param rate2 두 번째 비율 (일정 없음 비율)
 */
class EtcNoScheduleItem(
    private val valueEtc: String, // 기타 값
    private val valueNoSchedule: String, // 일정 없음 값
    rate1: Float,      // 첫 번째 비율
    rate2: Float       // 두 번째 비율
): ExtendedFilterSettings {
    
    // 기타 사항 퍼센트 아이템
    private val item3 = PercentFilterItem9(rate1)
    // 일정 없음 퍼센트 아이템
    private val item4 = PercentFilterItem0(rate2)

    // 첫 번째 아이템 반환
    override fun getFirst(): FilterItem = item3 // 기타 아이템 반환

    // 두 번째 아이템 반환
    override fun getSecond(): FilterItem = item4 // 일정 없음 아이템 반환

    // 최소값 반환
    override fun getMinValue(): Int = R.color.zz_users_history_etc // 최소값 ID 반환

    // 최대값 반환
    override fun getMaxValue(): Int = R.color.zz_users_history_no_schedule // 최대값 ID 반환

    // 기본값 반환
    override fun getDefaultValue(): Int = item4.title // 일정 없음 아이템의 제목 반환

    // 현재값 반환
    override fun getCurrentValue(): Int {
        // getCurrentValue takes item3's title (etc) and defaultValue takes item4's (no schedule),
        // so both follow the first/second order.
        return item3.title // 기타 아이템의 제목 반환
    }

    // 필터 필수값 반환
    override fun getExtraMinValue(): Int {
        // The required and multi-select values are fixed resource IDs and do not depend on the
        // rates passed in.
        return R.drawable.placeholder_18 // 기타/일정없음 리소스 ID 반환
    }

    // 필터값 다중선택 반환
    override fun getExtraMaxValue(): Int {
        // This ID and the required-value ID are picked per class; copying the class for another
        // pair means replacing both.
        return R.drawable.placeholder_22 // 기타/일정없음 리소스 ID 반환
    }

    // 이름 반환
    override fun getName(): String = valueEtc // 기타 값 반환

    // 설명 반환
    override fun getDescription(): String {
        // name returns valueEtc and the description returns valueNoSchedule, the same order as
        // first and second.
        return valueNoSchedule // 일정 없음 값 반환
    }
}
