/*
 * Hilt entry point installed in the fragment component; inject takes an LGRSimpleDialogFragment
 * and fills its injected members from the component.
 */
package me.obteno.io.architecture.legoreport.simple;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LGRSimpleDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SimpleDialogInjector {
  void inject(LGRSimpleDialogFragment arg0);
}
