/*
 * Submits only the company display name through the repository's submitBody and, on success,
 * writes that name into the stored login user. RequestValues wraps the name in a one-field
 * RequestParam, which is serialized to JSON. Failures forward the status string and leave the
 * account untouched. A null values sends nothing and fires no callback.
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

class UpdateCompanyInfoV2 (repository: OnBoardingRepository) : UseCase<UpdateCompanyInfoV2.RequestValues, UpdateCompanyInfoV2.ResponseValue>(){
    private val repository: OnBoardingRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        values?.let {
            // This goes through submitBody rather than the uploadBody used by UpdateCompanyInfo,
            // and the body carries only clientDisplayName.
            repository.submitBody(it.toRequestBody(), object : OnBoardingDataSource.RequestCallback{
                override fun onSuccess() {
                    // The login user is updated and saved before success is signalled, so
                    // listeners read the new name.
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

    class RequestValues(private val _clientDisplayName: String)
        : UseCase.RequestValues {

        fun toRequestBody(): RequestBody {
            var param = RequestParam()
            param.clientDisplayName = this._clientDisplayName

            // The !! throws if createJsonBody returns null instead of a body.
            return NET.createJsonBody(AppUtils.toJsonString(param))!!
        }

        fun getClientDisplayName() = this._clientDisplayName
    }

    class RequestParam : Serializable{
        /**
         * The JSON key is fixed as clientDisplayName regardless of how the field is named.
         */
        @Expose @SerializedName("clientDisplayName") @JvmField var clientDisplayName: String? = null
    }

    class ResponseValue : UseCase.ResponseValue
}
