/*
 * Declares the entry point, installed in the activity component, through which an
 * IOMessageSearchActivity receives its members by calling injectActivity.
 */
package injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.chat.search.IOMessageSearchActivity;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
    topLevelClass = IOMessageSearchActivity.class
)
@GeneratedEntryPoint
public interface SearchActivityEntryPoint {
  void injectActivity(IOMessageSearchActivity activity);
}
