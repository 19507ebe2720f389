package body;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Logger;

import com.bumptech.glide.CloseHelper;

import stream.BufferSink;
import stream.ConfigFlags;
import stream.ContentSource;
import stream.SourceStream;
import stream.StreamLog;

public final class WrappedBody extends Body {

	public final Object source;
	public final ContentType contentType;
	public final int kind;

	public WrappedBody(ContentType contentType, Object object, int kind) {
		super();
		this.kind = kind;
		this.contentType = contentType;
		source = object;
	}

	public WrappedBody(Body body, ContentType mt) {
		super();
		kind = 2;
		source = body;
		contentType = mt;
	}

	@Override
	public final long contentLength() {
		switch (kind) {
			case 0:
				return ((File) source).length();

			case 1:
				return ((ContentSource) source).size();

			default:
				return ((Body) source).contentLength();
		}
	}

	@Override
	public final ContentType contentType() {
		switch (kind) {
			default:
				return contentType;
		}
	}

	@Override
	public final void writeTo(BufferSink bufferedSink) {
		try {
			Object obj = source;
			switch (kind) {
				case 0:
					File file = (File) obj;
					Logger logger = StreamLog.logger;
					SourceStream fileSource = new SourceStream(1, new FileInputStream(file), ConfigFlags.DEFAULT);
					try {
						bufferedSink.writeAll(fileSource);
					} catch (Throwable e) {
						try {
							throw e;
						} finally {
							CloseHelper.closeFinally(fileSource, e);
						}
					}
					CloseHelper.closeFinally(fileSource, null);
					break;

				case 1:
					bufferedSink.write((ContentSource) obj);
					break;

				default:
					((Body) obj).writeTo(bufferedSink);
					break;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
