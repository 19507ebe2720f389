/*
 * Receives the Boolean answer of a permission request and acts by kind; only kind 15 does
 * anything.
 */
package results;

import androidx.activity.result.ActivityResultCallback;

import com.ralnetix.protect.anti_theft.presentation.view.PermissionsWalkthroughActivity;

/**
 * Result of a launched request. Kind 15: a walkthrough permission request; a grant moves the
 * walkthrough to its next page, a refusal leaves the page so it can be asked again.
 */
public final class ResultCallback implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        switch (this.kind) {
            case 15:
                // Boolean.TRUE.equals treats a null answer like a refusal;
                // PermissionsViewModel.onContinue advances the page, or stays on the last one.
                if (Boolean.TRUE.equals(granted)) {
                    ((PermissionsWalkthroughActivity) this.target).getViewModel().onContinue();
                }
                break;
        }
    }
}
