/*
 * Base for a block codec whose subclasses implement encodeInto, decodeInto and isInAlphabet over a
 * shared CodecState. encode and decodeRange feed the whole input, then make a -1 end call, and
 * drain the output with readResults. The buffer is created at 8192 bytes when first needed and
 * doubles through ensureCapacity; pos counts written bytes and readPos drained ones.
 */
package app.codec;

import java.util.Arrays;

public abstract class BaseCodec {
    public final byte PAD;
    public final int lineLength;
    public final int lineSeparatorLength;
    public final int unitBytes;
    public final int unitSize;
    public final byte pad;

    public abstract void decodeInto(byte[] input, int offset, int length, CodecState codecState);

    public abstract void encodeInto(byte[] input, int offset, int length, CodecState codecState);

    public abstract boolean isInAlphabet(byte value);

    public BaseCodec(int unitSize, int unitBytes, int lineLength, int lineSeparatorLength) {
        this(unitSize, unitBytes, lineLength, lineSeparatorLength, (byte) 61);
    }

    public BaseCodec(int unitSize, int unitBytes, int lineLength, int lineSeparatorLength, byte pad) {
        // PAD stays 61 for every constructor; the pad argument goes to pad, which is the field
        // containsAlphabetOrPad checks.
        this.PAD = (byte) 61;
        this.unitSize = unitSize;
        this.unitBytes = unitBytes;
        // Line length is rounded down to a whole number of units
        this.lineLength = lineLength > 0 && lineSeparatorLength > 0 ? (lineLength / unitBytes) * unitBytes : 0;
        this.lineSeparatorLength = lineSeparatorLength;
        this.pad = pad;
    }

    /**
     * Per-call state: pos marks bytes written, readPos bytes drained, eof finished input; this
     * class uses the other counters only in toString, carrying them for the subclass callbacks.
     */
    public static class CodecState {
        public byte[] buffer;
        public boolean eof;
        public int pos;
        public int currentLinePos = 0;
        public int modulus = 0;
        public int ibitWorkArea = 0;
        public long lbitWorkArea = 0;
        public int readPos = 0;

        @Override
        public String toString() {
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, modulus=%s, pos=%s, readPos=%s]", getClass().getSimpleName(), Arrays.toString(this.buffer), this.currentLinePos, this.eof, this.ibitWorkArea, this.lbitWorkArea, this.modulus, this.pos, this.readPos);
        }
    }

    public int available(CodecState codecState) {
        return codecState.buffer != null ? codecState.pos - codecState.readPos : 0;
    }

    public int getDefaultBufferSize() {
        return 8192;
    }

    public boolean containsAlphabetOrPad(byte[] input) {
        if (input == null) {
            return false;
        }
        for (byte value : input) {
            byte padByte = this.pad;
            if (padByte == value || isInAlphabet(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rounds up to whole units, then adds a separator per started line: 10 bytes with unitSize 3,
     * unitBytes 4, lineLength 76 and separator 2 give 4 units = 16 bytes, plus 1 separator = 18.
     */
    public long getEncodedLength(byte[] input) {
        int length = input.length;
        int unit = this.unitSize;
        long encodedLength = (long) ((length + unit - 1) / unit) * this.unitBytes;
        int lineLen = this.lineLength;
        return lineLen > 0 ? encodedLength + ((lineLen + encodedLength - 1) / lineLen * this.lineSeparatorLength) : encodedLength;
    }

    public byte[] encode(byte[] input) {
        // Null or empty input comes back as the same reference.
        if (input == null || input.length == 0) {
            return input;
        }
        CodecState codecState = new CodecState();
        encodeInto(input, 0, input.length, codecState);
        // A length of -1 signals end of input
        encodeInto(input, 0, -1, codecState);
        int size = codecState.pos;
        byte[] result = new byte[size];
        readResults(result, 0, size, codecState);
        return result;
    }

    public byte[] decode(byte[] input) {
        if (input == null || input.length == 0) {
            return input;
        }
        return decodeRange(input, 0, input.length);
    }

    public byte[] decodeRange(byte[] input, int offset, int length) {
        if (input == null || input.length == 0) {
            return input;
        }
        CodecState codecState = new CodecState();
        decodeInto(input, offset, length, codecState);
        // A length of -1 signals end of input
        decodeInto(input, offset, -1, codecState);
        // Only unread bytes are copied, so the array fits the decoded output exactly.
        int size = codecState.pos - codecState.readPos;
        byte[] result = new byte[size];
        readResults(result, 0, size, codecState);
        return result;
    }

    /**
     * Keeps the buffer if size more bytes fit past pos; otherwise takes one resizeBuffer step.
     */
    public byte[] ensureCapacity(int size, CodecState codecState) {
        byte[] buffer = codecState.buffer;
        return (buffer == null || buffer.length < codecState.pos + size) ? resizeBuffer(codecState) : buffer;
    }

    /**
     * Returns the count copied, or -1 when the buffer is gone and eof is set; e.g. pos 10, readPos
     * 4, maxLength 3 copies 3, leaving readPos 7.
     */
    public int readResults(byte[] output, int offset, int maxLength, CodecState codecState) {
        byte[] buffer = codecState.buffer;
        if (buffer == null) {
            return codecState.eof ? -1 : 0;
        }
        int min = Math.min(available(codecState), maxLength);
        System.arraycopy(codecState.buffer, codecState.readPos, output, offset, min);
        int newReadPos = codecState.readPos + min;
        codecState.readPos = newReadPos;
        // Dropping a fully drained buffer makes later reads return 0 or -1 and lets resizeBuffer
        // start over at position 0.
        if (newReadPos >= codecState.pos) {
            codecState.buffer = null;
        }
        return min;
    }

    public final byte[] resizeBuffer(CodecState codecState) {
        byte[] buffer = codecState.buffer;
        if (buffer == null) {
            codecState.buffer = new byte[getDefaultBufferSize()];
            codecState.pos = 0;
            codecState.readPos = 0;
        } else {
            // Doubling (8192 to 16384) keeps the contents and both positions.
            byte[] resized = new byte[buffer.length * 2];
            System.arraycopy(buffer, 0, resized, 0, buffer.length);
            codecState.buffer = resized;
        }
        return codecState.buffer;
    }
}
