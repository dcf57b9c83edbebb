/*
 * Declares the onboarding calls: fetching the server domain, tutorial status and the industry and
 * industry scale lists, and sending a code or request bodies. Each call answers through a
 * callback, and every callback's onError takes a message. The three sending calls share
 * RequestCallback, whose onSuccess carries no data.
 */
package me.obteno.io.architecture.data.source

import me.obteno.io.architecture.data.source.remote.response.MetaDataDto
import me.obteno.io.net.data.IndustryList
import me.obteno.io.shared.onboarding.TutorialStatus
import okhttp3.RequestBody

interface OnBoardingDataSource {

    interface DomainCallback {
        fun onSuccess(data: MetaDataDto.ServerDomain)
        fun onError(message: String)
    }

    interface LoadOnBoardingInfoCallback {
        fun onSuccess(data: ArrayList<TutorialStatus>)
        fun onError(message: String)
    }

    interface RequestCallback {
        fun onSuccess()
        fun onError(message: String)
    }

    interface LoadIndustryScaleListCallback {
        /**
         * Scale entries arrive as plain strings, while industries arrive as IndustryList objects.
         */
        fun onSuccess(data: ArrayList<String>)
        fun onError(message: String)
    }

    interface LoadIndustryListCallback {
        fun onSuccess(data: ArrayList<IndustryList>)
        fun onError(message: String)
    }

    /**
     * The only call that takes no input besides its callback.
     */
    fun loadDomain(callback: OnBoardingDataSource.DomainCallback)

    fun loadOnBoardingInfo(param: HashMap<*, *>, callback: OnBoardingDataSource.LoadOnBoardingInfoCallback)

    fun loadIndustryList(param: HashMap<*, *>, callback: OnBoardingDataSource.LoadIndustryListCallback)

    fun loadIndustryScaleList(param: HashMap<*, *>, callback: OnBoardingDataSource.LoadIndustryScaleListCallback)

    /**
     * Takes the code as a single string instead of the parameter map used by the load calls.
     */
    fun requestByCode(param: String, callback: OnBoardingDataSource.RequestCallback)

    fun uploadBody(param: RequestBody, callback: OnBoardingDataSource.RequestCallback)

    fun submitBody(values: RequestBody, callback: OnBoardingDataSource.RequestCallback)

}
