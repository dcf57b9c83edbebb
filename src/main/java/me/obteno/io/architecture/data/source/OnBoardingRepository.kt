/*
 * Passes each onboarding call straight to the data source it wraps, with no caching and no change
 * to arguments or callbacks. A companion getOrCreate holds one repository, built on its first
 * call.
 */
package me.obteno.io.architecture.data.source

import com.google.common.base.Preconditions
import okhttp3.RequestBody

class OnBoardingRepository(private val remoteDataSource: OnBoardingDataSource) : OnBoardingDataSource {

    override fun loadDomain(callback: OnBoardingDataSource.DomainCallback) {
        remoteDataSource.loadDomain(callback)
    }

    override fun loadIndustryList(param: HashMap<*, *>, callback: OnBoardingDataSource.LoadIndustryListCallback) {
        remoteDataSource.loadIndustryList(param, callback)
    }

    override fun loadOnBoardingInfo(param: HashMap<*, *>, callback: OnBoardingDataSource.LoadOnBoardingInfoCallback) {
        remoteDataSource.loadOnBoardingInfo(param, callback)
    }

    override fun loadIndustryScaleList(param: HashMap<*, *>, callback: OnBoardingDataSource.LoadIndustryScaleListCallback) {
        remoteDataSource.loadIndustryScaleList(param, callback)
    }

    override fun requestByCode(param: String, callback: OnBoardingDataSource.RequestCallback) {
        remoteDataSource.requestByCode(param, callback)
    }

    override fun uploadBody(param: RequestBody, callback: OnBoardingDataSource.RequestCallback) {
        remoteDataSource.uploadBody(param, callback)
    }

    override fun submitBody(values: RequestBody, callback: OnBoardingDataSource.RequestCallback) {
        remoteDataSource.submitBody(values, callback)
    }

    init {
        // The constructor property is non-null in Kotlin, so this check matters only for a null
        // passed from Java.
        Preconditions.checkNotNull(remoteDataSource, "DataSource cannot be null")
    }

    companion object {

        private var INSTANCE: OnBoardingRepository? = null

        /**
         * Only the first call's data source is used; later calls get that same repository whatever
         * source they pass. Unlike ExpenseRepository, the constructor does not set INSTANCE, so
         * directly built repositories are not held.
         */
        fun getOrCreate(remoteDataSource: OnBoardingDataSource): OnBoardingRepository {
            if (INSTANCE == null) {
                INSTANCE = OnBoardingRepository(remoteDataSource)
            }
            // INSTANCE is non-null after the check above, so the cast only narrows the type.
            return INSTANCE as OnBoardingRepository
        }
    }

}
