/*
 * Plain Widget subclass that adds no fields or behavior of its own.
 */
package me.obteno.io.architecture.widget.common

import me.obteno.io.architecture.widget.utils.Widget

class BoxWidget : Widget()
