package me.obteno.io.architecture.fm.leader.sales

import A2.f_2
import B2.g_2
import android.graphics.Canvas
import app.resources2.StringIds
import app.text.AppUtils
import app.text.TypefaceLoader
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.LineChart

// Highlight 로 선택된 지점에는 값 라벨을 그리지 않는 렌더러
class HighlightSafeLabelRenderer
(private val chart: LineChart, private val fragment: QuaveTraProductGroupTrendFragment, animator: ChartAnimator, viewPortHandler: g_2) : f_2(chart, animator, viewPortHandler) {

    // Skips the value label at the first highlighted point: same x and a y within 50 px. Only
    // highlighted[0] is checked.
    override fun u(c: Canvas, text: String, x: Float, y: Float, align: Int) {
        val indices = chart.highlighted
        // Highlight 선택상태에서는 라벨을 그리지 않음
        if (indices != null && indices.size != 0) {
            val indicator = indices[0]
            if (indicator.d() == x && Math.abs(indicator.e() - y) < 50) {
                return
            }
        }
        // 하이라이트 상태가 아니면 그리도록 지정
        this.f.setTextSize(AppUtils.dpToPx(10).toFloat())
        this.f.setTypeface(TypefaceLoader.loadTypeface(fragment.context, fragment.baseActivity.getString(StringIds.chartFont)))

        // call super
        super.u(c, text, x, y, align)
    }
}
