/*
 * Declares a widget that adds no state beyond what Widget provides.
 */
package me.obteno.io.architecture.widget.common

import me.obteno.io.architecture.widget.utils.Widget

class NoWorkplaceWidget : Widget()
