package me.obteno.io.architecture.todo.view

import adapters.UserListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.callbacks.ResultListener
import app.binding.LeaderTodoBinding3
import me.obteno.io.architecture.todo.leader.util.TodoWorkItem
import me.obteno.io.shared.user.UserLegacy

class ViewTodoWorkInfo
    @JvmOverloads
    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr), ResultListener {

    private val binding = LeaderTodoBinding3.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var adapter: UserListAdapter? = null

    init {
        setupViews()
    }

    var listener: ResultListener? = null
    var viewModel: TodoWorkItem? = null
        set(value) {
            field = value
            if (value != null) {
                // Sets the binding variables before executePendingBindings, so the views show the
                // new item at once.
                binding.setLeaderUtil(value)
                binding.setHandler(this)
                binding.executePendingBindings()

                // A null confirmerList passes null to submitList instead of being skipped.
                value.todo.confirmerList?.map { user ->
                    UserLegacy(user)
                }.let { users ->
                    adapter?.submitList(users)
                }
            }
        }

    private fun setupViews() {
        adapter = UserListAdapter(this)
        binding.recyclerView.adapter = adapter
    }

    // The item may be null here and is forwarded unchanged; it is dropped when no listener is set.
    override fun onResult(item: Any?) {
        listener?.onResult(item)
    }
}
