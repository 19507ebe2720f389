/*
 * Defines a request body: its media type, its byte length, and a way to write those bytes to an
 * Okio sink. Implementations in this package are expected to keep the length in step with what
 * writeTo actually writes.
 */
package body;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;

public abstract class Body {

	public abstract MediaType contentType();

	public abstract void writeTo(BufferedSink bufferedSink) throws IOException;

	public abstract long contentLength();

}
