/*
 * Opens search and profile dialogs when the view model's LiveData values change, and reports each
 * selection with a toast. setupNavigation binds each observed value to one dialog-opening lambda
 * in the companion. Each lambda builds SearchItem entries, creates a SearchDialogFragment and sets
 * its callback to a companion handler that receives the fragment and the chosen data. Only the
 * multi-select path keeps state: it passes the fragment's selection lists to the dialog, and its
 * handler writes returned lists back, so they carry over to the next multi-select. The toolbar
 * back button finishes the host activity.
 */
package me.obteno.io.architecture.test

import android.os.Bundle
import android.view.View
import app.binding.ToolBarOnlyBinding
import app.toolbar.AttendanceViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.text.AppUtils.showFragmentIfAbsent
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.common.search.SearchDialogFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.GradeData
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.PositionData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast

@AndroidEntryPoint(KotlinBaseFragment::class)
class TestFragment : Hilt_TestFragment<ToolBarOnlyBinding, AttendanceViewModel>(
    AttendanceViewModel::class.java) {

    /**
     * Builders and handlers live here as members that take the fragment as an argument, so none of
     * them holds a reference to one particular fragment instance.
     */
    companion object Factory {

        /**
         * Attaches an empty Bundle as arguments; no values are passed in.
         */
        fun newInstance(): TestFragment {
            val fragment = TestFragment()
            val b = Bundle()
            fragment.arguments = b
            return fragment
        }

        /**
         * Builds three multi-select items, one each for groups, places and users, each given the
         * fragment's current selection list. onMultiSelected replaces those lists, so reopening
         * passes the last returned list for each type.
         */
        private val showMultiSearch = { f: TestFragment, _: Unit? ->
            val list = arrayListOf<SearchItem>()

            list.add(SearchItem(SearchType.GROUP, f.selectedGroups).setMultiSelectMode(true))
            list.add(SearchItem(SearchType.PLACE(true, false), f.selectedPlaces).setMultiSelectMode(true))
            list.add(SearchItem(SearchType.USER, f.selectedUsers).setMultiSelectMode(true))

            val operation = SearchDialogFragment.newInstance(list).apply {
                // The callback captures f, the fragment that opened the dialog, so the handler can
                // use its context and write its selection fields.
                callback = { onMultiSelected(f, it) }
            }

            showFragmentIfAbsent(f.childFragmentManager, operation)
        }
        private val showGroupSearch = { f: TestFragment, _: Unit? ->
            val searchType = SearchItem(SearchType.GROUP)
            val operation = SearchDialogFragment.newInstance(searchType).apply {
                callback = { onGroupSelected(f, it) }
            }

            showFragmentIfAbsent(f.childFragmentManager, operation)
        }
        private val showGradeSearch = { f: TestFragment, _: Unit? ->
            val searchType = SearchItem(SearchType.GRADE)
            val operation = SearchDialogFragment.newInstance(searchType).apply {
                callback = { onGradeSelected(f, it) }
            }

            showFragmentIfAbsent(f.childFragmentManager, operation)
        }
        private val showPositionSearch = { f: TestFragment, _: Unit? ->
            val searchType = SearchItem(SearchType.POSITION)
            val operation = SearchDialogFragment.newInstance(searchType).apply {
                callback = { onPositionSelected(f, it) }
            }

            showFragmentIfAbsent(f.childFragmentManager, operation)
        }
        /**
         * PLACE gets the flags true and false, the same arguments as the place item in the
         * multi-select list.
         */
        private val showPlaceSearch = { f: TestFragment, unit: Unit? ->
            val searchType = SearchItem(SearchType.PLACE(true, false))
            val operation = SearchDialogFragment.newInstance(searchType).apply {
                callback = { onPlaceSelected(f, it) }
            }

            showFragmentIfAbsent(f.childFragmentManager, operation)
        }
        /**
         * A non-null colleague string becomes the item's message and results go to onUserSelected.
         * A null value gives a plain user search handled by onUserOnlySelected. Both handlers show
         * the same toast.
         */
        private val showUserSearch = { f: TestFragment, colleague: String? ->
            if (colleague != null) {
                val searchType = SearchItem(SearchType.USER).apply {
                    message = colleague
                }

                val operation = SearchDialogFragment.newInstance(searchType).apply {
                    callback = { onUserSelected(f, it) }
                }

                showFragmentIfAbsent(f.childFragmentManager, operation)

            } else {
                val searchType = SearchItem(SearchType.USER)

                val operation = SearchDialogFragment.newInstance(searchType).apply {
                    callback = { onUserOnlySelected(f, it) }
                }

                showFragmentIfAbsent(f.childFragmentManager, operation)
            }
        }
        /**
         * One dialog holds a user item and a position item; its single handler tells the result
         * apart by type.
         */
        private val showUserAndPositionSearch = { f: TestFragment, flag: Unit? ->
            val list = arrayListOf<SearchItem>()

            list.add(SearchItem(SearchType.USER))
            list.add(SearchItem(SearchType.POSITION))

            val operation = SearchDialogFragment.newInstance(list).apply {
                callback = { onUserOrPositionSelected(f, it) }
            }

            showFragmentIfAbsent(f.childFragmentManager, operation)
        }
        /**
         * The observed user argument is not read; the dialog is always built from
         * Account.getLoginUser().
         */
        private val showProfileDialog = { f: TestFragment, user: UserLegacy? ->

            val u = Account.getLoginUser()

            val operation = ProfileDialogFragment.newInstance(u)

            showFragmentIfAbsent(f.childFragmentManager, operation)
        }

        /**
         * A single GroupData, UserLegacy or WorkplaceLegacy value gets a name toast. A list is
         * classified by its first element and replaces the matching selection field. For example,
         * a list of three WorkplaceLegacy items toasts "Selected Places count : 3" and becomes
         * selectedPlaces. Any other type, null included, does nothing.
         */
        private fun onMultiSelected(f: TestFragment, data: Any?) {

            when (data) {
                is GroupData -> {
                    val message = "Selected Group : ${data.GROUP_NAME}"
                    val toast = IOToast.makeFromText(f.context, message)
                    toast.show()
                }
                is UserLegacy -> {
                    val message = "Selected User : ${data.Name}"
                    val toast = IOToast.makeFromText(f.context, message)
                    toast.show()
                }
                is WorkplaceLegacy -> {
                    val message = "Selected Place : ${data.WORKPLACE_NAME}"
                    val toast = IOToast.makeFromText(f.context, message)
                    toast.show()
                }
                is ArrayList<*> -> {
                    // An empty list is skipped, which also keeps data[0] from being read on it.
                    // Clearing every choice therefore leaves the previous selection in place.
                    if (data.size > 0) {

                        when (data[0]) {
                            is UserLegacy -> {
                                val message = "Selected Users count : ${data.size}"
                                val toast = IOToast.makeFromText(f.context, message)
                                toast.show()
                                // The unchecked cast stores the returned list object itself; only
                                // its first element's type was checked.
                                f.selectedUsers = data as ArrayList<Any>
                            }
                            is WorkplaceLegacy -> {
                                val message = "Selected Places count : ${data.size}"
                                val toast = IOToast.makeFromText(f.context, message)
                                toast.show()
                                f.selectedPlaces = data as ArrayList<Any>
                            }
                            is GroupData -> {
                                val message = "Selected Group count : ${data.size}"
                                val toast = IOToast.makeFromText(f.context, message)
                                toast.show()
                                f.selectedGroups = data as ArrayList<Any>
                            }
                        }
                    }
                }
            }
        }
        /**
         * Like the other single-result handlers below, this does nothing for data of any other
         * type, null included.
         */
        private fun onGroupSelected(f: TestFragment, data: Any?) {
            if (data is GroupData) {
                val message = "Selected Group : ${data.GROUP_NAME}"
                val toast = IOToast.makeFromText(f.context, message)
                toast.show()
            }
        }
        private fun onGradeSelected(f: TestFragment, data: Any?) {
            if (data is GradeData) {
                val message = "Selected Grade : ${data.USER_GRADE_NAME}"
                val toast = IOToast.makeFromText(f.context, message)
                toast.show()
            }
        }
        private fun onUserOrPositionSelected(f: TestFragment, data: Any?) {

            when (data) {
                is PositionData -> {
                    val message = "Selected Position : ${data.POSITION_NAME}"
                    val toast = IOToast.makeFromText(f.context, message)
                    toast.show()
                }
                is UserLegacy -> {
                    val message = "Selected User : ${data.Name}"
                    val toast = IOToast.makeFromText(f.context, message)
                    toast.show()
                }
            }
        }
        private fun onUserOnlySelected(f: TestFragment, user: Any?) {
            if (user is UserLegacy) {
                val message = "Selected User : ${user.Name}"
                val toast = IOToast.makeFromText(f.context, message)
                toast.show()
            }
        }
        private fun onUserSelected(f: TestFragment, user: Any?) {
            if (user is UserLegacy) {
                val message = "Selected User : ${user.Name}"
                val toast = IOToast.makeFromText(f.context, message)
                toast.show()
            }
        }
        private fun onPlaceSelected(f: TestFragment, place: Any?) {
            if (place is WorkplaceLegacy) {
                val message = "Selected Place : ${place.WORKPLACE_NAME}"
                val toast = IOToast.makeFromText(f.context, message)
                toast.show()
            }
        }
        private fun onPositionSelected(f: TestFragment, position: Any?) {
            if (position is PositionData) {
                val message = "Selected Position : ${position.POSITION_NAME}"
                val toast = IOToast.makeFromText(f.context, message)
                toast.show()
            }
        }

        /**
         * Public so setupToolbar's listener can call it; the view argument is unused, and the host
         * activity is finished.
         */
        val onCloseClicked = { f: TestFragment, v: View ->
            f.baseActivity.finish()
        }
    }

    override fun getFragmentId(): Int {
        return FragmentIds.TEST
    }

    override fun setupLayout() = Unit
    override fun setupAdapter() = Unit

    /**
     * Each observer uses this fragment as its lifecycle owner, so it receives values only while
     * the fragment is started and is removed on destroy. Every emission opens its dialog again,
     * with the value cast to the type the lambda expects.
     */
    override fun setupNavigation() {
        viewModel.firstLive.observe(this) { showProfileDialog(this, it as UserLegacy?) }
        viewModel.title.observe(this) { showUserSearch(this, it as String?) }
        viewModel.subtitle.observe(this) { showPlaceSearch(this, it as Unit?) }
        viewModel.loading10.observe(this) { showPositionSearch(this, it as Unit?) }
        viewModel.hint.observe(this) { showUserAndPositionSearch(this, it as Unit?) }
        viewModel.status.observe(this) { showGradeSearch(this, it as Unit?) }
        viewModel.flag.observe(this) { showGroupSearch(this, it as Unit?) }
        viewModel.message.observe(this) { showMultiSearch(this, it as Unit?) }
    }
    /**
     * The binding is cast to ToolBarOnlyBinding, the binding type this fragment is declared with,
     * to reach its toolbar.
     */
    override fun setupToolbar() {
        (viewDataBinding as ToolBarOnlyBinding).toolBar.run {
            setOnBackClickListener { onCloseClicked(this@TestFragment, it) }
        }
    }

    /**
     * These start empty and are written only by onMultiSelected; showMultiSearch reads them when
     * it builds its items.
     */
    private var selectedUsers   : ArrayList<Any> = arrayListOf()
    private var selectedPlaces  : ArrayList<Any> = arrayListOf()
    private var selectedGroups  : ArrayList<Any> = arrayListOf()
}
