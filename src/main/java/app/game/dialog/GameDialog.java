/*
 * Shows a confirmation dialog for leaving the game, with a message, an optional logo and two
 * buttons whose texts can be replaced by string resources. onCreate applies each non-null resource
 * id and hides the logo when none is given. Each button logs its exit event, dismisses the dialog
 * and then runs its listener. The constructor's defaultsMask decides which button texts are kept.
 */
package app.game.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennoza.snakes.and.ladders.R;

import app.snakes.game.BaseAnalyticsActivity;
import app.snakes.game.GameEvent;

public final class GameDialog extends BaseDialog {
    public final BaseAnalyticsActivity activity;
    /**
     * Null means the button keeps the layout's text.
     */
    public final Integer yesButtonTextResId;
    public final Integer noButtonTextResId;
    public final Integer logoResId;
    public final int messageResId;
    public final kotlin.jvm.functions.Function1<View, kotlin.Unit> positiveClickListener;
    public final kotlin.jvm.functions.Function1<View, kotlin.Unit> negativeClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_game);
        ((TextView) this.findViewById(R.id.dialog_message)).setText(this.messageResId);
        Number resource = this.yesButtonTextResId;
        int resId;
        if (resource != null) {
            resId = resource.intValue();
            ((Button) this.findViewById(R.id.yes_button)).setText(resId);
        }

        resource = this.noButtonTextResId;
        if (resource != null) {
            resId = resource.intValue();
            ((Button) this.findViewById(R.id.no_button)).setText(resId);
        }

        resource = this.logoResId;
        // Without a logo, the image view is removed from the layout with GONE rather than left
        // empty.
        if (resource == null) {
            final ImageView dialogLogoImg = (ImageView)this.findViewById(R.id.dialog_logo_img);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialogLogoImg, "dialog_logo_img");
            dialogLogoImg.setVisibility(View.GONE);
        } else {
            resId = resource.intValue();
            ((ImageView)this.findViewById(R.id.dialog_logo_img)).setImageResource(resId);
        }

        ((Button) this.findViewById(R.id.yes_button)).setOnClickListener((new View.OnClickListener() {
            // The yes button always logs ExitGameYes, whatever message is shown, and the no button
            // always logs ExitGameNo.
            public final void onClick(View it) {
                activity.logAction(GameEvent.ExitGameYes);
                dismiss();
                positiveClickListener.invoke(it);
            }
        }));
        ((Button) this.findViewById(R.id.no_button)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                activity.logAction(GameEvent.ExitGameNo);
                dismiss();
                negativeClickListener.invoke(it);
            }
        });
    }

    public GameDialog(BaseAnalyticsActivity activity,
                      Integer logoResId,
                      int messageResId,
                      Integer yesButtonTextResId,
                      Integer noButtonTextResId,
                      kotlin.jvm.functions.Function1 positiveButtonClickListener,
                      kotlin.jvm.functions.Function1 negativeButtonClickListener,
                      int defaultsMask) {
        super(activity);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(positiveButtonClickListener, "positiveButtonClickListener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(negativeButtonClickListener, "negativeButtonClickListener");
        // flags for the defaulted button texts: a set flag leaves that text unset
        int yesTextDefault = defaultsMask & 8;
        int noTextDefault = defaultsMask & 0x10;

        this.activity = activity;
        this.logoResId = logoResId;
        this.messageResId = messageResId;
        this.yesButtonTextResId = yesTextDefault != 0 ? null : yesButtonTextResId;
        this.noButtonTextResId = noTextDefault != 0 ? null : noButtonTextResId;
        // Stored without a cast, so the listeners' parameter types are not checked here.
        this.positiveClickListener = positiveButtonClickListener;
        this.negativeClickListener = negativeButtonClickListener;
    }
}
