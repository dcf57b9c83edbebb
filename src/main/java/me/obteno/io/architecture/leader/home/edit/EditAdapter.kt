package me.obteno.io.architecture.leader.home.edit

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.input.SwipeCallback
import me.obteno.io.cps.R
import java.util.Collections

/**
 * Rows of the leader home edit screen: each menu card's title with a handle to drag it to a new
 * place. Every move reports the whole list to [onItemsChanged].
 */
class EditAdapter(private val onItemsChanged: (List<EditModel>) -> Unit) :
    RecyclerView.Adapter<EditAdapter.EditViewHolder>(), SwipeCallback.SwipeAction {

    private val items = ArrayList<EditModel>()

    private var onStartDrag: ((RecyclerView.ViewHolder) -> Unit)? = null

    fun setOnStartDragListener(listener: (RecyclerView.ViewHolder) -> Unit) {
        onStartDrag = listener
    }

    /**
     * The list the view model hands back after a move is the one shown already, so it is not
     * rebound (that would drop the drag in progress).
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<EditModel>) {
        if (list == items) return
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.leader_home_edit_item, parent, false)
        return EditViewHolder(view)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: EditViewHolder, position: Int) {
        holder.titleView.text = items[position].title
        holder.dragHandle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                onStartDrag?.invoke(holder)
            }
            false
        }
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        onItemsChanged(items.toList())
    }

    override fun onItemDismissed(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        onItemsChanged(items.toList())
    }

    class EditViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.item_title)
        val dragHandle: ImageView = view.findViewById(R.id.dragHandle)
    }
}
