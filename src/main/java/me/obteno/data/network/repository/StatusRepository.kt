package me.obteno.data.network.repository

/**
 * Takes three string inputs in a fixed order (source language, target language, text) and yields
 * the translated text.
 */
interface StatusRepository {
    suspend fun checkStatus(first: String, second: String, third: String): String
}
