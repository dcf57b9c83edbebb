/*
 * Shows the detail screen for one place: onCreate reads a serialized WorkplaceLegacy from the
 * launching intent, and initFragment passes it to a new PlaceDetailMainFragment and shows that
 * fragment. initFragment relies on onCreate having already set workplaceLegacy.
 */
package me.obteno.io.architecture.place.detail

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.place.detail.main.PlaceDetailMainFragment
import me.obteno.io.cps.R
import me.obteno.io.shared.workplace.WorkplaceLegacy

@AndroidEntryPoint(IODaggerBaseActivity::class)
class PlaceDetailActivity : Hilt_PlaceDetailActivity() {

    lateinit var mainFragment: PlaceDetailMainFragment

    lateinit var workplaceLegacy: WorkplaceLegacy

    override fun inject() {
    }

    override fun initFragment() {
        setToolbarTitle(" ")
        mainFragment = PlaceDetailMainFragment.newInstance(workplaceLegacy)
        showFragment(mainFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this extra, workplaceLegacy stays uninitialized, and reading it in initFragment
        // throws.
        if (intent.hasExtra("EXTRA_KEY_PLACE_DATA")) {
            // The cast throws if the extra holds any other type.
            workplaceLegacy = getIntent().getSerializableExtra("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy
        }
        setContentView(R.layout.activity_default)

    }

}
