/*
 * Abstract RecyclerView holder exposing its view and binding an item with its position.
 */
package app.maternity.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rootView: View = itemView

    abstract fun bind(item: Any, position: Int)
}
