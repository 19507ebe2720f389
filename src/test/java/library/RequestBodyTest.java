/*
 * Checks that each Body kind writes exactly its bytes into an okio Buffer, reports that byte count
 * as contentLength, and returns the same MediaType instance it was given.
 */
package library;

import static org.junit.Assert.*;

import body.Body;
import body.ByteArrayBody;
import body.WrappedBody;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import okhttp3.MediaType;
import okio.Buffer;
import okio.ByteString;
import org.junit.Test;

/** Each body kind writes exactly its bytes and reports its length and type. */
public class RequestBodyTest {
    private static final MediaType TEXT = MediaType.get("text/plain");
    private static final MediaType JSON = MediaType.get("application/json");

    @Test
    public void eachBodyWritesItsBytesAndReportsLengthAndType() throws Exception {
        // Takes 3 bytes starting at index 2 of abcdef, giving cde.
        Body slice = new ByteArrayBody(TEXT, 3, "abcdef".getBytes(), 2);
        check(slice, "cde", TEXT);

        File file = File.createTempFile("body", ".txt");
        Files.write(file.toPath(), "file content".getBytes());
        check(new WrappedBody(TEXT, file, 0), "file content", TEXT);
        check(new WrappedBody(JSON, ByteString.encodeUtf8("{\"a\":1}"), 1), "{\"a\":1}", JSON);
        // Rewrapping keeps the inner body's bytes but reports the new JSON type.
        check(new WrappedBody(slice, JSON), "cde", JSON);

        file.delete();
        // Construction still succeeds after the file is deleted; the missing file only fails when
        // writeTo reads it.
        assertThrows(FileNotFoundException.class, () -> new WrappedBody(TEXT, file, 0).writeTo(new Buffer()));
    }

    private static void check(Body body, String bytes, MediaType type) throws Exception {
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertEquals(bytes, sink.readUtf8());
        assertEquals(bytes.length(), body.contentLength());
        assertSame(type, body.contentType());
    }
}
