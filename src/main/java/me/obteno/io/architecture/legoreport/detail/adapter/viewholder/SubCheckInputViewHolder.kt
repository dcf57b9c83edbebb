/*
 * Edits a LegoReportBlockSubCheckList row with two toggle buttons, a value field and an image
 * attachment view. counterView selects status "1" and hintView selects status "2". Tapping the
 * active button again resets the status to "0" and hides both groups. Picking a state shows the
 * picture and description groups if the item allows them, sets their labels from element 0 or 1 of
 * the code lists, and clears the attachments and the field. Every change to status, attachments or
 * value calls the optional onChange callback. bindValueInput sets up the field again after each
 * toggle so the input type and watcher match the item.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ReportBlockBinding10
import screen.ScreenProviderHolder
import app.text.AppUtils
import app.maternity.holder.BindableItemHolder
import app.input.DecimalTextWatcher
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.net.data.LegoReportBlockSubCheckList
import me.obteno.io.shared.workplace.AttachImageData
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * onChange may be null, and every call to it is null-safe.
 */
class SubCheckInputViewHolder(
    private val binding: ReportBlockBinding10,
    private val fragment: LGRDetailFragment,
    private val onChange: (() -> Unit)?
) :
    BindableItemHolder(binding.root) {
    companion object Factory {
        fun create(
            parent: ViewGroup, baseFragment: LGRDetailFragment, function: (() -> Unit)?
        ): SubCheckInputViewHolder {
            val binding = ReportBlockBinding10.inflate(LayoutInflater.from(parent.context), parent, false)
            // Done once at creation, because the fragment stays the same however many items this
            // holder is bound to.
            binding.attachView.setParent(baseFragment)
            return SubCheckInputViewHolder(binding, baseFragment, function)
        }
    }

    override fun bind(item: Any) {
        if (item is LegoReportBlockSubCheckList) {
            binding.setCheckList(item)
            binding.setPosition(ScreenProviderHolder.DefaultProvider.currentMode())
            // Emptied before the item's images are set so that a recycled row does not show the
            // previous item's attachments.
            binding.attachView.clear()
            if (!item.images.isNullOrEmpty()) {
                binding.attachView.setImages(
                    ArrayList(item.images!!.map { it.ATTACH_IMG }))
            }
            binding.attachView.setGalleryVisibility(item.visibleGallery())
            bindValueInput(item)
            binding.counterView.setOnClickListener {
                // Called on every tap, including the one that deselects, and before the status
                // changes.
                onChange?.invoke()
                // Trace: from "0" or "2", a tap here sets "1" and activates only this button. From
                // "1", a tap sets "0" and deactivates both.
                if ("1" != item.status) {
                    item.status = "1"
                    binding.counterView.isActivated = true
                    binding.hintView.isActivated = false
                    if (item.visiblePicture()) {
                        binding.group1.visibility = View.VISIBLE
                        binding.descriptionView.text =
                            AppUtils.boldText(fragment.getString(R.string.pictureCodeLabel), item.PICTURE_CODE[0].toString())
                        // Only the view is cleared here. This handler does not change item.images.
                        binding.attachView.clear()
                    } else {
                        binding.group1.visibility = View.GONE
                    }
                    if (item.visibleDesc()) {
                        binding.group2.visibility = View.VISIBLE
                        binding.titleView.text =
                            AppUtils.boldText(fragment.getString(R.string.descriptionCodeLabel), item.DESCRIPTION_CODE[0].toString())
                        // The watcher from the previous bindValueInput is still attached at this
                        // point, so it receives this empty text and stores it in valueString.
                        binding.inputField.setText("")
                    } else {
                        binding.group2.visibility = View.GONE
                    }
                } else {
                    // Deselecting hides both groups but leaves the field text and attachments as
                    // they were.
                    item.status = "0"
                    binding.counterView.isActivated = false
                    binding.hintView.isActivated = false
                    binding.group1.visibility = View.GONE
                    binding.group2.visibility = View.GONE
                }
                // Applied again after the status change so the gallery matches the item's new
                // state.
                binding.attachView.setGalleryVisibility(item.visibleGallery())
                // Sets up the field again so its input type and single watcher fit the item after
                // the toggle.
                bindValueInput(item)
            }
            binding.hintView.setOnClickListener {
                onChange?.invoke()
                // This mirrors the counterView handler for status "2", and the labels come from
                // element 1 of each code list.
                if ("2" != item.status) {
                    item.status = "2"
                    binding.counterView.isActivated = false
                    binding.hintView.isActivated = true

                    if (item.visiblePicture()) {
                        binding.group1.visibility = View.VISIBLE
                        binding.descriptionView.text =
                            AppUtils.boldText(fragment.getString(R.string.pictureCodeLabel), item.PICTURE_CODE[1].toString())
                        binding.attachView.clear()
                    } else {
                        binding.group1.visibility = View.GONE
                    }
                    if (item.visibleDesc()) {
                        binding.group2.visibility = View.VISIBLE
                        binding.titleView.text =
                            AppUtils.boldText(fragment.getString(R.string.descriptionCodeLabel), item.DESCRIPTION_CODE[1].toString())
                        binding.inputField.setText("")
                    } else {
                        binding.group2.visibility = View.GONE
                    }
                } else {
                    item.status = "0"
                    binding.counterView.isActivated = false
                    binding.hintView.isActivated = false
                    binding.group1.visibility = View.GONE
                    binding.group2.visibility = View.GONE
                }
                binding.attachView.setGalleryVisibility(item.visibleGallery())
                bindValueInput(item)
            }

            // On bind, only the label text is set from the status. Any other status leaves both
            // labels unchanged.
            if ("1" == item.status) {
                binding.descriptionView.text =
                    AppUtils.boldText(fragment.getString(R.string.pictureCodeLabel), item.PICTURE_CODE[0].toString())
                binding.titleView.text =
                    AppUtils.boldText(fragment.getString(R.string.descriptionCodeLabel), item.DESCRIPTION_CODE[0].toString())
            } else if ("2" == item.status) {
                binding.descriptionView.text =
                    AppUtils.boldText(fragment.getString(R.string.pictureCodeLabel), item.PICTURE_CODE[1].toString())
                binding.titleView.text =
                    AppUtils.boldText(fragment.getString(R.string.descriptionCodeLabel), item.DESCRIPTION_CODE[1].toString())
            }

            binding.attachView.setOnCameraButtonClickListener {
                // Hands this row's attach view to the fragment when the camera button is tapped.
                fragment.setImageAttachView(binding.attachView)
            }
            // Reuses already attached entries and wraps newly picked images
            binding.attachView.setListener { files ->
                val imageData = files.map {
                    // An existing entry is matched by ATTACH_IMG equal to IMG_ORIGINAL. Example:
                    // images [a, b] and files [b, c] give [existing b, new AttachImageData(c)], so
                    // a is dropped.
                    val p = item.images.firstOrNull { i -> i.ATTACH_IMG == it.IMG_ORIGINAL }
                    return@map p ?: AttachImageData(it.IMG_ORIGINAL)
                }
                // The list is replaced as a whole, so its order follows the files the view
                // reports.
                item.images = ArrayList(imageData)
                onChange?.invoke()
            }

            binding.executePendingBindings()
        }
    }

    /**
     * Called from bind and after each toggle. Clearing first leaves exactly one watcher writing to
     * valueString.
     */
    fun bindValueInput(item: LegoReportBlockSubCheckList) {
        binding.inputField.clearWatchers()
        if (item.isNumberOnly()) {
            // In number mode the DecimalTextWatcher reports values through onValueChanged, and
            // onChange runs before each value is stored.
            binding.inputField.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            binding.inputField.addTextChangedListener(DecimalTextWatcher(
                binding.inputField, object : DecimalTextWatcher.TextListener {
                    override fun onValueChanged(value: String) {
                        onChange?.invoke()
                        item.valueString = value
                    }
                }
            ))
        } else {
            // Text mode allows multi-line input, and the plain watcher below replaces the decimal
            // one.
            binding.inputField.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE or 131072)
            binding.inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(editable: Editable) {
                    // onChange runs only for text that is not blank, but valueString is always
                    // updated. Example: typing two spaces stores them without calling onChange.
                    if (!TextUtils.isEmpty(editable.toString().trim())) {
                        onChange?.invoke()
                    }
                    item.valueString = editable.toString()
                }
            })
        }
    }
}
