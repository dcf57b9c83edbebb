// Replaces Google Places' autocomplete widget (com.google.android.libraries.places.widget:
// Autocomplete, AutocompleteActivity), whose only served version the Kotlin compiler here rejects.
// No place service can be had: the activity asks for the address as text and returns it as the
// Place. It must be registered in the manifest.
package com.google.android.libraries.places.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.libraries.places.api.model.LocationBias
import com.google.android.libraries.places.api.model.LocationRestriction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

object Autocomplete {
    internal const val EXTRA_PLACE = "places/place"
    internal const val EXTRA_HINT = "places/hint"
    internal const val EXTRA_MODE = "places/mode"
    internal const val EXTRA_FIELDS = "places/fields"

    @JvmStatic
    fun getPlaceFromIntent(intent: Intent): Place =
        intent.getSerializableExtra(EXTRA_PLACE) as? Place ?: Place(null, null)

    class IntentBuilder(private val mode: AutocompleteActivityMode, private val fields: List<Place.Field>) {
        private var hint: String? = null
        private var countries: List<String> = emptyList()
        private var typesFilter: List<String> = emptyList()
        private var locationBias: LocationBias? = null
        private var locationRestriction: LocationRestriction? = null

        fun setHint(hint: String?): IntentBuilder = apply { this.hint = hint }

        fun setCountries(countries: List<String>): IntentBuilder = apply { this.countries = countries }

        fun setLocationBias(bias: LocationBias?): IntentBuilder = apply { locationBias = bias }

        fun setLocationRestriction(restriction: LocationRestriction?): IntentBuilder = apply { locationRestriction = restriction }

        fun setTypesFilter(types: List<String>): IntentBuilder = apply { typesFilter = types }

        fun build(context: Context): Intent = Intent(context, AutocompleteActivity::class.java)
            .putExtra(EXTRA_HINT, hint)
            .putExtra(EXTRA_MODE, mode.name)
            .putExtra(EXTRA_FIELDS, ArrayList(fields.map { it.name }))
    }
}

class AutocompleteActivity : Activity() {
    companion object {
        const val RESULT_ERROR = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = EditText(this).apply {
            hint = intent.getStringExtra(Autocomplete.EXTRA_HINT)
            imeOptions = EditorInfo.IME_ACTION_DONE
            isSingleLine = true
        }
        val done = Button(this).apply {
            text = getString(android.R.string.ok)
            setOnClickListener { finishWith(input.text.toString()) }
        }
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                finishWith(input.text.toString())
                true
            } else {
                false
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(done)
        })
    }

    private fun finishWith(text: String) {
        val address = text.trim()
        if (address.isEmpty()) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().putExtra(Autocomplete.EXTRA_PLACE, Place(address, address)))
        }
        finish()
    }
}
