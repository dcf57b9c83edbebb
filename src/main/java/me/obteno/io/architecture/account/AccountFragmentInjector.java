/*
 * Hilt entry point installed in the fragment component. HiltAccountFragment casts its component to
 * this type to inject AccountFragment's fields.
 */
package me.obteno.io.architecture.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AccountFragment.class)
public interface AccountFragmentInjector {
    void inject(AccountFragment activity);
}
