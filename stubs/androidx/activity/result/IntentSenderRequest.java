// Stand-in for androidx.activity.result.IntentSenderRequest (AAR-only library; see README).
package androidx.activity.result;

import android.app.PendingIntent;
import android.content.IntentSender;

/** An IntentSender (from a PendingIntent) launched for a result. */
public final class IntentSenderRequest {
    /**
     * Only the sender is held; androidx also keeps a fill-in intent and flags.
     */
    private final IntentSender intentSender;

    IntentSenderRequest(IntentSender intentSender) {
        this.intentSender = intentSender;
    }

    public IntentSender getIntentSender() {
        return intentSender;
    }

    public static final class Builder {
        private final IntentSender intentSender;

        public Builder(PendingIntent pendingIntent) {
            this.intentSender = pendingIntent.getIntentSender();
        }

        public IntentSenderRequest build() {
            return new IntentSenderRequest(intentSender);
        }
    }
}
