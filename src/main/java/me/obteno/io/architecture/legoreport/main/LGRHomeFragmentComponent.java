/*
 * Hilt entry point installed in FragmentComponent. LGRHomeBaseFragment casts its component to this
 * type and passes itself as LGRHomeFragment.
 */
package me.obteno.io.architecture.legoreport.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LGRHomeFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface LGRHomeFragmentComponent {
  void inject(LGRHomeFragment lGRHomeFragment);
}
