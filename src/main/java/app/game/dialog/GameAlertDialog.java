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

    /**
     * Must name a string resource; setText(int) looks the id up instead of showing the number.
     */
    public final int messageResId;
    public final Integer logoResId = null;
    public final h.g.a.l<View, h.e> updateButtonClickListener;
    public final h.g.a.l<View, h.e> okButtonClickListener;
    public final boolean showUpdateButton;

    public GameAlertDialog(Context context,
                           Integer logoResId,
                           int messageResId,
                           boolean showUpdateButton,
                           h.g.a.l<? super View, h.e> updateButtonClickListener,
                           h.g.a.l<? super View, h.e> okButtonClickListener) {
        super(context);
        h.g.b.f_2.e((Object) context, "context");
        h.g.b.f_2.e((Object) updateButtonClickListener, "updateButtonClickListener");
        h.g.b.f_2.e((Object) okButtonClickListener, "okButtonClickListener");

        this.messageResId = messageResId;
        this.showUpdateButton = showUpdateButton;
        this.updateButtonClickListener = (h.g.a.l<View, h.e>) updateButtonClickListener;
        this.okButtonClickListener = (h.g.a.l<View, h.e>) okButtonClickListener;

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_alert);

        TextView textView = (TextView)findViewById(R.id.dialog_message);
        textView.setText(messageResId);

        // The update button is only made visible here; otherwise it keeps whatever visibility the
        // layout gives it.
        if(showUpdateButton){
            Button updateButton = (Button)findViewById(R.id.yes_button);
            h.g.b.f_2.d(updateButton, "yes_button");
            updateButton.setVisibility(View.VISIBLE);
        }

        // The logo image is set only when an id is present; with null the layout's own image
        // stays.
        Integer num = logoResId;
        if (num != null) {
            int intValue = num.intValue();
            ((ImageView)findViewById(R.id.dialog_logo_img)).setImageResource(intValue);
        }

        ((Button)findViewById(R.id.yes_button)).setOnClickListener((new View.OnClickListener() {
            // Both buttons dismiss first and then run their callback, so the callback always sees
            // this dialog already closing.
            public final void onClick(View view) {
                dismiss();
                h.g.b.f_2.d(view, "it");
                updateButtonClickListener.c(view);
            }
        }));

        ((Button)findViewById(R.id.no_button)).setOnClickListener((new View.OnClickListener() {
            public final void onClick(View view) {
                dismiss();
                h.g.b.f_2.d(view, "it");
                okButtonClickListener.c(view);
            }
        }));
    }
}
