/*
 * Defines a closed set of work types, each a singleton that pairs a string resource for its title
 * with a drawable resource for its icon. Because the class is sealed, a when over WorkType can be
 * exhaustive without an else branch. The Serializable base lets a value be stored in a Bundle or
 * Intent extra.
 */
package me.obteno.io.architecture.work

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * The annotations let lint check that each subclass passes a string ID as title and a drawable ID
 * as icon.
 */
sealed class WorkType(
    @StringRes
    val title: Int,
    @DrawableRes
    val icon: Int
) : Serializable {

    /**
     * Declaring these as data objects gives readable toString output, such as TEXT.
     */
    data object TEXT : WorkType(
        title = R.string.textTitle,
        icon = R.drawable.textIcon
    )

    data object CHECKLIST : WorkType(
        title = R.string.checklistTitle,
        icon = R.drawable.checklistIcon
    )

    data object SIMPLE_CHECKLIST : WorkType(
        title = R.string.simpleChecklistTitle,
        icon = R.drawable.simpleChecklistIcon
    )

    data object IMAGE : WorkType(
        title = R.string.imageTitle,
        icon = R.drawable.imageIcon
    )

    data object IMAGE_GUIDE : WorkType(
        title = R.string.imageGuideTitle,
        icon = R.drawable.imageGuideIcon
    )

    data object IMAGE_GUIDE_NORMAL : WorkType(
        title = R.string.imageGuideNormalTitle,
        icon = R.drawable.imageGuideNormalIcon
    )

    data object CHOICE_SINGLE : WorkType(
        title = R.string.choiceSingleTitle,
        icon = R.drawable.choiceSingleIcon
    )

    data object CHOICE_MULTI : WorkType(
        title = R.string.choiceMultiTitle,
        icon = R.drawable.choiceMultiIcon
    )

    data object BARCODE : WorkType(
        title = R.string.barcodeTitle,
        icon = R.drawable.barcodeIcon
    )

    data object SIGNATURE : WorkType(
        title = R.string.signatureTitle,
        icon = R.drawable.signatureIcon
    )
}
