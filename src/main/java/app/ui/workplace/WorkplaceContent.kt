package app.ui.workplace

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import me.obteno.design_system.IOFormType
import me.obteno.design_system.ioSelectedInputForm
import me.obteno.io.cps.R

/**
 * The member form's managing workplaces (UserAddEssentialViewHolder): the first workplace's name,
 * with the count of the others, or the picker's placeholder when there are none; a tap opens the
 * picker.
 */
@Composable
fun workplaceContent(count: Int, name: String?, onClick: () -> Unit) {
    val value = when {
        count <= 0 || name.isNullOrEmpty() -> null
        count == 1 -> name
        else -> "$name +${count - 1}"
    }
    ioSelectedInputForm(
        IOFormType.EMPHA,
        stringResource(R.string.managingWorkplaceLabel),
        stringResource(R.string.selectPlaceholder),
        value,
        onClick = onClick,
    )
}
