/*
 * Hilt entry point installed in the fragment component. Passing a complete-place main fragment to
 * inject fills its injected members from its own component.
 */
package approval.place;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.approval.place.CompletePlaceMainFragment;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = CompletePlaceMainFragment.class)
@GeneratedEntryPoint
public
interface CompletePlaceMainFragmentInjector {
  void inject(CompletePlaceMainFragment fragment);
}
