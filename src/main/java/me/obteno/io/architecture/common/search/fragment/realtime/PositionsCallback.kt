/*
 * Turns a GetPositionsV2 result into view-model state, shaped by viewModel.currentItem. When
 * visibleAll is set, a locally built "all positions" entry with POSITION_ID "1" goes first. When
 * defaultAll is set, every entry, that one included, is checked and copied to selectedItems. All
 * entries are then wrapped as row models.
 */
package me.obteno.io.architecture.common.search.fragment.realtime

import app.resources2.StringIds
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.position.usecase.GetPositionsV2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.PositionData
import me.obteno.io.cps.R

class PositionsCallback(private val viewModel: SearchRealTimeBasicViewModel)
    : UseCase.UseCaseCallback<GetPositionsV2.ResponseValue> {

    override fun onSuccess(responseValue: GetPositionsV2.ResponseValue?) {
        viewModel.mutableFirst.value = Event(NetworkState.FACTORY.running)

        if(responseValue != null) {
            // Rows are built only if some position has an id other than "0"; otherwise false is
            // posted, and a null response posts nothing past the running state.
            var valid = false
            for (position in responseValue.positions) {
                if(position.POSITION_ID != "0") {
                    valid = true
                    break
                }
            }

            if(valid) {
                viewModel.mutableSecond.value = Event(true)

                val items = arrayListOf<PositionData>()

                // All
                if(viewModel.currentItem.visibleAll) {
                    val allPosition = PositionData()
                    allPosition.POSITION_ID = "1"
                    allPosition.POSITION_NAME = viewModel.wrappedContext.getString(R.string.all_positions)
                    items.add(allPosition)
                }

                // Others
                items.addAll(responseValue.positions
                    .filter { it.POSITION_ID != "0" })

                // Checked all item
                if(viewModel.currentItem.defaultAll) {
                    // setChecked marks the PositionData objects themselves, and those same objects
                    // are added to selectedItems only when that list is non-null.
                    for (item in items) {
                        item.setChecked(true)
                    }

                    viewModel.currentItem.selectedItems?.let { it.addAll(items) }
                }

                // Rows are appended to viewModel.items, while searchResultsMutable gets only this
                // batch.
                val values = items.map { SearchRealTimeBasicFragment.Adapter.UiModel(it) }
                viewModel.items.addAll(values)
                viewModel.searchResultsMutable.value = values
            } else {
                viewModel.mutableSecond.value = Event(false)
            }
        }
    }

    override fun onError(error: String) {
        viewModel.mutableFirst.value = Event(NetworkState.FACTORY.error(error))
    }
}
