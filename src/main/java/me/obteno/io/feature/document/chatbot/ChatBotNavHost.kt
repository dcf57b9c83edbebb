/*
 * Builds the chatbot feature's navigation graph: a host that opens on the bot list and registers
 * three typed destinations for list, chat and info. The list opens a chat, the chat opens its info
 * screen, and chat and info both leave by popping the back stack. Only the info screen's PDF
 * viewer call leaves this graph, through the shared DocumentNavigation. Chat and info each use a
 * single enter/exit pair for both pushing and popping.
 */
package me.obteno.io.feature.document.chatbot

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import me.obteno.io.core.feature.navigation.document.DocumentNavigation
import me.obteno.io.feature.document.chatbot.chat.ChatBotChatRoute
import me.obteno.io.feature.document.chatbot.info.ChatBotInfoRoute
import me.obteno.io.feature.document.chatbot.list.ChatBotListRoute
import me.obteno.io.ui.util.enterTransition
import me.obteno.io.ui.util.exitTransition
import me.obteno.io.ui.util.popEnterTransition
import me.obteno.io.ui.util.popExitTransition

/**
 * The caller may pass its own controller; otherwise one is remembered here across recompositions.
 */
@Composable
fun ChatBotNavHost(
    documentNavigation: DocumentNavigation,
    navController: NavHostController = rememberNavController(),
) {
    NavHost(
        navController = navController,
        startDestination = ChatBotListDestination
    ) {
        buildNavGraph(navController, documentNavigation, this)
    }
}

/**
 * The navController must be the one hosting this graph, because every route callback navigates or
 * pops through it.
 */
fun buildNavGraph(
    navController: NavHostController,
    navigation: DocumentNavigation,
    builder: NavGraphBuilder
) {
    // No transitions are given for the list, so it uses the NavHost defaults.
    builder.composable<ChatBotListDestination> { ChatBotListRoute(navigateChat = navController::navigateToChat) }
    // Push and pop share the forward pair, so returning to a chat animates the same way as opening
    // one.
    builder.composable<ChatDestination>(
        enterTransition = {
            enterChatTransition(scope = this)
        },
        exitTransition = {
            exitChatTransition(scope = this)
        },
        popEnterTransition = {
            enterChatTransition(scope = this)
        },

        popExitTransition = {
            exitChatTransition(scope = this)
        }
    ) {
        ChatBotChatRoute(
            navigateInfo = navController::navigateToInfo,
            onBackClick = { navController.popBackStack() }
        )
    }

    // Info uses the pop-style pair in every direction, unlike chat.
    builder.composable<ChatBotInfoDestination>(
        enterTransition = {
            enterInfoTransition(scope = this)
        },
        exitTransition = {
            exitInfoTransition(scope = this)
        },
        popEnterTransition = {
            enterInfoTransition(scope = this)
        },
        popExitTransition = {
            exitInfoTransition(scope = this)
        }
    ) {
        ChatBotInfoRoute(
            close = { navController.popBackStack() },
            navigatePDFViewer = navigation::navigatePDFViewer
        )
    }
}

private fun enterChatTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = scope.enterTransition()
private fun exitChatTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = scope.exitTransition()

private fun enterInfoTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = scope.popEnterTransition()
private fun exitInfoTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = scope.popExitTransition()
