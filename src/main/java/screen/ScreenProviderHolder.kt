package screen

/**
 * The report detail screen's state that its block rows read while they bind (declared nowhere in
 * the first commit; written from the view holders' calls): [screenType] and
 * [DefaultProvider.currentMode] give the screen's mode (0 read, 1 write, 2 edit), [provider] the
 * page index the screen was opened on. The block list's adapter (listadapter.ScreenProviderHolder)
 * sets them when it is made and when the mode changes.
 */
object ScreenProviderHolder {
    @JvmStatic
    var screenType: Int = 0

    @JvmStatic
    var provider: () -> Int = { -1 }

    object DefaultProvider {
        @JvmStatic
        fun currentMode(): Int = screenType
    }
}
