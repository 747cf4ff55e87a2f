/*
 * Receives one newly loaded byte range for a LoadRequest and appends it to the request's
 * ByteBufferWindow, but only if it starts exactly where the window ends. It then runs a box-header
 * state machine over the buffered bytes. Progress is kept in a BoxReader stored on the request's
 * CallWrapper, so each call resumes where the last one ran out of bytes. Boxes of the registered
 * ParsedBox type go to BoxRegistry.parseBox once complete, and other boxes are skipped. A
 * non-positive size, a gap in offsets or a parse error sets the request's state to 3 and sends one
 * AdResult to the host sink's onError.
 */
package media.buffer;

import playback.CommuteSettingHost;
import bytes.ByteBufferWindow;
import sources.ByteSource;
import readers.BufferReader;
import ads.AdResult;
import ads.errors.PartialCacheMovieErrorCode;
import app.pool.CallWrapper;
import app.player.EventSink;
import chunks.ChunkEntry;
import chunks.StepResult;
import parsing.Parser;
import results.InitResult;
import common.IntHashCombiner;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class RangeLoadCallback implements LoadHandler {
    /**
     * Cast to CommuteSettingHost whenever an error is reported; its sink receives onError.
     */
    public Object owner;
    /**
     * Compared by reference with LoadRequest.key in handle; data for any other request is ignored.
     */
    public final Object key;
    public int size;
    /**
     * offset is where the new bytes start inside data; fileOffset is where they belong in the
     * resource and must equal the window's limit.
     */
    public int offset;
    public int fileOffset;
    /**
     * A byte[] holding the range, or the ByteSource itself after the single-argument constructor
     * or reset.
     */
    public Object data;

    public RangeLoadCallback(CommuteSettingHost host, StreamKey key,
                             int size, int offset, int fileOffset, byte[] data) {
        this.owner = host;
        this.key = key;
        this.size = size;
        this.offset = offset;
        this.fileOffset = fileOffset;
        this.data = data;
    }
    /**
     * Starts with size 1 and uses the source as both key and data, which isHeaderFlagSet relies
     * on.
     */
    public RangeLoadCallback(ByteSource key) {
        size = 1;
        this.key = key;
        data = key;
    }

    @Override
    public void handle(Object param) {
        LoadRequest loader = (LoadRequest) param;
        // A failed request accepts no more data, so later ranges cannot raise a second error.
        if (loader.state == 3) {
            return;
        }

        StreamKey loaderKey = loader.key;
        if (loaderKey != (StreamKey) key) {
            return;
        }

        // Rejects empty or negative ranges before the window is touched, failing the request with
        // the non-positive-size code.
        if (size <= 0) {
            CommuteSettingHost host = (CommuteSettingHost) owner;
            AdResult error = new AdResult(17,
                    PartialCacheMovieErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_DATA_MANAGER_RECEIVED_DATA_NON_POSITIVE_SIZE,
                    String.format("onLoadNewData: offsetFromStartByteInclusive: %d, size: %d, offsetFromResourceFileHead: %d", offset, size, fileOffset),
                    null, null);
            // Setting state 3 before notifying makes every later call return at the top of handle.
            if (loader.state != 3) {
                loader.state = 3;
                ((EventSink) host.sink).onError(error);
            }
            return;
        }

        ByteBufferWindow loaderBuffer = loader.buffer;
        byte[] data = (byte[]) this.data;
        int offset = this.offset;
        int fileOffset = this.fileOffset;
        InitResult resultWrapper;
        int limit;
        ChunkEntry node;
        limit = loaderBuffer.limit;
        // Appends must be contiguous: a range that does not begin exactly at the window's current
        // limit yields a discontinuity error, and no gap is ever stored.
        if (fileOffset != limit) {
            AdResult inst2 = new AdResult(17,
                    PartialCacheMovieErrorCode.BYTE_BUFFER_CHAIN_APPEND_DISCONTINUITY,
                    String.format(
                            "mPosition: %d, mLimit: %d, offsetInData: %d, size: %d, offsetInFile: %d",
                            loaderBuffer.position, loaderBuffer.limit, offset, size, fileOffset), null, null);
            resultWrapper = new StepResult(inst2, 5, null, false);
        } else if (size <= 0) {
            AdResult inst2 = new AdResult(17,
                    PartialCacheMovieErrorCode.BYTE_BUFFER_CHAIN_APPEND_NON_POSITIVE_SIZE,
                    String.format("mPosition: %d, mLimit: %d, offsetInData: %d, size: %d, offsetInFile: %d",
                            loaderBuffer.position, loaderBuffer.limit, offset, size, fileOffset), null, null);
            resultWrapper = new StepResult(inst2, 5, null, false);
        } else {
            // Example: limit 1000, fileOffset 1000 and size 500 add a chunk for file bytes 1000 to
            // 1499 and move limit to 1500, so the next range must start at 1500.
            node = new ChunkEntry(offset, size, limit, data);
            ((ArrayDeque) loaderBuffer.chunks).addLast(node);
            loaderBuffer.limit += size;
            resultWrapper = new StepResult(null, 5, null, true);
        }

        if (resultWrapper.success) {
            // Only state 1 parses. The BoxReader is created once and kept on the CallWrapper, so
            // its state and header fields carry over between calls.
            if (loader.state == 1) {
                CallWrapper readerWrapper = loader.reader;
                ByteBufferWindow buffer = loader.buffer;
                if (readerWrapper.boxReader == null) {
                    readerWrapper.boxReader = new BoxReader(buffer, (Parser) readerWrapper.parser);
                }
                BoxReader boxReader = (BoxReader) readerWrapper.boxReader;
                // Box header state machine: 32-bit size, type, optional 64-bit size, extended type, then the body.
                while (true) {
                    // The reader's state goes through StateSwitchMap.MAPPING to pick a case; a
                    // case with too few buffered bytes breaks out and leaves the state unchanged
                    // for the next call.
                    switch (StateSwitchMap.MAPPING[IntHashCombiner.ordinal(boxReader.state)]) {
                        case 1:
                            {
                                // headerLength counts the header bytes consumed, so step 5 can
                                // derive the body length from the box size.
                                boxReader.headerLength = 0L;
                                ByteBufferWindow window = boxReader.buffer;
                                if (window.limit < window.position + 4) {
                                    break;
                                }
                                byte[] intBytes = (byte[]) window.intScratch;
                                InitResult readResult = window.read(intBytes);
                                if (!readResult.success) {
                                    ((AdResult) readResult.error).report();
                                }
                                // Assembles the four bytes as a big-endian 32-bit size.
                                int value = (intBytes[0] & 0xff) << 24 | (intBytes[1] & 0xff) << 16
                                        | (intBytes[2] & 0xff) << 8 | intBytes[3] & 0xff;
                                HashMap types = BoxRegistry.TYPES;
                                long boxSize = value;
                                // Treats the size as unsigned: bytes FF FF FF F0 give -16, and
                                // adding 2^32 turns that into 4294967280.
                                if (value < 0) {
                                    boxSize += 4294967296L;
                                }
                                boxReader.boxSize = boxSize;
                                boxReader.state = 2;
                                boxReader.headerLength += 4L;
                                continue;
                            }
                        case 2:
                            {
                                ByteBufferWindow window = boxReader.buffer;
                                if (window.limit < window.position + 4) {
                                    break;
                                }
                                // The 4-byte type is later compared against EXTENDED_TYPE and the
                                // ParsedBox registry entry.
                                window.read(boxReader.boxType);
                                boxReader.state = 3;
                                boxReader.headerLength += 4L;
                                continue;
                            }
                        case 3:
                            {
                                long boxSize = boxReader.boxSize;
                                // A size of 0 moves the reader to step 4 but ends this pass, so
                                // the next call carries on from there.
                                if (boxSize == 0L) {
                                    boxReader.state = 4;
                                    break;
                                }
                                // A size of 1 means the real size follows as a 64-bit big-endian
                                // value, which adds 8 header bytes.
                                if (boxSize == 1L) {
                                    ByteBufferWindow window = boxReader.buffer;
                                    if (window.limit < window.position + 8) {
                                        break;
                                    }
                                    byte[] longBytes = (byte[]) window.longScratch;
                                    InitResult readResult = window.read(longBytes);
                                    if (!readResult.success) {
                                        ((AdResult) readResult.error).report();
                                    }
                                    boxReader.boxSize = (long) (longBytes[0] & 0xff) << 56 | (long) (longBytes[1] & 0xff) << 48
                                            | (long) (longBytes[2] & 0xff) << 40 | (long) (longBytes[3] & 0xff) << 32
                                            | (long) (longBytes[4] & 0xff) << 24 | (long) (longBytes[5] & 0xff) << 16
                                            | (long) (longBytes[6] & 0xff) << 8 | longBytes[7] & 0xff;
                                    boxReader.state = 4;
                                    boxReader.headerLength += 8L;
                                    continue;
                                }
                                boxReader.state = 4;
                                continue;
                            }
                        case 4:
                            // Only a box whose type equals EXTENDED_TYPE reads extendedType, and
                            // that adds 16 to headerLength.
                            if (Arrays.equals(boxReader.boxType, Signatures.EXTENDED_TYPE)) {
                                ByteBufferWindow window = boxReader.buffer;
                                int available = window.limit;
                                int position = window.position;
                                byte[] extended = boxReader.extendedType;
                                if (available < position + extended.length) {
                                    break;
                                }
                                window.read(extended);
                                boxReader.state = 5;
                                boxReader.headerLength += 16L;
                                continue;
                            }
                            boxReader.state = 5;
                            continue;
                        case 5:
                            {
                                // Example: boxSize 24, headerLength 8 and position 100 give a
                                // 16-byte body and boxEnd 116. A size smaller than the header, or
                                // a body that would push boxEnd past Integer.MAX_VALUE, stops
                                // parsing here.
                                long bodyLength = boxReader.boxSize - boxReader.headerLength;
                                if (boxReader.boxSize < boxReader.headerLength
                                        || bodyLength > (long) Integer.MAX_VALUE - boxReader.buffer.position) {
                                    break;
                                }
                                int boxEnd = (int) (boxReader.buffer.position + bodyLength);
                                byte[] type = boxReader.boxType;
                                byte[] extendedType = Signatures.EXTENDED_TYPE;
                                // A ParsedBox-type box is parsed only once all of it is buffered;
                                // after parseBox the loop ends with state still 5.
                                if (Arrays.equals(type, (byte[]) BoxRegistry.TYPES.get(ParsedBox.class))) {
                                    ByteBufferWindow window = boxReader.buffer;
                                    if (window.limit < boxEnd) {
                                        break;
                                    }
                                    try {
                                        if (false) {
                                            throw (DataFormatException) null;
                                        }
                                        BoxRegistry.parseBox(window, boxReader.boxSize, boxReader.boxType,
                                                (int) boxReader.headerLength, boxReader.parser);
                                        break;
                                    } catch (DataFormatException ex) {
                                        HashMap types = BoxRegistry.TYPES;
                                        if (loader.state != 3) {
                                            loader.state = 3;
                                            ((EventSink) ((CommuteSettingHost) owner).sink).onError(
                                                    new AdResult(17, null, ex.getMessage(), null, null));
                                        }
                                        break;
                                    }
                                }
                                // Any other type is skipped once its whole body is buffered, and
                                // the next header starts again at step 1.
                                ByteBufferWindow window = boxReader.buffer;
                                if (window.limit < boxEnd) {
                                    break;
                                }
                                window.skip(boxEnd);
                                boxReader.state = 1;
                                continue;
                            }
                        default:
                            continue;
                    }
                    // Every break inside the switch lands here and ends parsing for this call;
                    // continue goes to the next step without reaching this line.
                    break;
                }
            }
            if (loader.state == 2) {
                new ArrayList<>();
                new ArrayList<>();
                throw null;
            }
        } else {
            // The append was refused, so its AdResult is reported once and the request is marked
            // failed.
            CommuteSettingHost host = (CommuteSettingHost) owner;
            AdResult error = (AdResult) resultWrapper.error;
            if (loader.state != 3) {
                loader.state = 3;
                ((EventSink) host.sink).onError(error);
            }
        }
    }
    /**
     * Restores size, data and fileOffset to what the ByteSource constructor sets; offset and owner
     * keep their current values.
     */
    public void reset() {
        size = 1;
        data = (ByteSource) key;
        fileOffset = 0;
    }
    /**
     * data must hold a ByteSource, as after the ByteSource constructor or reset, or the cast
     * throws ClassCastException. A nonzero byte at the position returned by offsetOf(6), shifted
     * by baseOffset, counts as set; a returned offset of 0 skips that read.
     */
    public boolean isHeaderFlagSet() {
        ByteSource source = (ByteSource) data;
        BufferReader reader = source.input.createReader();
        int offset = reader.offsetOf(6);
        if (offset != 0) {
            if (((ByteBuffer) reader.buffer).get(offset + reader.baseOffset) != 0) {
                return true;
            }
        }
        // U+FE0F, the emoji presentation selector
        return this.offset == 0xFE0F;
    }
}
