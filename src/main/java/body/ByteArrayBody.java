package body;

import stream.BufferSink;

public final class ByteArrayBody extends Body {

	public final ContentType contentType;
	public final int length;
	public final byte[] content;
	public final int offset;

	public ByteArrayBody(ContentType contentType, int length,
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
	public final ContentType contentType() {
		return contentType;
	}

	@Override
	public final void writeTo(BufferSink bufferedSink) {
		bufferedSink.write(content, offset, length);
	}
}
