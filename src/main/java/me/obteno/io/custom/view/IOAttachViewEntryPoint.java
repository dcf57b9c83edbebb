/*
 * Hilt entry point installed in the view component; its inject method fills the injected fields of
 * an IOAttachViewV2.
 */
package me.obteno.io.custom.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ViewComponent.class})
@OriginatingElement(
        topLevelClass = IOAttachViewV2.class
)
@GeneratedEntryPoint
public interface IOAttachViewEntryPoint {
    void inject(IOAttachViewV2 view);
}
