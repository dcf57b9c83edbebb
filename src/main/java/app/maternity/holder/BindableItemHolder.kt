/*
 * Abstract RecyclerView holder whose subclasses fill their views from one item.
 */
package app.maternity.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindableItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: Any)
}
