package dg

/** A listener of a dialog's or list's picked item. */
interface ItemClickListener {
    fun onItemSelected(item: Any)
}
