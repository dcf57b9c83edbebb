/*
 * Maps each workplace type to an optional string resource for its label.
 */
package me.obteno.design_system.component

import androidx.annotation.StringRes
import app.resources2.StringIds
import me.obteno.io.cps.R

enum class IOWorkplaceType(
    @StringRes val labelRes: Int?,
) {
    FixWorkplace(R.string.fixWorkplaceLabel),
    ManagingWorkplace(R.string.managingWorkplaceLabel),
    /**
     * BasicWorkplace carries no label resource, which is why labelRes is nullable; callers reading
     * it get null here.
     */
    BasicWorkplace(null),
}
