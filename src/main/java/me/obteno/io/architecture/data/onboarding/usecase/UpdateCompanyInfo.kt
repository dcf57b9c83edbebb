/*
 * Uploads the company details gathered during onboarding, then updates the locally stored login
 * user. RequestValues converts its fields into a RequestParam, and Gson serializes that into a
 * JSON request body for uploadBody. Only after the repository reports success is the user's
 * CompanyDisplayName rewritten from the request. Failures pass the status through without touching
 * the account.
 */
package me.obteno.io.architecture.data.onboarding.usecase

import app.text.AppUtils
import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.OnBoardingDataSource
import me.obteno.io.architecture.data.source.OnBoardingRepository
import me.obteno.io.data.Account
import me.obteno.io.net.NET
import okhttp3.RequestBody
import java.io.Serializable

class UpdateCompanyInfo (repository: OnBoardingRepository) : UseCase<UpdateCompanyInfo.RequestValues, UpdateCompanyInfo.ResponseValue>(){
    private val repository: OnBoardingRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        // A null values skips the upload, and the callback is not called.
        values?.let { 
            repository.uploadBody(it.toRequestBody(), object : OnBoardingDataSource.RequestCallback{
                override fun onSuccess() {
                    // The account is saved before success is reported, so code run from onSuccess
                    // already sees the new company name.
                    val user = Account.getLoginUser()
                    user.CompanyDisplayName = it.getClientDisplayName()
                    Account.setLoginUser(user)
                    useCaseCallback.onSuccess(ResponseValue())
                }

                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }
            })
        }
    }

    /**
     * Holds the raw form input privately and exposes only the display name, which the success path
     * needs.
     */
    class RequestValues(private var _clientDisplayName: String,
                        private var _companyScale: String?,
                        private var _featurePresetList: ArrayList<String>?,
                        private var _industryCode: String?,
                        private var _industryEtcMemo: String?,
                        private var _isSkip: String)
        : UseCase.RequestValues {

        fun toRequestBody(): RequestBody {
            var param = RequestParam()
            param.clientDisplayName = this._clientDisplayName
            param.isSkip = this._isSkip
            // When isSkip is "1" an empty list is sent, whatever features were chosen, and any
            // other value sends the list as given.
            param.featurePresetList = if(param.isSkip == "1") ArrayList() else this._featurePresetList
            param.companyScale = this._companyScale
            param.industryCode = this._industryCode
            // The memo survives only when industryCode is exactly the empty string. For example,
            // code "" with memo "x" sends "x", while code "A1" or a null code sends "".
            param.industryEtcMemo = if (param.industryCode == "") this._industryEtcMemo else ""

            // The !! throws a NullPointerException if createJsonBody returns null.
            return NET.createJsonBody(AppUtils.toJsonString(param))!!
        }

        fun getClientDisplayName() = this._clientDisplayName
    }

    /**
     * SerializedName pins each JSON key to the listed name, so renaming a Kotlin field leaves the
     * payload unchanged.
     */
    class RequestParam : Serializable{
        @Expose @SerializedName("clientDisplayName") @JvmField var clientDisplayName: String? = null
        @Expose @SerializedName("companyScale") @JvmField var companyScale: String? = null
        @Expose @SerializedName("featurePresetList") @JvmField var featurePresetList: ArrayList<String>? = null
        @Expose @SerializedName("industryCode") @JvmField var industryCode: String? = null
        @Expose @SerializedName("industryEtcMemo") @JvmField var industryEtcMemo: String? = null
        @Expose @SerializedName("isSkip") @JvmField var isSkip: String? = null
    }

    class ResponseValue : UseCase.ResponseValue
}
