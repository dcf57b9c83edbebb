@file:JvmName("ViewBindingAdaptersKt")
@file:JvmMultifileClass

package me.obteno.io.architecture.kotlin

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.obteno.io.architecture.common.view.IOSelectView
import me.obteno.io.architecture.ext.isLeader
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.scheduleV2.view.IProfileView
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.util.WidgetLayout
import allProducts.BitmapUtils
import app.input.ViewAnimUtils
import android.widget.CheckBox
import android.widget.ImageView
import androidx.paging.PagedList
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.architecture.approvalV2.adapter.ApprovalV2Adapter
import me.obteno.io.architecture.approvalV2.history.adapter.ApprovalHistoryAdapter

/**
 * The binding adapters of ViewBindingAdapters.kt that the views themselves need (visibility, clicks,
 * text, selection, profile image), one facade class with it: ViewBindingAdaptersKt.
 */

fun setVisibleOrGone(view: View, show: Boolean) {
    view.visibility = if (!show) View.GONE else View.VISIBLE
}

fun setVisibleIfNotEmpty(view: View, string: CharSequence?) {
    view.visibility = if (TextUtils.isEmpty(string)) View.GONE else View.VISIBLE
}

fun setVisibilityInverted(view: View, shouldHide: Boolean) {
    view.visibility = if (shouldHide) View.GONE else View.VISIBLE
}

fun setDebouncedClickListener(view: View, listener: View.OnClickListener?) {
    // A null listener clears the click listener, so a binding that becomes null removes the old
    // handler instead of leaving it in place.
    if (listener != null) {
        view.setOnClickListener(
            DebouncedClickListener(
                listener
            )
        )
    } else {
        // The explicit cast picks the OnClickListener overload of setOnClickListener.
        view.setOnClickListener(null as View.OnClickListener?)
    }
}

fun setActivatedState(v: View, s: Boolean) {
    v.isActivated = s
}

fun setTextViewEnabled(textView: TextView, isEnabled: Boolean) {
    textView.isEnabled = isEnabled
}

fun setProfileFromUser(profileView: IProfileView, user: User?) {
    if (user != null) {
        profileView.setImageWithBadge(user.userRegImg, user.isLeader)
    }
}

fun setProfileFromUserLegacy(profileView: IProfileView, user: UserLegacy?) {
    if (user != null) {
        profileView.setImageWithBadge(
            user.ProfileImage,
            user.IS_LEADER
        )
    }
}

fun setLayoutWidget(view: WidgetLayout, widget: Widget?) {
    if (widget != null) {
        view.setWidget(widget)
    }
}

fun addEditTextWatcher(editText: EditText, textWatcher: TextWatcher) {
    editText.addTextChangedListener(textWatcher)
}

fun setSelectEqualItems(selectView: IOSelectView, items: List<IOSelectView.SelectItem>?) {
    // Null or empty lists are ignored, so the select view keeps whatever items it had.
    if (!items.isNullOrEmpty()) selectView.populate(items, IOSelectView.Type.EQUAL)
}

fun setSelectCallback(selectView: IOSelectView, listener: ((IOSelectView.SelectItem) -> Unit)?) {
    if (listener != null) selectView.callback = listener
}

fun setGoneIfZeroText(view: View, value: String?) {
    // Only the exact string "0" hides the view; "00" or "0.0" stay visible.
    view.visibility = if (value == "0") View.GONE else View.VISIBLE
}

fun setEditorActionListener(view: EditText, listener: TextView.OnEditorActionListener) {
    view.setOnEditorActionListener(listener)
}

fun setDrawableWithColorString(textView: TextView, source: Int, sizeDp: Int, colorCode: String?) {
    val leftDrawable = ContextCompat.getDrawable(textView.context, source)
    if (leftDrawable != null) {
        // A null color code leaves the drawable untinted but it is still resized and set.
        if (colorCode != null) {
            leftDrawable.colorFilter =
                PorterDuffColorFilter(Color.parseColor(colorCode), PorterDuff.Mode.SRC_IN)
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(
            BitmapDrawable(
                textView.context.resources,
                BitmapUtils.drawableToBitmap(
                    leftDrawable,
                    sizeDp, sizeDp, Bitmap.Config.ARGB_8888
                )
            ),
            textView.compoundDrawables[1],
            textView.compoundDrawables[2],
            textView.compoundDrawables[3]
        )
    }
}

fun setItemAnimatorType(recyclerView: RecyclerView, animType: Int) {
    // Values outside 0 to 3 leave the current item animator unchanged.
    when (animType) {
        0 -> recyclerView.itemAnimator = ViewAnimUtils.defaultAnimator()
        1 -> recyclerView.itemAnimator = ViewAnimUtils.fadeAnimator()
        2 -> recyclerView.itemAnimator = ViewAnimUtils.scaleAnimator()
        3 -> recyclerView.itemAnimator = ViewAnimUtils.slideAnimator()
    }
}

fun setCheckBoxChecked(checkbox: CheckBox, isChecked: Boolean) {
    checkbox.isChecked = isChecked
}

fun setSubToolBarTitle(view: IOSubToolBarV2View, value: String?) {
    if (value != null) view.setTitle(value)
}

fun setViewSelected(view: View, isSelected: Boolean) {
    view.isSelected = isSelected
}

fun setVisibleOrInvisible(view: View, show: Boolean) {
    view.visibility = if (!show) View.INVISIBLE else View.VISIBLE
}

fun setImageColorFilter(imageView: ImageView, rawColor: Int) {
    imageView.setColorFilter(rawColor)
}

fun submitApprovalList(recyclerView: RecyclerView, list: PagedList<Any>?) {
    if (recyclerView.adapter is ApprovalV2Adapter) {
        if (list != null) {
            val adapter = recyclerView.adapter as ApprovalV2Adapter
            adapter.submitPagedList(list)
        }
    } else if (recyclerView.adapter is ApprovalHistoryAdapter) {
        if (list != null) {
            val adapter = recyclerView.adapter as ApprovalHistoryAdapter
            adapter.submitPagedList(list)
        }
    }
}

/** Hands the items to the list's adapter when it is a list adapter; a null list changes nothing. */
@Suppress("UNCHECKED_CAST")
fun submitListItems(recyclerView: RecyclerView, items: List<Any>?) {
    if (items != null) {
        (recyclerView.adapter as? ListAdapter<Any, *>)?.submitList(items)
    }
}

fun setSwitchChecked(switchButton: Switch, isOn: Boolean) {
    switchButton.isChecked = isOn
}
