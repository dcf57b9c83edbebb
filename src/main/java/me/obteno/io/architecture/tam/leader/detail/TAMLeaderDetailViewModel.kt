/*
 * Holds the state of the leader detail screen. restoreState takes the target from the bundle,
 * fills the header LiveData and then calls loadTarget. loadTarget runs the GetLeaderTarget use
 * case through useCaseHandler inside viewModelScope. On success it stores the returned segments as
 * rankList and builds the three count menus from the returned target. The target is assigned only
 * in restoreState, so header filling and loading do nothing until a bundle holding a target has
 * arrived.
 */
package me.obteno.io.architecture.tam.leader.detail

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.tam.domain.usecase.GetLeaderTarget
import me.obteno.io.net.data.SimpleMenu
import me.obteno.io.net.data.TargetData
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

@HiltViewModel
class TAMLeaderDetailViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    @Inject
    lateinit var getLeaderTarget: GetLeaderTarget
    var target: TargetData? = null
        private set
    /**
     * Raw segment list from the last successful load. The fragment keeps only its SegmentData
     * entries.
     */
    var rankList: List<*>? = null

    private val categoryNameData = MutableLiveData<String>()
    val categoryName: LiveData<String> = categoryNameData

    private val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData

    private val dateData = MutableLiveData<String>()
    val date: LiveData<String> = dateData

    private val textData = MutableLiveData<String>()
    val text: LiveData<String> = textData

    /**
     * Stays the default unless TAM_STATE is "0" or "1".
     */
    var stateTextRes = R.drawable.tamStateDefault
        private set

    private val groupCountData = MutableLiveData<SimpleMenu>()
    val groupCount: LiveData<SimpleMenu> = groupCountData

    private val userCountData = MutableLiveData<SimpleMenu>()
    val userCount: LiveData<SimpleMenu> = userCountData

    private val workplaceCountData = MutableLiveData<SimpleMenu>()
    val workplaceCount: LiveData<SimpleMenu> = workplaceCountData

    private val menuData = MutableLiveData<Event<SimpleMenu>>()
    val menu: LiveData<Event<SimpleMenu>> = menuData

    override fun restoreState(savedState: Bundle?) {
        // A null bundle, or one without the key, leaves any earlier target in place.
        savedState?.let {
            @Suppress("DEPRECATION")
            it.getSerializable("EXTRA_KEY_DATA")?.let { data -> target = data as TargetData }
        }
        // The header comes from the target passed in. The counts come only from the loaded result.
        populateHeader()
        loadTarget()
    }

    fun loadTarget() {
        // With no target, no request is made.
        target?.run {
            viewModelScope.launch {
                // TAM_ID belongs to the receiver target of run.
                val useCaseParams = GetLeaderTarget.Params(TAM_ID)
                useCaseHandler.execute(getLeaderTarget, useCaseParams, object : UseCase.UseCaseCallback<GetLeaderTarget.Response> {
                    override fun onSuccess(result: GetLeaderTarget.Response?) {
                        // If the response has null segments, the previous rankList is kept.
                        if (result != null && result.segments != null) {
                            rankList = result.segments
                        }
                        // Segments can already be stored when a missing target sends this branch
                        // to onLoadFailed.
                        if (result != null && result.target != null) {
                            populateCounts(result.target)
                        } else {
                            onLoadFailed()
                        }
                    }

                    override fun onError(message: String) {
                        onLoadFailed()
                    }
                })
            }
        }
    }

    fun onMenuSelected(menu: SimpleMenu?) {
        // A null menu emits nothing. Each non-null menu is wrapped in a fresh Event.
        menu?.let { menuData.value = Event(it) }
    }

    private fun onLoadFailed() {}

    private fun populateCounts(target: TargetData) {
        // All three menus share IS_UPLOAD_ACHIEVE. They differ in label, count field and the
        // second argument, which is 0, 1 or 2.
        groupCountData.value = SimpleMenu(IOApp.getContext().getString(R.string.tamGroupLabel), 0, target.GROUP_CNT, target.IS_UPLOAD_ACHIEVE)
        userCountData.value = SimpleMenu(IOApp.getContext().getString(R.string.tamUserLabel), 1, target.USER_CNT, target.IS_UPLOAD_ACHIEVE)
        workplaceCountData.value = SimpleMenu(IOApp.getContext().getString(R.string.tamWorkplaceLabel), 2, target.WORKPLACE_CNT, target.IS_UPLOAD_ACHIEVE)
    }

    private fun populateHeader() {
        target?.let {
            titleData.value = it.TAM_TITLE
            dateData.value = it.date
            categoryNameData.value = it.CATEGORY_NAME
            // textState is used as a string resource id and resolved only when positive. With 0
            // the step is skipped and text keeps its earlier value.
            if (it.textState > 0) {
                textData.value = IOApp.getContext().getString(it.textState)
            }

            // Any other state, such as "2", leaves stateTextRes at its current value, which is the
            // default on the first call.
            when (it.TAM_STATE) {
                "0" -> stateTextRes = R.drawable.tamStateZero
                "1" -> stateTextRes = R.drawable.tamStateOne
            }
        }
    }
}
