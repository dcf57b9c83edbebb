package listener

/** Told when a dialog is closed by the back key or its close button, before it dismisses. */
fun interface BackPressListener {
    fun onBackPressed()
}
