/*
 * Shows a list of Widget items by choosing a dedicated holder for each widget class, and hands
 * everything else to FooterListAdapter. getItemViewType turns a widget's class into its holder's
 * id only when the parent reports the base view type 626833. onCreateViewHolder turns that id back
 * into a holder, and onBindViewHolder binds the item through the holder's bind. At every step,
 * positions whose parent type is not 626833 and ids that match no widget branch go to the parent's
 * own handling.
 */
package me.obteno.io.architecture.kotlin

import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.ui.holder.AttachFileViewHolder
import app.ui.holder.BoxWidgetHolder
import app.ui.holder.ButtonWidgetHolder
import app.ui.holder.CheckBoxWidgetHolder
import app.ui.holder.DividerWidgetHolder
import app.ui.holder.EditTextViewHolder
import app.ui.holder.FileItemViewHolder
import app.ui.holder.MapViewHolder
import app.ui.holder.NoWorkplaceViewHolder
import app.ui.holder.NumberEditTextViewHolder
import app.ui.holder.SelectWidgetHolder
import app.ui.holder.TextWidgetHolder

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import me.obteno.io.architecture.widget.common.AttachFileWidget
import me.obteno.io.architecture.widget.common.BoxWidget
import me.obteno.io.architecture.widget.common.ButtonWidget
import me.obteno.io.architecture.widget.common.CheckBoxWidget
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.architecture.widget.common.EditTextWidget
import me.obteno.io.architecture.widget.common.FileItemWidget
import me.obteno.io.architecture.widget.common.MapWidget
import me.obteno.io.architecture.widget.common.NoWorkplaceWidget
import me.obteno.io.architecture.widget.common.NumberEditTextWidget
import me.obteno.io.architecture.widget.common.SelectWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.utils.Widget

/**
 * Maps widget items to their own holder types while delegating every other item to
 * FooterListAdapter. The three overrides must list the same widget types, or a holder would be
 * created with no matching bind branch.
 */
abstract class WidgetListAdapter(
    diffCallback: DiffUtil.ItemCallback<Widget>,
    listener: ResultListener,
) : FooterListAdapter<Widget>(diffCallback) {
    override fun getItemViewType(position: Int): Int {
        // only items of this base view type are mapped to widget holders
        return if (super.getItemViewType(position) == 626833) {
            // Branches are tried in order, so an item that is an instance of two listed classes
            // gets the first one's id. A null item matches no is-check and falls to the else
            // branch with the parent's type.
            when (getItem(position)) {
                is BoxWidget -> BoxWidgetHolder.getViewType()
                is EditTextWidget -> EditTextViewHolder.viewType
                is NumberEditTextWidget -> NumberEditTextViewHolder.layoutId
                is TextWidget -> TextWidgetHolder.getViewType()
                is ButtonWidget -> ButtonWidgetHolder.getViewType()
                is MapWidget -> MapViewHolder.layoutId
                is CheckBoxWidget -> CheckBoxWidgetHolder.getViewType()
                is DividerWidget -> DividerWidgetHolder.getItemLayoutRes()
                is FileItemWidget -> FileItemViewHolder.viewType
                is SelectWidget -> SelectWidgetHolder.getViewType()
                is AttachFileWidget -> AttachFileViewHolder.layoutId
                is NoWorkplaceWidget -> NoWorkplaceViewHolder.layoutId
                else -> super.getItemViewType(position)
            }
        } else super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // The parent's type is checked again here, so rows the parent handles skip the widget
        // branches below.
        if (super.getItemViewType(position) != 626833) {
            super.onBindViewHolder(holder, position)
            return
        }

        val itemWidget = getItem(position)
        // This calls the overriding getItemViewType, so the widget class chosen there picks the
        // branch. Every branch then binds the same way through holder.bind, and a null item leaves
        // the holder unbound.
        when (getItemViewType(position)) {
            BoxWidgetHolder.getViewType() -> itemWidget?.let { holder.bind(it) }
            EditTextViewHolder.viewType -> itemWidget?.let { holder.bind(it) }
            NumberEditTextViewHolder.layoutId -> itemWidget?.let { holder.bind(it) }
            TextWidgetHolder.getViewType() -> itemWidget?.let { holder.bind(it) }
            ButtonWidgetHolder.getViewType() -> itemWidget?.let { holder.bind(it) }
            MapViewHolder.layoutId -> itemWidget?.let { holder.bind(it) }
            CheckBoxWidgetHolder.getViewType() -> itemWidget?.let { holder.bind(it) }
            DividerWidgetHolder.getItemLayoutRes() -> itemWidget?.let { holder.bind(it) }
            FileItemViewHolder.viewType -> itemWidget?.let { holder.bind(it) }
            SelectWidgetHolder.getViewType() -> itemWidget?.let { holder.bind(it) }
            AttachFileViewHolder.layoutId -> itemWidget?.let { holder.bind(it) }
            NoWorkplaceViewHolder.layoutId -> itemWidget?.let { holder.bind(it) }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * typeId is one of the ids getItemViewType returns. The holder ids must stay distinct from
     * each other and from the parent's types, since the first matching branch wins.
     */
    override fun onCreateViewHolder(parent: ViewGroup, typeId: Int): BindableItemHolder {
        return when (typeId) {
            BoxWidgetHolder.getViewType() -> BoxWidgetHolder.create(parent)
            EditTextViewHolder.viewType -> EditTextViewHolder.create(parent)
            NumberEditTextViewHolder.layoutId -> NumberEditTextViewHolder.create(parent)
            TextWidgetHolder.getViewType() -> TextWidgetHolder.create(parent)
            ButtonWidgetHolder.getViewType() -> ButtonWidgetHolder.create(parent)
            MapViewHolder.layoutId -> MapViewHolder.create(parent)
            CheckBoxWidgetHolder.getViewType() -> CheckBoxWidgetHolder.create(parent)
            DividerWidgetHolder.getItemLayoutRes() -> DividerWidgetHolder.create(parent)
            FileItemViewHolder.viewType -> FileItemViewHolder.create(parent)
            SelectWidgetHolder.getViewType() -> SelectWidgetHolder.create(parent)
            AttachFileViewHolder.layoutId -> AttachFileViewHolder.create(parent)
            NoWorkplaceViewHolder.layoutId -> NoWorkplaceViewHolder.create(parent)

            else -> super.onCreateViewHolder(parent, typeId)
        }
    }
}
