/*
 * Declares the entry point that Hilt installs in the fragment component, so its generated
 * component can inject the members of AddressSearchDialogFragment.
 */
package app.addresssearch.hilt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.place.search.AddressSearchDialogFragment;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AddressSearchDialogFragment.class
)
public interface AddressSearchInjector {
  /**
   * HiltAddressSearchDialogFragment.inject casts its generated component to this interface and
   * calls this once, passing itself.
   */
  void injectFragment(AddressSearchDialogFragment uncheckedFragment);
}
