package app.data.state

import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import filter.items.FilterItem
import filter.items.FilterSettings
import filter.items.PairFilterItem14
import filter.items.PairFilterItem35
import me.obteno.io.cps.R

/**
 * DualValueRow 클래스
 * 
 * 두 개의 값을 나란히 표시하는 행 클래스
 * 
 * @param firstLabel 첫 번째 값
 * @param secondLabel 두 번째 값
 * @param value 두 아이템에 함께 전달되는 값
 */
class DualValueRow(
	private val firstLabel: Int,       // 첫 번째 값
	private val secondLabel: Int,       // 두 번째 값
	value: Int        // 두 아이템에 함께 전달되는 값
) : FilterSettings {

    /**
     * 최소값 리소스 반환
     */
    override fun getMinValue(): Int = R.color.zz_users_history_work // 최소값 반환

    /**
     * 최대값 리소스 반환
     */
    override fun getMaxValue(): Int = R.color.dualValueMaxValue // 최대값 반환

    /**
     * Both items receive the same value, so first and second differ only in their label argument
     * and item type.
     */
    private val firstItem = PairFilterItem35(firstLabel, value)          // 첫 번째 아이템
    /**
     * first is PairFilterItem35 and second is PairFilterItem14; swapping the two declarations
     * would swap which label goes to which item type.
     */
    private val secondItem = PairFilterItem14(secondLabel, value)

    override fun getFirst(): FilterItem = firstItem

    override fun getSecond(): FilterItem = secondItem        // 두 번째 아이템

    /**
     * 이름을 포맷팅된 문자열로 반환
     */
    override fun getName(): String = AppUtils.getCommaValue(firstLabel) // 포맷팅된 첫 번째 값

    /**
     * 설명을 포맷팅된 문자열로 반환
     */
    override fun getDescription(): String {
        // name formats firstLabel and the description formats secondLabel, so these two stay in
        // step with first and second.
        return AppUtils.getCommaValue(secondLabel) // 포맷팅된 두 번째 값
    }

    /**
     * 기본값 문자열 리소스 반환
     */
    override fun getDefaultValue(): Int = R.string.dualValueSecondTitle // 기본값 문자열 ID

    /**
     * 현재값 문자열 리소스 반환
     */
    override fun getCurrentValue(): Int {
        // defaultValue returns the second title and getCurrentValue returns the first, so the
        // pairing is crossed relative to first and second.
        return R.string.dualValueFirstTitle // 현재값 문자열 ID
    }
}
