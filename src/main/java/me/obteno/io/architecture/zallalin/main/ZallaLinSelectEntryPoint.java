/*
 * Declares the Hilt entry point, installed in the fragment component, that injects a
 * ZallaLinSelectFragment. ZallaLinSelectFragmentBase.inject casts its component to this type.
 */
package me.obteno.io.architecture.zallalin.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = ZallaLinSelectFragment.class)
@GeneratedEntryPoint
public interface ZallaLinSelectEntryPoint {
  void injectZallaLinSelectFragment(ZallaLinSelectFragment fragment);
}
