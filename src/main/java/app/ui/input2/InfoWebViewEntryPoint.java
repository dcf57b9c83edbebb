/*
 * Hilt entry point in the activity component. ComponentInjectedActivity casts the object from
 * generatedComponent() to this interface and calls injectInfoWebView on the running
 * InfoWebViewActivity.
 */
package app.ui.input2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.common.InfoWebViewActivity;

@OriginatingElement(topLevelClass = InfoWebViewActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface InfoWebViewEntryPoint {
    void injectInfoWebView(InfoWebViewActivity infoWebViewActivity);
}
