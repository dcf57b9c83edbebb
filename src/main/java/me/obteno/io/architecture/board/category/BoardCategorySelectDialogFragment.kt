/*
 * Shows a board's categories as a list of group header rows and chip rows, and lets the user
 * toggle chips. Each chip tap is sent to the view model. The view model's search query is
 * debounced before it filters the list. When the view model posts a selection result, the dialog
 * hands it to the callback and closes. The adapter is created in setupAdapter and read by the
 * finishEventLive observer, so setupAdapter must run before that event fires.
 */
package me.obteno.io.architecture.board.category

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import app.binding.BoardCategorySelectBinding
import app.binding.CategoryItemBinding
import app.binding.ChipGroupBinding
import app.binding.ConstraintTextBinding3
import app.maternity.holder.BindableItemHolder
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.TypefaceLoader
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import me.obteno.io.architecture.data.board.BoardCategory
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.data.FragmentIds
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class BoardCategorySelectDialogFragment(private val callback: BoardCategorySelectionListener?) : Hilt_BoardCategorySelectDialogFragment<BoardCategorySelectBinding, BoardCategorySelectViewModel>(BoardCategorySelectViewModel::class.java) {
    /**
     * No-argument form for when the system recreates the dialog. The callback is not kept in the
     * arguments, so such a dialog has no callback and dismisses itself in onCreate.
     */
    constructor() : this(null)

    override fun getFragmentId(): Int = FragmentIds.boardCategorySelectDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) {
            // This runs after super.onCreate, so a recreated dialog without a callback closes
            // before it can show or send a result.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Being lateinit, reading this before setupAdapter assigns it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: BoardCategoryAdapter

    companion object {
        /**
         * The board id and current categories go into the arguments, with a null list allowed. The
         * callback goes only to the constructor, so it is lost when the system recreates the
         * dialog.
         */
        fun newInstance(boardId: String, currentCategories: ArrayList<BoardCategory>?, callback:BoardCategorySelectionListener): BoardCategorySelectDialogFragment {
            val fragment = BoardCategorySelectDialogFragment(callback)

            val args = Bundle()
            args.putString("EXTRA_KEY_ID", boardId)
            args.putSerializable("EXTRA_KEY_CATEGORY", currentCategories)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * The launched coroutine lives in lifecycleScope. The block starts each time the owner reaches
     * STARTED and is cancelled when it drops below STARTED.
     */
    fun LifecycleOwner.repeatOnStarted(block: suspend CoroutineScope.() -> Unit) {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }
    }

    override fun setupAdapter() {
        adapter = BoardCategoryAdapter(viewModel as BoardCategorySelectViewModel)
        val binding = viewDataBinding as BoardCategorySelectBinding
        binding.recyclerView.setLayoutManager(androidx.recyclerview.widget.LinearLayoutManager(requireContext()))
        binding.recyclerView.adapter = adapter
    }

    override fun setupLayout() {
        // This runs on the fragment itself, not on viewLifecycleOwner. With debounce(500), only a
        // query left unchanged for 500 ms is filtered. For example, typing "a" then "ab" 100 ms
        // apart filters only "ab".
        repeatOnStarted {
            (viewModel as BoardCategorySelectViewModel)
                    .getSearchQuery()
                    .debounce(500)
                    .collect { query ->
                        (viewModel as BoardCategorySelectViewModel).filterCategories(query)
                    }
        }

        val binding = viewDataBinding as BoardCategorySelectBinding
        // Closing this way calls no callback, so the caller gets no result.
        binding.titleView.setOnClickListener { dismiss() }

        (viewModel as BoardCategorySelectViewModel).finishEventLive.observe(this) {
            val rv = (viewDataBinding as BoardCategorySelectBinding).recyclerView
            // This rebinds every row from 0 to itemCount, so each chip's selected state is redrawn
            // from the items' isSelected values.
            rv.adapter?.notifyItemRangeChanged(0, adapter.itemCount)
        }

        (viewModel as BoardCategorySelectViewModel).selectionResultLive.observe(viewLifecycleOwner) { result ->
            callback?.onBoardDivSelected(result.div, result.categories)
            // The callback call is null-safe, so the dialog still closes when there is no
            // callback.
            dismiss()
        }
    }

    override fun setupToolbar() {

    }

    override fun setupNavigation() {

    }

    /**
     * The two CategoryItem subtypes get their own view types. Every other row type is created and
     * bound by FooterListAdapter.
     */
    class BoardCategoryAdapter(private val viewModel: BoardCategorySelectViewModel) : FooterListAdapter<CategoryItem>(CategoryDiffCallback()) {
        /**
         * Types 0 and 1 are matched in onCreateViewHolder before delegating, so a
         * FooterListAdapter type with the same value would be taken over here.
         */
        private var viewTypeGroup = 0
        private val viewTypeCategories = 1

        override fun getItemViewType(position: Int): Int =
            // 626833: the type FooterListAdapter reports for data rows
            if (super.getItemViewType(position) == 626833) {
                // Only rows that the parent reports as data rows are remapped. An item of any
                // other subtype keeps the parent's type.
                when (getItem(position)) {
                    is CategoryItem.GroupItem -> viewTypeGroup
                    is CategoryItem.CategoryListItem -> viewTypeCategories
                    else -> super.getItemViewType(position)
                }
            } else {
                super.getItemViewType(position)
            }

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            when (getItemViewType(position)) {
                // A null item is skipped, leaving the holder's previous content in place.
                viewTypeGroup,viewTypeCategories -> getItem(position)?.let { holder.bind(it) }
                else -> super.onBindViewHolder(holder, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder =
                when (viewType) {
                    viewTypeGroup -> GroupViewHolder.create(parent)
                    viewTypeCategories-> CategoryViewHolder.create(parent, viewModel)
                    else -> super.onCreateViewHolder(parent, viewType)
                }

        /**
         * Both checks return false, so DiffUtil treats every item in a new list as new. Each
         * submit then removes all old rows and inserts all new ones.
         */
        class CategoryDiffCallback : DiffUtil.ItemCallback<CategoryItem>() {
            override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean = false

            override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean = false
        }

        class GroupViewHolder private constructor(private val binding: CategoryItemBinding) : BindableItemHolder(binding.root) {

            companion object {
                fun create(parent: ViewGroup): GroupViewHolder {
                    val inflater = LayoutInflater.from(parent.context)
                    val binding: CategoryItemBinding = CategoryItemBinding.inflate(inflater, parent, false)
                    return GroupViewHolder(binding)
                }
            }

            /**
             * Any item other than GroupItem throws ClassCastException here. executePendingBindings
             * applies the new values at once, so a recycled row does not show stale text when it
             * is drawn.
             */
            override fun bind(item: Any) {
                (item as CategoryItem.GroupItem).let {
                    binding.setCategoryItem(it)
                    binding.executePendingBindings()
                }
            }
        }

        class CategoryViewHolder private constructor(private val binding: ChipGroupBinding,
                                                     private val viewModel: BoardCategorySelectViewModel) : BindableItemHolder(binding.root) {

            companion object {
                fun create(parent: ViewGroup, viewModel: BoardCategorySelectViewModel): CategoryViewHolder {
                    val inflater = LayoutInflater.from(parent.context)
                    val binding: ChipGroupBinding = ChipGroupBinding.inflate(inflater, parent, false)
                    return CategoryViewHolder(binding, viewModel)
                }
            }

            override fun bind(item: Any) {
                (item as CategoryItem.CategoryListItem).let {
                    // Holders are recycled, so without this the chips from the row last bound to
                    // this holder would stay alongside the new ones.
                    binding.chipGroup.removeAllViews()

                    it.categoryList.forEach { category ->
                        binding.chipGroup.addView(buildCategoryView(category))
                    }
                    binding.executePendingBindings()
                }
            }

            /**
             * The chip's tag holds the category id. Its selected state comes from isSelected, and
             * a null value shows as unselected.
             */
            private fun buildCategoryView(category: BoardCategory): View {
                val inflater = LayoutInflater.from(binding.root.context)
                val chipBinding = ConstraintTextBinding3.inflate(inflater, binding.chipGroup, false)

                chipBinding.layout.background = ContextCompat.getDrawable(binding.root.context, R.drawable.categoryChipBackground)
                chipBinding.textView.text = category.categoryName
                chipBinding.textView.typeface = TypefaceLoader.loadTypeface(binding.root.context, binding.root.context.getString(R.string.categoryChipFont))

                chipBinding.textView.tag = category.categoryId
                chipBinding.layout.isSelected = category.isSelected == true

                // The tap flips only the view's state and sends a new BoardCategory carrying that
                // state. The category object itself is not changed, so a rebind from the same list
                // shows its old isSelected. For example, a chip with isSelected null sends true on
                // the first tap, and after a rebind it shows unselected again.
                chipBinding.layout.setOnClickListener {
                    chipBinding.layout.isSelected = !chipBinding.layout.isSelected

                    val selected = BoardCategory()
                    selected.categoryId = category.categoryId
                    selected.categoryName = category.categoryName
                    selected.isSelected = chipBinding.layout.isSelected

                    viewModel.onResult(BoardCategorySelectViewModel.SelectedChipData(selected))
                }

                return chipBinding.root
            }
        }
    }
}
