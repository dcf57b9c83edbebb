package callback

/**
 * What a report block that starts another screen (barcode scanner, workplace or staff picker)
 * leaves with the detail fragment to receive that screen's result (declared nowhere in the first
 * commit; written from LGRDetailFragment's and the view holders' calls).
 */
fun interface ResultHandler {
    fun onResult(result: Any?)
}
