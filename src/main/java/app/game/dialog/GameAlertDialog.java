/*
 * Shows a message with an optional logo and two buttons. The message and logo come from resource
 * ids given to the constructor. The yes button is made visible only when showUpdateButton is set,
 * and either button closes the dialog before passing the clicked view to its listener. Unlike the
 * other dialogs here, it takes a plain Context and logs no events.
 */
package app.game.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennoza.snakes.and.ladders.R;

/*
This class is used to show alert for user.
It shows a message with an "OK" button and, optionally, an update button.
 */
public final class GameAlertDialog extends BaseDialog {

    public final int messageResId;
    /**
     * Null leaves whatever image the layout declares.
     */
    public final Integer logoResId;
    public final kotlin.jvm.functions.Function1<View, kotlin.Unit> updateButtonClickListener;
    public final kotlin.jvm.functions.Function1<View, kotlin.Unit> okButtonClickListener;
    public final boolean showUpdateButton;

    public GameAlertDialog(Context context,
                           Integer logoResId,
                           int messageResId,
                           boolean showUpdateButton,
                           kotlin.jvm.functions.Function1<? super View, kotlin.Unit> updateButtonClickListener,
                           kotlin.jvm.functions.Function1<? super View, kotlin.Unit> okButtonClickListener) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updateButtonClickListener, "updateButtonClickListener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(okButtonClickListener, "okButtonClickListener");

        this.logoResId = logoResId;
        this.messageResId = messageResId;
        this.showUpdateButton = showUpdateButton;
        this.updateButtonClickListener = (kotlin.jvm.functions.Function1<View, kotlin.Unit>) updateButtonClickListener;
        this.okButtonClickListener = (kotlin.jvm.functions.Function1<View, kotlin.Unit>) okButtonClickListener;

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_alert);

        TextView textView = (TextView)findViewById(R.id.dialog_message);
        // messageResId is a string resource id, resolved by setText(int).
        textView.setText(messageResId);

        // When false, the button keeps the visibility the layout gives it; this code never hides
        // it.
        if(showUpdateButton){
            Button updateButton = (Button)findViewById(R.id.yes_button);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(updateButton, "yes_button");
            updateButton.setVisibility(View.VISIBLE);
        }

        if (logoResId != null) {
            ((ImageView)findViewById(R.id.dialog_logo_img)).setImageResource(logoResId);
        }

        ((Button)findViewById(R.id.yes_button)).setOnClickListener((new View.OnClickListener() {
            // The yes button, shown for the update case, runs updateButtonClickListener after
            // dismiss.
            public final void onClick(View view) {
                dismiss();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
                updateButtonClickListener.invoke(view);
            }
        }));

        ((Button)findViewById(R.id.no_button)).setOnClickListener((new View.OnClickListener() {
            // The no button acts as the OK button and runs okButtonClickListener after dismiss.
            public final void onClick(View view) {
                dismiss();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
                okButtonClickListener.invoke(view);
            }
        }));
    }
}
