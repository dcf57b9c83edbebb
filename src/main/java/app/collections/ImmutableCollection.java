package app.collections;

import java.util.Collection;

import app.markers.KeyValueSource;

/**
 * Marker type joining the raw Collection contract with KeyValueSource; it declares no members of
 * its own.
 */
public interface ImmutableCollection extends Collection, KeyValueSource {
}
