package me.obteno.io.feature.document.chatbot

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.core.feature.navigation.document.DocumentNavigation
import me.obteno.io.ui.base.BaseActivity

/**
 * The AI chatbot, started by DocumentNavigationImpl.navigateChatBotActivity (the menu's ChatBot
 * entry): its nav host holds the list, the chat and the bot's info.
 */
@AndroidEntryPoint(BaseActivity::class)
class ChatBotActivity : Hilt_ChatBotActivity() {

    @Inject lateinit var documentNavigation: DocumentNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ChatBotNavHost(documentNavigation = documentNavigation)
        }
    }
}
