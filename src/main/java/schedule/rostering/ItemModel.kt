package schedule.rostering

import androidx.lifecycle.MutableLiveData

/**
 * Footer row of the schedule request list: the memo typed into its edit field (bound both ways by
 * SearchEditBinding), sent along with the requested schedules.
 */
class ItemModel {
    val message = MutableLiveData<String>()
}
