/*
 * Dagger Hilt entry point installed in FragmentComponent for QuaveTraProductGroupFragment; casting
 * the component exposes injectProductGroupFragment, which fills injected members.
 */
package me.obteno.io.architecture.fm.leader.sales;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = QuaveTraProductGroupFragment.class
)
@GeneratedEntryPoint
public interface QuaveTraProductGroupFragmentInjector {
  void injectProductGroupFragment(QuaveTraProductGroupFragment opt);

}
