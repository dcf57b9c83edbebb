package app.ui.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R

/**
 * The divider row between the form's sections (a DividerItem); it binds no data.
 */
class SectionHeaderHolder private constructor(parent: ViewGroup) : BindableItemHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.zz_user_edit_divider, parent, false)) {

    override fun bind(item: Any) { }

    companion object Factory {

        fun create(parent: ViewGroup): SectionHeaderHolder = SectionHeaderHolder(parent)
    }
}
