package me.obteno.design_system.component

import androidx.annotation.StringRes
import app.resources2.StringIds

/**
 * The label resource is nullable because BasicWorkplace carries no label string.
 */
enum class IOWorkplaceType(
    @StringRes val labelRes: Int?,
) {
    FixWorkplace(StringIds.fixWorkplaceLabel),
    ManagingWorkplace(StringIds.managingWorkplaceLabel),
    /**
     * A null labelRes here means callers must handle a missing label.
     */
    BasicWorkplace(null),
}
