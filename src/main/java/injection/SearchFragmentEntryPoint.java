/*
 * Declares the fragment-component entry point whose injectFragment BaseHiltFragment.inject calls
 * on the component to fill an IOMessageSearchFragment's members.
 */
package injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.chat.search.IOMessageSearchFragment;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = IOMessageSearchFragment.class
)
@GeneratedEntryPoint
public interface SearchFragmentEntryPoint {
  void injectFragment(IOMessageSearchFragment fragment);
}
