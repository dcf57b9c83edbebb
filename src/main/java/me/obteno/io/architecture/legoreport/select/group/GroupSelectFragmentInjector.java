/*
 * Hilt entry point installed in the fragment component; passing an LGRGroupSelectFragment to
 * inject fills that fragment's injected members from the component.
 */
package me.obteno.io.architecture.legoreport.select.group;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LGRGroupSelectFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GroupSelectFragmentInjector {
  void inject(LGRGroupSelectFragment arg0);
}
