/*
 * NavController helpers that wrap an id in a route object and navigate to it.
 */
package me.obteno.io.feature.document.chatbot

import androidx.navigation.NavController

/**
 * NavController の拡張: 画面遷移メソッド
 */
fun NavController.navigateToChat(id: String) {
    this.navigate(ChatDestination(id))
}

fun NavController.navigateToInfo(id: String) {
    this.navigate(ChatBotInfoDestination(id))
}
