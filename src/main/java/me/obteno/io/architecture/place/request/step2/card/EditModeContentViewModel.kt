/*
 * Turns an address into coordinates by running the injected GetGeoCode use case through the base
 * view model's useCaseHandler, and exposes a loading flag only as a read-only StateFlow. The
 * caller supplies two callbacks: one receives latitude and longitude on success, and the other
 * runs on error. The flag is set true before the request and false after either outcome.
 */
package me.obteno.io.architecture.place.request.step2.card

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.architecture.place.add.domain.usecase.GetGeoCode

@HiltViewModel
class EditModeContentViewModel @Inject constructor(@ApplicationContext context: Context): KotlinBaseViewModel(context) {

    /**
     * This is field-injected, so it is set only after construction and must be in place before
     * requestGeoCode runs.
     */
    @Inject
    lateinit var getGeoCode: GetGeoCode

    // 私有的 MutableStateFlow
    private val loadingState = MutableStateFlow(false)

    // 公开的 StateFlow，防止外部修改数据
    val loading2: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * The empty body ignores the Bundle, whether null or not.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        // 实现这个方法，但不执行任何操作，因为我们不需要恢复任何状态
    }

    fun requestGeoCode(address: String, onSuccessSetLatLng: (Double, Double) -> Unit,
                       onErrorReset: () -> Unit) {
        launchSafely {
            loadingState.value = true
            val request = GetGeoCode.Request(address)
            useCaseHandler.execute(
                getGeoCode,
                request,
                object : UseCase.UseCaseCallback<GetGeoCode.Response2> {
                    override fun onSuccess(response: GetGeoCode.Response2?) {
                        // A null response skips the coordinate callback, but the loading flag is
                        // still cleared below.
                        response?.let {
                            val lat = it.latitude
                            val lng = it.longitude
                            onSuccessSetLatLng(lat, lng)
                        }
                        loadingState.value = false
                    }
                    // errorMessage is unused, and the reset callback runs before the flag drops.
                    override fun onError(errorMessage: String?) {
                        onErrorReset()
                        loadingState.value = false
                    }
                })
        }
    }

}
