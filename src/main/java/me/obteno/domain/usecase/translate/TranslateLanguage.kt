/*
 * Use case that passes a source language, target language and text to
 * TranslateRepository.checkStatus and returns its String result.
 */
package me.obteno.domain.usecase.translate

import javax.inject.Inject

import me.obteno.data.network.repository.TranslateRepository
import me.obteno.domain.usecase.UseCaseV2

class TranslateLanguage @Inject constructor(
    private val translateRepository: TranslateRepository
) : UseCaseV2<TranslateLanguage.RequestValues, String>() {

    /**
     * The three request values are passed straight through to checkStatus, in source, target, text
     * order.
     */
    override suspend fun invoke(requestValues: RequestValues) = translateRepository
        .checkStatus(requestValues.sourceLanguage, requestValues.targetLanguage, requestValues.text)

    data class RequestValues(val sourceLanguage: String, val targetLanguage: String, val text: String) :
        UseCaseV2.RequestValues
}
