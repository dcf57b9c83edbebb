/*
 * Hilt entry point in the fragment component; ResetValidEmailHiltBase casts its generated
 * component to this interface and calls the method from onAttach.
 */
package me.obteno.io.architecture.account.reset;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that injects the members of {@link ResetValidEmailFragment}.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = ResetValidEmailFragment.class
)
@GeneratedEntryPoint
public interface ResetValidEmailFragmentComponent {
  void injectResetValidEmailFragment(ResetValidEmailFragment fragment);
}
