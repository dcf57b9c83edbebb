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

/**
 * Maps widget items to their own holder types while delegating every other item to
 * BaseListAdapter. The three overrides must list the same widget types, or a holder would be
 * created with no matching bind branch.
 */
abstract class WidgetListAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
    val listener: ResultListener,
) : BaseListAdapter(diffCallback) {
    /**
     * The base type is checked first, so widget holder types apply only to positions the base
     * adapter marks with 626833.
     */
    override fun getItemViewType(position: Int): Int {
        // only items of this base view type are mapped to widget holders
        return if (super.getItemViewType(position) == 626833) {
            // Order matters for subclasses: the first matching is-branch wins, so a widget
            // extending another listed widget must appear above it.
            when (getItem(position)) {
                is BoxWidget -> BoxWidgetHolder.factory.viewType
                is EditTextWidget -> EditTextViewHolder.factory.viewType
                is NumberEditTextWidget -> NumberEditTextViewHolder.factory.viewType
                is TextWidget -> TextWidgetHolder.factory.viewType
                is ButtonWidget -> ButtonWidgetHolder.factory.viewType
                is MapWidget -> MapViewHolder.FACTORY.viewType
                is CheckBoxWidget -> CheckBoxWidgetHolder.factory.viewType
                is DividerWidget -> DividerWidgetHolder.factory.viewType
                is FileItemWidget -> FileItemViewHolder.factory.viewType
                is SelectWidget -> SelectWidgetHolder.factory.viewType
                is AttachFileWidget -> AttachFileViewHolder.FACTORY.viewType
                is NoWorkplaceWidget -> NoWorkplaceViewHolder.FACTORY.viewType
                else -> super.getItemViewType(position)
            }
        } else super.getItemViewType(position)
    }

    override fun onBindViewHolder2(holder: BindableItemHolder, position: Int) {
        // Positions outside the widget base type go straight to the base binding and skip the
        // lookup below.
        if (super.getItemViewType(position) != 626833) {
            super.onBindViewHolder2(holder, position)
            return
        }

        val itemWidget = getItem(position)
        // This calls the overridden getItemViewType, so the branches match the holder type chosen
        // for this item, not the base type.
        when (getItemViewType(position)) {
            // A null item leaves the holder unbound and showing whatever it bound last.
            BoxWidgetHolder.factory.viewType -> itemWidget?.let { holder.bind(it) }
            EditTextViewHolder.factory.viewType -> itemWidget?.let { holder.bind(it) }
            NumberEditTextViewHolder.factory.viewType -> itemWidget?.let { holder.bind(it) }
            TextWidgetHolder.factory.viewType -> itemWidget?.let { holder.bind(it) }
            ButtonWidgetHolder.factory.viewType -> itemWidget?.let { holder.bind(it) }
            MapViewHolder.FACTORY.viewType -> itemWidget?.let { holder.bind(it) }
            CheckBoxWidgetHolder.factory.viewType -> itemWidget?.let { holder.bind(it) }
            DividerWidgetHolder.factory.viewType -> itemWidget?.let { holder.bind(it) }
            FileItemViewHolder.factory.viewType -> itemWidget?.let { holder.bind(it) }
            SelectWidgetHolder.factory.viewType -> itemWidget?.let { holder.bind(it) }
            AttachFileViewHolder.FACTORY.viewType -> itemWidget?.let { holder.bind(it) }
            NoWorkplaceViewHolder.FACTORY.viewType -> itemWidget?.let { holder.bind(it) }
            else -> super.onBindViewHolder2(holder, position)
        }
    }

    /**
     * typeId comes from getItemViewType; any type not listed here falls back to the base adapter's
     * holders.
     */
    override fun onCreateViewHolder2(parent: ViewGroup, typeId: Int): BindableItemHolder {
        return when (typeId) {
            BoxWidgetHolder.factory.viewType -> BoxWidgetHolder.factory.create(parent)
            EditTextViewHolder.factory.viewType -> EditTextViewHolder.factory.create(parent)
            NumberEditTextViewHolder.factory.viewType -> NumberEditTextViewHolder.factory.create(parent)
            TextWidgetHolder.factory.viewType -> TextWidgetHolder.factory.create(parent)
            ButtonWidgetHolder.factory.viewType -> ButtonWidgetHolder.factory.create(parent)
            MapViewHolder.FACTORY.viewType -> MapViewHolder.FACTORY.create(parent)
            CheckBoxWidgetHolder.factory.viewType -> CheckBoxWidgetHolder.factory.create(parent)
            DividerWidgetHolder.factory.viewType -> DividerWidgetHolder.factory.create(parent)
            FileItemViewHolder.factory.viewType -> FileItemViewHolder.factory.create(parent)
            SelectWidgetHolder.factory.viewType -> SelectWidgetHolder.factory.create(parent)
            AttachFileViewHolder.FACTORY.viewType -> AttachFileViewHolder.FACTORY.create(parent)
            NoWorkplaceViewHolder.FACTORY.viewType -> NoWorkplaceViewHolder.FACTORY.create(parent)

            else -> super.onCreateViewHolder2(parent, typeId)
        }
    }
}
