/*
 * Returns a new CompletePlaceMainFragment from its no-argument constructor on each call; nothing
 * is cached.
 */
package approval.place;

import me.obteno.io.architecture.approval.place.CompletePlaceMainFragment;

import app.factory.ViewModelAssistedFactory;

public abstract class CompletePlaceMainFragmentFactory implements ViewModelAssistedFactory {
  public static CompletePlaceMainFragment newCompletePlaceMainFragment() {
    return new CompletePlaceMainFragment();
  }
}
