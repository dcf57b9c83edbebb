package app.data.state

import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import filter.items.FilterItem
import filter.items.ItemGroup
import filter.items.PairFilterItem14
import filter.items.PairFilterItem35
import me.obteno.io.cps.R

/**
 * ProgressSection 클래스
 * 
 * 진행 상황을 표시하는 섹션 클래스
 * 전체 값, 현재 값, 진행률을 표시
 * 
 * @param total 전체 값
 * @param count 현재 값
 * @param percent 진행률 (퍼센트)
 * @param rate1 첫 번째 아이템 값
 * @param rate2 두 번째 아이템 값
 * @param planId 플랜 ID (기본값: -1)
 * @param onHelpClick 도움말 클릭 콜백 함수
 */
class ProgressSection(
	private val total: Int,           // 전체 값
	private val count: Int,           // 현재 값
	val percent: Float,       // 진행률 (퍼센트)
	rate1: Int,       // 첫 번째 아이템 값
	rate2: Int,       // 두 번째 아이템 값
	private val planId: Int = -1,    // 플랜 ID
	val onHelpClick: () -> Unit
) : ItemGroup {

    /**
     * 현재 값을 포맷팅된 문자열로 반환
     */
    fun getCountText(): String {
        // Only this count value is comma-formatted here; getTotalText formats total separately and
        // adds the "/" prefix, so a screen can show the two side by side.
        return AppUtils.getCommaValue(count) // 쉼표 구분 형태로 포맷팅
    }

    /**
     * 플랜 ID가 유효한 경우 해당 ID 반환, 아니면 기본 ID 반환
     */
    fun getPlanId(): Int {
        // 플랜 ID가 0보다 큰 경우 해당 ID 사용, 아니면 기본 ID 사용
        return if (planId > 0) planId else R.drawable.defaultPlanId
    }

    /**
     * 진행률을 포맷팅된 문자열로 반환
     */
    fun getPercentText(): String {
        // One decimal place is kept before "%" is appended; percent is formatted as passed and is
        // not recomputed from count and total.
        return "${AppUtils.formatOneDecimal(percent)}%" // 포맷팅 후 % 기호 추가
    }

    /**
     * 전체 값을 포맷팅된 문자열로 반환
     */
    fun getTotalText(): String {
        // The leading "/" is part of the returned text, so a caller placing this after
        // getCountText must not add its own separator.
        return "/${AppUtils.getCommaValue(total)}" // 전체 값을 포맷팅하고 / 기호로 구분
    }

    // 섹션 아이템들을 담을 리스트
    private val itemList = ArrayList<FilterItem>().apply {
        // Both items take total as their second argument, so the rate1 and rate2 pairs share one
        // denominator; items keeps this insertion order.
        add(PairFilterItem35(rate1, total)) // 첫 번째 아이템 추가
        add(PairFilterItem14(rate2, total)) // 두 번째 아이템 추가
    }

    /**
     * 제목 리소스 ID 반환
     */
    override fun getItems(): List<*> = itemList

    override fun getTitle(): Int = R.string.progressSectionTitle
}
