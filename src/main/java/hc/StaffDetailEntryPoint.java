/*
 * Declares the fragment-scoped injection point through which HiltBaseFragment.inject fills the
 * fields of a TAMStaffDetailFragment; it is installed in the fragment component.
 */
package hc;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.tam.staff.detail.TAMStaffDetailFragment;

@OriginatingElement(
    topLevelClass = TAMStaffDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StaffDetailEntryPoint {
  void injectFragment(TAMStaffDetailFragment fmg);
}
