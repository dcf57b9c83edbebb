/*
 * Carries a department id and name, both empty by default, as a Category.
 */
package me.obteno.io.architecture.data.common.div

import me.obteno.io.shared.common.category.Category

data class DivCategory(
    var divId: String = "",
    var divName: String = ""
) : Category()
