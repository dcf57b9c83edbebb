/*
 * Declares the hook that lets the activity component inject ChatBotActivity;
 * ChatBotActivityHiltBase casts its generated component to this type and calls it.
 */
package me.obteno.io.feature.document.chatbot;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatBotActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChatBotActivityEntryPoint {
  void injectChatBotActivity(ChatBotActivity chatBotActivity);
}
