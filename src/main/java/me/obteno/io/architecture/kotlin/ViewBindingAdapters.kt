/*
 * Top-level helpers that push a bound value into a view, a layout parameter or a RecyclerView
 * adapter. The two file annotations make the JVM expose them as static methods of the multifile
 * facade class ViewBindingAdaptersKt. Most helpers take the target view first and a nullable value
 * second, and do nothing when the value is null, so the view keeps whatever it showed before. The
 * list helpers test `recyclerView.adapter` against a fixed chain of adapter types, and the first
 * type that matches receives the data. The layout helpers cast the view's layout params, change
 * one field and assign the params back.
 */
@file:JvmName("ViewBindingAdaptersKt")
@file:JvmMultifileClass

package me.obteno.io.architecture.kotlin

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.TextWatcher
import android.text.util.Linkify
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.Switch
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.util.LinkifyCompat
import androidx.databinding.InverseBindingListener
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.yy.mobile.rollingtextview.RollingTextView

import me.obteno.io.IOApp
import me.obteno.io.R
import me.obteno.io.architecture.account.dialog.AlreadyRegisteredDialogFragment
import me.obteno.io.architecture.account.dialog.FreeTrialOverDialogFragment
import me.obteno.io.architecture.approvalV2.adapter.ApprovalV2Adapter
import me.obteno.io.architecture.approvalV2.history.adapter.ApprovalHistoryAdapter
import me.obteno.io.architecture.board.category.BoardCategorySelectDialogFragment
import me.obteno.io.architecture.board.empathy.BoardEmpathyDialogFragment
import me.obteno.io.architecture.board.notice.BoardNoticeSelectDialogFragment
import me.obteno.io.architecture.board.posting.detail.history.BoardPostHistoryDialogFragment
import me.obteno.io.architecture.board.stats.BoardStatsDialogFragment
import me.obteno.io.architecture.common.adapter.SearchResultAdapter
import me.obteno.io.architecture.common.fragment.adapter.ApprovalFileAdapter
import me.obteno.io.architecture.common.fragment.adapter.ApprovalListAdapter
import me.obteno.io.architecture.common.fragment.adapter.ShareAdapter
import me.obteno.io.architecture.common.search.fragment.SearchCustomFragment
import me.obteno.io.architecture.common.search.fragment.SearchGradeFragment
import me.obteno.io.architecture.common.search.fragment.SearchGroupFragment
import me.obteno.io.architecture.common.search.fragment.SearchPlaceFragment
import me.obteno.io.architecture.common.search.fragment.SearchPositionFragment
import me.obteno.io.architecture.common.search.fragment.SearchUserFragment
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimePlaceFragment
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeUserFragment
import me.obteno.io.architecture.common.view.IOProgressHalfCircle
import me.obteno.io.architecture.common.view.IOProgressLine
import me.obteno.io.architecture.common.view.IOProgressVerticalLine
import me.obteno.io.architecture.common.view.IOSelectView
import me.obteno.io.architecture.common.view.IOTextInputLayout
import me.obteno.io.architecture.common.view.file.IOVerticalFileView
import me.obteno.io.architecture.common.view.image.IOHorizontalImageView
import me.obteno.io.architecture.component.IOAvatarView
import me.obteno.io.architecture.data.UserDao
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectFragment
import me.obteno.io.architecture.expense.add.ExpenseDuplicatedDialogFragment
import me.obteno.io.architecture.expense.main.ExpenseHistoryFragment
import me.obteno.io.architecture.expense.main.ExpenseMainFragment
import me.obteno.io.architecture.ext.isLeader
import me.obteno.io.architecture.ext.isSpecialRole
import me.obteno.io.architecture.leader.home.FeatureUiModel
import me.obteno.io.architecture.leader.home.LeaderHomeAdapter
import me.obteno.io.architecture.leader.home.edit.EditAdapter
import me.obteno.io.architecture.leader.home.edit.EditModel
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.BlockViewHolder2
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.ChoiceListViewHolder
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.GroupViewHolder
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.NestedColViewHolder
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.NestedListViewHolder
import me.obteno.io.architecture.legoreport.select.group.LGRGroupSelectFragment
import me.obteno.io.architecture.legoreport.select.template.LGRTemplateSelectDialogFragment
import me.obteno.io.architecture.place.detail.sub.adapter.PlaceDetailFileAdapter
import me.obteno.io.architecture.place.detail.sub.adapter.PlaceDetailVisitHistoryAdapter
import adapter.StaffBindingAdapter
import me.obteno.io.architecture.place.file.adapter.PlaceFileAdapter
import me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter
import me.obteno.io.architecture.place.photo.main.adapter.PlacePhotoAdapter
import me.obteno.io.architecture.tam.leader.main.adapter.TAMLeaderMainAdapter
import app.solsara.TargetListAdapter
import me.obteno.io.architecture.tam.leader.rank.adapter.TAMLeaderRankAdapter
import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment
import me.obteno.io.architecture.todo.leader.TodoManagementFragment
import me.obteno.io.architecture.todo.leader.TodoResultDetailFragment
import me.obteno.io.architecture.todo.leader.TodoStatusFragment
import me.obteno.io.architecture.todo.leader.dialog.TodoGenerateLoadDialogFragment
import me.obteno.io.architecture.todo.leader.dialog.TodoHistoryDialogFragment
import me.obteno.io.architecture.todo.leader.result.TodoResultQuestionDetailFragment
import me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment
import me.obteno.io.architecture.todo.leader.util.TodoItem
import me.obteno.io.architecture.todo.view.ViewTodoContents
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.WorkCreateDialogFragment
import me.obteno.io.common.view.IRectProfileView
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.net.data.PlaceInfoVisitHistoryData
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.scheduleV2.view.IProfileView
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.util.WidgetLayout

