/*
 * Adds a tab whose custom view is inflated from the given layout, with the title written into its
 * tabTitle TextView and also stored as the tab's tag.
 */
package me.obteno.io.architecture.todo.leader

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import me.obteno.io.cps.R.id as ViewIds

fun TabLayout.addTitledTab(context: Context, title: String, layoutId: Int) {
    val custom = LayoutInflater.from(context).inflate(layoutId, null)

    // set title
    val titleTextView = custom.findViewById<TextView>(ViewIds.tabTitle)
    titleTextView.text = title

    val tab = newTab()
    tab.customView = custom
    tab.tag = title
    addTab(tab)
}
