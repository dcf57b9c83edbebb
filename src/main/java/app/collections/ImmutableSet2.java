package app.collections;

import java.util.Set;

import app.markers.KeyValueSource;

/**
 * Set-flavoured ImmutableCollection; KeyValueSource is listed again even though
 * ImmutableCollection already brings it.
 */
public interface ImmutableSet2 extends Set, ImmutableCollection, KeyValueSource {
}
