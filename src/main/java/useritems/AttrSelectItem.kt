package useritems

import me.obteno.io.architecture.data.attr.Option

/** A select attribute row of the member form (position, the company's option attributes). */
class AttrSelectItem(
    val attrId: String?,
    val title: String?,
    var optionId: String? = null,
    var optionName: String? = null,
) {
    var options: ArrayList<Option>? = null

    val isEmpty: Boolean get() = optionName.isNullOrEmpty()
}
