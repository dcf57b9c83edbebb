@file:JvmName("ViewBindingAdaptersKt")
@file:JvmMultifileClass

package me.obteno.io.architecture.kotlin

import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.solsara.TargetPagedAdapter
import app.image.ImageUtils
import app.text.TypefaceLoader
import app.rank.RankAdapter
import com.yy.mobile.rollingtextview.RollingTextView
import me.obteno.io.architecture.common.view.IOProgressHalfCircle
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.net.data.TargetData
import me.obteno.io.net.data.TargetRankLegacy
import com.yy.mobile.rollingtextview.strategy.Strategy

// The data-binding adapters of the leader's targets (TamLeaderMainBinding2), their ranking
// (TamLeaderRankBinding) and its rows (TargetRankItemBinding2), and the result dialog's ring and rate
// (TamResultBinding), moved from ViewBindingAdapters.kt into the same facade.

fun setSubToolBarHint(view: IOSubToolBarV2View, value: String) {
    view.setSearchHint(value)
}

/** The ranking's rows to the list's adapter (RankAdapter; the name the first commit gave it, TAMLeaderRankAdapter, exists nowhere). */
@Suppress("UNCHECKED_CAST")
fun submitTamLeaderRankList(
    recyclerView: RecyclerView,
    pagedList: PagedList<Any>?
) {
    val adapter = recyclerView.adapter
    if (adapter is RankAdapter) {
        pagedList?.let {
            adapter.submitList(it as PagedList<TargetRankLegacy>)
        }
    }
}

fun loadImageRounded(imageView: ImageView, imagePath: String?) {
    imagePath?.let {
        ImageUtils.loadRoundedCornerImage(imageView.context, imagePath, imageView)
    }
}

fun attachSnapHelper(recyclerView: RecyclerView, enabled: Boolean) {
    if (enabled && recyclerView.onFlingListener == null) {
        // A new snap helper is attached on a call with enabled true when the list has no fling
        // listener yet; false attaches nothing and removes nothing.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
    }
}

/** The leader's targets to the list's adapter (TargetPagedAdapter; the first commit named it TAMLeaderMainAdapter, which exists nowhere). */
@Suppress("UNCHECKED_CAST")
fun submitTamLeaderMainList(
    recyclerView: RecyclerView,
    pagedList: PagedList<Any>?
) {
    val adapter = recyclerView.adapter
    if (adapter is TargetPagedAdapter && pagedList != null) {
        adapter.submitList(pagedList as PagedList<TargetData>)
    }
}

fun setHalfCircleProgressDouble(progressView: IOProgressHalfCircle, percent: Double?) {
    if (percent != null) {
        // The Double is narrowed to Float, which may lose precision beyond about seven significant
        // digits.
        progressView.setRate(percent.toFloat(), IOProgressHalfCircle.MODE_DEFAULT)
    }
}

fun setRollingTextValue(rollingTextView: RollingTextView, number: String?) {
    if (number != null) {
        // Each non-null value sets typeface, digit order, 750 ms duration, range strategy and
        // interpolator again before the animated setText; a null value leaves the text unchanged.
        rollingTextView.typeface = TypefaceLoader.loadTypeface(rollingTextView.context, "Pretendard-SemiBold.otf")
        // The digit order lets the rolling animation step through 0 to 9 between old and new
        // characters.
        rollingTextView.addCharOrder("0123456789")
        rollingTextView.animationDuration = 750L
        rollingTextView.charStrategy = Strategy.NormalAnimation()
        rollingTextView.animationInterpolator = AccelerateDecelerateInterpolator()
        rollingTextView.setText(number, true)
    }
}
