/*
 * Searches for existing accounts that match a given account string through
 * AccountRepository.checkDuplicatedAccount and hands the matches to the use case callback.
 * RequestValues wraps the string as the searchText field of a JSON body. The repository's list of
 * RegisteredAccount objects comes back inside ResponseValue.
 */
package me.obteno.io.architecture.data.account.usecase

import app.text.AppUtils
import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.RegisteredAccount
import me.obteno.io.architecture.data.source.AccountDataSource
import me.obteno.io.architecture.data.source.AccountRepository
import me.obteno.io.net.NET
import okhttp3.RequestBody

class CheckDuplicatedAccount @Inject constructor(repository: AccountRepository) : UseCase<CheckDuplicatedAccount.RequestValues, CheckDuplicatedAccount.ResponseValue>() {
    private val repository: AccountRepository

    /**
     * Nothing happens when values is null; otherwise useCaseCallback must be set before execution,
     * because both branches use it with !!.
     */
    override fun executeUseCase(values: RequestValues?) {
        values?.let {
            val requestBody = it.buildRequestBody()
            requestBody?.let {
                repository.checkDuplicatedAccount(requestBody, object : AccountDataSource.LoadCheckDuplicatedAccountCallback {
                    override fun onSuccess(registeredAccounts: List<RegisteredAccount>) {
                        val responseValue = ResponseValue(registeredAccounts)
                        useCaseCallback!!.onSuccess(responseValue)
                    }

                    override fun onError(status: String) {
                        useCaseCallback!!.onError(status)
                    }
                })
            }
        }

    }

    /**
     * The account string must be non-null here and is sent unchanged as searchText.
     */
    class RequestValues(private val account: String) : UseCase.RequestValues {

        fun buildRequestBody(): RequestBody {
            val _fcmMsgModel = RequestParam().apply {
                searchText = account
            }

            return NET.createJsonBody(AppUtils.toJsonString(_fcmMsgModel))
        }

        class RequestParam : Serializable {
            @Expose
            @SerializedName("searchText")
            @JvmField
            var searchText: String? = null
        }
    }

    /**
     * Holds the list exactly as the repository passed it, and an empty list is still delivered as
     * success.
     */
    class ResponseValue(val account: List<RegisteredAccount>) : UseCase.ResponseValue

    init {
        // Throws NullPointerException with this message if the repository is null.
        this.repository = Preconditions.checkNotNull<AccountRepository>(repository, "repository cannot be null")
    }
}
