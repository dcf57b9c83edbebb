/*
 * Dagger Hilt entry point in FragmentComponent; Hilt_QuaveTraProductTrendFragment.inject casts its
 * component to this type and calls injectProductTrendFragment a single time.
 */
package me.obteno.io.architecture.fm.leader.sales;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = QuaveTraProductTrendFragment.class
)
@GeneratedEntryPoint
public interface QuaveTraProductTrendFragmentInjector {
  void injectProductTrendFragment(QuaveTraProductTrendFragment opt);

}
