package app.data.state

import app.resources2.StringIds
import app.text.AppUtils
import filter.items.BlankFilterItem61
import filter.items.BlankFilterItem62
import filter.items.BlankFilterItem63
import filter.items.BlankFilterItem64
import filter.items.BlankFilterItem65
import filter.items.FilterItem
import filter.items.ItemGroup
import me.obteno.io.util.FuncSet
import me.obteno.io.cps.R

/**
 * Section of five counts. Each count backs both a comma-formatted getter and a BlankFilterItem;
 * the fifth is shown only when the temporary-workplace setting is on.
 */
class WorkplaceStatsSection(
	private val value1: Int,      // 첫 번째 값
	private val value2: Int, // 두 번째 값
	private val value3: Int, // 세 번째 값
	private val value4: Int, // 네 번째 값
	private val value5: Int,    // 다섯 번째 값
	val onHelpClick: () -> Unit
) : ItemGroup {

	/**
	 * 각 값을 포맷팅된 문자열로 반환
	 */
	fun getValue1(): String {
		// Formatting happens on every call; the getters stay available for all five values even
		// when item5 is left out of items.
		return AppUtils.getCommaValue(value1) // 쉼표 구분 형태로 포맷팅
	}
	fun getValue2(): String {
		return AppUtils.getCommaValue(value2) // 쉼표 구분 형태로 포맷팅
	}
	fun getValue3(): String {
		return AppUtils.getCommaValue(value3) // 쉼표 구분 형태로 포맷팅
	}
	fun getValue4(): String {
		return AppUtils.getCommaValue(value4) // 쉼표 구분 형태로 포맷팅
	}
	fun getValue5(): String {
		return AppUtils.getCommaValue(value5) // 쉼표 구분 형태로 포맷팅
	}

	// 첫 번째 값 아이템
	val item1 = BlankFilterItem61(value1)
	// 두 번째 값 아이템
	val item2 = BlankFilterItem62(value2)
	// 세 번째 값 아이템
	val item3 = BlankFilterItem63(value3)
	// 네 번째 값 아이템
	val item4 = BlankFilterItem64(value4)
	// 다섯 번째 값 아이템
	val item5 = BlankFilterItem65(value5)

	// 섹션 아이템들을 담을 리스트
	private val itemList = ArrayList<FilterItem>().apply {
		// The list order here is the display order, value1 through value4.
		add(item1)
		add(item2)
		add(item3)
		add(item4)

		// 임시 근무지를 사용할 때만 다섯 번째 아이템 추가
		if(FuncSet.useZallaLin())
			// This is checked once, when the object is built, so items keeps four or five entries
			// even if the setting changes later, while isZallaLinEnabled reads it afresh on
			// each call.
			add(item5)
	}

	/**
	 * 임시 근무지 사용 여부 반환
	 */
	fun isZallaLinEnabled(): Boolean {
		// This can disagree with the size of items if the setting changed after this object was
		// built.
		return FuncSet.useZallaLin()
	}

	/**
	 * 제목 리소스 ID 반환
	 */
	override fun getItems(): List<*> = itemList

	override fun getTitle(): Int = R.string.workplaceStatsTitle

}
