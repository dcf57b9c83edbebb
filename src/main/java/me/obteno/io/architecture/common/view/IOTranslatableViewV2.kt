/*
 * Shows an original text with an optional translation beneath it, fetched through the assigned
 * GetTranslatedTextBase use case. setContent renders a TranslatedContent and copies its two states
 * into currentState and nextState. translateOriginText then requests a translation on the IO
 * dispatcher within the view tree's lifecycle scope. Back on the main thread it writes the result
 * and the new states into that same content object. The currentState setter decides which of the
 * action, icon and subtitle views are visible, and the title's web links are re-linkified in the
 * theme colour after binds and translations.
 */
package me.obteno.io.architecture.common.view

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.MovementMethod
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.text.util.LinkifyCompat
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.TranslatableBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.obteno.core.config.app.AppConfig
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.domain.usecase.GetTranslatedTextBase
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

class IOTranslatableViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: TranslatableBinding
    /**
     * Must be assigned before translating; while null, a request shows the loading state and goes
     * no further.
     */
    var getTranslatedText: GetTranslatedTextBase? = null

    var contents: CharSequence? = null
    var moreText: String? = null
    private val maxLines = 2

    /**
     * 是否需要状态为More的被翻译的文本
     */
    var needMoreText: Boolean = false

    /**
     * 下一个请求用到的翻译状态
     */
    var nextState: GetTranslatedTextBase.TranslateState = GetTranslatedTextBase.TranslateState.TARGET

    /**
     * INITIAL means untranslated: only the action view shows. Any other state hides the action and
     * shows the icon and translated subtitle.
     */
    var currentState = GetTranslatedTextBase.TranslateState.INITIAL
        set(value) {
            field = value
            binding.actionView.isVisible = value == GetTranslatedTextBase.TranslateState.INITIAL
            binding.iconView.isVisible = value != GetTranslatedTextBase.TranslateState.INITIAL
            binding.subtitleView.isVisible = value != GetTranslatedTextBase.TranslateState.INITIAL
        }

    /**
     * 是否已经自动翻译完成
     */
    var initialTranslated = false

    /**
     * The content object last bound; translation results are written into it, so the caller's
     * object keeps the translation.
     */
    private var content: TranslatedContent? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = TranslatableBinding.inflate(inflater, this, true)
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        binding.setTranslatableView(this)
        binding.executePendingBindings()
        binding.progressDot.setDotDuration(500)
        moreText = this.context.getString(R.string.moreText)

        // When AppConfig says no translation is needed, the whole layout and the action are hidden
        // from the start.
        binding.rootLayout.isVisible = AppConfig.isNeedTranslate
        binding.actionView.isVisible = AppConfig.isNeedTranslate
    }

    fun configureOriginText() {
        binding.titleView.apply {
            setTextIsSelectable(true)
            setLinkTextColor(IOApp.themeColor01)
            LinkifyCompat.addLinks(this, Linkify.WEB_URLS)
        }
    }

    /**
     * Translates whatever the title currently shows, which may be the truncated text if a "more"
     * suffix was applied.
     */
    fun translateOriginText() {
        processContent(binding.titleView.text.toString()) {
            bindTranslatedText(it)
        }
    }

    private fun bindTranslatedText(it: CharSequence?) {
        if (it != null) {
            binding.subtitleView.text = it
            binding.titleView.apply {
                setTextIsSelectable(true)
                setLinkTextColor(IOApp.themeColor01)
                LinkifyCompat.addLinks(this, Linkify.WEB_URLS)
            }
        }
    }

    /**
     * The loading state is shown before the null check, so a null text leaves the progress dots
     * visible.
     */
    private fun processContent(text: CharSequence?, callback: (CharSequence?) -> Unit) {
        showLoadingState()
        if (text == null) return
        // Captured before launching, so a reply that arrives after setContent bound other content
        // can be recognised and dropped.
        val boundContent = content
        findViewTreeLifecycleOwner()?.lifecycleScope?.apply {
            launch {
                withContext(Dispatchers.IO) {
                    val translate = getTranslatedText ?: return@withContext
                    val request = GetTranslatedTextBase.TranslateRequest(
                        AppConfig.clientLanguage, AppConfig.userLanguage,
                        nextState, text.toString()
                    )
                    val result = translate.invoke(request)
                    if (result is ApiResult.Success) {
                        val translated = result.data as GetTranslatedTextBase.TranslateResult
                        // The translated text is parsed as HTML, so tags in it become spans in the
                        // subtitle.
                        val spannedResult = Html.fromHtml(translated.translatedText, Html.FROM_HTML_MODE_LEGACY)
                        withContext(Dispatchers.Main) {
                            // A stale reply only hides the progress dots; states, content and
                            // callback are left untouched.
                            if (content !== boundContent) {
                                binding.progressDot.isVisible = false
                                return@withContext
                            }
                            nextState = translated.nextState
                            currentState = translated.currentState

                            content?.translatedText = spannedResult
                            content?.currentStatus = translated.currentState
                            content?.nextStatus = translated.nextState
                            binding.progressDot.isVisible = false
                            callback(spannedResult)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            binding.progressDot.isVisible = false
                            // Assigning the state to itself re-runs the setter, restoring the
                            // action, icon and subtitle visibility that showLoadingState changed.
                            currentState = currentState
                        }
                    }
                }
            }
        }
    }

    fun setContent(content: TranslatedContent?) {
        bindContent(content = content, needMoreText = false)
    }

    /**
     * Null content leaves the view as it was; empty origin text hides every child and does not
     * replace the stored content.
     */
    private fun bindContent(content: TranslatedContent?, needMoreText: Boolean) {
        if (content == null) return

        if (TextUtils.isEmpty(content.originText)) {
            binding.titleView.isVisible = false
            binding.subtitleView.isVisible = false
            binding.iconView.isVisible = false
            binding.actionView.isVisible = false
            binding.progressDot.isVisible = false
            return
        }

        binding.titleView.text = content.originText

        this.content = content
        // Restoring both states from the content lets a recycled view show an earlier translation
        // without a new request.
        currentState = content.currentStatus
        nextState = content.nextStatus

        binding.titleView.isVisible = true
        if (currentState == GetTranslatedTextBase.TranslateState.INITIAL) {
            binding.subtitleView.isVisible = false
        } else {
            binding.subtitleView.isVisible = true
            binding.subtitleView.text = this.content?.translatedText
        }

        // Only the private flag decides truncation; setContent always passes false.
        if (needMoreText) {
            truncateWithMoreText()
        }

        binding.titleView.apply {
            setTextIsSelectable(true)
            setLinkTextColor(IOApp.themeColor01)
            LinkifyCompat.addLinks(this, Linkify.WEB_URLS)
        }
    }

    fun setMovementMethod(movementMethod: MovementMethod?) {
        binding.apply {
            titleView.movementMethod = movementMethod
        }
    }

    /**
     * truncate the origin text to maxline number, and append the more text.
     * if the line num is not larger than maxline, do not show
     */
    private fun truncateWithMoreText() {
        // Waits for the next pre-draw, when titleView has a laid-out text layout with real line
        // counts.
        binding.titleView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val textView = binding.titleView
                if (textView.layout.lineCount > maxLines) {
                    // For example, if line two ends at index 80 and moreText has 4 characters, the
                    // text becomes the first 76 characters plus moreText, coloured from 76 to 80.
                    val lastCharShown = textView.layout.getLineVisibleEnd(maxLines - 1)
                    val moreTextLength: Int = moreText!!.length
                    var actionStart = lastCharShown - moreTextLength
                    var actionEnd = lastCharShown
                    // Too little visible text to replace: append the more text after it instead
                    if (actionStart <= moreTextLength) {
                        actionStart = lastCharShown
                        actionEnd = lastCharShown + moreTextLength
                    }

                    val text = (binding.titleView.text.toString().substring(
                        0,
                        actionStart
                    )).plus(moreText)
                    val ss = SpannableString(text)
                    ss.setSpan(
                        ForegroundColorSpan(IOApp.themeColor01),
                        actionStart,
                        actionEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textView.text = ss
                }
                // Removed after one pass, so setting the truncated text does not trigger another
                // truncation.
                textView.viewTreeObserver.removeOnPreDrawListener(this)
                // Returning false cancels this frame, so the untruncated text is never drawn and
                // the new text is drawn next frame.
                return false
            }
        })
    }

    /**
     * The action is made INVISIBLE rather than gone, so it keeps its space while the dots show.
     */
    private fun showLoadingState() {
        binding.progressDot.isVisible = true
        binding.actionView.visibility = View.INVISIBLE
        binding.iconView.isVisible = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
