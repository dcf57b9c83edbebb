/*
 * Builds the list of reason rows for a temporary workplace entry and records the chosen or typed
 * reason on the ZallaLinEditWidget. On each bind it reads the reason settings from ClientConfig
 * and picks the rows: preset templates, a free-text row or the existing reason. Every row is an
 * edit text with a text watcher that writes widget.reason and a touch listener that marks the row
 * as selected. The selected index is stored in widget.selectedReasonIndex, so the next bind
 * restores the highlight, and the private ClientConfig extensions at the end read the nested
 * reason settings.
 */
package zallalin

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.binding.WorkplaceEditBinding
import app.maternity.holder.BindableItemHolder
import kotlin.jvm.internal.Ref
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.zallalin.ZallaLinEditWidget
import me.obteno.io.custom.view.IOEditText
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.cps.R.id as ResourceIds
import app.di.ResourceIds2
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * 임시 근무지 사유 view holder
 */

class ZallaLinEditViewHolder(private val binding: WorkplaceEditBinding, private val inflater: LayoutInflater)
    : BindableItemHolder(binding.root) {

    companion object {
        /**
         * Layout that the adapter pairs with this holder.
         */
        val layoutId = R.layout.itemZallaLinEdit

        fun create(parent: ViewGroup): ZallaLinEditViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = WorkplaceEditBinding.inflate(layoutInflater, parent, false)

            return ZallaLinEditViewHolder(binding, layoutInflater)
        }

        /**
         * Runs on touch of row `i`, and `list` is the row text built in bind; it reacts only to
         * ACTION_UP on an IOEditText and returns false so normal touch handling, such as focus and
         * cursor placement, still happens.
         */
        private fun onReasonTouched(i: Int,
                                    list: ArrayList<String>,
                                    isWritable: Ref.BooleanRef,
                                    counterView: IOTextView,
                                    holder: ZallaLinEditViewHolder,
                                    item: Any,
                                    view: View,
                                    event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP && view is IOEditText) {

                // The last row showing the direct-input hint is cleared when touched, and because
                // setText fires that row's text watcher, widget.reason becomes empty and the
                // counter appears.
                if (view.text.toString() == IOApp.getLocalizedContext().getString(R.string.directInputReasonHint) && i == list.size - 1) {
                    // 텍스트 보기를 선택하고 직접 사유 리스트에 있는 텍스트를 터치했을 때, 텍스트를 날려버린다.
                    view.setText("")
                } else if (i == list.size - 1 && isWritable.element && counterView.visibility == View.GONE) {
                    // 활성화되어 있지 않은 텍스트 뷰 입력창을 터치해서 활성화할 때는 글자수가 카운팅 되도록 한다.
                    counterView.visibility = View.VISIBLE
                }

                // Walks every row and activates only the touched one; the other rows lose the
                // check icon and focus, and onChanged fires once per row, so three rows give three
                // calls.
                for (j in 0 until holder.binding.layout.childCount) {

                    val target = holder.binding.layout.getChildAt(j)
                    val editText = target.findViewById<IOEditText>(ResourceIds.reasonEditText)

                    if (j == i) {
                        editText.isActivated = true
                        // An empty touched row does not change widget.reason or show the icon.
                        if (editText.text.toString().isNotEmpty()) {
                            editText.setCompoundDrawablesWithIntrinsicBounds(0,
                                    0, DrawableIds.reasonSelectedIcon, 0)
                            (item as ZallaLinEditWidget).reason = editText.text.toString()
                        }

                    } else {
                        editText.isActivated = false
                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        target.clearFocus()
                    }
                    (item as ZallaLinEditWidget).onChanged?.invoke(null)
                }
                (item as ZallaLinEditWidget).selectedReasonIndex = i
            }
            return false
        }
    }

    override fun bind(item: Any) {
        when (item) {
            is ZallaLinEditWidget -> {
                binding.widget = item
                // Rows are rebuilt from scratch on every bind, and without clearing them a
                // recycled holder would stack new rows under the old ones.
                binding.layout.removeAllViews()
                binding.subtitleText.visibility = if (item.editMode && ClientConfig.isReasonEnabled()) View.VISIBLE else View.GONE
                // With the feature off, no rows are built and the group and subtitle stay hidden.
                if (ClientConfig.isReasonEnabled().not()) {
                    binding.group.visibility = View.GONE
                    binding.subtitleText.visibility = View.GONE
                } else {
                    val list = arrayListOf<String>()
                    // 사유를 작성할 수 있는지 여부
                    val isWritable = Ref.BooleanRef()

                    // The free-text row, when there is one, is always last, and both bind and
                    // onReasonTouched rely on that through `i == list.size - 1`. In edit mode with
                    // an existing entry, direct input wins over templates, and if neither is on
                    // the list stays empty. In view mode the existing reason is shown, but the row
                    // is disabled further down. With no entry, for example three templates plus
                    // direct input, there are four rows and index 3 is the hint row.
                    if (item.item != null) {
                        if (item.editMode) {
                            when {
                                ClientConfig.hasDirectInputEnabled() -> {  // 직접 입력이 허용되면 기존 사유를, 아니면 선택형 사유 리스트를 보여준다.
                                    isWritable.element = true
                                    list.add(item.item?.TEMP_WORKPLACE_REASON ?: "")
                                }
                                ClientConfig.hasSelectTemplateEnabled() -> {
                                    list.addAll(ClientConfig.loadReasonTemplates())
                                }
                            }
                        } else {   // 기존 사유 상세보기일 경우
                            isWritable.element = true
                            list.add(item.item?.TEMP_WORKPLACE_REASON ?: "")
                        }

                    } else {   // item 이 null 일 경우
                        if (ClientConfig.hasSelectTemplateEnabled()) {
                            list.addAll(ClientConfig.loadReasonTemplates())
                        }
                        if (ClientConfig.hasDirectInputEnabled()) {
                            isWritable.element = true
                            list.add(IOApp.getLocalizedContext().getString(R.string.directInputReasonHint))
                        }
                    }

                    // Each reason gets its own inflated row, and its counter view is captured by
                    // the watcher and touch listener below.
                    list.forEachIndexed { i, reason ->
                        val layout = inflater.inflate(R.layout.itemZallaLinReason, binding.layout, false)
                        val editText = layout.findViewById<IOEditText>(ResourceIds.reasonEditText)
                        val counterView = layout.findViewById<IOTextView>(ResourceIds.reasonCountText)

                        editText.setText(reason)
                        // An index of -1 means nothing is selected yet, so activation stays at the
                        // layout default.
                        if (item.selectedReasonIndex > -1) {
                            if (item.selectedReasonIndex == i) {
                                editText.isActivated = true
                                editText.setCompoundDrawablesWithIntrinsicBounds(0,
                                        0, DrawableIds.reasonSelectedIcon, 0)
                            } else {
                                editText.isActivated = false
                            }
                        }

                        // 사유를 작성할 수 없는 항목은 입력을 막는다.
                        if (item.editMode) {
                            // In edit mode only the last row can take focus, and only when it is
                            // writable; the other rows still take touches, so they can be selected
                            // but not typed into.
                            if (i != list.size - 1 || !isWritable.element) {
                                editText.isFocusable = false
                                editText.isCursorVisible = false
                            }
                        } else {
                            // In view mode every row is disabled, so neither the watcher nor the
                            // selection path is reached by the user.
                            editText.isEnabled = false
                        }

                        /**
                         * text watcher 구현
                         */
                        val textWatcher = object : TextWatcher {
                            override fun afterTextChanged(s: Editable?) {}

                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                            // Every edit stores the text as the reason, shows the counter as
                            // length over 100 (for example "12/100") and shows the check icon only
                            // while the text is non-empty.
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                (item as ZallaLinEditWidget).reason = s?.toString()
                                if (counterView.visibility == View.GONE) {
                                    counterView.visibility = View.VISIBLE
                                }
                                counterView.text = "${s?.length}" + "/100"
                                if (TextUtils.isEmpty(s?.toString())) {
                                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                                } else {
                                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.reasonSelectedIcon, 0)
                                }
                                item.onChanged?.invoke(null)
                            }
                        }

                        // The watcher is added after setText, so filling in the initial text does
                        // not overwrite widget.reason or show the counter.
                        editText.addTextChangedListener(textWatcher)

                        /**
                         * 터치 이벤트 구현
                         */
                        editText.setOnTouchListener { view, event -> onReasonTouched(i, list, isWritable, counterView, this@ZallaLinEditViewHolder, item, view, event) }

                        // Row order in the container matches list order, which the child index
                        // loop in onReasonTouched depends on.
                        binding.layout.addView(layout)
                    }
                }
            }
        }
        // Flushes the widget binding set above, including when the item is not a
        // ZallaLinEditWidget.
        binding.executePendingBindings()
    }
}

