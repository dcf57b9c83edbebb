package me.obteno.io.architecture.todo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the fragment component; the fragment's base class calls
 * injectFragment.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = TodoComponentsFragment.class)
@GeneratedEntryPoint
public interface TodoComponentsFragmentComponent {
    void injectFragment(TodoComponentsFragment todoComponentsFragment);
}
