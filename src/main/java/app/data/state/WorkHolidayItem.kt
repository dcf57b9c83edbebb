package app.data.state

import app.resources2.ResourceIds
import app.resources2.ViewIds
import filter.items.ExtendedFilterSettings
import filter.items.FilterItem
import filter.items.PercentFilterItem1
import filter.items.PercentFilterItem2
import me.obteno.io.cps.R

/**
 * 근무일 및 휴일 항목을 나타내는 클래스
 * 
 * 근무일과 휴일의 통계 정보를 표시하기 위한 설정 아이템
 * 
 * @param valueWork 근무일 값
 * @param valueHoliday 휴일 값
 * @param rate1 첫 번째 비율 (근무일 비율)
 * @param rate2 두 번째 비율 (휴일 비율)
 */
class WorkHolidayItem(
    private val valueWork: String, // 근무일 값
    private val valueHoliday: String, // 휴일 값
    rate1: Float,      // 첫 번째 비율
    rate2: Float       // 두 번째 비율
): ExtendedFilterSettings {
    
    // 근무일 퍼센트 아이템
    private val item3 = PercentFilterItem1(rate1)
    // 휴일 퍼센트 아이템
    private val item4 = PercentFilterItem2(rate2)

    // 첫 번째 아이템 반환
    override fun getFirst(): FilterItem = item3 // 근무일 아이템 반환

    // 두 번째 아이템 반환
    override fun getSecond(): FilterItem = item4 // 휴일 아이템 반환

    // 최소값 반환
    override fun getMinValue(): Int = R.color.zz_users_history_work // 최소값 ID 반환

    // 최대값 반환
    override fun getMaxValue(): Int = R.color.zz_users_history_holiday // 최대값 ID 반환

    // 기본값 반환
    override fun getDefaultValue(): Int = item4.title // 휴일 아이템의 제목 반환

    // 현재값 반환
    override fun getCurrentValue(): Int {
        // getCurrentValue takes item3's title and defaultValue takes item4's, so both follow the
        // first/second order.
        return item3.title // 근무일 아이템의 제목 반환
    }

    // 필터 필수값 반환
    override fun getExtraMinValue(): Int {
        // The required and multi-select values are fixed resource IDs and do not depend on the
        // rates passed in.
        return R.drawable.placeholder_01 // 근무일/휴일 리소스 ID 반환
    }

    // 필터값 다중선택 반환
    override fun getExtraMaxValue(): Int {
        // This ID and the required-value ID are picked per class; copying the class for another
        // pair means replacing both.
        return R.drawable.placeholder_05 // 근무일/휴일 리소스 ID 반환
    }

    // 이름 반환
    override fun getName(): String = valueWork // 근무일 값 반환

    // 설명 반환
    override fun getDescription(): String {
        // name returns valueWork and the description returns valueHoliday, the same order as first
        // and second.
        return valueHoliday // 휴일 값 반환
    }
}
