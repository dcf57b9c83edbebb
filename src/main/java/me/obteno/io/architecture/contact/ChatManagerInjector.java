/*
 * Hilt entry point in the fragment component with one method that injects a
 * ChatManagerDialogFragment. The base fragment casts its component to this type and calls it once.
 */
package me.obteno.io.architecture.contact;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = ChatManagerDialogFragment.class
)
@GeneratedEntryPoint
public interface ChatManagerInjector {
    void injectChatManagerDialogFragment(ChatManagerDialogFragment ChatManagerDialogFragment);
}
