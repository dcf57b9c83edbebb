/*
 * Loads nearby places around a given workplace through the GetPlaces use case and shows them as a
 * list that can carry a selection. loadPlace keeps a second copy of the original place, and reset
 * can call loadPlace again from that copy. The search query and the selected workplace are only
 * stored when they are set, and they take effect on the next fetch. Loading and error states go
 * through mutableFirst, and mutableSecond reports whether results exist.
 */
package me.obteno.io.architecture.place.add

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.place.add.domain.usecase.GetPlaces
import me.obteno.io.shared.workplace.WorkplaceLegacy

@HiltViewModel
class PlaceAddSelectViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context){

    private val closeEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val closeLive: LiveData<Event<Unit>> = closeEvent

    private val searchQuery: MutableLiveData<String> = MutableLiveData()
    val searchQueryLive: LiveData<String> = searchQuery

    private val hasSelection: MutableLiveData<Boolean> = MutableLiveData()
    val hasSelectionLive: LiveData<Boolean> = hasSelection

    @Inject
    lateinit var getPlaces: GetPlaces

    var places: MutableLiveData<List<WorkplaceLegacy>> = MutableLiveData()

    var workplace: WorkplaceLegacy? = null
    private var initialWorkplace: WorkplaceLegacy? = null
    private var selectedWorkplace: WorkplaceLegacy? = null

    /**
     * Both copies are new objects filled through Update. Because reset passes initialWorkplace
     * back in here, both copies get rebuilt from it.
     */
    fun loadPlace(placeData: WorkplaceLegacy){

        workplace = WorkplaceLegacy()
        workplace!!.Update(placeData)
        initialWorkplace = WorkplaceLegacy()
        initialWorkplace!!.Update(placeData)

        viewModelScope.launch {
            val networkState = mutableFirst
            networkState.value = Event(NetworkState.FACTORY.running)
            // Takes the current search query (this can be null), the place's coordinates and a
            // fixed 0 as the last parameter.
            val params = GetPlaces.PlacesParams(searchQueryLive.value,
                placeData.WORKPLACE_LAT, placeData.WORKPLACE_LNG, 0)
            useCaseHandler.execute(getPlaces, params, object : UseCase.UseCaseCallback<GetPlaces.PlacesResult> {

                override fun onSuccess(response: GetPlaces.PlacesResult?) {
                    response?.let {responseVal ->
                        val fetched: List<WorkplaceLegacy> = responseVal.places()
                        val workplace: WorkplaceLegacy? = selectedWorkplace
                        // When several fetched places share the selected id, only the first one
                        // gets marked.
                        if(workplace!=null) {
                            // only the first place with the selected id is marked
                            for (place in fetched) {
                                if (workplace.WORKPLACE_ID == place.WORKPLACE_ID) {
                                    place.isSelected = true
                                    break
                                }
                            }
                        }
                        places.value = responseVal.places()
                        // An empty result reports false, which the screen can use to show an empty
                        // state.
                        if(responseVal.places().size>0) mutableSecond.value = Event(true)
                        else mutableSecond.value = Event(false)
                        updateHasSelection()
                    }
                    // Runs even when the response is null, so loading ends without places being
                    // changed.
                    mutableFirst.value = Event(NetworkState.FACTORY.loaded())
                }

                override fun onError(message: String) {
                    mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                }

            })
        }
    }

    override fun restoreState(bundle: Bundle?) {

    }

    /**
     * A null or empty list gives false. return@forEach only ends the current iteration and does
     * not stop the loop, but the result is the same because hasSelect only ever turns true.
     */
    fun updateHasSelection(){
        var hasSelect: Boolean = false
        places.value?.forEach {
            if(it.isSelected){
                hasSelect = true
                return@forEach
            }
        }
        hasSelection.value = hasSelect
    }

    fun close(){
        closeEvent.value = Event(Unit)
    }
    /**
     * Clears the list and fetches again from the original place. If loadPlace has never run,
     * nothing is fetched.
     */
    fun reset(){
        mutableSecond.value = Event(true)
        places.value = null
        initialWorkplace?.let {
            loadPlace(it)
        }
    }

    /**
     * Only stores the text; no fetch starts until loadPlace or reset runs.
     */
    internal fun search(search: String){
        searchQuery.value = search
    }

    /**
     * Only used to mark a matching place when the next fetch result arrives; places already shown
     * are not changed.
     */
    fun setSelectedWorkplace(selected: WorkplaceLegacy?){
        selectedWorkplace = selected
    }

}
