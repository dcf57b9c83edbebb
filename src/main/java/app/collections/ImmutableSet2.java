package app.collections;

import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Set-flavoured ImmutableCollection; KMappedMarker is listed again even though
 * ImmutableCollection already brings it.
 */
public interface ImmutableSet2 extends Set, ImmutableCollection, KMappedMarker {
}
