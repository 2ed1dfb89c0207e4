/*
 * Immutable record for one chunk of a chunked response. It holds the HTTP details (status, length,
 * type, etag), where the chunk sits in the whole (offset, index, count, total length, size) and
 * the stream with its bytes. Id and name go to the base record.
 */
package app.install.session;

import java.io.InputStream;

import records.BaseRecord;

public final class ChunkResponse extends BaseRecord {

    public ChunkResponse(int id, String name, int httpStatus, long contentLength, String contentType, String etag, int offset, int chunkIndex, int chunkCount, long totalLength, int chunkSize, InputStream stream) {
        super(id, name);
        this.httpStatus = httpStatus;
        this.contentLength = contentLength;
        this.contentType = contentType;
        this.etag = etag;
        this.offset = offset;
        this.chunkIndex = chunkIndex;
        this.chunkCount = chunkCount;
        this.totalLength = totalLength;
        this.chunkSize = chunkSize;
        this.stream = stream;
    }

    /**
     * chunkIndex is counted from zero. With chunkCount 4, only chunkIndex 3 gives true.
     */
    public final boolean isLastChunk() {
        return this.chunkIndex + 1 == this.chunkCount;
    }

    public final int httpStatus;
    public final long contentLength;
    public final String contentType;
    public final String etag;
    public final int offset;
    public final int chunkIndex;
    public final int chunkCount;
    public final long totalLength;
    public final int chunkSize;
    public final InputStream stream;
}
