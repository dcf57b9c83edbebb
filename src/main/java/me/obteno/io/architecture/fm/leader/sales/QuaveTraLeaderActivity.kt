/*
 * Hosts the sales leader screens as a stack of fragments. initFragment adds the leader fragment
 * and, when the launching intent carries EXTRA_KEY_SALES_CATEGORY, a category fragment on top of
 * it, both built from the intent extras. Fragments then call onNavigate with a target class and a
 * bundle; the activity builds the matching fragment, passing itself as the NavigationListener so
 * that fragment can navigate further, and adds it. onBack pops the top fragment.
 */
package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.architecture.base.IODaggerBaseActivity

import android.os.Bundle
import app.callbacks.NavigationListener
import me.obteno.io.cps.R.layout as ResourceIds
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp

@AndroidEntryPoint(IODaggerBaseActivity::class)
class QuaveTraLeaderActivity : Hilt_QuaveTraLeaderActivity(), NavigationListener {

    /**
     * Each lateinit field holds the latest fragment created for its type; reading one before
     * initFragment or onNavigate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var quaveTraLeaderFragment: QuaveTraLeaderFragment

    lateinit var quaveTraCategoryFragment: QuaveTraCategoryFragment
    lateinit var quaveTraProductFragment: QuaveTraProductFragment
    lateinit var quaveTraProductGroupFragment: QuaveTraProductGroupFragment
    lateinit var quaveTraCategoryTrendFragment: QuaveTraCategoryTrendFragment
    lateinit var quaveTraProductGroupTrendFragment: QuaveTraProductGroupTrendFragment
    lateinit var quaveTraProductTrendFragment: QuaveTraProductTrendFragment


    override fun inject() {
        super.inject() // Hilt's injection (the generated base's); an empty override skipped it
    }

    override fun initFragment() {

        quaveTraLeaderFragment = QuaveTraLeaderFragment.newInstance(intent.extras, this)
        addFragment(quaveTraLeaderFragment, true)

        // hasExtra checks only that the key is present, not its value.
        if (intent.hasExtra("EXTRA_KEY_SALES_CATEGORY")) {

            quaveTraCategoryFragment = QuaveTraCategoryFragment.newInstance(intent.extras, this)
            addFragment(quaveTraCategoryFragment, true)

        }

    }

    override fun onBack() {

        popFragment()
    }

    /**
     * Targets are compared by exact class, so a class outside these six adds nothing. Each call
     * creates a new fragment instance even when one of the same type already exists.
     */
    override fun onNavigate(target: Class<*>, bundle: Bundle?) {

        if(target == QuaveTraCategoryFragment::class.java) {

            quaveTraCategoryFragment = QuaveTraCategoryFragment.newInstance(bundle, this)
            addFragment(quaveTraCategoryFragment, true)

        }else if(target == QuaveTraProductFragment::class.java) {

            quaveTraProductFragment = QuaveTraProductFragment.newInstance(bundle, this)
            addFragment(quaveTraProductFragment, true)

         }else if(target == QuaveTraProductGroupFragment::class.java) {

            quaveTraProductGroupFragment = QuaveTraProductGroupFragment.newInstance(bundle, this)
            addFragment(quaveTraProductGroupFragment, true)


        }else if(target == QuaveTraCategoryTrendFragment::class.java) {

            quaveTraCategoryTrendFragment = QuaveTraCategoryTrendFragment.newInstance(bundle, this)
            addFragment(quaveTraCategoryTrendFragment, true)


        }else if(target ==QuaveTraProductGroupTrendFragment::class.java) {

            quaveTraProductGroupTrendFragment = QuaveTraProductGroupTrendFragment.newInstance(bundle, this)
            addFragment(quaveTraProductGroupTrendFragment, true)


        }else if(target ==QuaveTraProductTrendFragment::class.java) {

            quaveTraProductTrendFragment = QuaveTraProductTrendFragment.newInstance(bundle, this)
            addFragment(quaveTraProductTrendFragment, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        themeColor = IOApp.themeColor

        super.onCreate(savedInstanceState)

        setContentView(ResourceIds.quaveTraLeaderLayout)
    }
}
