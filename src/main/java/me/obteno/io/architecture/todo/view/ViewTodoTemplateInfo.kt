package me.obteno.io.architecture.todo.view

import adapters.UserAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.callbacks.ResultListener
import app.binding.ScheduleProfileBinding
import me.obteno.io.architecture.todo.leader.util.TodoTemplateViewModel
import me.obteno.io.shared.user.UserLegacy
import app.resources2.StringIds
import app.text.TypefaceLoader

/**
 * Shows a template's header and confirmer list, and passes confirmer clicks on to listener.
 */
class ViewTodoTemplateInfo
    @JvmOverloads
    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr), ResultListener {

    private val binding = ScheduleProfileBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var adapter: UserAdapter? = null

    // Placed above viewModel so the adapter exists before any value is set.
    init {
        setupViews()
    }

    var listener: ResultListener? = null
    var viewModel: TodoTemplateViewModel? = null
        set(value) {
            field = value
            if (value != null) {
                binding.leaderUtil = value
                binding.handler = this
                binding.executePendingBindings()

                // A null confirmerList still reaches submitList as null, which clears the shown
                // list.
                value.todo.confirmerList?.map { user ->
                    UserLegacy(user)
                }.let { users ->
                    adapter?.submitList(users)
                }
            }
        }

    private fun setupViews() {
        adapter = UserAdapter(this)
        binding.recyclerView.adapter = adapter

        // The same loaded typeface goes to both labels, so it is loaded only once.
        TypefaceLoader.loadTypeface(context, context.getString(StringIds.typefaceName)).let { typeface ->
            binding.titleLabel.typeface = typeface
            binding.subtitleLabel.typeface = typeface
        }
    }

    // Results are dropped while listener is null.
    override fun onResult(item: Any) {
        listener?.onResult(item = item)
    }
}
