package me.obteno.io.architecture.place.list

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import listener.ItemClickListener
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.usecase.workplace.GetFilteredWorkplacesV2
import me.obteno.io.architecture.place.PlaceBaseViewModel
import me.obteno.io.architecture.place.list.PlaceListFragment.PlaceListAdapter.PlaceListItem
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.paging.WorkplacePagingSourceV2
import util.WorkplaceUtils

/**
 * The places screen's list page: the workplaces around the position the places screen hands over
 * (EXTRA_KEY_PLACE_DATA), paged as the workplace explorer pages them (GetFilteredWorkplacesV2), the
 * user's own workplaces first and a divider after them. A row opens the workplace; its star
 * bookmarks it.
 */
@HiltViewModel
class PlaceListViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getFilteredWorkplaces: GetFilteredWorkplacesV2
) : PlaceBaseViewModel(context), ItemClickListener {

    private var workplace: Workplace? = null

    private val updatedPlaceData = MutableLiveData<Workplace?>()

    private val pagingData: LiveData<PagingData<PlaceListItem>> = Pager(PagingConfig(pageSize = 20)) {
        WorkplacePagingSourceV2(
            getFilteredWorkplaces,
            !UserConfig.isAdminRole(),
            latitude = workplace?.workplaceLat,
            longitude = workplace?.workplaceLng,
            onTotalCountUpdated = { count -> if (count == 0) emptyWorkplaceEvent.postValue(Unit) }
        )
    }.flow
        .cachedIn(viewModelScope)
        .map { page ->
            page.map { row ->
                PlaceListItem.WorkplaceItem(row as Workplace).apply {
                    onClick = { w -> bookmarkWorkplace(w, if (isBookmarked()) "0" else "1") }
                } as PlaceListItem
            }.insertSeparators { before, after ->
                // The divider closes the user's own workplaces, before the first other one.
                if (before is PlaceListItem.WorkplaceItem && after is PlaceListItem.WorkplaceItem &&
                    WorkplaceUtils.isTrue(before.workplace.isUserWorkplace) &&
                    !WorkplaceUtils.isTrue(after.workplace.isUserWorkplace)
                ) PlaceListItem.DividerItem else null
            }
        }
        .asLiveData(viewModelScope.coroutineContext)

    fun placePagingData(): LiveData<PagingData<PlaceListItem>> = pagingData

    fun updatedPlace(): LiveData<Workplace?> = updatedPlaceData

    override fun restoreState(args: Bundle?) {
        workplace = args?.getSerializable("EXTRA_KEY_PLACE_DATA") as Workplace?
    }

    override fun loadWorkplaces() = refreshList()

    fun refreshList() {
        updatedPlaceData.value = null
    }

    /**
     * A workplace chosen elsewhere (or bookmarked here) redraws its row.
     */
    override fun onWorkplaceSelected(workplace: Workplace) {
        updatedPlaceData.value = workplace
    }

    override fun onItemClick(item: Any) {
        if (item is PlaceListItem.WorkplaceItem) {
            workplaceLegacyEvent.value = WorkplaceLegacy(item.workplace)
        }
    }
}
