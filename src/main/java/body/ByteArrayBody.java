/*
 * A body backed by a slice of a byte array, described by an offset and a length.
 */
package body;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;

public final class ByteArrayBody extends Body {

	public final MediaType contentType;
	/**
	 * The number of bytes written, and also the value reported as the content length.
	 */
	public final int length;
	public final byte[] content;
	public final int offset;

	public ByteArrayBody(MediaType contentType, int length,
	                     byte[] content, int offset) {
		this.contentType = contentType;
		this.length = length;
		this.content = content;
		this.offset = offset;
	}

	@Override
	public final long contentLength() {
		return length;
	}

	@Override
	public final MediaType contentType() {
		return contentType;
	}

	@Override
	public final void writeTo(BufferedSink bufferedSink) throws IOException {
		// Writes content[offset] through content[offset + length - 1]. For example, offset 4 and
		// length 10 writes indices 4 to 13.
		bufferedSink.write(content, offset, length);
	}
}
