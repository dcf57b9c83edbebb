/*
 * Shows a date, two counts, a headline, a subheadline and a scrollable body, with two buttons that
 * report to an EventListener and then close the dialog. Callers chain the setters, which only
 * store values in fields. onCreate then inflates the layout and calls updateViews to copy those
 * values into the views. Values set after the dialog is created appear only if updateViews is
 * called again.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import app.callbacks.EventListener
import app.datetime.DateTimeUtils
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.cps.R.style as StyleIds
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.ui.base.BaseDialog
import org.joda.time.DateTime

/**
 * 일자, count, 제목, 본문을 표시하는 상세 dialog
 */
class OrderDetailDialog(context: Context, val listener: EventListener?) : BaseDialog(context, StyleIds.dialogTheme) {
    private var date: DateTime? = null // date
    private var replyCount: Int = 0 // count
    private var secondCount: Int = 0 // 두번째 count
    private var headline: String? = null // 제목
    private var subheadline: String? = null // 부제목
    private var body: String? = null // 본문

    /**
     * Each lazy lookup caches its first result, so these views must first be read after
     * setContentView in onCreate.
     */
    val titleView: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.tvDate) }
    val countView: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.tvCount) } // 첫번째 count 표시 영역
    val countBadge: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.tvCountLabel) }
    val secondCountView: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.tvSecondCount) } // 두번째 count 표시 영역
    val secondBadge: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.tvSecondCountLabel) }
    val headlineView: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.tvHeadline) }
    val bodyView: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.tvBody) }
    val subheadlineView: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.tvSubheadline) }
    private val cancelButton: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.btnCancel) }
    private val confirmButton: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.btnConfirm) }

    /**
     * 일자 설정
     * @param date 설정할 date
     */
    fun setDate(date: DateTime): OrderDetailDialog {
        this.date = date
        return this
    }

    /**
     * reply count 설정
     * @param count reply count
     */
    fun setReplyCount(count: Int): OrderDetailDialog {
        this.replyCount = count
        return this
    }

    /**
     * 두번째 count 설정
     * @param count second count
     */
    fun setSecondCount(count: Int): OrderDetailDialog {
        this.secondCount = count
        return this
    }

    /**
     * headline 설정
     * @param headline heading
     */
    fun setHeadline(headline: String?): OrderDetailDialog {
        this.headline = headline
        return this
    }

    /**
     * 본문 설정
     * @param body body string
     */
    fun setBody(body: String?): OrderDetailDialog {
        this.body = body
        return this
    }

    /**
     * subheadline 설정
     * @param subheadline subheadline string
     */
    fun setSubheadline(subheadline: String?): OrderDetailDialog {
        this.subheadline = subheadline
        return this
    }

    /**
     * view 갱신
     */
    fun updateViews() {
        // A null date leaves the date view's existing text unchanged.
        date?.let { titleView.text = DateTimeUtils.DOT_DATE_WEEKDAY.print(it) }

        // A zero or negative count hides both the number and its label. For example, replyCount 3
        // shows "3" with the badge, while 0 hides both.
        if (replyCount > 0) {
            countView.run {
                text = replyCount.toString()
                countView.visibility = View.VISIBLE
                countBadge.visibility = View.VISIBLE
            }
        } else
            countView.run {
                countView.visibility = View.GONE
                countBadge.visibility = View.GONE
            }

        // The second count follows the same rule with its own label.
        if (secondCount > 0) {
            secondCountView.run {
                secondCountView.text = secondCount.toString()
                secondCountView.visibility = View.VISIBLE
                secondBadge.visibility = View.VISIBLE
            }
        } else
            secondCountView.run {
                secondCountView.visibility = View.GONE
                secondBadge.visibility = View.GONE
            }

        // A null headline or subheadline keeps whatever text the layout already has, whereas body
        // is assigned even when it is null.
        headline?.let { headlineView.text = it }

        subheadline?.let { subheadlineView.text = it }

        bodyView.text = body
        // Lets a long body scroll inside the view's bounds instead of growing the dialog.
        bodyView.movementMethod = ScrollingMovementMethod()

        // 요청 시작
        cancelButton.setOnClickListener { onStartClicked(it) }

        // 확인: listener 호출 후 view 닫기
        confirmButton.setOnClickListener { onCancelClicked(it) }
    }

    /**
     * This is wired to confirmButton. It calls onEvent(null) and then dismisses. With a null
     * listener the click does nothing and the dialog stays open.
     */
    private fun onCancelClicked(view: View) {
        listener?.let {
            it.onEvent(null)
            dismiss()
        }
    }

    /**
     * This is wired to cancelButton. It calls onStart and then dismisses. A null listener leaves
     * the dialog open.
     */
    private fun onStartClicked(view: View) {
        listener?.let {
            it.onStart()
            dismiss() // hide dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialogOrderDetail)
        // Runs after setContentView so that the lazy view lookups find the inflated views.
        updateViews()
    }
}
