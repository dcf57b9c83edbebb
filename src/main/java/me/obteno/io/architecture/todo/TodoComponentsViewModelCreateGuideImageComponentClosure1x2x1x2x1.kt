/*
 * Coroutine body for a guide-image component. It posts an AIScanImage request, pairing the guide
 * image with the captured image, to pendingIndexEvent. When the scan reports a score, the score is
 * stored as a percentage string and a confirmation callback is posted to signatureEvent. If that
 * callback receives true, the image is merged into the component with its score, the component is
 * saved and the widget is notified. If it receives false, the widget's image is cleared instead.
 */
package me.obteno.io.architecture.todo

import kotlin.math.roundToInt
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.data.common.AIScanImage
import me.obteno.io.architecture.widget.common.ImageGuideWidget
import me.obteno.io.shared.common.file.AttachImage
import me.obteno.io.shared.todo.TodoComponent

internal class TodoComponentsViewModelCreateGuideImageComponentClosure1x2x1x2x1(
    private val model: TodoComponentsViewModel,
    private val guideImg: File?,
    private val img: File,
    private val component: TodoComponent,
    private val widget: ImageGuideWidget,
    private val data: AtomicReference<AttachImage?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // guideImg is asserted non-null, so a missing guide file throws before anything is posted.
        model.pendingIndexEvent.setValue(
            AIScanImage(
                guideImg!!, img
            ) { results: Float ->
                run {

                    (model).currentComponentId = (results * 100).roundToInt().toString() + "%"
                    // The score is a fraction. For example, results 0.5 was stored above as "50%",
                    // while the image's match below becomes "50.0" and the widget's match 50.0.
                    model.signatureEvent.setValue(
                        { b: Boolean, _: Any? ->
                            if (b) {
                                // data.get() is read when the callback fires, not when this
                                // closure was built, and a null value there throws.
                                component.attachImgList = model.mergeImages(
                                    component.attachImgList,
                                    arrayListOf(data.get()!!.also { img ->
                                        img.match = (results * 100).toString()
                                    })
                                )
                                // Saving follows the merge so the stored component includes the
                                // new image and score.
                                model.saveComponent(component)
                                widget.match = results * 100
                                (model).notifyWidgetChanged(widget)
                            } else {
                                widget.image = null
                                (model).notifyWidgetChanged(widget)
                            }
                        }
                    )
                }
            }
        )
    }
}
