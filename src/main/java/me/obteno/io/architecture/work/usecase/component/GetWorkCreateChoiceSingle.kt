/*
 * Builds the editing widgets for a single-choice element: a header from the base class, a divider,
 * one input row per existing choice (or, when no choices exist yet, a blank row plus a fixed etc
 * row), and an add button while fewer than 200 choices exist. Every row id comes from nextRowId,
 * which shares lastIssuedId across all calls on this instance. The add button offers an etc entry
 * only when no etc item is already present.
 */
package me.obteno.io.architecture.work.usecase.component

import androidx.core.content.ContextCompat
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.result.ApiResult
import app.resources2.ViewIds
import app.util.ServerClock
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.create.WorkCreateAddWidget
import me.obteno.io.architecture.widget.work.create.WorkCreateInputWidget
import me.obteno.io.architecture.work.Work
import javax.inject.Inject
import me.obteno.io.cps.R

class GetWorkCreateChoiceSingle @Inject constructor(
) : GetWorkCreateBaseUseCase<GetWorkCreateChoiceSingle.ChoiceSingleInput, List<Widget>>() {

    /**
     * Highest id issued so far by this instance; it persists between invocations and is only
     * changed inside the synchronized nextRowId.
     */
    private var lastIssuedId = 0L

    // Clock-based row id, bumped past the previous one so rows built together never share an id.
    @Synchronized
    private fun nextRowId(): String {
        val now = ServerClock.instance.now().millis
        // Example: the clock reads 1000 on two calls in a row, giving "1000" then "1001"; if it
        // then reads 990, the result is "1002", so ids strictly increase even if the clock stalls
        // or goes back.
        lastIssuedId = if (now > lastIssuedId) now else lastIssuedId + 1
        return lastIssuedId.toString()
    }

    override suspend fun invoke(input: ChoiceSingleInput): ApiResult<List<Widget>> {
        val widgetList = mutableListOf<Widget>()

        // 헤더 위젯
        widgetList.add(
            getHeaderWidget(input.choiceSingle, input.editable)
        )

        // 구분선
        val dividerWidget = DividerWidget()
        dividerWidget.margin = arrayOf(20, 20, 20, 20)
        dividerWidget.color = R.color.dividerColor
        widgetList.add(dividerWidget)

        // 컨텐츠 위젯

        val choiceItems = input.choiceSingle.selectItems
        // A null list counts as 0, which both lets the add button appear below and stands for the
        // first-creation case.
        val choiceSize = choiceItems?.size ?: 0

        // True when any item has isEtc exactly "1"; null items are skipped by the safe call, and
        // an empty or null list gives false.
        var isEtcItemActivated = choiceItems?.findLast { it?.isEtc == "1" } != null

        // 아이템이 생성이 아직 안되었을 경우 (최초 생성인 경우)
        if (choiceItems == null) {
            // The default etc row is created just below, so the etc option on the add button must
            // be hidden.
            isEtcItemActivated = true

            // 선택 입력 블럭 생성
            val choiceWidgetPrimary = WorkCreateInputWidget()
            // Both default rows take their id from the clock; each id is kept distinct from the
            // previous one.
            choiceWidgetPrimary.id = nextRowId()
            choiceWidgetPrimary.margin = arrayOf(20, 0, 20, 10)
            choiceWidgetPrimary.deletable = true
            choiceWidgetPrimary.drawableStart = ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.choiceItemIcon)
            choiceWidgetPrimary.hint = IOApp.getLocalizedContext().getString(R.string.choiceInputHint)
            widgetList.add(choiceWidgetPrimary)


            // 추가선택 입력 블럭 생성
            val choiceWidgetEtc = WorkCreateInputWidget()
            choiceWidgetEtc.id = nextRowId()
            choiceWidgetEtc.margin = arrayOf(20, 0, 20, 10)
            choiceWidgetEtc.deletable = true
            // The etc row shows the fixed label as its content and cannot be typed into, unlike
            // the primary row, which starts empty with a hint.
            choiceWidgetEtc.editable = false
            choiceWidgetEtc.drawableStart = ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.choiceItemIcon)
            choiceWidgetEtc.content.value = IOApp.getLocalizedContext().getString(R.string.etcChoiceLabel)
            widgetList.add(choiceWidgetEtc)

        } else {
            // 기존 아이템을 기반으로 순차 생성
            choiceItems.forEach { choice ->
                // 선택 입력 블럭
                val choiceWidget = WorkCreateInputWidget()
                choiceWidget.id = nextRowId()
                choiceWidget.margin = arrayOf(20, 0, 20, 10)
                // With exactly one choice this is false, so the last remaining row cannot be
                // deleted; the two default rows above are deletable regardless.
                choiceWidget.deletable = choiceSize > 1
                choiceWidget.drawableStart = ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.choiceItemIcon)
                // Only isEtc equal to "0" yields an editable row with the stored name; any other
                // value, including a null item or null flag, is rendered as the read-only etc
                // label.
                if (choice?.isEtc == "0") {
                    choiceWidget.content.value = choice?.choiceName
                    choiceWidget.editable = true
                }
                else {
                    choiceWidget.content.value = IOApp.getLocalizedContext().getString(R.string.etcChoiceLabel)
                    choiceWidget.editable = false
                }
                choiceWidget.hint = IOApp.getLocalizedContext().getString(R.string.choiceInputHint)
                widgetList.add(choiceWidget)
            }
        }

        // The button is omitted once 200 or more choices exist; with a null list the size is 0, so
        // it is shown.
        if (choiceSize < 200) {
            // 선택 추가 버튼
            val addWidget = WorkCreateAddWidget()
            addWidget.margin = arrayOf(20, 10, 20, 0)
            addWidget.padding = arrayOf(10, 10, 10, 10)
            addWidget.addLabel = IOApp.getLocalizedContext().getString(R.string.addChoiceLabel)
            addWidget.visibleAddEtc = !isEtcItemActivated

            widgetList.add(addWidget)
        }

        return ApiResult.Success(widgetList)
    }

    /**
     * Pairs the choice element with the editable flag, which this class passes only to the header.
     */
    class ChoiceSingleInput (
        val choiceSingle: Work.ChoiceSingle,
        val editable: Boolean
    ) : UseCase.RequestValues

}
