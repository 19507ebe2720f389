// Stand-in for androidx.activity.result.ActivityResult (AAR-only library; see README).
package androidx.activity.result;

import android.content.Intent;

/** A result code with its data, as handed back by a started activity. */
public final class ActivityResult {
    private final int resultCode;
    private final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints a bare number where androidx names RESULT_OK and RESULT_CANCELED.
        return "ActivityResult{resultCode=" + resultCode + ", data=" + data + "}";
    }
}
