package screen

/**
 * The report detail screen's state that its block rows read while they bind (declared nowhere in
 * the first commit; written from the view holders' calls): [screenType] and
 * [DefaultProvider.currentMode] give the screen's mode (0 read, 1 write, 2 edit), and so does
 * [provider], which the rows hand to their bindings' pageIndex (SubChoiceViewHolder hands the mode
 * to that variable; 0 shows the answer as text). The block list's adapter
 * (listadapter.ScreenProviderHolder) sets them when it is made and when the mode changes.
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
