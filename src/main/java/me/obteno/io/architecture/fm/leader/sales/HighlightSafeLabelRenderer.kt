/*
 * Draws line chart value labels in a fixed 10dp chart font and skips the label that sits on the
 * currently highlighted point. Each label goes through drawValue, which checks it against the
 * first highlight of the chart and otherwise styles the shared value paint and hands off to the
 * base renderer.
 */
package me.obteno.io.architecture.fm.leader.sales

import android.graphics.Canvas
import app.resources2.StringIds
import app.text.AppUtils
import app.text.TypefaceLoader
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import me.obteno.io.cps.R

// Highlight 로 선택된 지점에는 값 라벨을 그리지 않는 렌더러
class HighlightSafeLabelRenderer
(private val chart: LineChart, private val fragment: QuaveTraProductGroupTrendFragment, animator: ChartAnimator, viewPortHandler: ViewPortHandler) : LineChartRenderer(chart, animator, viewPortHandler) {

    override fun drawValue(c: Canvas, text: String, x: Float, y: Float, color: Int) {
        val indices = chart.highlighted
        // Highlight 선택상태에서는 라벨을 그리지 않음
        if (indices != null && indices.size != 0) {
            val indicator = indices[0]
            // Only the first highlight is checked: the label is skipped when its x equals the
            // highlight's drawn x exactly and its y is within 50 pixels, e.g. highlight at y 120
            // skips a label at y 100 but not one at y 60.
            if (indicator.drawX == x && Math.abs(indicator.drawY - y) < 50) {
                return
            }
        }
        // 하이라이트 상태가 아니면 그리도록 지정
        this.mValuePaint.setTextSize(AppUtils.dpToPx(10).toFloat())
        // Size and typeface are reset on the shared paint on every call, so they hold no matter
        // what the base renderer set beforehand.
        this.mValuePaint.setTypeface(TypefaceLoader.loadTypeface(fragment.context, fragment.baseActivity.getString(R.string.chartFont)))

        // call super
        super.drawValue(c, text, x, y, color)
    }
}
