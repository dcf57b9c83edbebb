/*
 * Provides one shared empty sequence: its iterator yields nothing, and take or drop with any count
 * return that same instance, so slicing an empty sequence never allocates.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, IndexedSequenceSource {

	public static final EmptySequence INSTANCE = new EmptySequence();

	@Override
	public EmptySequence take (int count) {
		return INSTANCE;
	}

	@Override
	public EmptySequence drop (int i) {
		return INSTANCE;
	}

	@Override
	public Iterator iterator () {
		return EmptyIterator.INSTANCE;
	}

}