import allProducts.BitmapUtils
import attendance.adapter.AttTraceAdapter
import attendance.AttendanceAdapter
import attendance.sub.adapter.AttendanceSubAdapter
import app.attendance.view.ExpandableAttendanceHolder
import app.board.list.BoardListAdapter
import boarditem.BoardItemAdapter
import app.channel.list.ChannelListAdapter
import chat.widget.ChatWidgetAdapter
import app.hilt.dialog.FaceHistoryAdapter
import feature.FeatureItemAdapter
import app.feed.list.FeedAdapter
import feedsetting.FeedSettingTemplateAdapter
import app.adapter3.IMEIDataAdapter
import telnolor.FieldAttendanceAdapter
import telnolor.FieldProductPagedAdapter
import fieldproduct.FieldProductAdapter
import app.text.TypefaceLoader
import history.HistoryItemAdapter
import app.image.ImageUtils
import attendance.list.adapter.ItemListAdapter
import leave.LeaveDetailAdapter
import leave.LeaveHistoryAdapter
import chat.item.ListenerItemAdapter
import unnamed.ShopLogger
import app.jalmenex.JalmeNex
import app.maternity.MaternityWidgetAdapter
import app.ui.mixedlist.MixedItemAdapter
import plan.ui.FeatureListAdapter
import product.ProductListAdapter
import product.ProductPagedAdapter
import productcatalog.ProductCatalogAdapter
import push.PushListAdapter
import report.ReportItemAdapter
import app.adapter3.InputDetailAdapter
import app.telnolor.adapter.CommentListAdapter
import app.telnolor.adapter.SalesCategoryListAdapter
import sales.SalesPagedAdapter
import mivezo.ScheduleListAdapter
import app.request.adapter.ScheduleRequestAdapter
import app.approval.viewholder.HorizontalScheduleViewHolder
import app.tam.segments.SegmentAdapter
import setting.FeedSettingAdapter
import setting.SettingListAdapter
import ui.shelf.adapters.ShelfSummaryAdapter
import simplelist.SimpleListAdapter
import com.yy.mobile.rollingtextview.strategy.Strategy
import app.checkin.CheckInTimelineAdapter
import timeline.WidgetAdapter
import app.todo2.FeatureAdapter
import users.edit.adapter.UserEditAdapter
import app.input.Dimens
import app.input.ViewAnimUtils
import widget.WidgetListAdapter
import workhistory.WorkHistoryAdapter
import workplace.adapter.ZallaLinEditAdapter
import workplace.adapter.WorkplaceAdapter
import workplace.adapter.WorkplaceEditAdapter
import workplace.adapter.WorkplaceItemAdapter
import search.WorkplaceSearchAdapter
import users.schedule.adapter.UserWorkScheduleAdapter

