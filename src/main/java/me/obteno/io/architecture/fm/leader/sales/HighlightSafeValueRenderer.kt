/*
 * Line chart renderer that skips the value label at the first highlighted entry and draws every
 * other label in a 10dp font loaded through the fragment's context.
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

/**
 * 自定义折线图渲染器，跳过高亮点附近的数值绘制
 */
class HighlightSafeValueRenderer(
    private val chart: LineChart,
    private val fragment: QuaveTraCategoryTrendFragment,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * 重写绘制数值的方法，添加跳过高亮点的逻辑
     * @param c 画布
     * @param text 要显示的数值
     * @param x 文本的 X 坐标
     * @param y 文本的 Y 坐标
     * @param color 文本颜色
     */
    override fun drawValue(c: Canvas, text: String, x: Float, y: Float, color: Int) {
        // 获取当前高亮点
        val highlighted = chart.highlighted

        // 如果当前绘制的点是第一个高亮点，跳过不绘制数值
        if (highlighted != null && highlighted.isNotEmpty()
            && highlighted[0].drawX == x && Math.abs(highlighted[0].drawY - y) < 50f) {
            // X must match exactly, while Y need only be within 50 px; for example, a highlight at
            // drawY 200 and a label at y 185 differ by 15, so that label is skipped. Only
            // highlighted[0] is checked, so other highlights keep their labels.
            return
        }

        // 设置自定义字体和大小
        this.mValuePaint.textSize = AppUtils.dpToPx(10).toFloat()
        // Size and typeface are set again on every label, before super reads mValuePaint, so the
        // typeface is loaded once per drawn value.
        this.mValuePaint.typeface = TypefaceLoader.loadTypeface(fragment.context, fragment.baseActivity.getString(R.string.chart_value_font))

        // 调用父类方法
        super.drawValue(c, text, x, y, color)
    }
}
