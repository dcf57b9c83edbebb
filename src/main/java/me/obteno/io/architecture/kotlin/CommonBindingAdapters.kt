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
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import me.obteno.io.IOApp
import me.obteno.io.R
import unnamed.ShopLogger
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.obteno.io.architecture.common.view.IOSelectView
import me.obteno.io.architecture.ext.isLeader
import me.obteno.io.architecture.ext.isSpecialRole
import me.obteno.io.architecture.component.IOAvatarView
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
import android.widget.NumberPicker
import me.obteno.io.architecture.common.view.IOProgressVerticalLine
import me.obteno.io.architecture.common.view.IOTextInputLayout
import me.obteno.io.architecture.data.UserDao
import me.obteno.io.common.view.IRectProfileView
import me.obteno.io.net.data.PlaceInfoVisitHistoryData
import me.obteno.io.net.data.StaffLegacy
import app.image.ImageUtils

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

fun setImageViewEnabled(imageView: ImageView, isEnabled: Boolean) {
    imageView.isEnabled = isEnabled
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

fun setAvatarFromUserLegacy(avatarView: IOAvatarView, userLegacy: UserLegacy?) {
    // A null user leaves the avatar view unchanged.
    if (userLegacy != null) {
        avatarView.setAvatar(
            userLegacy.ProfileImage,
            userLegacy.isSpecialRole(),
            userLegacy.isLeader()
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

fun setImageResourceValue(view: ImageView, resourceId: Int) {
    view.setImageResource(resourceId)
}

fun setTouchAnimationListener(view: View, listener: View.OnClickListener?) {
    // The touch listener takes over press handling; the click listener passed in runs only from
    // the release animation, never as a plain OnClickListener.
    view.setOnTouchListener { v, event ->
        handlePressAnimation(
            listener,
            v,
            event
        )
    }
}

// Drives the press and release animations of the view from raw touch events.
private fun handlePressAnimation(
    listener: View.OnClickListener?,
    v: View,
    event: MotionEvent
): Boolean {
    ShopLogger.logDebugMessage(event.toString())
    // Only the masked action is switched on, so pointer-index bits of multi-touch events do not
    // hide a DOWN, UP or CANCEL.
    when (event.action and MotionEvent.ACTION_MASK) {
        MotionEvent.ACTION_DOWN -> {
            // A second DOWN while already pressed is swallowed, so the press animation is not
            // restarted mid-gesture.
            if (v.isPressed) {
                return true
            }
            // Any running animation is cancelled first so the press animation below starts from a
            // clean state.
            if (v.animation != null) {
                v.animation.cancel()
            }
            v.isPressed = true
            ShopLogger.logDebugMessage("ACTION_DOWN start")
            // The press animation is posted 20 ms later on the main looper;
            // startPressReleaseAnimation checks isPressed again, so a CANCEL inside that window
            // stops the press animation from starting.
            val h = Handler(Looper.getMainLooper())
            h.postDelayed({ startPressReleaseAnimation(v) }, 20)
        }

        MotionEvent.ACTION_UP -> {
            if (v.isPressed) {
                // A running animation with a 200 ms duration means a release is already playing,
                // so a repeated UP is swallowed instead of queueing a second release and a second
                // click.
                if (v.animation != null && !v.animation.hasEnded()) {
                    if (v.animation.duration == 200L) {
                        return true
                    }
                }
                val newAnim = AnimationUtils.loadAnimation(
                    IOApp.getLocalizedContext(),
                    R.anim.anim_interact_btn_press_release
                )
                // Both the UP and the CANCEL paths build the release animation with the same
                // DampedOscillationInterpolator(0.1, 10.0), so the two releases look alike.
                val d = DampedOscillationInterpolator(0.1, 10.0)
                newAnim.interpolator = d
                // The click listener is run from the release animation's listener rather than
                // directly, so the click fires only through that animation's callbacks.
                newAnim.setAnimationListener(
                    DelayedClickAnimationListener(
                        v,
                        listener
                    )
                )
                // With no animation running the release starts at once; otherwise it is chained
                // through RestartAnimationListener on the running animation, so the press
                // animation is not cut off.
                if (v.animation == null || v.animation.hasEnded()) {
                    v.startAnimation(newAnim)
                } else {
                    v.animation.setAnimationListener(
                        RestartAnimationListener(
                            v,
                            newAnim
                        )
                    )
                }
            }
            // UP is always consumed, so the view's own click handling never runs; the listener is
            // reached only through the release animation.
            return true
        }

        MotionEvent.ACTION_CANCEL -> {
            // CANCEL cancels first and then reads hasEnded, so the branch below sees the state
            // after the cancel.
            if (v.animation != null) {
                v.animation.cancel()
            }
            v.isPressed = false
            // After the cancel, an ended 100 ms animation gets an explicit release animation so
            // the view goes back to rest; any other state just clears the animation.
            if (v.animation != null && v.animation.hasEnded() && v.animation.duration == 100L) {
                val newAnim = AnimationUtils.loadAnimation(
                    IOApp.getLocalizedContext(),
                    R.anim.anim_interact_btn_press_release
                )
                val d = DampedOscillationInterpolator(0.1, 10.0)
                newAnim.interpolator = d
                v.startAnimation(newAnim)
                return true
            }
            ShopLogger.logDebugMessage("ACTION_CANCEL")
            v.clearAnimation()
            return true
        }

        else -> return v.onTouchEvent(event)
    }
    // Reached only after ACTION_DOWN, so the DOWN is consumed and the later UP and CANCEL events
    // reach this handler.
    return true
}

private fun startPressReleaseAnimation(v: View) {
    // isPressed is checked again because a CANCEL may arrive before this delayed post runs.
    if (v.isPressed) {
        ShopLogger.logDebugMessage("ACTION_DOWN done")
        v.startAnimation(
            AnimationUtils.loadAnimation(
                IOApp.getLocalizedContext(),
                R.anim.anim_interact_btn_press
            )
        )
    }
}

fun setBackgroundResourceValue(view: ImageView, resourceId: Int) {
    view.setBackgroundResource(resourceId)
}

fun loadImageCropped(imageView: ImageView, imagePath: String?) {
    imagePath?.let {
        app.image.ImageUtils.loadImageOptionalCrop(imageView.context, imagePath, imageView, true)
    }
}

fun setVerticalProgress(progressVertical: IOProgressVerticalLine, progressValue: Float) {
    progressVertical.updatePercent(progressValue, true)
}

fun setRectProfileImageUrl(rectView: IRectProfileView, imgUrl: String?) {
    if (imgUrl != null) {
        // The "0" argument goes to setImageSized as given; the size is R.dimen.dp_90 converted to
        // pixels.
        rectView.setImageSized(
            imgUrl,
            "0",
            rectView.context.resources.getDimensionPixelSize(R.dimen.dp_90)
        )
    } else {
        // A null URL shows the default avatar instead of the previous image.
        rectView.setImageResource(R.drawable.ic_io_default_avatar)
    }
}

fun setDrawableWithTintAndSize(
    textView: TextView,
    drawableRes: Int,
    sizeDp: Int,
    drawableTintColor: Int
) {
    val drawable = ContextCompat.getDrawable(textView.context, drawableRes)
    drawable?.let {
        drawable.colorFilter = PorterDuffColorFilter(drawableTintColor, PorterDuff.Mode.SRC_IN)
        // The tinted drawable is rendered to a sizeDp-by-sizeDp ARGB_8888 bitmap and set as the
        // start drawable; the other three compound drawables are kept.
        textView.setCompoundDrawablesWithIntrinsicBounds(
            BitmapDrawable(
                textView.context.resources,
                BitmapUtils.drawableToBitmap(
                    drawable,
                    sizeDp, sizeDp, Bitmap.Config.ARGB_8888
                )
            ),
            textView.compoundDrawables[1],
            textView.compoundDrawables[2],
            textView.compoundDrawables[3]
        )
    }
}

fun setClearClickListener(view: IOTextInputLayout, listener: View.OnClickListener) {
    view.onClickClear = listener
}

fun setGoneIfNotEmpty(view: View, str: CharSequence?) {
    // This is the reverse of setVisibleIfNotEmpty: empty or null text shows the view.
    view.visibility = if (TextUtils.isEmpty(str)) View.VISIBLE else View.GONE
}

fun setNumberPickerListener(numberPicker: NumberPicker, listener: NumberPicker.OnValueChangeListener) {
    numberPicker.setOnValueChangedListener(listener)
}

fun setVisibleIfNonZero(view: View, contentCount: Int) {
    view.visibility = if (contentCount == 0) View.GONE else View.VISIBLE
}

fun setInvisibleIfTrue(view: View, shouldHide: Boolean) {
    view.visibility = if (shouldHide) View.INVISIBLE else View.VISIBLE
}

fun loadImageCircular(imageView: ImageView, imagePath: String?) {
    imagePath?.let {
        ImageUtils.loadImageNoMemoryCache(imageView.context, imagePath, imageView)
    }
}

fun setRectProfileImage(rectView: IRectProfileView, imgUrl: String?) {
    if (imgUrl != null) {
        // Same as setRectProfileImageUrl except that the size comes from R.dimen.dp_84.
        rectView.setImageSized(imgUrl, "0", rectView.context.resources.getDimensionPixelSize(R.dimen.dp_84))
    } else {
        rectView.setImageResource(R.drawable.ic_io_default_avatar)
    }
}

fun setProfileImageString(profileView: IProfileView, imgUrl: String?) {
    imgUrl?.let {
        profileView.setImageWithBadge(imgUrl, "0")
    }
}

fun loadImageBasic(imageView: ImageView, imagePath: String?) {
    imagePath?.let {
        ImageUtils.loadRoundedImage(imageView.context, imagePath, imageView)
    }
}

fun setProfileFromDao(profileView: IProfileView, userDao: UserDao?) {
    if (userDao != null) {
        profileView.setImageWithBadge(userDao.userRegImg, userDao.isLeader)
    }
}

fun setProfileFromVisitHistory(profileView: IProfileView, history: PlaceInfoVisitHistoryData?) {
    if (history != null) {
        profileView.setImageWithBadge(history.USER_REG_IMG, history.IS_LEADER)
    }
}

fun setProfileFromStaff(profileView: IProfileView, staff: StaffLegacy?) {
    if (staff != null) {
        profileView.setImageWithBadge(staff.ProfileImage, staff.IS_LEADER)
    }
}