/**
 * A null percent leaves the half circle at its current rate. Otherwise the value goes to setRate
 * unchanged, always with MODE_DEFAULT.
 */
fun setHalfCircleProgressFloat(progressView: IOProgressHalfCircle, percent: Float?) {
    if (percent != null) {
        progressView.setRate(percent, IOProgressHalfCircle.MODE_DEFAULT)
    }
}

/**
 * The paged list reaches the adapter only when the adapter is a CommentAdapter and the list is
 * non-null. Any other case is a no-op and keeps the adapter's current content.
 */
fun submitCommentPagedList(recyclerView: RecyclerView, list: PagedList<Any>?) {
    if (recyclerView.adapter is CommentAdapter && list != null) {
        // The explicit cast is needed after the `is` check because `adapter` is a getter on
        // RecyclerView, so Kotlin cannot smart-cast it.
        val commentAdapter = recyclerView.adapter as CommentAdapter
        commentAdapter.submitPagedList(list)
    }
}

/**
 * A non-null URL is loaded at a size of dp_90, converted to pixels. A null URL shows the default
 * avatar resource, so a view that showed an earlier image is reset rather than left stale.
 */
fun setRectProfileImageUrl(rectView: IRectProfileView, imgUrl: String?) {
    if (imgUrl != null) {
        // getDimensionPixelSize converts the dimension for the current screen density and rounds
        // it to whole pixels.
        rectView.setImageSized(
            imgUrl,
            "0",
            rectView.context.resources.getDimensionPixelSize(R.dimen.dp_90)
        )
    } else {
        rectView.setImageResource(R.drawable.ic_io_default_avatar)
    }
}

/**
 * Tints every non-null compound drawable; the array holds the left, top, right and bottom slots,
 * and empty slots are skipped. A null or empty code leaves any existing filter in place. SRC_IN
 * keeps each drawable's shape and alpha but replaces its colour. Color.parseColor takes forms such
 * as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for text it cannot parse.
 */
fun setCompoundDrawableTint(textView: IOTextView, colorCode: String?) {
    for (drawable in textView.compoundDrawables) {
        drawable?.let {
            if (colorCode != null && colorCode.isNotEmpty()) drawable.colorFilter =
                PorterDuffColorFilter(Color.parseColor(colorCode), PorterDuff.Mode.SRC_IN)
        }
    }
}

/**
 * ColorStateList.valueOf builds a list with one colour for every state, so pressed or disabled
 * states get no different tint. compoundDrawableTintList requires API level 23 or higher.
 */
fun setDrawableTintColor(textView: TextView, color: Int) {
    textView.compoundDrawableTintList = ColorStateList.valueOf(color)
}

/**
 * Only an ExpenseMainFragment.Adapter with a non-null list is updated; otherwise the call does
 * nothing.
 */
fun submitExpenseMainList(recyclerView: RecyclerView, expenseMainList: PagedList<Any>?) {
    if (recyclerView.adapter is ExpenseMainFragment.Adapter && expenseMainList != null) {
        val adapter = recyclerView.adapter as ExpenseMainFragment.Adapter
        adapter.submitPagedList(expenseMainList)
    }
}

/**
 * Routes a plain list to whichever listed adapter type the RecyclerView holds. The checks run top
 * to bottom and stop at the first match, so the order matters if one adapter type extends another.
 * A null list, a null adapter or an unlisted adapter type results in no call at all.
 */
