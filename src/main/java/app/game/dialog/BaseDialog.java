package app.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog{
    /**
     * Defaults to false, so back is ignored unless a subclass sets this.
     */
    public boolean backDismissEnabled;

    public BaseDialog(Context context) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)context, "context");
    }

    public void onBackPressed() {
        if (backDismissEnabled) {
            super.onBackPressed();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE; subclasses call super.onCreate before setContentView,
        // which this request requires.
        this.requestWindowFeature(1);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams;
        if (window != null) {
            layoutParams = window.getAttributes();
        } else {
            layoutParams = null;
        }

        if (layoutParams != null) {
            // -2 is WRAP_CONTENT, so the window sizes to its content in both directions.
            layoutParams.width = -2;
        }

        if (layoutParams != null) {
            layoutParams.height = -2;
        }

        window = this.getWindow();
        if (window != null) {
            window.setAttributes(layoutParams);
        }

        this.setCanceledOnTouchOutside(false);
    }
}
