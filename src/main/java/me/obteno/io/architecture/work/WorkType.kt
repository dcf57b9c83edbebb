package me.obteno.io.architecture.work

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable
import app.resources2.ResourceIds
import app.resources2.StringIds

/**
 * Serializable so a type can travel in a Bundle or Intent; each type pairs a title string with an
 * icon drawable.
 */
sealed class WorkType(
    @StringRes
    val title: Int,
    @DrawableRes
    val icon: Int
) : Serializable {

    /**
     * Data objects give readable toString and equality.
     */
    data object TEXT : WorkType(
        title = StringIds.textTitle,
        icon = ResourceIds.textIcon
    )

    data object CHECKLIST : WorkType(
        title = StringIds.checklistTitle,
        icon = ResourceIds.checklistIcon
    )

    data object SIMPLE_CHECKLIST : WorkType(
        title = StringIds.simpleChecklistTitle,
        icon = ResourceIds.simpleChecklistIcon
    )

    data object IMAGE : WorkType(
        title = StringIds.imageTitle,
        icon = ResourceIds.imageIcon
    )

    data object IMAGE_GUIDE : WorkType(
        title = StringIds.imageGuideTitle,
        icon = ResourceIds.imageGuideIcon
    )

    data object IMAGE_GUIDE_NORMAL : WorkType(
        title = StringIds.imageGuideNormalTitle,
        icon = ResourceIds.imageGuideNormalIcon
    )

    data object CHOICE_SINGLE : WorkType(
        title = StringIds.choiceSingleTitle,
        icon = ResourceIds.choiceSingleIcon
    )

    data object CHOICE_MULTI : WorkType(
        title = StringIds.choiceMultiTitle,
        icon = ResourceIds.choiceMultiIcon
    )

    data object BARCODE : WorkType(
        title = StringIds.barcodeTitle,
        icon = ResourceIds.barcodeIcon
    )

    data object SIGNATURE : WorkType(
        title = StringIds.signatureTitle,
        icon = ResourceIds.signatureIcon
    )
}
