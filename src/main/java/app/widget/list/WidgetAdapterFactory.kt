/*
 * Maps list widgets to RecyclerView view types and builds the matching holder for each type. An
 * adapter first calls viewTypeOf with a widget. It then passes the returned number to
 * createViewHolder, which compares it against the same holder-supplied values and calls that
 * holder's factory. The constructor's host, fragment and listener values go to the holders that
 * need them, and several holders choose a host-based or fragment-based factory depending on
 * whether host is set. Both methods log and return null for anything they do not recognise,
 * leaving the caller to handle the gap.
 */
package app.widget.list

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.maternity.holder.BindableItemHolder
import app.ui.holder.AttachDocumentViewHolder
import app.ui.holder.AttachFileViewHolder
import app.ui.holder.AttachImageCompactHolder
import app.ui.holder.AttachImageHolder
import app.ui.holder.BoxWidgetHolder
import app.ui.holder.ButtonWidgetHolder
import app.ui.holder.CheckBoxWidgetHolder
import app.ui.holder.CommentHolder
import app.ui.holder.CommentWidgetHolder
import app.ui.holder.DividerWidgetHolder
import app.ui.holder.EditTextViewHolder
import app.ui.holder.EmptyViewHolder
import app.ui.holder.FileItemViewHolder
import app.ui.holder.ImageGuideAIViewHolder
import app.ui.holder.ImageGuideNormalViewHolder
import app.ui.holder.ImageGuideViewHolder
import app.ui.holder.MapViewHolder
import app.ui.holder.NoWorkplaceViewHolder
import app.ui.holder.NumberEditTextViewHolder
import app.ui.holder.NumberRangeCheckBoxHolder
import app.ui.holder.RadioButtonHolder
import app.ui.holder.SectionHolder
import app.ui.holder.SelectWidgetHolder
import app.ui.holder.SignatureWidgetHolder
import app.ui.holder.SimpleCheckWidgetHolder
import app.ui.holder.TextWidgetHolder
import app.ui.holder.UserWidgetHolder
import app.ui.holder.WorkplaceCardV2WidgetHolder
import app.ui.holder.WorkplaceCardWidgetHolder
import app.ui.holder.WorkplaceWidgetHolder
import app.ui.holder.YNCheckCopyDeleteHolder
import app.ui.holder.YNCheckDirectionHolder
import app.ui.holder.YNCheckInputHolder
import app.ui.holder.YesNoCheckWidgetHolder
import app.widget.WidgetParent
import app.widget.board.ActivityWidgetViewHolder
import app.ui.workcreate.AddWidgetViewHolder
import app.ui.workcreate.HeaderWidgetViewHolder
import app.ui.workcreate.InputWidgetViewHolder
import app.work.viewholder.WorkDirectionBottomViewHolder
import app.work.viewholder.WorkDirectionHeaderViewHolder
import me.obteno.io.architecture.widget.board.ActivityWidget
import me.obteno.io.architecture.widget.common.AttachDocumentFileWidget
import me.obteno.io.architecture.widget.common.AttachFileWidget
import me.obteno.io.architecture.widget.common.AttachImageWidget
import me.obteno.io.architecture.widget.common.BoxWidget
import me.obteno.io.architecture.widget.common.ButtonWidget
import me.obteno.io.architecture.widget.common.CheckBoxWidget
import me.obteno.io.architecture.widget.common.CommentWidget
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.architecture.widget.common.EditTextWidget
import me.obteno.io.architecture.widget.common.EmptyWidget
import me.obteno.io.architecture.widget.common.FileItemWidget
import me.obteno.io.architecture.widget.common.ImageGuideAIWidget
import me.obteno.io.architecture.widget.common.ImageGuideNormalWidget
import me.obteno.io.architecture.widget.common.ImageGuideWidget
import me.obteno.io.architecture.widget.common.MapWidget
import me.obteno.io.architecture.widget.common.NoWorkplaceWidget
import me.obteno.io.architecture.widget.common.NumberEditTextWidget
import me.obteno.io.architecture.widget.common.NumberRangeCheckBoxWidget
import me.obteno.io.architecture.widget.common.RadioButtonWidget
import me.obteno.io.architecture.widget.common.SectionWidget
import me.obteno.io.architecture.widget.common.SelectWidget
import me.obteno.io.architecture.widget.common.SignatureWidget
import me.obteno.io.architecture.widget.common.SimpleCheckWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.common.UserWidget
import me.obteno.io.architecture.widget.common.WorkplaceCardV2Widget
import me.obteno.io.architecture.widget.common.WorkplaceCardWidget
import me.obteno.io.architecture.widget.common.WorkplaceWidget
import me.obteno.io.architecture.widget.common.YNCheckCopyDeleteWidget
import me.obteno.io.architecture.widget.common.YNCheckDirectionWidget
import me.obteno.io.architecture.widget.common.YNCheckInputWidget
import me.obteno.io.architecture.widget.common.YesNoCheckWidget
import me.obteno.io.architecture.widget.todo.TodoSummaryWidget
import me.obteno.io.architecture.widget.todo.TodoWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.create.WorkCreateAddWidget
import me.obteno.io.architecture.widget.work.create.WorkCreateHeaderWidget
import me.obteno.io.architecture.widget.work.create.WorkCreateInputWidget
import me.obteno.io.architecture.widget.work.direction.WorkDirectionBottomWidget
import me.obteno.io.architecture.widget.work.direction.WorkDirectionHeaderWidget
import todo.widget.view.TodoSummaryWidgetHolder
import todo.widget.view.TodoWidgetHolder
import unnamed.ShopLogger

