/*
 * Holds one optional AttachImage for a guide image row, null until set.
 */
package me.obteno.io.architecture.widget.common

import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.shared.common.file.AttachImage

class ImageGuideAIWidget : Widget() {
    var guideImage: AttachImage? = null
}
