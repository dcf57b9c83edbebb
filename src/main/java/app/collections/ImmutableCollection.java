package app.collections;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Marker type joining the raw Collection contract with KMappedMarker; it declares no members of
 * its own.
 */
public interface ImmutableCollection extends Collection, KMappedMarker {
}
