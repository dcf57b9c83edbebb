/*
 * Declares the Hilt entry point in ActivityComponent for LGRDetailActivity; Hilt_LGRDetailActivity
 * casts its generated component to this interface.
 */
package me.obteno.io.architecture.legoreport;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LGRDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(value = {
    ActivityComponent.class
})
public interface LGRDetailActivityComponent {
  // Invoked once per activity from injectActivity, guarded by the injected flag.
  void inject(LGRDetailActivity lGRDetailActivity);
}
