/*
 * Sets up the shared window behaviour for the game's dialogs, which extend this class. onCreate
 * drops the title bar, sizes the window to its content and stops outside taps from closing it.
 * onBackPressed closes the dialog only when backDismissEnabled is set. Subclasses call
 * super.onCreate first and may then change either setting.
 */
package app.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog{
    /**
     * Defaults to false, so the back key is ignored until a subclass sets it, as GameModeDialog
     * does in its onCreate.
     */
    public boolean backDismissEnabled;

    public BaseDialog(Context context) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    }

    public void onBackPressed() {
        if (backDismissEnabled) {
            super.onBackPressed();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call super.onCreate before setContentView, which this request requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams;
        if (window != null) {
            layoutParams = window.getAttributes();
        } else {
            layoutParams = null;
        }

        if (layoutParams != null) {
            // The window sizes to its content in both directions.
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        if (layoutParams != null) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        window = this.getWindow();
        if (window != null) {
            window.setAttributes(layoutParams);
        }

        // Runs last, so a subclass that wants outside taps to close the dialog must call
        // setCanceledOnTouchOutside(true) after super.onCreate.
        this.setCanceledOnTouchOutside(false);
    }
}
