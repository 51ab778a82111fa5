/*
 * Shows the end-of-game dialog and asks whether to play again. onCreate uses the ordinal of
 * resultType either to hide the win or lose section or to fill both texts from resultTexts. Each
 * button logs its analytics event through the activity, closes the dialog and only then runs the
 * caller's listener with the clicked view.
 */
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
    /**
     * May be null; it is read only when the result's ordinal is 2.
     */
    public final kotlin.Pair<String, String> resultTexts;
    public final kotlin.jvm.functions.Function1<View, kotlin.Unit> yesClickListener;
    public final kotlin.jvm.functions.Function1<View, kotlin.Unit> noClickListener;

    /**
     * The content view is set before any lookup, so every findViewById below depends on that
     * order.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_finish_game);
        GameResult result = this.resultType;
        LinearLayout layout;
        TextView textView;
        // Ordinal 0 keeps only the lose view and ordinal 1 only the win view, and both also hide
        // the win text. Ordinal 2 hides nothing and fills both texts. Any other ordinal leaves the
        // layout as inflated.
        switch(result.ordinal()) {
            case 0:
                layout = (LinearLayout)this.findViewById(R.id.lose_view);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layout, "lose_view");
                layout.setVisibility(View.GONE);
                textView = (TextView)this.findViewById(R.id.dialog_win_text);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "dialog_win_text");
                textView.setVisibility(View.GONE);
                break;
            case 1:
                layout = (LinearLayout)this.findViewById(R.id.win_view);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layout, "win_view");
                layout.setVisibility(View.GONE);
                textView = (TextView)this.findViewById(R.id.dialog_win_text);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "dialog_win_text");
                textView.setVisibility(View.GONE);
                break;
            case 2:
                textView = (TextView)this.findViewById(R.id.dialog_win_text);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "dialog_win_text");
                kotlin.Pair<String, String> textList = this.resultTexts;
                String loseText = null;
                String winText;
                // When resultTexts is null, both texts are set to null and show empty; its first
                // fills the win text and its second the lose text.
                if (textList != null) {
                    winText = textList.getFirst();
                } else {
                    winText = null;
                }

                textView.setText(winText);
                textView = (TextView)this.findViewById(R.id.dialog_lose_text);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "dialog_lose_text");
                textList = this.resultTexts;
                if (textList != null) {
                    loseText = textList.getSecond();
                }

                textView.setText(loseText);
                break;
        }

        ((Button)this.findViewById(R.id.yes_button)).setOnClickListener(new View.OnClickListener() {
            // The play-again event is logged and the dialog dismissed before the yes listener
            // runs, so the dialog is already closing when the listener gets the view.
            public final void onClick(View it) {
                activity.logAction(GameEvent.PlayAgainYes);
                dismiss();
                yesClickListener.invoke(it);
            }
        });
        ((Button)this.findViewById(R.id.no_button)).setOnClickListener((new View.OnClickListener() {
            // Same order for the no answer, with its own event and listener.
            public final void onClick(View it) {
                activity.logAction(GameEvent.PlayAgainNo);
                dismiss();
                noClickListener.invoke(it);
            }
        }));
    }

    /**
     * Only dialogTexts may be null; the other object arguments are checked and rejected when null.
     */
    public FinishGameDialog(BaseAnalyticsActivity activity,
                            GameResult alertType,
                            kotlin.Pair<String, String> dialogTexts,
                            kotlin.jvm.functions.Function1<? super View, kotlin.Unit> yesClickListener,
                            kotlin.jvm.functions.Function1<? super View, kotlin.Unit> noClickListener) {
        super(activity);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertType, "alertType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(yesClickListener, "yesClickListener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(noClickListener, "noClickListener");

        this.activity = activity;
        this.resultType = alertType;
        this.resultTexts = dialogTexts;
        this.yesClickListener = (kotlin.jvm.functions.Function1<View, kotlin.Unit>) yesClickListener;
        this.noClickListener = (kotlin.jvm.functions.Function1<View, kotlin.Unit>) noClickListener;
    }
}
