/*
 * Applies the outcome of a status upload to the shared view model, using the status value and
 * category id captured at construction. Success and error both clear loading16 first, and errors
 * post the raw message to loadingLive. For the SALES FM type with a product group list and a
 * category, status "1" adds the category to a copy of selectedBrandIds and any other status
 * removes it. Other types update recent visibility, save enablement and status visibility from the
 * status value.
 */
package me.obteno.io.architecture.fm.staff

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.staff.domain.usecase.UploadFMStatus
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.data.G
import app.resources2.StringIds
import util.StringUtils
import me.obteno.io.cps.R

/**
 * Callback for change status usecase completion.
 */
class ChangeStatusCallback(
    private val model: FMStaffViewModel,
    private val statusValue: String,
    private val categoryId: String?
) : UseCase.UseCaseCallback<UploadFMStatus.UploadStatusResult> {

    override fun onSuccess(result: UploadFMStatus.UploadStatusResult?) {
        handleStatusResult(result)
    }

    override fun onError(message: String) {
        // Clears the loading flag before posting the message, the same order the success path
        // uses.
        model.loading16.setValue(Event(false))
        val errorMsg = message
        model.loadingLive.setValue(Event(errorMsg))
    }

    /**
     * A null result skips every selection and visibility update, but still posts the save-success
     * text for status "1" and still fires searchHint.
     */
    fun handleStatusResult(res: UploadFMStatus.UploadStatusResult?) {
        model.loading16.setValue(Event(false))

        res?.let {
            val cat = categoryId
            val stat = statusValue

            when (model.fmType) {
                G.FM_TYPE.SALES -> {
                    if (model.productGroupList != null && cat != null) {
                        // Builds a new list so selectedBrandIds itself is not mutated here, and
                        // the view model receives the rebuilt list.
                        val newSelectedList = ArrayList<String?>()
                        if (model.selectedBrandIds != null) {
                            newSelectedList.addAll(model.selectedBrandIds!!)
                        }
                        if (stat == "1") {
                            // Prevents duplicates: with selectedBrandIds [a, b] and category b,
                            // the list stays [a, b].
                            if (!newSelectedList.contains(cat)) {
                                newSelectedList.add(cat)
                            }
                            model.updateGroupSelection(model.productGroupList!!, newSelectedList)
                        } else {
                            newSelectedList.remove(cat)
                            model.removeFromGroupSelection(model.productGroupList!!, cat, newSelectedList)
                        }
                        // On this branch searchHint fires here and again at the end of the method.
                        model.searchHint.setValue(Event(Unit))
                    } else {
                        // Without a group list or a category, only visibility changes, and a null
                        // or empty list counts as empty.
                        model.updateStatusVisibility(statusValue, model.productGroupList == null || model.productGroupList!!.isEmpty())
                    }
                }
                else -> {
                    // For non-sales types, both recent visibility and save enablement follow
                    // StringUtils.isStringZero on the status string.
                    model.updateRecentVisible(StringUtils.isStringZero(statusValue))
                    model.updateSaveEnabled(StringUtils.isStringZero(statusValue))
                    model.updateStatusVisibility(statusValue,
                        model.productGroupList == null || model.productGroupList!!.isEmpty())
                }
            }
        }

        // This checks the captured statusValue rather than the result, so it also runs when res is
        // null.
        if (statusValue == "1") {
            model.loadingLive.setValue(Event(model.wrappedContext.getString(R.string.saveSuccess)))
        }
        model.searchHint.setValue(Event(Unit))
    }
}
