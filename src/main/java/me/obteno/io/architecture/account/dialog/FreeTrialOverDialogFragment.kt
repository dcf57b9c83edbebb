/*
 * Shows a dialog that lists Admin entries in a RecyclerView and dials an admin's phone when the
 * view model reports that one was selected. onCreate reads a FreeTrialType and an Admin list back
 * from the arguments that newInstance wrote under the same keys. setupAdapter builds a
 * FreeTrialOverAdapter with the view model as its row listener, and setupNavigation observes that
 * same view model's adminSelected events. The adapter adds one slot to the base count and maps
 * each position to a first-row holder, a content holder or a trailing footer holder.
 */
package me.obteno.io.architecture.account.dialog

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.ResultListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AdminBinding
import app.binding.AdminItemBinding
import app.binding.AdminProfileBinding
import app.binding.AppBarListBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.account.Admin
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.data.FragmentIds
import app.text.AppUtils
import java.io.Serializable
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class FreeTrialOverDialogFragment @Inject constructor() :
    Hilt_FreeTrialOverDialogFragment<ViewDataBinding, FreeTrialOverViewModel>(FreeTrialOverViewModel::class.java) {

    private var type: FreeTrialType? = null
    private var dataList: ArrayList<Admin>? = null
    /**
     * Assigned only in setupAdapter, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: FreeTrialOverAdapter

    /**
     * Wraps FooterListAdapter, reporting one extra position and choosing among three holders per
     * position, with rows compared by AdminDiffCallback.
     */
    class FreeTrialOverAdapter(private val listener: ResultListener) :
        FooterListAdapter<Admin>(AdminDiffCallback()) {
        class AdminViewHolder private constructor(val binding: AdminProfileBinding) :
            BindableItemHolder(binding.root) {
            override fun bind(item: Any) {
                if (item is Admin) {
                    binding.admin = item as Admin
                    // Flushes the binding at once so the row shows this admin before the badge
                    // image is set directly on profileView from the same item.
                    binding.executePendingBindings()
                    binding.profileView.setImageWithBadge(item.userRegImg, item.isLeader)
                }
            }

            companion object {
                fun from(parent: ViewGroup, listener: ResultListener): AdminViewHolder {
                    val inflater =
                        LayoutInflater.from(parent.context)
                    val binding: AdminProfileBinding = AdminProfileBinding.inflate(
                        inflater, parent, false
                    )
                    // Only content rows get the listener in their binding; the first-row and
                    // footer holders are built without it.
                    binding.listener = listener
                    return AdminViewHolder(
                        binding
                    )
                }
            }
        }

        class FooterViewHolder private constructor(val binding: AdminItemBinding) :
            BindableItemHolder(binding.root) {
            /**
             * The footer layout takes no data, so any item passed in is ignored.
             */
            override fun bind(item: Any) {
            }

            companion object {
                fun from(parent: ViewGroup): FooterViewHolder {
                    val inflater =
                        LayoutInflater.from(parent.context)
                    val binding: AdminItemBinding = AdminItemBinding.inflate(
                        inflater, parent, false
                    )
                    return FooterViewHolder(binding)
                }
            }
        }

        class SimpleAdminViewHolder private constructor(val binding: AdminBinding) :
            BindableItemHolder(binding.root) {
            override fun bind(item: Any) {
                if (item is Admin) {
                    binding.setAdmin(item as Admin)
                    binding.executePendingBindings()
                }
            }

            companion object {
                fun from(parent: ViewGroup): SimpleAdminViewHolder {
                    val inflater =
                        LayoutInflater.from(parent.context)
                    val binding: AdminBinding = AdminBinding.inflate(
                        inflater, parent, false
                    )
                    return SimpleAdminViewHolder(
                        binding
                    )
                }
            }
        }

        /**
         * Rows are matched by userId, so two Admin objects with the same userId count as the same
         * row.
         */
        class AdminDiffCallback : DiffUtil.ItemCallback<Admin>() {
            override fun areItemsTheSame(oldItem: Admin, newItem: Admin): Boolean {
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(oldItem: Admin, newItem: Admin): Boolean {
                return oldItem.userId == newItem.userId
            }
        }

        companion object {
            private const val DUMMY_TYPE = 0
            private const val CONTENT_TYPE = 1
            private const val FOOTER_TYPE = 2
        }

        override fun getItemCount(): Int {
            // The extra slot is the footer, which has no backing list item.
            return super.getItemCount() + 1
        }

        /**
         * Example: if the base count is 3, itemCount is 4, so position 0 maps to DUMMY_TYPE,
         * positions 1 and 2 to CONTENT_TYPE and position 3 to FOOTER_TYPE; this happens only where
         * the base type is 626833, and any other base type is passed through unchanged.
         */
        override fun getItemViewType(position: Int): Int {
            // 626833：基类返回的普通数据项类型
            return if (super.getItemViewType(position) == 626833) {
                if (position == 0) {
                    DUMMY_TYPE
                } else if (position == itemCount - 1) {
                    FOOTER_TYPE
                } else {
                    CONTENT_TYPE
                }
            } else {
                super.getItemViewType(position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindableItemHolder {
            return when (viewType) {
                DUMMY_TYPE -> SimpleAdminViewHolder.from(parent)
                CONTENT_TYPE -> AdminViewHolder.from(parent, listener)
                FOOTER_TYPE -> FooterViewHolder.from(parent)
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            when (getItemViewType(position)) {
                DUMMY_TYPE, CONTENT_TYPE -> {
                    // Both the first row and the content rows are backed by list items; a null
                    // item leaves the holder unbound.
                    val item =
                        getItem(position) as Admin?
                    if (item != null) {
                        holder.bind(item as Any)
                    }
                }
                // The footer slot is never looked up with getItem, because it lies past the base
                // item range; it only receives a placeholder object.
                FOOTER_TYPE -> holder.bind(Any())
                else -> super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun setupLayout() {

    }

    override fun setupAdapter() {
        // The view model is passed in as the ResultListener, so the same object takes row
        // callbacks and emits the adminSelected events observed below.
        adapter =
            FreeTrialOverAdapter(freeTrialViewModel)
        (viewDataBinding as AppBarListBinding).recyclerView.adapter = adapter
        (viewDataBinding as AppBarListBinding).recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun setupToolbar() {
        (viewDataBinding as AppBarListBinding).toolbar.setOnCloseClickListener {
            dismiss()
        }
    }

    override fun setupNavigation() {
        freeTrialViewModel.adminSelected.observe(this, EventObserver {
                admin: Admin -> callAdminPhone(admin)
        })
    }

    override fun getFragmentId(): Int {
        return FragmentIds.FREE_TRIAL_OVER
    }

    private val freeTrialViewModel: FreeTrialOverViewModel
        get() = viewModel as FreeTrialOverViewModel

    /**
     * 呼叫管理员
     */
    private fun callAdminPhone(admin: Admin) {
        // isEmpty is true for both null and "", so an admin without a phone number is skipped
        // silently.
        if (!TextUtils.isEmpty(admin.phone)) {
            AppUtils.dialPhone(context, admin.phone)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The colour is assigned before super.onCreate, so it is already in place when the base
        // onCreate runs.
        mStatusBarColor = IOApp.themeColor09
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            val typeObj: Serializable? = bundle.getSerializable(EXTRA_KEY_TYPE)
            if (typeObj != null) {
                // A value of another type under this key throws ClassCastException; a missing key
                // leaves type null.
                type = typeObj as FreeTrialType
            }
            val listObj: Serializable? = bundle.getSerializable(EXTRA_KEY_DATA_LIST)
            if (listObj != null) {
                // The cast is unchecked, so wrong element types only fail later, when an element
                // is used as an Admin.
                dataList = listObj as ArrayList<Admin>
            }
        }
    }

    companion object {
        private const val EXTRA_KEY_DATA = "EXTRA_KEY_DATA"
        private const val EXTRA_KEY_DATA_LIST = "EXTRA_KEY_DATA_LIST"
        private const val EXTRA_KEY_TYPE =
            "EXTRA_KEY_TYPE"
        /**
         * A null list is stored as null and leaves dataList null in onCreate; temp is stored under
         * EXTRA_KEY_DATA, alongside the list and the type.
         */
        fun newInstance(
            type: FreeTrialType,
            list: ArrayList<Admin?>?,
            temp: String?
        ): FreeTrialOverDialogFragment {
            val fragment =
                FreeTrialOverDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_KEY_DATA_LIST, list)
            bundle.putSerializable(EXTRA_KEY_TYPE, type)
            bundle.putSerializable(EXTRA_KEY_DATA, temp)
            fragment.arguments = bundle
            return fragment
        }
    }
}
