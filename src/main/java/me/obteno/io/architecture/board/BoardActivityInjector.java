/*
 * Declares the Hilt entry point, installed in the activity component, that fills a BoardActivity's
 * injected members. Hilt_BoardActivity casts its component to this type and calls inject.
 */
package me.obteno.io.architecture.board;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BoardActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface BoardActivityInjector {
  void inject(BoardActivity activity);
}
