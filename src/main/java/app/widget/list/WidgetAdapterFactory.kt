package app.widget.list

import android.view.ViewGroup
import androidx.fragment.app.l_2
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
    val fragmentManager: l_2? = null,
    val recycledViewPool: RecyclerView.s_2? = null,
    val clickListener: WidgetListBinder.RadioCheckListener? = null,
    val actionListener: WidgetListBinder.ItemActionListener? = null,

) {

    /**
     * Maps a widget to its view type, using each holder's view type or layout id as the key.
     * Returns null for widgets that are not known, and logs them.
     */
    fun viewTypeOf(item: Widget): Int? {
        // Checks run in declaration order with is-checks, so a subclass must come before its
        // parent or the parent's branch would catch it.
        return when(item) {
            is BoxWidget -> BoxWidgetHolder.factory.getViewType()
            is EditTextWidget -> EditTextViewHolder.getFactory().getViewType()
            is NumberEditTextWidget -> NumberEditTextViewHolder.FACTORY.getLayoutId()
            is TextWidget -> TextWidgetHolder.getFactory().getViewType()
            is ButtonWidget -> ButtonWidgetHolder.getFactory().getViewType()
            is EmptyWidget -> EmptyViewHolder.getFactory().getViewType()
            is MapWidget -> MapViewHolder.FACTORY.getLayoutId()
            is CheckBoxWidget -> CheckBoxWidgetHolder.getFactory().getViewType()
            is NumberRangeCheckBoxWidget -> NumberRangeCheckBoxHolder.getFactory().getLayoutRes()
            is FileItemWidget -> FileItemViewHolder.getFactory().getViewType()
            is SelectWidget -> SelectWidgetHolder.getFactory().getViewType()
            is AttachFileWidget -> AttachFileViewHolder.FACTORY.getLayoutId()
            is AttachDocumentFileWidget -> AttachDocumentViewHolder.factory.getViewType()
            is YesNoCheckWidget -> YesNoCheckWidgetHolder.factory.getViewType()
            is SimpleCheckWidget -> SimpleCheckWidgetHolder.factory.getViewType()
            is AttachImageWidget -> if (item.useSingleImage == true) AttachImageCompactHolder.factory.getLayoutRes() else AttachImageHolder.factory.getLayoutRes()
            is RadioButtonWidget -> RadioButtonHolder.factory.getLayoutRes()
            is ImageGuideWidget -> ImageGuideViewHolder.FACTORY.getLayoutId()
            is ImageGuideNormalWidget -> ImageGuideNormalViewHolder.factory.getViewType()
            is ImageGuideAIWidget -> ImageGuideAIViewHolder.factory.getViewType()
            is UserWidget -> UserWidgetHolder.factory.getViewType()
            is WorkplaceCardWidget -> WorkplaceCardWidgetHolder.factory.getViewType()
            is WorkplaceCardV2Widget -> WorkplaceCardV2WidgetHolder.factory.getViewType()
            is DividerWidget -> DividerWidgetHolder.factory.getLayoutRes()
            is WorkplaceWidget -> WorkplaceWidgetHolder.factory.getViewType()
            is SectionWidget -> SectionHolder.factory.getLayoutRes()
            is CommentWidget -> {
                // A comment widget with viewType 2 uses the widget-style holder; any other value
                // uses the plain comment holder.
                if (item.viewType == 2) {
                    CommentWidgetHolder.factory.getLayoutRes()
                }
                else {
                    CommentHolder.getViewType()
                }
            }

            is TodoSummaryWidget -> TodoSummaryWidgetHolder.Factory.getLayoutRes()
            is TodoWidget -> TodoWidgetHolder.Factory.getLayoutRes()
            is ActivityWidget -> ActivityWidgetViewHolder.factory.getLayoutId()
            is WorkCreateHeaderWidget -> HeaderWidgetViewHolder.getLayoutId()
            is WorkCreateInputWidget -> InputWidgetViewHolder.getLayoutId()
            is WorkCreateAddWidget -> AddWidgetViewHolder.getLayoutId()
            is YNCheckDirectionWidget -> YNCheckDirectionHolder.getViewType()
            is YNCheckCopyDeleteWidget -> YNCheckCopyDeleteHolder.getViewType()
            is YNCheckInputWidget -> YNCheckInputHolder.getViewType()
            is WorkDirectionHeaderWidget -> WorkDirectionHeaderViewHolder.factory.getLayoutId()
            is WorkDirectionBottomWidget -> WorkDirectionBottomViewHolder.factory.getLayoutId()
            is SignatureWidget -> SignatureWidgetHolder.factory.getViewType()
            is NoWorkplaceWidget -> NoWorkplaceViewHolder.FACTORY.getLayoutId()
            else -> {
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
        // This must stay the inverse of viewTypeOf: each value returned there needs a branch here,
        // otherwise the row gets no holder.
        when {
            // Branches are tested in order, so if two holders shared one id, only the first would
            // ever be created.
            viewType == BoxWidgetHolder.factory.getViewType() ->
                return BoxWidgetHolder.factory.create(parent)

            viewType == EditTextViewHolder.getFactory().getViewType() ->
                return EditTextViewHolder.getFactory().create(parent)

            viewType == NumberEditTextViewHolder.FACTORY.getLayoutId() ->
                return NumberEditTextViewHolder.FACTORY.create(parent)

            viewType == TextWidgetHolder.getFactory().getViewType() ->
                return TextWidgetHolder.getFactory().create(parent)

            viewType == ButtonWidgetHolder.getFactory().getViewType() ->
                return ButtonWidgetHolder.getFactory().create(parent)

            viewType == EmptyViewHolder.getFactory().getViewType() ->
                return EmptyViewHolder.getFactory().create(parent)

            viewType == MapViewHolder.FACTORY.getLayoutId() ->
                return MapViewHolder.FACTORY.create(parent)

            viewType == CheckBoxWidgetHolder.getFactory().getViewType() ->
                return CheckBoxWidgetHolder.getFactory().create(parent)

            viewType == NumberRangeCheckBoxHolder.getFactory().getLayoutRes() -> {
                return NumberRangeCheckBoxHolder.getFactory().create(parent)
            }

            viewType == FileItemViewHolder.getFactory().getViewType() -> {
                return FileItemViewHolder.getFactory().create(parent)
            }

            viewType == SelectWidgetHolder.getFactory().getViewType() ->
                return SelectWidgetHolder.getFactory().create(parent)

            viewType == AttachFileViewHolder.FACTORY.getLayoutId() ->
                return AttachFileViewHolder.FACTORY.create(parent)

            viewType == YesNoCheckWidgetHolder.factory.getViewType() ->
                return YesNoCheckWidgetHolder.factory.create(parent, host)

            viewType == SimpleCheckWidgetHolder.factory.getViewType() ->
                return SimpleCheckWidgetHolder.factory.create(parent)

            // Both image layouts are chosen by useSingleImage in viewTypeOf, and each needs its
            // own branch here.
            viewType == AttachImageHolder.factory.getLayoutRes() ->
                return host?.let {
                    AttachImageHolder.factory.create(parent, it)
                } ?: run {
                    AttachImageHolder.factory.createForFragment(parent, fragmentManager)
                }

            viewType == AttachImageCompactHolder.factory.getLayoutRes() ->
                return host?.let {
                    AttachImageCompactHolder.factory.create(parent, it)
                } ?: run {
                    AttachImageCompactHolder.factory.createForFragment(parent, fragmentManager)
                }

            viewType == RadioButtonHolder.factory.getLayoutRes() ->
                return RadioButtonHolder.factory.create(parent, clickListener)

            viewType == ImageGuideViewHolder.FACTORY.getLayoutId() ->
                return ImageGuideViewHolder.FACTORY.create(parent, host)

            viewType == ImageGuideNormalViewHolder.factory.getViewType() ->
                return ImageGuideNormalViewHolder.factory.create(parent, host)

            viewType == ImageGuideAIViewHolder.factory.getViewType() ->
                return ImageGuideAIViewHolder.factory.create(parent)

            viewType == UserWidgetHolder.factory.getViewType() ->
                return UserWidgetHolder.factory.create(parent)

            viewType == WorkplaceCardWidgetHolder.factory.getViewType() ->
                return WorkplaceCardWidgetHolder.factory.create(parent)

            viewType == DividerWidgetHolder.factory.getLayoutRes() ->
                return DividerWidgetHolder.factory.create(parent)

            viewType == AttachDocumentViewHolder.factory.getViewType() ->
                return host?.let {
                    AttachDocumentViewHolder.factory.create(parent, it)
                } ?: run {
                    AttachDocumentViewHolder.factory.createWithFragment(parent, fragmentManager)
                }

            viewType == WorkplaceWidgetHolder.factory.getViewType() ->
                return WorkplaceWidgetHolder.factory.create(parent)

            viewType == WorkplaceCardV2WidgetHolder.factory.getViewType() ->
                return WorkplaceCardV2WidgetHolder.factory.create(parent)

            // The plain and widget comment holders both take the item action listener, so comment
            // actions reach the same handler.
            viewType == CommentHolder.getViewType() ->
                return CommentHolder.create(parent, actionListener)

            viewType == CommentWidgetHolder.factory.getLayoutRes() ->
                return CommentWidgetHolder.factory.create(parent, actionListener)

            viewType == SectionHolder.factory.getLayoutRes() ->
                return SectionHolder.factory.create(parent)

            viewType == TodoSummaryWidgetHolder.Factory.getLayoutRes() ->
                return TodoSummaryWidgetHolder.Factory.create(parent)

            viewType == TodoWidgetHolder.Factory.getLayoutRes() ->
                return TodoWidgetHolder.Factory.create(parent)

            viewType == ActivityWidgetViewHolder.factory.getLayoutId() ->
                return ActivityWidgetViewHolder.factory.create(parent)

            viewType == TodoSummaryWidgetHolder.Factory.getLayoutRes() ->
                return TodoSummaryWidgetHolder.Factory.create(parent)

            viewType == TodoWidgetHolder.Factory.getLayoutRes() ->
                return TodoWidgetHolder.Factory.create(parent)

            viewType == HeaderWidgetViewHolder.getLayoutId() ->
                return HeaderWidgetViewHolder.create(parent)

            viewType == InputWidgetViewHolder.getLayoutId() ->
                return InputWidgetViewHolder.create(parent)

            viewType == AddWidgetViewHolder.getLayoutId() ->
                return AddWidgetViewHolder.create(parent)

            // The host is preferred when present; otherwise the fragment manager is used.
            viewType == YNCheckDirectionHolder.getViewType() ->
                return host?.let {
                    YNCheckDirectionHolder.create(parent, it)
                } ?: run {
                    YNCheckDirectionHolder.create(parent, fragmentManager)
                }

            viewType == YNCheckCopyDeleteHolder.getViewType() ->
                return YNCheckCopyDeleteHolder.create(parent)

            viewType == YNCheckInputHolder.getViewType() ->
                return YNCheckInputHolder.create(parent)


            viewType == WorkDirectionHeaderViewHolder.factory.getLayoutId() ->
                return WorkDirectionHeaderViewHolder.factory.create(parent)

            viewType == WorkDirectionBottomViewHolder.factory.getLayoutId() ->
                return WorkDirectionBottomViewHolder.factory.create(parent)

            viewType == SignatureWidgetHolder.factory.getViewType() ->
                return SignatureWidgetHolder.factory.create(parent)

            viewType == NoWorkplaceViewHolder.FACTORY.getLayoutId() ->
                return NoWorkplaceViewHolder.FACTORY.create(parent)
        }

        // An unmatched view type is logged and returns null, so the caller has to handle a missing
        // holder.
        ShopLogger.logDebugMessage("WidgetAdapterFactory : unknown viewType : $viewType")
        return null
    }
}