fun submitListToAdapter(
    recyclerView: RecyclerView,
    list: ArrayList<Any?>?
) {
    if (list != null) {
        val adapter = recyclerView.adapter
        // Each branch repeats submitList because the smart cast binds the call to that adapter's
        // own method.
        if (adapter is ShelfSummaryAdapter) {
            adapter.submitList(list)
        } else if (adapter is ProductListAdapter) {
            adapter.submitList(list)
        } else if (adapter is FieldProductAdapter) {
            adapter.submitList(list)
        } else if (adapter is FieldAttendanceAdapter) {
            adapter.submitList(list)
        } else if (adapter is ReportItemAdapter) {
            adapter.submitList(list)
        } else if (adapter is InputDetailAdapter) {
            adapter.submitList(list)
        } else if (adapter is IMEIDataAdapter) {
            adapter.submitList(list)
        } else if (adapter is FeedSettingTemplateAdapter) {
            adapter.submitList(list)
        } else if (adapter is FeedSettingAdapter) {
            adapter.submitList(list)
        } else if (adapter is SettingListAdapter) {
            adapter.submitList(list)
        } else if (adapter is ScheduleRequestAdapter) {
            adapter.submitList(list)
        } else if (adapter is ScheduleListAdapter) {
            adapter.submitList(list)
        } else if (adapter is SimpleListAdapter) {
            adapter.submitList(list)
        } else if (adapter is TodoResultDetailFragment.TodoResultAdapter) {
            adapter.submitList(list)
        } else if (adapter is TodoHistoryDialogFragment.HistoryAdapter) {
            adapter.submitList(list)
        }
    }
}

/**
 * Same first-match dispatch as submitListToAdapter, but for List input. A few branches reshape or
 * cast the list before submitting it. A null list or an adapter type not in the chain is ignored.
 */
