/*
 * Binds a YNCheckDirectionWidget and, when it is editable, makes panelSecond open the "yes" option
 * sheet and panelFirst the "no" sheet. The sheet is a Compose screen wrapped by
 * ComposeConvertBottomDialog and shown through the holder's fragment. A successful result flows
 * into updateOptionUi, which writes numeric codes and limits back onto the widget and sets the
 * label text views directly. It then calls onChangedOption. Without a fragment, or once the
 * fragment has no activity, taps do nothing.
 */
package app.ui.holder

import unnamed.ShopLogger
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.YNCheckDirectionBinding
import app.maternity.holder.BindableItemHolder
import app.text.AppUtils
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.todo.YNCheckOption
import me.obteno.io.architecture.todo.YNCheckOptionBottomSheetScreen
import me.obteno.io.architecture.todo.YNCheckOptionResult
import me.obteno.io.architecture.widget.common.YNCheckDirectionWidget
import me.obteno.io.cps.R

class YNCheckDirectionHolder private constructor(private val binding: YNCheckDirectionBinding, private val fragment: Fragment?) : BindableItemHolder(binding.root) {
    override fun bind(item: Any) {
        if(item !is YNCheckDirectionWidget) return

        binding.setCheckDirection(item)
        binding.executePendingBindings()

        // Read-only widgets get no click listeners; listeners set on an earlier editable bind of
        // this view are cleared.
        if(item.editable) {
            binding.panelSecond.setOnClickListener { onYesClick(this, item, it) }
            binding.panelFirst.setOnClickListener { onNoClick(this, item, it) }
        } else {
            binding.panelSecond.setOnClickListener(null)
            binding.panelFirst.setOnClickListener(null)
        }
    }

    fun showOptionDialog(widget: YNCheckDirectionWidget, isYes: Boolean) {
        // A null fragment or a fragment detached from its activity skips the dialog silently.
        fragment?.activity?.let { activity ->
            val composed =
                ComposeConvertBottomDialog.create(
                    activity
                ) {
                    // The sheet starts from the side's current result, chosen by isYes.
                    val result = if(isYes) widget.yesCheckOptionResult else widget.noCheckOptionResult
                    // onSuccess updates the widget and views first and then calls the block's
                    // function parameter. onDismiss receives that same function.
                    YNCheckOptionBottomSheetScreen(
                        result = result,
                        isYes = isYes,
                        onSuccess = { result ->
                            updateOptionUi(widget, result, isYes)
                            it()
                        },
                        onDismiss = it
                    )
                }

            // The dialog goes into the fragment's childFragmentManager, so its lifetime follows
            // that fragment.
            AppUtils.showFragmentIfAbsent(fragment.childFragmentManager, composed)
        }
    }

    companion object {
        private val layoutRes = R.layout.item_yn_check_direction
        val viewType get() = layoutRes

        fun create(parent: ViewGroup, fragment: Fragment?): YNCheckDirectionHolder {
            val binding = YNCheckDirectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return YNCheckDirectionHolder(binding, fragment)
        }

        /**
         * panelSecond routes here, so the yes side pairs with the second panel and the no side
         * with the first.
         */
        private fun onYesClick(holder: YNCheckDirectionHolder, item: Any, it: View?) {
            holder.showOptionDialog(item as YNCheckDirectionWidget, true)
        }

        private fun onNoClick(holder: YNCheckDirectionHolder, item: Any, it: View?) {
            holder.showOptionDialog(item as YNCheckDirectionWidget, false)
        }
    }

    /**
     * Each option is stored as NOT_NEEDED→0, REQUIRE→1, OPTIONAL→2. For example, an OPTIONAL
     * picture result sets yesNeedPhoto to 2. The when has no else, so it must cover every
     * YNCheckOption value.
     */
    private fun updateOptionUi(widget: YNCheckDirectionWidget, result: YNCheckOptionResult, isYes: Boolean) {
        ShopLogger.instance.logDebugMessage("setYNCheckOptionResult :: $result")
        if(isYes) {
            widget.yesNeedPhoto = when(result.attachPictureOption) {
                YNCheckOption.NOT_NEEDED -> 0
                YNCheckOption.REQUIRE -> 1
                YNCheckOption.OPTIONAL -> 2
            }
            widget.yesTakePictureOnly = result.takePictureOnly
            // The binding is not re-run here, so the label is copied by hand and must be read
            // after the fields it depends on are set.
            binding.textFourth.text = widget.yesNeedPhotoLabel

            widget.yesNeedText = when(result.explainOption) {
                YNCheckOption.NOT_NEEDED -> 0
                YNCheckOption.REQUIRE -> 1
                YNCheckOption.OPTIONAL -> 2
            }
            widget.yesAllowOnlyNumber = result.allowOnlyNumber
            widget.yesMin = result.min
            widget.yesMax = result.max
            binding.textFifth.text = widget.yesNeedTextLabel
        } else {
            widget.noNeedPhoto = when(result.attachPictureOption) {
                YNCheckOption.NOT_NEEDED -> 0
                YNCheckOption.REQUIRE -> 1
                YNCheckOption.OPTIONAL -> 2
            }
            widget.noTakePictureOnly = result.takePictureOnly
            binding.textFirst.text = widget.noNeedPhotoLabel

            widget.noNeedText = when(result.explainOption) {
                YNCheckOption.NOT_NEEDED -> 0
                YNCheckOption.REQUIRE -> 1
                YNCheckOption.OPTIONAL -> 2
            }
            widget.noAllowOnlyNumber = result.allowOnlyNumber
            widget.noMin = result.min
            widget.noMax = result.max
            binding.textSecond.text = widget.noNeedTextLabel
        }

        // Runs once per result, after all fields of one side are written.
        widget.onChangedOption()
    }
}
