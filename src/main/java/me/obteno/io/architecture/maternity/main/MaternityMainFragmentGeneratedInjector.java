/*
 * Declares how the fragment component injects MaternityMainFragment;
 * Hilt_MaternityMainFragment.inject casts generatedComponent() to this type and calls its method.
 */
package me.obteno.io.architecture.maternity.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Entry point through which the component injects the fragment
@OriginatingElement(
    topLevelClass = MaternityMainFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MaternityMainFragmentGeneratedInjector {
  /**
   * Reached at most once per fragment, behind the injected flag.
   */
  void injectMaternityMainFragment(MaternityMainFragment fragment);
}
