/*
 * Adapts a File, an Okio ByteString or another Body into a Body, choosing by kind how to measure
 * and write the source. Kind 0 streams the file into the sink and always closes it, kind 1 writes
 * the ByteString, and kind 2 or any other value delegates to the wrapped body. A checked exception
 * thrown while writing is rethrown unchanged even though writeTo does not declare it.
 */
package body;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Logger;

import kotlin.io.CloseableKt;
import okhttp3.MediaType;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Source;

public final class WrappedBody extends Body {

	public final Object source;
	public final MediaType contentType;
	/**
	 * 0 means File, 1 means ByteString, and any other value means Body. The source must have the
	 * matching type, or the cast fails.
	 */
	public final int kind;

	public WrappedBody(MediaType contentType, Object object, int kind) {
		super();
		this.kind = kind;
		this.contentType = contentType;
		source = object;
	}

	/**
	 * Wraps another Body (kind 2) with its own media type. The length is still taken from the
	 * wrapped body.
	 */
	public WrappedBody(Body body, MediaType mt) {
		super();
		kind = 2;
		source = body;
		contentType = mt;
	}

	@Override
	public final long contentLength() {
		switch (kind) {
			case 0:
				// Reads the file's current size each time, so changing the file after construction
				// changes the reported length.
				return ((File) source).length();

			case 1:
				return ((ByteString) source).size();

			default:
				return ((Body) source).contentLength();
		}
	}

	@Override
	public final MediaType contentType() {
		switch (kind) {
			default:
				return contentType;
		}
	}

	@Override
	public final void writeTo(BufferedSink bufferedSink) {
		try {
			Object obj = source;
			switch (kind) {
				case 0:
					File file = (File) obj;
					Logger logger = Logger.getLogger("okio.Okio");
					// A FileNotFoundException raised here happens before the try, and is rethrown
					// by the outer catch.
					Source fileSource = Okio.source(new FileInputStream(file));
					try {
						bufferedSink.writeAll(fileSource);
					} catch (Throwable e) {
						try {
							throw e;
						} finally {
							CloseableKt.closeFinally(fileSource, e);
						}
					}
					CloseableKt.closeFinally(fileSource, null);
					break;

				case 1:
					bufferedSink.write((ByteString) obj);
					break;

				default:
					((Body) obj).writeTo(bufferedSink);
					break;
			}
		} catch (Throwable thrown) {
			// Rethrows the original exception itself, checked or not, instead of wrapping it in
			// another type.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so any Throwable passes through as is. The return type
		// only lets callers write "throw".
		throw (T) thrown;
	}
}
