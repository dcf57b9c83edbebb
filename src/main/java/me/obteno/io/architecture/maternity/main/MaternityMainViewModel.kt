/*
 * Holds the state of the maternity list screen: the selected user with name and group, the list of
 * item widgets, and one-shot events for opening an entry or a profile. restoreState must run
 * first, since it sets the user whose id loadMaternityList sends to the GetUserMaternityList use
 * case. Each load publishes a loading, loaded or error state through mutableFirst. On success, it
 * also publishes through mutableSecond whether any entries came back, which the fragment uses to
 * switch between the list and the other panel. reload clears the list before loading again.
 */
package me.obteno.io.architecture.maternity.main

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.maternity.usecase.GetUserMaternityList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.maternity.MaternityItemWidget
import me.obteno.io.shared.user.UserLegacy

/**
 * Viewmodel for the maternity list screen
 */
@HiltViewModel
class MaternityMainViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context), ResultListener {
    private val itemsData: MutableLiveData<List<MaternityItemWidget>> = MutableLiveData()
    val items: LiveData<List<MaternityItemWidget>> = itemsData
        get() = field

    private val userData: MutableLiveData<UserLegacy?> = MutableLiveData()
    val user: LiveData<UserLegacy?> = userData
        get() = field

    private val nameData: MutableLiveData<String?> = MutableLiveData()
    val name: LiveData<String?> = nameData
        get() = field

    private val maternityIdData: SingleLiveEvent<String> = SingleLiveEvent()
    val maternityId: LiveData<String> = maternityIdData
        get() = field

    lateinit var getUserMaternityList: GetUserMaternityList
        @Inject set

    private val userSelection: SingleLiveEvent<UserLegacy> = SingleLiveEvent()
    val userSelectionLive: LiveData<UserLegacy> = userSelection
        get() = field

    private val groupData: MutableLiveData<String?> = MutableLiveData()
    val group: LiveData<String?> = groupData
        get() = field

    override fun restoreState(bundle: Bundle?) {
        // A null bundle skips everything, including the load, so the list stays empty until reload
        // is called.
        if (bundle != null) {
            userData.setValue(bundle.getSerializable("EXTRA_KEY_USER_DATA") as UserLegacy)
            nameData.setValue(userData.getValue()?.Name)
            groupData.setValue(userData.getValue()?.Group)
            loadMaternityList()
        }
    }

    init {
        // Starts with an empty list so observers of items never receive null before the first
        // load.
        itemsData.setValue(ArrayList())
    }

    /**
     * Loads the maternity list of the current user and publishes the loading state.
     */
    fun loadMaternityList() {
        // The id may be null if no user was restored; it is passed to the use case as is.
        val requestValues = GetUserMaternityList.RequestValues(user.value?.UserId)
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.loading())
            useCaseHandler.execute(
                getUserMaternityList,
                requestValues,
                object : UseCase.UseCaseCallback<GetUserMaternityList.ResponseValue> {
                    override fun onSuccess(response: GetUserMaternityList.ResponseValue?) {
                        mutableFirst.setValue(Event(NetworkState.loaded()))
                        // A null response publishes only the loaded state and leaves items and
                        // mutableSecond untouched.
                        if (response != null) {
                            val maternityWidgets = ArrayList<MaternityItemWidget>()
                            val userMaternityList = response.userMaternityList
                            if (userMaternityList != null) {
                                for (maternity in userMaternityList) {
                                    maternityWidgets.add(
                                        MaternityItemWidget(
                                            maternity
                                        )
                                    )
                                }
                            }
                            // For example, three entries give three widgets and Event(true); a
                            // null or empty list gives Event(false), so the fragment shows the
                            // other panel.
                            mutableSecond.value = Event(maternityWidgets.isNotEmpty())
                            itemsData.value = maternityWidgets
                        }
                    }

                    // Only the error state is published; the current items stay, and the fragment
                    // hides the list and shows a toast.
                    override fun onError(message: String) {
                        mutableFirst.value = Event(
                            NetworkState.error(
                                message
                            )
                        )
                    }
                })
        }
    }

    override fun onResult(item: Any) {
        // Other item types are ignored; an item widget emits its entry's id once, which the
        // fragment turns into the detail screen.
        if (item is MaternityItemWidget) {
            maternityIdData.setValue(item.item.MATERNITY_ID)
        }
    }

    fun selectUser(user: UserLegacy) {
        userSelection.setValue(user)
    }

    /**
     * Reloads the list of maternity entries
     */
    override fun reload() {
        // Showing the list and clearing it first means the old entries vanish while the new
        // request runs.
        mutableSecond.setValue(Event(true))
        itemsData.setValue(ArrayList())
        loadMaternityList()
    }
}
