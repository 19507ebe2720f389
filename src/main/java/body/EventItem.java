package body;

import com.google.gson.annotations.SerializedName;

import java.util.Base64;

/**
 * A file sent with an alert (the photo of a capture): its name, content type and content as
 * Base64 text.
 */
public final class EventItem {
    @SerializedName("fileName")
    private final String fileName;

    @SerializedName("contentType")
    private final String contentType;

    @SerializedName("data")
    private final String data;

    public EventItem(String fileName, String contentType, byte[] content) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.data = Base64.getEncoder().encodeToString(content);
    }

    @Override
    public final String toString() {
        return "EventItem(fileName=" + this.fileName + ", contentType=" + this.contentType + ", size=" + this.data.length() + ")";
    }
}