fun submitListItems(recyclerView: RecyclerView, items: List<Any>?) {
    if (items != null) {
        val adapter = recyclerView.adapter
        if (adapter is TargetListAdapter) {
            adapter.submitList(items)
        } else if (adapter is SegmentAdapter) {
            adapter.submitList(items)
        } else if (adapter is AttendanceSubAdapter) {
            adapter.submitList(items)
        } else if (adapter is StaffBindingAdapter) {
            adapter.submitList(items)
        } else if (adapter is AttendanceAdapter) {
            adapter.submitList(items)
        } else if (adapter is WorkHistoryAdapter) {
            adapter.submitList(items)
        } else if (adapter is ExpandableAttendanceHolder.DetailAdapter) {
            adapter.submitList(items)
        } else if (adapter is AttTraceAdapter) {
            adapter.submitList(items)
        } else if (adapter is ChoiceListViewHolder.ChoiceAdapter) {
            adapter.submitList(items)
        } else if (adapter is GroupViewHolder.NestedAdapter) {
            adapter.submitList(items)
        } else if (adapter is NestedListViewHolder.ChildAdapter) {
            adapter.submitList(items)
        } else if (adapter is BlockViewHolder2.BlockListAdapter) {
            adapter.submitList(items)
        } else if (adapter is NestedColViewHolder.ChildAdapter) {
            adapter.submitList(items)
        } else if (adapter is ApprovalListAdapter) {
            adapter.submitList(items)
        } else if (adapter is SalesCategoryListAdapter) {
            adapter.submitList(items)
        } else if (adapter is WorkplaceSearchAdapter) {
            adapter.submitList(items)
        } else if (adapter is ProductCatalogAdapter) {
            adapter.submitList(items)
        } else if (adapter is CommentListAdapter) {
            adapter.submitList(items)
        } else if (adapter is UserWorkScheduleAdapter) {
            adapter.submitList(items)
        } else if (adapter is FeedAdapter) {
            adapter.submitList(items)
        } else if (adapter is ItemListAdapter) {
            adapter.submitList(items)
        } else if (adapter is HorizontalScheduleViewHolder.ItemAdapter) {
            adapter.submitList(items)
        } else if (adapter is SearchResultAdapter) {
            adapter.submitList(items)
        } else if (adapter is LeaveDetailAdapter) {
            adapter.submitList(items)
        } else if (adapter is ListenerItemAdapter) {
            adapter.submitList(items)
        } else if (adapter is HistoryItemAdapter) {
            adapter.submitList(items)
        } else if (adapter is SearchPositionFragment.PositionAdapter) {
            adapter.submitList(items)
        } else if (adapter is SearchGradeFragment.GradeAdapter) {
            adapter.submitList(items)
        } else if (adapter is SearchGroupFragment.GroupAdapter) {
            adapter.submitList(items)
        } else if (adapter is SearchCustomFragment.SearchAdapter) {
            adapter.submitList(items)
        } else if (adapter is UserEditAdapter) {
            adapter.submitList(items)
        } else if (adapter is WorkplaceItemAdapter) {
            adapter.submitList(items)
        } else if (adapter is ChannelListAdapter) {
            adapter.submitList(items)
        } else if (adapter is PushListAdapter) {
            adapter.submitList(items)
        } else if (adapter is TodoManagementDetailFragment.TodoDetailState) {
            adapter.submitList(items)
        } else if (adapter is ApprovalFileAdapter) {
            adapter.submitList(items)
        } else if (adapter is ExpenseHistoryFragment.ExpenseHistoryAdapter) {
            adapter.submitList(items)
        } else if (adapter is ExpenseDuplicatedDialogFragment.Adapter) {
            adapter.submitList(items)
        } else if (adapter is FreeTrialOverDialogFragment.FreeTrialOverAdapter) {
            // This standalone cast requires the runtime list to be an ArrayList and throws
            // ClassCastException otherwise. After it, `items` is smart-cast, so the next call
            // receives it as ArrayList<Any>?.
            items as ArrayList<Any>?
            adapter.submitList(items)
        } else if (adapter is FaceHistoryAdapter) {
            items as ArrayList<Any>?
            adapter.submitList(items)
        } else if (adapter is AlreadyRegisteredDialogFragment.Adapter) {
            items as ArrayList<Any>?
            adapter.submitList(items)
        } else if (adapter is LeaderHomeAdapter) {
            // filterIsInstance drops every entry that is not a FeatureUiModel, and the loop then
            // keeps only models whose isActive() is true. For example, [activeA, inactiveB, "x"]
            // becomes [activeA].
            val itemsFiltered = items.filterIsInstance<FeatureUiModel>()
            val listFiltered = ArrayList<FeatureUiModel>()
            for (model: FeatureUiModel in itemsFiltered) {
                if (model.isActive()) listFiltered.add(model)
            }
            // toList() hands the adapter a new read-only list rather than the mutable list that
            // was just built.
            adapter.submitList(listFiltered.toList())
        } else if (adapter is EditAdapter) {
            // Each item is cast to EditModel, so every entry must be one. Items whose status
            // equals "NOT_AVAILABLE" are dropped; any other status, null included, is kept. For
            // example, statuses [ON, NOT_AVAILABLE, OFF] give two items.
            val listFiltered = ArrayList<EditModel>()

            for (model in items) {
                model as EditModel
                if (model.status != "NOT_AVAILABLE") listFiltered.add(model)
            }
            adapter.submitList(listFiltered)
        } else if (adapter is FeatureAdapter) {
            adapter.submitList(items)
        } else if (adapter is FeatureListAdapter) {
            // Caps the list at three entries. With five items, subList(0, 3) passes indices 0 to 2
            // as a view backed by `items`; with two items, the list goes through as is.
            adapter.submitList(
                if (items.size > 3) {
                    items.subList(0, 3)
                } else {
                    items
                }
            )
        } else if (adapter is FeatureItemAdapter) {
            adapter.submitList(items)
        } else if (adapter is BoardListAdapter) {
            // Inline cast: the list must be an ArrayList at runtime for this branch, as it must be
            // for the two Board branches below.
            adapter.submitList(items as ArrayList<Any>?)
        } else if (adapter is BoardEmpathyDialogFragment.EmojiUserAdapter) {
            adapter.submitList(items)
        } else if (adapter is BoardCategorySelectDialogFragment.BoardCategoryAdapter) {
            adapter.submitList(items as ArrayList<Any>?)
        } else if (adapter is BoardItemAdapter) {
            adapter.submitList(items as ArrayList<Any>?)
        } else if (adapter is BoardNoticeSelectDialogFragment.BoardNoticeAdapter) {
            adapter.submitList(items)
        } else if (adapter is BoardPostHistoryDialogFragment.BoardPostHistoryAdapter) {
            adapter.submitList(items)
        } else if (adapter is BoardStatsDialogFragment.StatsAdapter) {
            adapter.submitList(items)
        } else if (adapter is LGRGroupSelectFragment.Adapter) {
            adapter.submitList(items)
        } else if (adapter is DocumentGroupSelectFragment.Adapter) {
            adapter.submitList(items)
        } else if (adapter is LGRTemplateSelectDialogFragment.TemplateAdapter) {
            adapter.submitList(items)
        } else if (adapter is PlaceLeaderAddAdapter) {
            adapter.submitList(items)
        }
    }
}

