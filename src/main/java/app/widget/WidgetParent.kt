package app.widget

import androidx.fragment.app.Fragment

/**
 * The fragment that hosts widget view holders; holders reach its activity through it to open
 * screens and dialogs.
 */
abstract class WidgetParent : Fragment()
