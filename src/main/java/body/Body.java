package body;

import stream.BufferSink;

public abstract class Body {

	public abstract ContentType contentType();

	public abstract void writeTo(BufferSink bufferedSink);

	public abstract long contentLength();

}
