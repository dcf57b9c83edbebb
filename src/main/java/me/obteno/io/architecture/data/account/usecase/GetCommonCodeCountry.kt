/*
 * Wraps a language code into a parameter map and asks the repository for the matching countries.
 * The resulting list goes to the UseCase callback inside a ResponseValue, and an error status is
 * forwarded instead on failure.
 */
package me.obteno.io.architecture.data.account.usecase

import com.google.common.base.Preconditions
import java.util.HashMap
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.Country
import me.obteno.io.architecture.data.source.AccountDataSource
import me.obteno.io.architecture.data.source.AccountRepository

/**
 * Loads the country list for the given language from the [AccountRepository].
 */
class GetCommonCodeCountry @Inject
constructor(repository: AccountRepository) :
    UseCase<GetCommonCodeCountry.RequestValues, GetCommonCodeCountry.ResponseValue>() {
    private val repository: AccountRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    class RequestValues constructor(private val language: String) : UseCase.RequestValues {
        fun buildLanguageParams(): HashMap<String, String> {
            val params = HashMap<String, String>()

            // The key is lowercased before use, so the map holds the single entry "language". For
            // example, "ko" gives {language=ko}.
            params["LANGUAGE".lowercase()] = language
            return params
        }
    }

    // Holds the list exactly as the repository's callback delivered it.
    class ResponseValue(val countries: List<Country>) : UseCase.ResponseValue


    override fun executeUseCase(requestValues: RequestValues?) {
        // With null request values no load happens and no callback is invoked.
        if (requestValues != null) {
            val params = requestValues.buildLanguageParams()
            if (params != null) {
                repository.loadCommonCodeCountry(
                    params,
                    object : AccountDataSource.LoadCommonCodeCountryCallback {
                        override fun onSuccess(countries: List<Country>) {
                            val responseValue = ResponseValue(countries)
                            useCaseCallback.onSuccess(responseValue)
                        }


                        // The status string is passed through unchanged.
                        override fun onError(status: String) {
                            useCaseCallback.onError(status)
                        }

                    })
            }
        }


    }

}
