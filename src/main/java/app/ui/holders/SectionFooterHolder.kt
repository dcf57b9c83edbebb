package app.ui.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R

/**
 * The blank space closing a section of the form; it binds no data.
 */
class SectionFooterHolder private constructor(parent: ViewGroup) : BindableItemHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.zz_user_edit_section_footer, parent, false)) {

    override fun bind(item: Any) { }

    companion object Factory {

        fun create(parent: ViewGroup): SectionFooterHolder = SectionFooterHolder(parent)
    }
}
