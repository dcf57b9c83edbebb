/*
 * Builds a header view by inflating title_header into this FrameLayout and setting the given title
 * on its title text view.
 */
package app.profile

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.di.ResourceIds2
import me.obteno.io.cps.R.id as ViewIds
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.cps.R

/**
 * 标题头布局
 */
class TitleHeaderView(context: Context, title: String) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.title_header, this)
        findViewById<IOTextView>(ViewIds.title).text = title
    }
}
