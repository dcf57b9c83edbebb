package app.data.state

import app.resources2.StringIds
import app.text.AppUtils
import filter.items.FilterItem
import filter.items.ItemGroup
import filter.items.PercentFilterItem11
import filter.items.PercentFilterItem12
import filter.items.PercentFilterItem13
import filter.items.PercentFilterItem16
import me.obteno.io.cps.R

/**
 * Four rate/count pairs. The rates feed the percent items; the counts are only formatted as text.
 * onHelpClick defaults to an empty lambda.
 */
class FloatStatsSection(
	val rate1: Float,
    private val value1: Int,
    val rate2: Float,
    private val value2: Int,
    val rate3: Float,
    private val value3: Int,
    val rate4: Float,
    private val value4: Int,
	val onHelpClick: () -> Unit = { }
) : ItemGroup {
    
    /**
     * 첫 번째 값을 포맷팅된 문자열로 반환
     */
    fun getValue1(): String {
        // The counts never go into items; only rate1 to rate4 do.
        return AppUtils.getCommaValue(value1) // 쉼표 구분 형태로 포맷팅
    }
    
    /**
     * 두 번째 값을 포맷팅된 문자열로 반환
     */
    fun getValue2(): String {
        return AppUtils.getCommaValue(value2) // 쉼표 구분 형태로 포맷팅
    }
    
    /**
     * 세 번째 값을 포맷팅된 문자열로 반환
     */
    fun getValue3(): String {
        return AppUtils.getCommaValue(value3) // 쉼표 구분 형태로 포맷팅
    }
    
    /**
     * 네 번째 값을 포맷팅된 문자열로 반환
     */
    fun getValue4(): String {
        return AppUtils.getCommaValue(value4) // 쉼표 구분 형태로 포맷팅
    }

    // 비율 아이템들을 담을 리스트
    private val itemList = ArrayList<FilterItem>().apply {
        // The item class numbers don't follow the rate numbers (11, 13, 16, 12); the list order
        // follows rate1 to rate4, not the class names.
        add(PercentFilterItem11(rate1))      // 첫 번째 비율 아이템 추가
        add(PercentFilterItem13(rate2))      // 두 번째 비율 아이템 추가
        add(PercentFilterItem16(rate3))      // 세 번째 비율 아이템 추가
        add(PercentFilterItem12(rate4))      // 네 번째 비율 아이템 추가
    }

    /**
     * 제목 리소스 ID 반환
     */
    override fun getItems(): List<*> = itemList

    override fun getTitle(): Int = R.string.floatStatsTitle // 제목 문자열 ID
}
