/*
 * Declares a sequence type that can return its own take and drop slices.
 */
package app.sequence;

import kotlin.sequences.Sequence;

public interface IndexedSequenceSource extends Sequence {

	Sequence take(int i);
	Sequence drop(int i);

}