fun submitQuestionDetailPagedList(recyclerView: RecyclerView, list: PagedList<Any>?) {
    if (list != null) {
        val adapter = recyclerView.adapter
        if (adapter is TodoResultQuestionDetailFragment.Content2) {
            adapter.submitList(list)
        }
    }
}

/**
 * The view's layout params must be ConstraintLayout.LayoutParams, or the cast throws. The float is
 * truncated toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
 */
fun setConstraintStartOffset(draggableView: View, newStartOffset: Float) {
    val param = draggableView.layoutParams as ConstraintLayout.LayoutParams
    param.A = newStartOffset.toInt()
    // Assigning the params back is what makes the view request a new layout. Changing the field
    // alone would not reposition the view until something else triggered a layout pass.
    draggableView.layoutParams = param
}

/**
 * Same cast, truncation and reassignment as setConstraintStartOffset, but it writes the value into
 * field `x` of the params.
 */
fun setConstraintOffsetX(draggableView: View, newStartOffset: Float) {
    val param = draggableView.layoutParams as ConstraintLayout.LayoutParams
    param.x = newStartOffset.toInt()
    draggableView.layoutParams = param
}

/**
 * Requires params that extend MarginLayoutParams. The value is truncated to whole pixels, since
 * bottomMargin is measured in pixels, and is not converted from dp.
 */
fun setBottomMargin(view: View, bottomMargin: Float) {
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.bottomMargin = bottomMargin.toInt()
    view.layoutParams = layoutParams
}

/**
 * The cast requires the view's parent to be a LinearLayout. The weight is stored as given, with no
 * rounding, and takes effect through the reassignment and the layout it requests.
 */
fun setLinearWeight(view: View, weight: Float) {
    val params = view.layoutParams as LinearLayout.LayoutParams
    params.weight = weight
    view.layoutParams = params
}



/**
 * Stores the listener on the IOTextInputLayout's editorActionListener property and replaces any
 * listener set earlier.
 */
fun setInputEditorActionListener(view: IOTextInputLayout, listener: TextView.OnEditorActionListener) {
    view.editorActionListener = listener
}

/**
 * Only a GridLayoutManager receives the span count. A null layout manager or any other manager
 * type leaves the RecyclerView untouched.
 */
fun setGridSpanCount(recyclerView: RecyclerView, spanCount: Int) {
    val manager = recyclerView.layoutManager
    manager?.let {
        if (manager is GridLayoutManager) {
            manager.O(spanCount)
        }
    }
}

/**
 * First-match dispatch of a PagedList through each adapter's submitPagedList. A null list or an
 * unlisted adapter type does nothing.
 */
fun submitPagedListByType(recyclerView: RecyclerView, list: PagedList<Any>?) {
    if (list != null) {
        val adapter = recyclerView.adapter
        if (adapter is ProductPagedAdapter) {
            adapter.submitPagedList(list)
        } else if (adapter is SalesPagedAdapter) {
            adapter.submitPagedList(list)
        } else if (adapter is FieldProductPagedAdapter) {
            adapter.submitPagedList(list)
        } else if (adapter is LeaveHistoryAdapter) {
            adapter.submitPagedList(list)
        } else if (adapter is SearchUserFragment.UserAdapter) {
            adapter.submitPagedList(list)
        } else if (adapter is SearchPlaceFragment.PlaceAdapter) {
            adapter.submitPagedList(list)
        } else if (adapter is SearchRealTimeUserFragment.UserAdapter) {
            adapter.submitPagedList(list)
        } else if (adapter is SearchRealTimePlaceFragment.RealTimePlaceAdapter) {
            adapter.submitPagedList(list)
        } else if (adapter is MixedItemAdapter) {
            adapter.submitPagedList(list)
        } else if (adapter is TodoResultTaskFragment.TodoResultAdapter) {
            adapter.submitPagedList(list)
        }
    }
}


