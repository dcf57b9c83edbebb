/*
 * Shows a detail dialog with a title, a message, a highlighted amount, an optional list of
 * attached files and an optional note. Callers fill the fields through chained setters, which only
 * store values. onCreate then sets the layout, and render copies everything into the views and
 * wires both buttons. Because render runs from onCreate, setters called after the dialog is first
 * created change nothing on screen unless render is called again. Both buttons report to the
 * optional listener and then close the dialog.
 */
package app.list2

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ThreeTextBinding
import app.callbacks.EventListener
import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.cps.R.layout as ResourceIds2
import app.di.ResourceIdsD
import app.download.DownloadUtils
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.IOApp
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.ui.base.BaseDialog
import java.io.File
import me.obteno.io.cps.R

class OtwDetailDialog (
    context: Context,
    private val listener: EventListener?
) : BaseDialog(context, ResourceIdsD.resourceIdSixth) {
    /**
     * Each view is found lazily and cached on first read, which must come after setContentView.
     */
    private val cancelButton: Lazy<IOTextView> = lazy { findCancelButton() }
    private val confirmButton: Lazy<IOTextView> = lazy { findConfirmButton() }
    private val attachmentsLayout: Lazy<ConstraintLayout> = lazy { findAttachmentsLayout() }
    private val attachmentList: Lazy<LinearLayout> = lazy { findAttachmentList() }
    private val titleView: Lazy<IOTextView> = lazy { findTitleView() }
    private val messageView: Lazy<IOTextView> = lazy { findMessageView() }
    private val amountView: Lazy<IOTextView> = lazy { findAmountView() }
    private val noteView: Lazy<IOTextView> = lazy { findNoteView() }
    private val noteLayout: Lazy<ConstraintLayout> = lazy { findNoteLayout() }

    private var headline: String? = null
    private var body: String? = null
    /**
     * Defaults to 0 when setAmount is never called, so a formatted zero is shown and highlighted.
     */
    private var amount: Float = 0f
    private var attachments: ArrayList<File>? = null
    private var note: String? = null


    private fun findTitleView(): IOTextView = findViewById(ResourceIds.titleText)

    private fun findNoteLayout(): ConstraintLayout = findViewById(ResourceIds.noteLayout)

    private fun findNoteView(): IOTextView = findViewById(ResourceIds.noteText)

    private fun findMessageView(): IOTextView = findViewById(ResourceIds.messageText)

    private fun findAmountView(): IOTextView = findViewById(ResourceIds.amountText)

    private fun findConfirmButton(): IOTextView = findViewById(ResourceIds.confirmButton)

    private fun findCancelButton(): IOTextView = findViewById(ResourceIds.cancelButton)

    private fun findAttachmentsLayout(): ConstraintLayout = findViewById(ResourceIds.attachmentsLayout)

    private fun findAttachmentList(): LinearLayout = findViewById(ResourceIds.attachmentList)

    private fun getConfirmButton(): IOTextView {
        return confirmButton.value
    }

    private fun getCancelButton(): IOTextView {
        return cancelButton.value
    }

    fun getAttachmentsLayout(): ConstraintLayout {
        return attachmentsLayout.value
    }

    fun getAttachmentList(): LinearLayout {
        return attachmentList.value
    }

    fun getTitleView(): IOTextView {
        return titleView.value
    }

    fun getNoteLayout(): ConstraintLayout {
        return noteLayout.value
    }

    fun getNoteView(): IOTextView {
        return noteView.value
    }

    fun getMessageView(): IOTextView {
        return messageView.value
    }

    fun getAmountView(): IOTextView {
        return amountView.value
    }

    fun setAttachments(attachments: ArrayList<File>?): OtwDetailDialog {
        this.attachments = attachments
        return this
    }

    /**
     * The note and attachment sections are only ever made visible here; when their data is absent
     * they keep whatever visibility the layout gives them.
     */
    fun render() {
        getTitleView().text = headline
        getMessageView().text = body
        val amount = AppUtils.formatFloat(this.amount)
        val text = context.getString(R.string.amountMessage, amount)
        val spannableString = SpannableString(text)
        val foregroundColorSpan = ForegroundColorSpan(IOApp.themeColor01)
        // The amountMessage string must contain the formatted amount exactly as formatted, because
        // indexOf looks for its first occurrence, and a result of -1 would give setSpan
        // out-of-range bounds. The !! throws if formatFloat returned null.
        val startIndex = spannableString.indexOf(amount!!)
        // The end index is exclusive. For example, amount "1.5" found at index 4 colours
        // characters 4 to 6.
        spannableString.setSpan(
            foregroundColorSpan,
            startIndex,
            startIndex + amount.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        getAmountView().text = spannableString
        attachments?.let {
            // An empty list is treated like null, and the section is left as the layout sets it.
            if (it.size > 0) {
                getAttachmentsLayout().visibility = View.VISIBLE
                val inflater = LayoutInflater.from(context)
                attachments?.map {
                    // Inflating with attachToParent true adds each row to the attachment list
                    // directly. For report.final.pdf the name text is report.final and the
                    // extension text is .pdf. A name without a dot shows the whole name plus a
                    // lone dot. A file that does not exist reports length 0.
                    val listItemBinding =
                        ThreeTextBinding.inflate(inflater, getAttachmentList(), true)
                    //파일 이름
                    listItemBinding.secondText.text =
                        it.name.substringBeforeLast(".")
                    // 파일 확장자
                    listItemBinding.firstText.text = "." + it.extension
                    // 파일 용량: ex> 350MB
                    listItemBinding.thirdText.text =
                        AppUtils.wrapParentheses(DownloadUtils.formatFileSize(it.length(), true))
                }
            }
        }


        // A null note leaves the note section at its layout visibility, while an empty string
        // still makes it visible.
        note?.let {
            getNoteLayout().visibility = View.VISIBLE
            getNoteView().text = it
        }


        // Set whether or not a note exists, so that a long note scrolls inside its view.
        getNoteView().movementMethod = ScrollingMovementMethod()

        getConfirmButton().setOnClickListener(::onConfirmClick)
        getCancelButton().setOnClickListener(::onCancelClick)
    }

    /**
     * Like the other setters, this only stores the value and returns this; the value is shown when
     * render runs.
     */
    fun setHeadline(headline: String?): OtwDetailDialog {
        this.headline = headline
        return this
    }

    fun setNote(note: String?): OtwDetailDialog {
        this.note = note
        return this
    }

    fun setBody(body: String?): OtwDetailDialog {
        this.body = body
        return this
    }

    fun setAmount(amount: Float): OtwDetailDialog {
        this.amount = amount
        return this
    }

    /**
     * With no listener the click does nothing and the dialog stays open; otherwise confirm calls
     * onStart before dismissing.
     */
    private fun onConfirmClick(view: View) {
        if (listener != null) {
            listener.onStart()
            dismiss()
        }
    }

    /**
     * Same as confirm, but it reports through onEvent(null).
     */
    private fun onCancelClick(view: View) {
        if (listener != null) {
            listener.onEvent(null)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.dialogOtwDetail)
        render()
    }
}
