// Replaces Google Places' AutocompleteActivityMode (com.google.android.libraries.places.widget.model).
package com.google.android.libraries.places.widget.model

enum class AutocompleteActivityMode { FULLSCREEN, OVERLAY }