/**
 * Adapterが扱うViewTypeとViewHolderの生成を担当するファクトリ。
 *
 * 各Widgetに対応するHolderのFactoryを介して生成を行う。
 */
class WidgetAdapterFactory(
    val host: WidgetParent? = null,
    val fragmentManager: Fragment? = null,
    val recycledViewPool: RecyclerView.RecycledViewPool? = null,
    val clickListener: WidgetListBinder.RadioCheckListener? = null,
    val actionListener: WidgetListBinder.ItemActionListener? = null,

) {

    /**
     * Returns the number that each holder class exposes, whether it is named viewType, layoutId,
     * getLayoutRes or getItemLayoutRes. Every value returned here has a matching branch in
     * createViewHolder, so the two methods must be edited together when a widget is added. A null
     * item matches no is-check and falls to the else branch, which logs and returns null.
     */
    fun viewTypeOf(item: Widget?): Int? {
        // Branches are tried top to bottom and the first is-check that matches wins, so a widget
        // that is an instance of two listed classes gets the higher branch. AttachImageWidget
        // picks the compact holder only when useSingleImage is exactly true; false or null give
        // the full holder.
        return when(item) {
            is BoxWidget -> BoxWidgetHolder.getViewType()
            is EditTextWidget -> EditTextViewHolder.viewType
            is NumberEditTextWidget -> NumberEditTextViewHolder.layoutId
            is TextWidget -> TextWidgetHolder.getViewType()
            is ButtonWidget -> ButtonWidgetHolder.getViewType()
            is EmptyWidget -> EmptyViewHolder.viewType
            is MapWidget -> MapViewHolder.layoutId
            is CheckBoxWidget -> CheckBoxWidgetHolder.getViewType()
            is NumberRangeCheckBoxWidget -> NumberRangeCheckBoxHolder.getLayoutRes()
            is FileItemWidget -> FileItemViewHolder.viewType
            is SelectWidget -> SelectWidgetHolder.getViewType()
            is AttachFileWidget -> AttachFileViewHolder.layoutId
            is AttachDocumentFileWidget -> AttachDocumentViewHolder.viewType
            is YesNoCheckWidget -> YesNoCheckWidgetHolder.getItemLayoutRes()
            is SimpleCheckWidget -> SimpleCheckWidgetHolder.getViewType()
            is AttachImageWidget -> if (item.useSingleImage == true) AttachImageCompactHolder.getLayoutRes() else AttachImageHolder.getLayoutRes()
            is RadioButtonWidget -> RadioButtonHolder.getLayoutRes()
            is ImageGuideWidget -> ImageGuideViewHolder.layoutId
            is ImageGuideNormalWidget -> ImageGuideNormalViewHolder.viewType
            is ImageGuideAIWidget -> ImageGuideAIViewHolder.viewType
            is UserWidget -> UserWidgetHolder.getViewType()
            is WorkplaceCardWidget -> WorkplaceCardWidgetHolder.getViewType()
            is WorkplaceCardV2Widget -> WorkplaceCardV2WidgetHolder.getViewType()
            is DividerWidget -> DividerWidgetHolder.getItemLayoutRes()
            is WorkplaceWidget -> WorkplaceWidgetHolder.getViewType()
            is SectionWidget -> SectionHolder.getLayoutRes()
            is CommentWidget -> {
                // A viewType of 2 selects the widget-style comment holder, and any other value
                // selects CommentHolder. For example, viewType 2 yields
                // CommentWidgetHolder.getItemLayoutRes(), while viewType 1 yields
                // CommentHolder.viewType.
                if (item.viewType == 2) {
                    CommentWidgetHolder.getItemLayoutRes()
                }
                else {
                    CommentHolder.viewType
                }
            }

            is TodoSummaryWidget -> TodoSummaryWidgetHolder.Factory.getLayoutRes()
            is TodoWidget -> TodoWidgetHolder.Factory.getLayoutRes()
            is ActivityWidget -> ActivityWidgetViewHolder.layoutId
            is WorkCreateHeaderWidget -> HeaderWidgetViewHolder.layoutId
            is WorkCreateInputWidget -> InputWidgetViewHolder.layoutId
            is WorkCreateAddWidget -> AddWidgetViewHolder.layoutId
            is YNCheckDirectionWidget -> YNCheckDirectionHolder.viewType
            is YNCheckCopyDeleteWidget -> YNCheckCopyDeleteHolder.viewType
            is YNCheckInputWidget -> YNCheckInputHolder.viewType
            is WorkDirectionHeaderWidget -> WorkDirectionHeaderViewHolder.getLayoutId()
            is WorkDirectionBottomWidget -> WorkDirectionBottomViewHolder.getLayoutId()
            is SignatureWidget -> SignatureWidgetHolder.getViewType()
            is NoWorkplaceWidget -> NoWorkplaceViewHolder.layoutId
            else -> {
                // The widget's string form goes into the debug log. The null result tells the
                // adapter that no holder exists for this item.
                ShopLogger.logDebugMessage("WidgetAdapterFactory : unknown widget : " + item)
                null
            }
        }
    }

    /**
     * Adapter内でviewType毎に呼び出され「ViewHolderの生成」の役割を担う。
     *
     * @param parent ViewHolder生成に必要なレイアウト情報を含むViewGroup
     * @param viewType @parent 内で生成するViewHolderを識別するタイプ
     * @return 生成されたViewHolder。対応するHolderが無い場合はnull
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder? {
        // Each branch returns at once, so the first equal value wins. If two holders exposed the
        // same number, the lower branch could never be chosen, so the values must stay distinct
        // across holders. Branch order only matters when two values collide. When nothing matches,
        // control falls through to the log and null return at the end.
        when {
            viewType == BoxWidgetHolder.getViewType() ->
                return BoxWidgetHolder.create(parent)

            viewType == EditTextViewHolder.viewType ->
                return EditTextViewHolder.create(parent)

            viewType == NumberEditTextViewHolder.layoutId ->
                return NumberEditTextViewHolder.create(parent)

            viewType == TextWidgetHolder.getViewType() ->
                return TextWidgetHolder.create(parent)

            viewType == ButtonWidgetHolder.getViewType() ->
                return ButtonWidgetHolder.create(parent)

            viewType == EmptyViewHolder.viewType ->
                return EmptyViewHolder.create(parent)

            viewType == MapViewHolder.layoutId ->
                return MapViewHolder.create(parent)

            viewType == CheckBoxWidgetHolder.getViewType() ->
                return CheckBoxWidgetHolder.create(parent)

            viewType == NumberRangeCheckBoxHolder.getLayoutRes() -> {
                return NumberRangeCheckBoxHolder.create(parent)
            }

            viewType == FileItemViewHolder.viewType -> {
                return FileItemViewHolder.create(parent)
            }

            viewType == SelectWidgetHolder.getViewType() ->
                return SelectWidgetHolder.create(parent)

            viewType == AttachFileViewHolder.layoutId ->
                return AttachFileViewHolder.create(parent)

            // host is passed as it stands and may be null. Unlike the attachment holders, there is
            // no fragment-based fallback for this one.
            viewType == YesNoCheckWidgetHolder.getItemLayoutRes() ->
                return YesNoCheckWidgetHolder.create(parent, host)

            viewType == SimpleCheckWidgetHolder.getViewType() ->
                return SimpleCheckWidgetHolder.create(parent)

            // With a host, the holder is built around it. Without one, the fragment-based factory
            // receives fragmentManager, which can itself be null. Because ?: is used, the fragment
            // factory would also run if the host-based call ever returned null.
            viewType == AttachImageHolder.getLayoutRes() ->
                return host?.let {
                    AttachImageHolder.create(parent, it)
                } ?: run {
                    AttachImageHolder.createForFragment(parent, fragmentManager)
                }

            // Makes the same host-or-fragment choice as the full image holder. viewTypeOf produces
            // this value only when useSingleImage is true.
            viewType == AttachImageCompactHolder.getLayoutRes() ->
                return host?.let {
                    AttachImageCompactHolder.create(parent, it)
                } ?: run {
                    AttachImageCompactHolder.createForFragment(parent, fragmentManager)
                }

            // Radio buttons report choices through clickListener, which is null when the factory
            // was built without one.
            viewType == RadioButtonHolder.getLayoutRes() ->
                return RadioButtonHolder.create(parent, clickListener)

            // Both image-guide holders receive host directly, null included. The AI variant below
            // takes no host at all.
            viewType == ImageGuideViewHolder.layoutId ->
                return ImageGuideViewHolder.create(parent, host)

            viewType == ImageGuideNormalViewHolder.viewType ->
                return ImageGuideNormalViewHolder.create(parent, host)

            viewType == ImageGuideAIViewHolder.viewType ->
                return ImageGuideAIViewHolder.create(parent)

            viewType == UserWidgetHolder.getViewType() ->
                return UserWidgetHolder.create(parent)

            viewType == WorkplaceCardWidgetHolder.getViewType() ->
                return WorkplaceCardWidgetHolder.create(parent)

            viewType == DividerWidgetHolder.getItemLayoutRes() ->
                return DividerWidgetHolder.create(parent)

            // The document holder follows the same host-or-fragment rule as the image holders,
            // although its fragment factory is named createWithFragment.
            viewType == AttachDocumentViewHolder.viewType ->
                return host?.let {
                    AttachDocumentViewHolder.create(parent, it)
                } ?: run {
                    AttachDocumentViewHolder.createWithFragment(parent, fragmentManager)
                }

            viewType == WorkplaceWidgetHolder.getViewType() ->
                return WorkplaceWidgetHolder.create(parent)

            viewType == WorkplaceCardV2WidgetHolder.getViewType() ->
                return WorkplaceCardV2WidgetHolder.create(parent)

            // Both comment holders share actionListener. Which one is created depends on the
            // number viewTypeOf picked from the widget's own viewType: 2 versus anything else.
            viewType == CommentHolder.viewType ->
                return CommentHolder.create(parent, actionListener)

            viewType == CommentWidgetHolder.getItemLayoutRes() ->
                return CommentWidgetHolder.create(parent, actionListener)

            viewType == SectionHolder.getLayoutRes() ->
                return SectionHolder.create(parent)

            viewType == TodoSummaryWidgetHolder.Factory.getLayoutRes() ->
                return TodoSummaryWidgetHolder.Factory.create(parent)

            viewType == TodoWidgetHolder.Factory.getLayoutRes() ->
                return TodoWidgetHolder.Factory.create(parent)

            viewType == ActivityWidgetViewHolder.layoutId ->
                return ActivityWidgetViewHolder.create(parent)

            viewType == TodoSummaryWidgetHolder.Factory.getLayoutRes() ->
                return TodoSummaryWidgetHolder.Factory.create(parent)

            viewType == TodoWidgetHolder.Factory.getLayoutRes() ->
                return TodoWidgetHolder.Factory.create(parent)

            viewType == HeaderWidgetViewHolder.layoutId ->
                return HeaderWidgetViewHolder.create(parent)

            viewType == InputWidgetViewHolder.layoutId ->
                return InputWidgetViewHolder.create(parent)

            viewType == AddWidgetViewHolder.layoutId ->
                return AddWidgetViewHolder.create(parent)

            // The directional yes/no holder has two create overloads. One takes the non-null host,
            // and the other takes fragmentManager when host is null.
            viewType == YNCheckDirectionHolder.viewType ->
                return host?.let {
                    YNCheckDirectionHolder.create(parent, it)
                } ?: run {
                    YNCheckDirectionHolder.create(parent, fragmentManager)
                }

            viewType == YNCheckCopyDeleteHolder.viewType ->
                return YNCheckCopyDeleteHolder.create(parent)

            viewType == YNCheckInputHolder.viewType ->
                return YNCheckInputHolder.create(parent)


            viewType == WorkDirectionHeaderViewHolder.getLayoutId() ->
                return WorkDirectionHeaderViewHolder.create(parent)

            viewType == WorkDirectionBottomViewHolder.getLayoutId() ->
                return WorkDirectionBottomViewHolder.create(parent)

            viewType == SignatureWidgetHolder.getViewType() ->
                return SignatureWidgetHolder.create(parent)

            viewType == NoWorkplaceViewHolder.layoutId ->
                return NoWorkplaceViewHolder.create(parent)
        }

        // Reached only when no branch matched, for example when the number came from some source
        // other than viewTypeOf. The adapter receives null and has to cope without a holder.
        ShopLogger.logDebugMessage("WidgetAdapterFactory : unknown viewType : $viewType")
        return null
    }
}
