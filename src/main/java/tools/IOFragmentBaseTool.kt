package tools

/**
 * What a host needs of its dialog fragments: the layout id (also the back stack tag, as a
 * string) and the chance to consume a back press.
 */
interface IOFragmentBaseTool {
    val fragmentId: Int

    fun getFragmentIdStr(): String

    fun onBackPressed(): Boolean
}
