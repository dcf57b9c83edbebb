/*
 * Shows a yes/no question with a free-text or numeric answer field and optional attached photos.
 * Taps on the two choice views report the answer through the widget's onChecked with a "1" or "0"
 * value and clear its images. bind swaps the answer field's TextWatcher, which writes each edit
 * back to item.description; currentWatcher holds the one in place so the next bind can remove it
 * first. A camera tap registers a result handler on the host activity that forwards results to
 * this holder's attach view.
 */
package app.ui.holder

import me.obteno.io.net.data.ImageData
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.YesNoCheckBinding
import app.di.ResourceIds2
import app.input.DecimalTextWatcher
import app.maternity.holder.BindableItemHolder
import app.text.AppUtils
import app.widget.WidgetParent
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.widget.common.YesNoCheckWidget
import me.obteno.io.shared.common.file.AttachImage
import me.obteno.io.shared.todo.hasAnyBound
import me.obteno.io.shared.todo.isNumberInRange
import me.obteno.io.cps.R

class YesNoCheckWidgetHolder private constructor(val binding: YesNoCheckBinding, val parentHost: WidgetParent?) : BindableItemHolder(binding.root) {
    companion object Factory {
        fun getItemLayoutRes(): Int = R.layout.yesno_fragment

        fun create(parent: ViewGroup, actionListener: WidgetParent?) = YesNoCheckWidgetHolder(
                YesNoCheckBinding.inflate(LayoutInflater.from(parent.context),
                parent, false), actionListener).apply {
                    // attachView gets the parent host only when one is given.
                    if (actionListener != null) binding.attachView.setParent(actionListener)
                }

        private fun onYesClick(item: YesNoCheckWidget, view: View) {
            // The second argument is the inverse of the tapped view's activated state, so it is
            // false when that view is already activated; the image list is then reset to empty.
            item.onChecked?.invoke(true, !view.isActivated, "1")
            item.onChangedImage(arrayListOf())
        }
        private fun onNoClick(item: YesNoCheckWidget, view: View) {
            item.onChecked?.invoke(false, !view.isActivated, "0")
            item.onChangedImage(arrayListOf())
        }
        private fun onCameraClick(holder: YesNoCheckWidgetHolder, view: View) {
            // A handler is registered only when the host activity is an IODaggerBaseActivity; with
            // no host, no activity or another activity type the tap sets nothing up.
            holder.parentHost?.activity?.let { activity->
                if (activity is IODaggerBaseActivity) activity.setActivityResultHandler { requestCode: Int, resultCode: Int, data: Intent? ->
                    onActivityResult(holder, requestCode, resultCode, data)
                }
            }
        }

        private fun onActivityResult(holder: YesNoCheckWidgetHolder, requestCode: Int, resultCode: Int, data: Intent?) {
            holder.binding.attachView.onActivityResult(requestCode, resultCode, data)
        }

        private fun onImagesChanged(item: YesNoCheckWidget, images: ArrayList<ImageData>) {
            item.onChangedImage(images)
        }
    }

    /**
     * Set by both branches of bind, so either kind of watcher can be removed on the next bind.
     */
    private var currentWatcher: TextWatcher? = null

    override fun bind(item: Any) {
        if(item is YesNoCheckWidget) {
            currentWatcher?.let { binding.editText.removeTextChangedListener(it) }
            currentWatcher = null
            //1. set yes no button visual
            item.isYesActivated = if (AppUtils.isStringOne(item.value)) "1" else null
            item.isNoActivated = if (AppUtils.isStringZero(item.value)) "1" else null
            binding.setCheckWidget(item)
            binding.editText.updateTypeface()
            if (item.allowOnlyNumber)
            {
                if(!item.description.value.isNullOrEmpty())
                    // An existing numeric answer is reformatted once per bind, before the watcher
                    // is attached.
                    item.description.value = AppUtils.formatNumberString(item.description.value)
                val textListener = object : DecimalTextWatcher.TextListener {
                    override fun onValueChanged(value: String) {
                        item.description.value = value
                        // mark the input card and show the status text while the value is out of range
                        if (hasAnyBound(item.minValue, item.maxValue)){
                            // With no bound set, the card and status text are left as they are; a
                            // value back in range restores the normal card color and hides the
                            // status text.
                            if (!isNumberInRange(item.minValue, item.maxValue, value)) {
                                binding.secondCardView.setCardBackgroundColor(ContextCompat.getColor(IOApp.getLocalizedContext(), item.descriptionInvalidBackgroundColor))
                                binding.statusText.visibility = View.VISIBLE
                                return
                            } else {
                                binding.secondCardView.setCardBackgroundColor(ContextCompat.getColor(IOApp.getLocalizedContext(), item.descriptionBackgroundColor))
                                binding.statusText.visibility = View.GONE
                            }
                        }
                    }
                }

                val textWatcher = DecimalTextWatcher(binding.editText, textListener, true)
                // The previous item's watcher is removed at the start of bind, so a recycled
                // holder keeps only the current item's listener.
                binding.editText.addTextChangedListener(textWatcher)
                currentWatcher = textWatcher
                // setRawInputType changes the keyboard type without changing the field's
                // transformation method.
                binding.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            }
            else
            {
                // Text answers are capped at 1000 characters and accept multi-line input.
                binding.editText.filters = arrayOf(InputFilter.LengthFilter(1000))
                binding.editText.setRawInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT)
                binding.editText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        item.description.value = s.toString()
                    }
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        // nothing
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // nothing
                    }
                }.also { currentWatcher = it })
            }

            // actionText answers yes and hintText answers no.
            binding.actionText.setOnClickListener { onYesClick(item, it) }
            binding.hintText.setOnClickListener { onNoClick(item, it) }
            if (item.visibleAttachImage) {
                binding.attachView.setDeletable(false)
                binding.attachView.setMaxCount(item.maxCount)
                binding.attachView.setAttachEnabled(item.enabled)
                binding.attachView.setGalleryVisibility(!item.takePictureOnly)
                // Existing images are shown by their attachImg values; a null list shows none.
                if (item.images != null) {
                    val images = item.images?.map { it.attachImg } ?: listOf()
                    binding.attachView.setImages(ArrayList(images))
                } else {
                    binding.attachView.setImages(arrayListOf<String>())
                }
                binding.attachView.setOnCameraButtonClickListener { onCameraClick(this, it) }
                binding.attachView.setListener { onImagesChanged(item, it!!) }
            }
        }
        // Runs for every item, including ones that are not a YesNoCheckWidget.
        binding.executePendingBindings()
    }
}