/**
 * Handles two file adapter types and checks the adapter type before checking the list. In either
 * branch a null list is ignored, and the adapter keeps its current pages.
 */
fun submitPlaceFileList(recyclerView: RecyclerView, list: PagedList<Any>?) {
    if (recyclerView.adapter is PlaceDetailFileAdapter) {
        if (list != null) {
            val adapter = recyclerView.adapter as PlaceDetailFileAdapter
            adapter.submitPagedList(list)
        }
    } else if (recyclerView.adapter is PlaceFileAdapter) {
        if (list != null) {
            val adapter = recyclerView.adapter as PlaceFileAdapter
            adapter.submitPagedList(list)
        }
    }
}


/**
 * Only a PlacePhotoAdapter with a non-null list is updated.
 */
fun submitPlacePhotoList(recyclerView: RecyclerView, list: PagedList<Any>?) {
    if (recyclerView.adapter is PlacePhotoAdapter && list != null) {
        val adapter = recyclerView.adapter as PlacePhotoAdapter
        adapter.submitPagedList(list)
    }
}

/**
 * A null path skips the load, so the ImageView keeps its previous drawable. Otherwise
 * ImageUtils.loadImageOptionalCrop receives the view's context, the path, the target view and the
 * flag true.
 */
fun loadImageCropped(imageView: ImageView, imagePath: String?) {
    imagePath?.let {
        ImageUtils.loadImageOptionalCrop(imageView.context, imagePath, imageView, true)
    }
}

/**
 * Only a PlaceDetailVisitHistoryAdapter with a non-null list is updated; otherwise nothing
 * happens.
 */
fun submitPlaceVisitHistoryList(
    recyclerView: RecyclerView,
    list: PagedList<Any>?
) {
    if (recyclerView.adapter is PlaceDetailVisitHistoryAdapter && list != null) {
        val adapter = recyclerView.adapter as PlaceDetailVisitHistoryAdapter
        adapter.submitPagedList(list)
    }
}

/**
 * Same as setRectProfileImageUrl except that the requested size comes from dp_84 instead of dp_90.
 * A null URL still falls back to the default avatar.
 */
fun setRectProfileImage(rectView: IRectProfileView, imgUrl: String?) {
    if (imgUrl != null) {
        rectView.setImageSized(imgUrl, "0", rectView.context.resources.getDimensionPixelSize(R.dimen.dp_84))
    } else {
        rectView.setImageResource(R.drawable.ic_io_default_avatar)
    }
}

/**
 * Unlike the rect profile helpers, a null URL here does nothing and does not reset the view to a
 * default image.
 */
fun setProfileImageString(profileView: IProfileView, imgUrl: String?) {
    imgUrl?.let {
        profileView.setImageWithBadge(imgUrl, "0")
    }
}

/**
 * A null path skips the call. Otherwise loading is left entirely to ImageUtils.loadRoundedImage
 * with the view's context.
 */
fun loadImageBasic(imageView: ImageView, imagePath: String?) {
    imagePath?.let {
        ImageUtils.loadRoundedImage(imageView.context, imagePath, imageView)
    }
}

/**
 * A null userDao leaves the profile view unchanged. Otherwise the view receives the stored
 * registration image together with the isLeader value.
 */
fun setProfileFromDao(profileView: IProfileView, userDao: UserDao?) {
    if (userDao != null) {
        profileView.setImageWithBadge(userDao.userRegImg, userDao.isLeader)
    }
}

/**
 * A null path does nothing. Otherwise the image loads through loadRoundedImageWithPlaceholder with
 * the flag true and a corner radius taken from Dimens.defaultRadius() on each call.
 */
fun loadImageWithDefaultTransform(imageView: ImageView, imagePath: String?) {
    imagePath?.let {
        ImageUtils.loadRoundedImageWithPlaceholder(
            imageView.context,
            imagePath,
            imageView,
            true,
            Dimens.defaultRadius()
        )
    }
}

