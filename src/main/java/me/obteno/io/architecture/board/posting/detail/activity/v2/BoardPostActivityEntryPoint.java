/*
 * Hilt entry point in ActivityComponent; Hilt_BoardPostActivityActivity.inject casts its component
 * to this type to inject BoardPostActivityActivity.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = BoardPostActivityActivity.class)
@GeneratedEntryPoint
public interface BoardPostActivityEntryPoint {
    void inject(BoardPostActivityActivity arg0);
}
