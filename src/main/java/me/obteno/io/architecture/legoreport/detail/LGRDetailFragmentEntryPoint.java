/*
 * Declares the injection method that the fragment component exposes; LGRDetailFragmentBase.inject
 * casts the component to this interface and calls it.
 */
package me.obteno.io.architecture.legoreport.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LGRDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LGRDetailFragmentEntryPoint {
  void inject(LGRDetailFragment LGRDetailFragment);
}
