package me.obteno.io.architecture.todo.leader.result

import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TodoResultBinding3
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.cps.R.id as ResourceIds
import app.di.ResourceIds2
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class TodoResultQuestionFragment :
    Hilt_TodoResultQuestionFragment<TodoResultBinding3, TodoResultQuestionViewModel>(TodoResultQuestionViewModel::class.java) {

    /**
     * Builds every detail fragment up front in init, one per component, and returns those same
     * instances from createFragment instead of creating new ones.
     */
    class PageAdapter(
        fragment: Fragment, private val todoWork: TodoWork
    ) : FragmentStateAdapter(fragment) {

        private val details = mutableListOf<Fragment>()

        init {
            todoWork.cpntList?.forEach { component ->
                details.add(TodoResultQuestionDetailFragment.newInstance(component, todoWork))
            }
        }

        fun getDetailFragments() = details

        /**
         * A null component list gives zero pages; otherwise the count equals the size of details.
         */
        override fun getItemCount() = todoWork.cpntList?.size ?: 0

        override fun createFragment(position: Int): Fragment {
            return details[position]
        }

    }

    companion object {

        fun newInstance(todoWork: TodoWork): TodoResultQuestionFragment {
            val fragment = TodoResultQuestionFragment()

            val bundle = Bundle()
            bundle.putSerializable("EXTRA_KEY_DATA", todoWork)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Both lateinit fields are assigned only in setupAdapter, and only when that argument is
     * present; reading them before then throws.
     */
    private lateinit var todoWork: TodoWork

    private lateinit var pageAdapter: PageAdapter

    override fun getFragmentId() = FragmentIds.todoResultQuestion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseActivity.resultFlag = true
    }

    override fun setupAdapter() {
        arguments?.let { bundle ->
            bundle.getSerializable("EXTRA_KEY_DATA")?.let {
                todoWork = it as TodoWork

                pageAdapter = PageAdapter(this, todoWork)
                (viewDataBinding as TodoResultBinding3).pager.adapter = pageAdapter
            }
        }
    }

    override fun setupToolbar() {
        (viewDataBinding as TodoResultBinding3).toolbar.setBackClickListener {
            baseActivity.onBackPressed()
        }
    }

    override fun setupNavigation() { }

    override fun setupLayout() {
        // The mediator is created with auto refresh on and smooth scrolling off. Each tab gets a
        // custom view showing its 1-based page number.
        TabLayoutMediator(
            (viewDataBinding as TodoResultBinding3).tabs,
            (viewDataBinding as TodoResultBinding3).pager,
            true,
            false
        ) { tab, position ->
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.tabItem, null)
            view.findViewById<TextView>(ResourceIds.tabNumber).text = (position + 1).toString()
            todoWork.cpntList?.get(position)?.cpntType?.let { cpntType ->
                view.findViewById<ImageView>(ResourceIds.tabIcon).setImageResource(
                    G.TODO.COMPONENT.TYPE.valueOf(cpntType.name).tabIcon
                )
            }
            tab.customView = view
        }.attach()

        (viewDataBinding as TodoResultBinding3).tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) { }
            override fun onTabUnselected(tab: TabLayout.Tab) { }
            // Selecting a tab sends the page at the same position a fixed request code with
            // RESULT_OK and no data.
            override fun onTabSelected(tab: TabLayout.Tab) {
                (pageAdapter.getDetailFragments()[tab.position] as TodoResultQuestionDetailFragment).onActivityResult(
                    8868, RESULT_OK, null)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and non-OK results are ignored. On a match, the host activity's
        // result is set to OK and the call is passed on to the detail fragment of the page
        // currently shown.
        if (requestCode == 8817 && resultCode == RESULT_OK) {
            // Pass result to the host activity
            baseActivity.setResult(RESULT_OK)

            val pageIndex = (viewDataBinding as TodoResultBinding3).pager.currentItem
            pageAdapter.getDetailFragments().also {
                (it[pageIndex] as TodoResultQuestionDetailFragment)
                    .onActivityResult(requestCode, resultCode, data)
            }
        }
    }

}
