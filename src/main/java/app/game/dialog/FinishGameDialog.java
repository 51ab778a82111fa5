package app.game.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennoza.snakes.and.ladders.R;

import app.snakes.game.BaseAnalyticsActivity;
import app.snakes.game.GameEvent;

public final class FinishGameDialog extends BaseDialog {

    public final BaseAnalyticsActivity activity;
    public final GameResult resultType;
    public final h.c_2<String, String> resultTexts;
    public final h.g.a.l<View, h.e> yesClickListener;
    public final h.g.a.l<View, h.e> noClickListener;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_finish_game);
        GameResult result = this.resultType;
        LinearLayout layout;
        TextView textView;
        // Branches follow GameResult's ordinal, so reordering its constants changes which view is
        // shown. 0 hides the lose view, 1 hides the win view, and both hide the shared win text. 2
        // keeps both views and fills their texts. Any other ordinal leaves the layout as it is.
        switch(result.ordinal()) {
            case 0:
                layout = (LinearLayout)this.findViewById(R.id.lose_view);
                h.g.b.f_2.d(layout, "lose_view");
                layout.setVisibility(View.GONE);
                textView = (TextView)this.findViewById(R.id.dialog_win_text);
                h.g.b.f_2.d(textView, "dialog_win_text");
                textView.setVisibility(View.GONE);
                break;
            case 1:
                layout = (LinearLayout)this.findViewById(R.id.win_view);
                h.g.b.f_2.d(layout, "win_view");
                layout.setVisibility(View.GONE);
                textView = (TextView)this.findViewById(R.id.dialog_win_text);
                h.g.b.f_2.d(textView, "dialog_win_text");
                textView.setVisibility(View.GONE);
                break;
            case 2:
                textView = (TextView)this.findViewById(R.id.dialog_win_text);
                h.g.b.f_2.d(textView, "dialog_win_text");
                h.c_2<String, String> textList = this.resultTexts;
                String loseText = null;
                String winText;
                // When resultTexts is null, both texts are set to null and show empty; k fills the
                // win text and l the lose text.
                if (textList != null) {
                    winText = (String)textList.k;
                } else {
                    winText = null;
                }

                textView.setText(winText);
                textView = (TextView)this.findViewById(R.id.dialog_lose_text);
                h.g.b.f_2.d(textView, "dialog_lose_text");
                textList = this.resultTexts;
                if (textList != null) {
                    loseText = (String)textList.l;
                }

                textView.setText(loseText);
                break;
        }

        ((Button)this.findViewById(R.id.yes_button)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Logged before dismissing, then the click is passed on.
                activity.logAction(GameEvent.PlayAgainYes);
                dismiss();
                yesClickListener.c(it);
            }
        });
        ((Button)this.findViewById(R.id.no_button)).setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                activity.logAction(GameEvent.PlayAgainNo);
                dismiss();
                noClickListener.c(it);
            }
        }));
    }

    /**
     * dialogTexts may be null; it is read only for the third result branch.
     */
    public FinishGameDialog(BaseAnalyticsActivity activity,
                            GameResult alertType,
                            h.c_2<String, String> dialogTexts,
                            h.g.a.l<? super View, h.e> yesClickListener,
                            h.g.a.l<? super View, h.e> noClickListener) {
        super(activity);
        h.g.b.f_2.e(activity, "activity");
        h.g.b.f_2.e(alertType, "alertType");
        h.g.b.f_2.e(yesClickListener, "yesClickListener");
        h.g.b.f_2.e(noClickListener, "noClickListener");

        this.activity = activity;
        this.resultType = alertType;
        this.resultTexts = dialogTexts;
        this.yesClickListener = (h.g.a.l<View, h.e>) yesClickListener;
        this.noClickListener = (h.g.a.l<View, h.e>) noClickListener;
    }
}
