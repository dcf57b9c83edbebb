/*
 * Declares the fragment-scoped inject method that HiltUsersFragment calls, after casting itself to
 * UsersFragmentV2, to fill in that fragment's members.
 */
package me.obteno.io.architecture.users;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = UsersFragmentV2.class
)
public interface UsersFragmentEntryPoint {
  void inject(UsersFragmentV2 usersFragmentV2);
}
