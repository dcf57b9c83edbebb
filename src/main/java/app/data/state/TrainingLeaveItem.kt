package app.data.state

import app.resources2.ResourceIds
import app.resources2.ViewIds
import filter.items.ExtendedFilterSettings
import filter.items.FilterItem
import filter.items.PercentFilterItem3
import filter.items.PercentFilterItem4
import me.obteno.io.cps.R

/**
 * 교육과 휴가 항목을 나타내는 클래스
 * 
 * 교육과 휴가의 통계 정보를 표시하기 위한 설정 아이템
 * 
 * @param valueTraining 교육 값
 * @param valueLeave 휴가 값
 * @param rate1 첫 번째 비율 (교육 비율)
 * @param rate2 두 번째 비율 (휴가 비율)
 */
class TrainingLeaveItem(
    private val valueTraining: String, // 교육 값
    private val valueLeave: String, // 휴가 값
    rate1: Float,      // 첫 번째 비율
    rate2: Float       // 두 번째 비율
): ExtendedFilterSettings {
    
    // 교육 퍼센트 아이템
    private val item3 = PercentFilterItem3(rate1)
    // 휴가 퍼센트 아이템
    private val item4 = PercentFilterItem4(rate2)

    // 첫 번째 아이템 반환
    override fun getFirst(): FilterItem = item4 // 휴가 아이템 반환

    // 두 번째 아이템 반환
    override fun getSecond(): FilterItem = item3 // 교육 아이템 반환

    // 최소값 반환
    override fun getMinValue(): Int = R.color.zz_users_history_training // 최소값 ID 반환

    // 최대값 반환
    override fun getMaxValue(): Int = R.color.zz_users_history_leave // 최대값 ID 반환

    // 기본값 반환
    override fun getDefaultValue(): Int = item3.title // 교육 아이템의 제목 반환

    // 현재값 반환
    override fun getCurrentValue(): Int {
        // Here first is item4 (leave) and second is item3 (training), the reverse of declaration
        // order; getCurrentValue follows first and defaultValue follows second.
        return item4.title // 휴가 아이템의 제목 반환
    }

    // 필터 필수값 반환
    override fun getExtraMinValue(): Int {
        // The required and multi-select values are fixed resource IDs and do not depend on the
        // rates passed in.
        return R.drawable.placeholder_09 // 교육/휴가 리소스 ID 반환
    }

    // 필터값 다중선택 반환
    override fun getExtraMaxValue(): Int {
        // This ID and the required-value ID are picked per class; copying the class for another
        // pair means replacing both.
        return R.drawable.placeholder_10 // 교육/휴가 리소스 ID 반환
    }

    // 이름 반환
    override fun getName(): String = valueLeave // 휴가 값 반환

    // 설명 반환
    override fun getDescription(): String {
        // name returns valueLeave and the description returns valueTraining, keeping the reversed
        // first/second order seen above.
        return valueTraining // 교육 값 반환
    }
}
