// Replaces Google Places' model (com.google.android.libraries.places.api.model), whose only served
// version the Kotlin compiler here rejects: a place as the address autocomplete replacement gives it.
package com.google.android.libraries.places.api.model

import java.io.Serializable

class Place(val address: String?, val name: String?) : Serializable {
    enum class Field { ADDRESS, NAME }
}

interface LocationBias

interface LocationRestriction
