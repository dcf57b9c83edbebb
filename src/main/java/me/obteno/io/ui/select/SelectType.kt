/*
 * Describes what a selection screen should pick: whether more than one item may be chosen, which
 * string resource titles it, and which items start selected. The type is Serializable, so
 * serialization fails at runtime if any selected item is not itself Serializable. DropBox holds
 * DropboxItem selections, while FilterableType.User adds a filter switch and user criteria. Each
 * subclass overrides the base properties and passes the same values up to its parent.
 */
package me.obteno.io.ui.select

import androidx.annotation.StringRes
import app.resources2.StringIds
import java.io.Serializable
import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxItem
import me.obteno.io.cps.R

sealed class SelectType(
    open val isMultiSelect: Boolean,
    @StringRes open val titleResId: Int,
    open val selectedItems: List<Any>
) : Serializable  {

    data class DropBox(
        override val isMultiSelect: Boolean,
        @StringRes override val titleResId: Int,
        override val selectedItems: List<DropboxItem>
    ) : SelectType(
        isMultiSelect = isMultiSelect,
        titleResId = titleResId,
        selectedItems = selectedItems
    )

    sealed class FilterableType(
        override val isMultiSelect: Boolean,
        @StringRes override val titleResId: Int,
        override val selectedItems: List<Any>,
        open val useFilter: Boolean
    ) : SelectType(
        isMultiSelect = isMultiSelect,
        titleResId = titleResId,
        selectedItems = selectedItems
    ) {

        /**
         * Defaults give the selectUserTitle title, no preselected items, the filter off and
         * isManaged true, while isAuth and isLeader stay null unless set.
         */
        data class User(
            override val isMultiSelect: Boolean,
            @StringRes override val titleResId: Int = R.string.selectUserTitle,
            override val selectedItems: List<Any> = emptyList(),
            override val useFilter: Boolean = false,
            val isAuth: Boolean? = null,
            val isManaged: Boolean = true,
            val isLeader: Boolean? = null
        ) : FilterableType(
            isMultiSelect = isMultiSelect,
            titleResId = titleResId,
            selectedItems = selectedItems,
            useFilter = useFilter
        )
    }
}