/**
 * 임시 근무지 사유 기능이 활성화 되었는지 유무
 */
fun ClientConfig.isReasonEnabled(): Boolean {

    // Both the detailed-settings flag and an active temporary-workplace reason setting are needed,
    // and a missing settings object gives false.
    if (isUseAttWriteReasonDetailedSettings) {

        val reason = attWriteReasonDetailedSettings

        return reason != null
                && reason.punchInOutFromTemporaryWorkplace?.isActive == true
    }

    return false
}

/**
 * 직접 입력 허용 여부
 */
private fun ClientConfig.hasDirectInputEnabled(): Boolean {

    // Unlike isReasonEnabled, this does not check the detailed-settings flag, and any missing link
    // in the chain gives false.
    val reason = attWriteReasonDetailedSettings

    return reason != null
            && reason.punchInOutFromTemporaryWorkplace?.reasonWriteMethod?.directInput?.isChecked ?: false
}

/**
 * 선택형 사유 허용 여부
 */
private fun ClientConfig.hasSelectTemplateEnabled(): Boolean {

    // Same null handling as the direct-input check, but it reads the template option.
    val reason = attWriteReasonDetailedSettings

    return reason != null
            && reason.punchInOutFromTemporaryWorkplace?.reasonWriteMethod?.selectReasonTemplet?.isChecked ?: false
}

/**
 * 미리 지정해 둔 선택형 사유 리스트
 */
private fun ClientConfig.loadReasonTemplates(): List<String> {

    val reason = attWriteReasonDetailedSettings

    // A missing link anywhere in the settings chain gives an empty list, so no template rows are
    // added.
    return reason?.punchInOutFromTemporaryWorkplace?.reasonWriteMethod?.selectReasonTemplet?.reasonTemplets
            ?: emptyList()
}
