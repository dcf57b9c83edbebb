/*
 * Takes the list from GetPlaceAttrList, keeps only PlaceAttr items whose DATA_TYPE is "3", and
 * stores them in the view model. It then selects the first stored attribute, or posts an
 * empty-list event when none remain.
 */
package me.obteno.io.architecture.place.file

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.domain.usecase.GetPlaceAttrList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.net.data.PlaceAttr

class PlaceFileAttrCallback(
    private val model: PlaceFileViewModel
) : UseCase.UseCaseCallback<GetPlaceAttrList.ResponseValue> {

    override fun onSuccess(response: GetPlaceAttrList.ResponseValue?) {
        response?.let {
            model.setAttrList(
                it.list.filterIsInstance<PlaceAttr>().filter { item ->
                    item.DATA_TYPE == "3"
                }
            )
        }
        // This runs even when response is null, acting on whatever getAttrList returns then; a
        // null there skips both branches.
        model.getAttrList()?.let { attrs ->
            if (attrs.isNotEmpty()) {
                model.getAttrLoadedLive().value = true
                model.selectAttr(attrs[0])
            } else {
                model.getAttrEmptyLive().value =
                    Event(false)
            }
        }
    }

    override fun onError(message: String) {
    }
}
