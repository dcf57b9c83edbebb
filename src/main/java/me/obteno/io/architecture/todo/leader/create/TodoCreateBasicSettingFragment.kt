package me.obteno.io.architecture.todo.leader.create

import app.text.AppUtils
import app.binding.TodoCreateBasicSettingBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.SelectionDialog
import app.ui.dialog.SelectionDialog.ListItem
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchJoinDialogFragment
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.TODO.REQUEST_TYPE
import me.obteno.io.data.G.TODO.TARGET_TYPE
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.PositionData
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import app.resources2.StringIds
import app.text.TypefaceLoader
import me.obteno.io.cps.R

@AndroidEntryPoint(TodoCreateBaseFragment::class)
class TodoCreateBasicSettingFragment : Hilt_TodoCreateBasicSettingFragment<TodoCreateBasicSettingBinding, TodoLeaderCreateViewModel>(
    TodoLeaderCreateViewModel::class.java) {
    /**
     * The helpers take the fragment as an explicit argument instead of reading `this`, so each
     * needs a fragment whose `viewModel` and binding are already set up.
     */
    companion object {
        fun createInstance(): TodoCreateBasicSettingFragment {
            return TodoCreateBasicSettingFragment()
        }

        /**
         * Option keys match `TARGET_TYPE` constant names, because the chosen key is turned back
         * into an enum with `valueOf`; a key with no matching constant would throw
         * `IllegalArgumentException`. User-type targets offer "all users" only to managers, so a
         * non-manager sees two options and a manager three. Workplace targets always offer two.
         */
        private fun showTargetTypeDialog(fragment: TodoCreateBasicSettingFragment, type: TARGET_TYPE) {
            val options = ArrayList<ListItem>().apply {
                if (type.isUserType) {
                    if (Account.isManagerRole()) {
                        add(ListItem("ALL_USER", fragment.getString(R.string.optionAllUser)))
                    }
                    add(ListItem("GROUP_N_POSITION", fragment.getString(R.string.optionGroupAndPosition)))
                    add(ListItem("SOME_USER", fragment.getString(R.string.optionSomeUser)))

                } else {
                    add(ListItem("ALL_WORKPLACE", fragment.getString(R.string.optionAllWorkplace)))
                    add(ListItem("SOME_WORKPLACE", fragment.getString(R.string.optionSomeWorkplace)))
                }
            }

            // Keys are distinct, so this finds the one option whose key equals the current type,
            // or null. `indexOf(null)` then gives -1 as the selection index.
            val current = options.findLast {
                type.name == it.key
            }

            SelectionDialog(fragment.baseActivity) {
                // Re-picking the option that is already selected sends nothing to the view model.
                if (type.name != it.key) {
                    val users = fragment.viewModel.state.assignTargetType.value
                    // If `assignTargetType` has no value yet, the new choice is dropped without a
                    // request.
                    if (users != null) {
                        fragment.viewModel.startTodoRequest(REQUEST_TYPE.UPDATE, TARGET_TYPE.valueOf(it.key), users)
                    }
                }
            }.apply {
                setItemsWithSelection(options, options.indexOf(current))
                show()
            }
        }

        private fun showSingleTargetTypeDialog(fragment: TodoCreateBasicSettingFragment, type: TARGET_TYPE) {
            val options = ArrayList<ListItem>().apply {
                if (Account.isManagerRole()) {
                    add(ListItem("WORKPLACE_ALL_USER", fragment.getString(R.string.optionWorkplaceAllUser)))
                }
                add(ListItem("GROUP_N_POSITION", fragment.getString(R.string.optionGroupAndPosition)))
            }

            val current = options.findLast {
                type.name == it.key
            }

            SelectionDialog(fragment.baseActivity) {
                if (type.name != it.key) {
                    fragment.viewModel.workplaceWriterTypeListener(TARGET_TYPE.valueOf(it.key))
                }
            }.apply {
                setItemsWithSelection(options, options.indexOf(current))
                show()
            }
        }

        private fun showGroupPositionSearch(fragment: TodoCreateBasicSettingFragment, unit: Unit) {
            val items = ArrayList<SearchItem>().apply {
                SearchItem(SearchType.GROUP).setMultiSelectMode(true).apply {
                    // A new list holds the current groups, so the state's own list object is not
                    // the one handed to the search item.
                    selectedItems = ArrayList<Any>().apply {
                        fragment.viewModel.state.targetGroups?.let { addAll(it) }
                    }
                    visibleTitle = false
                    visibleInputText = false
                    add(this)
                }
                // Only the position item enables `visibleAll` and `defaultAll` and turns off
                // `includeUnSpecified`; the group item keeps its defaults.
                SearchItem(SearchType.POSITION).setMultiSelectMode(true).apply {
                    selectedItems = ArrayList<Any>().apply {
                        fragment.viewModel.state.targetPositions?.let { addAll(it) }
                    }
                    visibleTitle = false
                    visibleInputText = false
                    visibleAll = true
                    defaultAll = true
                    includeUnSpecified = false
                    add(this)
                }
            }

            val searchDialogFragment = SearchJoinDialogFragment.newInstance(items, fragment.getString(R.string.searchTargetTitle))
            searchDialogFragment.callback = {
                var group: ArrayList<GroupData>? = null
                var position: ArrayList<PositionData>? = null
                items.forEach {
                    // A type left unset by the loop stays null, so the view model can receive null
                    // for groups, positions or both.
                    when (it.type) {
                        SearchType.GROUP -> {
                            // Keep the selection only if every selected item is a group
                            group = it.selectedItems?.let { selected ->
                                ArrayList(selected.filterIsInstance<GroupData>())
                                    .takeIf { filtered -> filtered.size == selected.size } ?: ArrayList()
                            }
                        }
                        // Same rule as for groups: null `selectedItems` gives null, and a mix
                        // gives an empty list instead of the matching part. For example, three
                        // selected items of which two are `PositionData` give an empty list, not
                        // two positions.
                        SearchType.POSITION -> {
                            position = it.selectedItems?.let { selected ->
                                ArrayList(selected.filterIsInstance<PositionData>())
                                    .takeIf { filtered -> filtered.size == selected.size } ?: ArrayList()
                            }
                        }
                        else -> {}
                    }
                }
                fragment.viewModel.applyGroupsAndPositions(0, group, position)
            }

            AppUtils.showFragmentIfAbsent(fragment.childFragmentManager, searchDialogFragment)
        }

        /**
         * Same dialog and filtering as `showGroupPositionSearch`, but prefilled from
         * `writerGroups` and `writerPositions` and applied with index 1. The two paths differ only
         * in these lists and that index.
         */
        private fun showAssignGroupPositionSearch(fragment: TodoCreateBasicSettingFragment, unit: Unit) {
            val items = ArrayList<SearchItem>().apply {
                SearchItem(SearchType.GROUP).setMultiSelectMode(true).apply {
                    selectedItems = ArrayList<Any>().apply {
                        fragment.viewModel.state.writerGroups?.let { addAll(it) }
                    }
                    visibleTitle = false
                    visibleInputText = false
                    add(this)
                }
                SearchItem(SearchType.POSITION).setMultiSelectMode(true).apply {
                    selectedItems = ArrayList<Any>().apply {
                        fragment.viewModel.state.writerPositions?.let { addAll(it) }
                    }
                    visibleTitle = false
                    visibleInputText = false
                    visibleAll = true
                    defaultAll = true
                    includeUnSpecified = false
                    add(this)
                }
            }

            SearchJoinDialogFragment.newInstance(items, fragment.getString(R.string.searchTargetTitle)).let {
                it.callback = {
                    var group: ArrayList<GroupData>? = null
                    var position: ArrayList<PositionData>? = null
                    items.forEach {
                        // Here the lambda's `it` is a `SearchItem`, which hides the dialog
                        // fragment bound to `it` by the outer `let`.
                        when (it.type) {
                            SearchType.GROUP -> {
                                group = it.selectedItems?.let { selected ->
                                    ArrayList(selected.filterIsInstance<GroupData>())
                                        .takeIf { filtered -> filtered.size == selected.size } ?: ArrayList()
                                }
                            }
                            SearchType.POSITION -> {
                                position = it.selectedItems?.let { selected ->
                                    ArrayList(selected.filterIsInstance<PositionData>())
                                        .takeIf { filtered -> filtered.size == selected.size } ?: ArrayList()
                                }
                            }
                            else -> {}
                        }
                    }
                    fragment.viewModel.applyGroupsAndPositions(1, group, position)
                }
                AppUtils.showFragmentIfAbsent(fragment.childFragmentManager, it)
            }
        }

        /**
         * The user search starts from a new list that holds the given users (or nothing when
         * `users` is null), and `isManaged` is set on the search item. The callback acts only on a
         * non-empty `ArrayList` whose first element is a `UserLegacy`, so an empty result never
         * reaches `setSelectedUsers`. If any later element is of another type, an empty list is
         * sent instead.
         */
        private fun showUserSearch(fragment: TodoCreateBasicSettingFragment, users: List<Any>?) {
            SearchRealTimeDialogFragment.newInstance(SearchItem(SearchType.USER, ArrayList<Any>().apply { users?.let { addAll(it) } }).setMultiSelectMode(true).apply {
                this.isManaged = true
                this.visibleTitle = false
                this.title = fragment.getString(R.string.searchTargetTitle)
            }).let {
                it.callback = {
                    if (it is ArrayList<*> && it.size > 0 && it[0] is UserLegacy) {
                        fragment.viewModel.setSelectedUsers(
                            ArrayList(it.filterIsInstance<UserLegacy>())
                                .takeIf { selected -> selected.size == it.size } ?: ArrayList()
                        )
                    }
                }
                AppUtils.showFragmentIfAbsent(fragment.childFragmentManager, it)
            }
        }

        /**
         * The place search follows the same pattern as the user search. Its result must be a
         * non-empty list that starts with a `WorkplaceLegacy`, and it goes to `setWorkplaces`, or
         * an empty list goes there if the types are mixed.
         */
        private fun showPlaceSearch(fragment: TodoCreateBasicSettingFragment, places: List<Any>?) {
            SearchRealTimeDialogFragment.newInstance(SearchItem(SearchType.PLACE(true, false), ArrayList<Any>().apply { places?.let { addAll(it) } }).setMultiSelectMode(true).apply {
                this.title = fragment.getString(R.string.searchPlaceTitle)
            }).let {
                it.callback = {
                    if (it is ArrayList<*> && it.size > 0 && it[0] is WorkplaceLegacy) {
                        fragment.viewModel.setWorkplaces(
                            ArrayList(it.filterIsInstance<WorkplaceLegacy>())
                                .takeIf { selected -> selected.size == it.size } ?: ArrayList()
                        )
                    }
                }
                AppUtils.showFragmentIfAbsent(fragment.childFragmentManager, it)
            }
        }

        /**
         * Picks confirmers from a managed, leader-only user search. The preselection comes from
         * two places: the event's `users` list fills the search item, and `setSelectedUserItems`
         * is also given a copy of `state.confirmers`. The result goes to `setConfirmer` under the
         * same first-element and all-same-type checks as the other user search.
         */
        private fun showManagedUserSearch(fragment: TodoCreateBasicSettingFragment, users: List<Any>?) {
            SearchRealTimeDialogFragment.newInstance(SearchItem(SearchType.USER, ArrayList<Any>().apply { users?.let { addAll(it) } }).
            setMultiSelectMode(true).setIsManaged(true).setIsLeaderOnly(true).apply {
                this.visibleTitle = false
                title = fragment.getString(R.string.searchLeaderTitle)
                setSelectedUserItems(ArrayList(fragment.viewModel.state.confirmers))
            }).let {
                it.callback = {
                    if (it is ArrayList<*> && it.size > 0 && it[0] is UserLegacy) {
                        fragment.viewModel.setConfirmer(
                            ArrayList(it.filterIsInstance<UserLegacy>())
                                .takeIf { selected -> selected.size == it.size } ?: ArrayList()
                        )
                    }
                }
                AppUtils.showFragmentIfAbsent(fragment.childFragmentManager, it)
            }
        }

        /**
         * `dialogEventLive` supplies the dialog type, which is passed unchanged to `InfoDialog`.
         */
        private fun showInfoDialog(fragment: TodoCreateBasicSettingFragment, type: InfoDialog.DIALOG_TYPE) {
            InfoDialog(fragment.requireContext(), type).show()
        }

        /**
         * Each typeface helper changes a pair of text views, giving one of them the selected font
         * and the other the default font, with `isDeep` choosing which is which. For example,
         * `isDeep` true gives `actionTextOne` the `fontSelected` typeface and `infoText` the
         * `fontDefault` one, and false swaps them. Each call loads both typefaces by resource name
         * through `TypefaceLoader`.
         */
        private fun updateWorkplaceTypefaces(fragment: TodoCreateBasicSettingFragment, isDeep: Boolean) {
            fragment.viewDataBinding.actionTextOne.typeface = TypefaceLoader.loadTypeface(fragment.requireContext(), fragment.requireContext().getString(if (isDeep) R.string.fontSelected else R.string.fontDefault))
            fragment.viewDataBinding.infoText.typeface = TypefaceLoader.loadTypeface(fragment.requireContext(), fragment.requireContext().getString(if (isDeep) R.string.fontDefault else R.string.fontSelected))
        }

        /**
         * Driven by `multipleTextLive`; it swaps fonts between `bottomText` and `extraText` in the
         * same way.
         */
        private fun updateUserTypefaces(fragment: TodoCreateBasicSettingFragment, isDeep: Boolean) {
            fragment.viewDataBinding.bottomText.typeface = TypefaceLoader.loadTypeface(fragment.requireContext(), fragment.requireContext().getString(if (isDeep) R.string.fontSelected else R.string.fontDefault))
            fragment.viewDataBinding.extraText.typeface = TypefaceLoader.loadTypeface(fragment.requireContext(), fragment.requireContext().getString(if (isDeep) R.string.fontDefault else R.string.fontSelected))
        }

        /**
         * Driven by `feedbackTextLive`; it swaps fonts between `middleText` and `firstText`.
         */
        private fun updateGroupTypefaces(fragment: TodoCreateBasicSettingFragment, isDeep: Boolean) {
            fragment.viewDataBinding.middleText.typeface = TypefaceLoader.loadTypeface(fragment.requireContext(), fragment.requireContext().getString(if (isDeep) R.string.fontSelected else R.string.fontDefault))
            fragment.viewDataBinding.firstText.typeface = TypefaceLoader.loadTypeface(fragment.requireContext(), fragment.requireContext().getString(if (isDeep) R.string.fontDefault else R.string.fontSelected))
        }

        /**
         * Driven by `alarmTextLive`; it swaps fonts between `dateText` and `titleText`.
         */
        private fun updateAlternateTypefaces(fragment: TodoCreateBasicSettingFragment, isDeep: Boolean) {
            fragment.viewDataBinding.dateText.typeface = TypefaceLoader.loadTypeface(fragment.requireContext(), fragment.requireContext().getString(if (isDeep) R.string.fontSelected else R.string.fontDefault))
            fragment.viewDataBinding.titleText.typeface = TypefaceLoader.loadTypeface(fragment.requireContext(), fragment.requireContext().getString(if (isDeep) R.string.fontDefault else R.string.fontSelected))
        }

        /**
         * `updateTemplate` runs only through the lambda given to `ConfirmDialog`, so the template
         * is refreshed only after the user confirms.
         */
        private fun showConfirmDialog(fragment: TodoCreateBasicSettingFragment, unit: Unit) {
            ConfirmDialog(fragment.requireContext(), fragment.getString(R.string.refreshDialogTitle),
                fragment.getString(R.string.refreshDialogMessage)) {
                confirmAction(fragment)
            }.show()
        }

        private fun confirmAction(fragment: TodoCreateBasicSettingFragment) {
            fragment.viewModel.updateTemplate()
        }
    }

    // implementation

    override fun getFragmentId(): Int = FragmentIds.todoCreateBasicSetting

    /**
     * Left empty: this step has no list adapter to set up.
     */
    override fun setupAdapter() {
    }

    /**
     * Left empty: this step sets up no toolbar of its own.
     */
    override fun setupToolbar() {
    }

    /**
     * Loads the default font once and shares it among the three static labels. It uses the
     * nullable `context`, whereas the helpers use `requireContext()`.
     */
    override fun setupLayout() {
        val typeface = TypefaceLoader.loadTypeface(context, getString(R.string.fontDefault))
        viewDataBinding.labelOneText.typeface = typeface
        viewDataBinding.labelThreeText.typeface = typeface
        viewDataBinding.nameText.typeface = typeface
    }

    /**
     * Each event stream is matched to one helper. All observers except the refresh one use the
     * fragment as lifecycle owner, while the refresh observer is bound to `viewLifecycleOwner` and
     * so stops when the view is destroyed.
     */
    override fun setupNavigation() {
        viewModel.targetTypeEventLive.observe(this) {
            showTargetTypeDialog(this, it)
        }
        viewModel.assignTypeEventLive.observe(this) {
            showSingleTargetTypeDialog(this, it)
        }
        viewModel.groupPositionEventLive.observe(this) {
            showGroupPositionSearch(this, it)
        }
        viewModel.groupSaveEventLive.observe(this) {
            showAssignGroupPositionSearch(this, it)
        }
        viewModel.userEventLive.observe(this) {
            showUserSearch(this, it)
        }
        viewModel.workplaceEventLive.observe(this) {
            showPlaceSearch(this, it)
        }
        viewModel.statusEventLive.observe(this) {
            showManagedUserSearch(this, it)
        }
        viewModel.dialogEventLive.observe(this) {
            showInfoDialog(this, it)
        }
        // The next four streams carry a Boolean that becomes the `isDeep` flag of the matching
        // typeface helper.
        viewModel.employeeAssignableLive.observe(this) {
            updateWorkplaceTypefaces(this, it)
        }
        viewModel.multipleTextLive.observe(this) {
            updateUserTypefaces(this, it)
        }
        viewModel.feedbackTextLive.observe(this) {
            updateGroupTypefaces(this, it)
        }
        viewModel.alarmTextLive.observe(this) {
            updateAlternateTypefaces(this, it)
        }
        // A `Unit` emission is enough here: the refresh event carries no data and only triggers
        // the confirm dialog.
        viewModel.refreshEventLive.observe(viewLifecycleOwner) {
            showConfirmDialog(this, it)
        }
    }
}
