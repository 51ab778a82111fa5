/*
 * Lets the player pick a multiplayer mode. onCreate loosens the base dialog's rules so that
 * outside taps and the back key both close it. Create-server goes to the positive listener and
 * join-game to the negative one, each after logging its event and dismissing. The how-to-play text
 * opens a web address in another activity.
 */
package app.game.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennoza.snakes.and.ladders.R;

import app.snakes.game.BaseAnalyticsActivity;
import app.snakes.game.GameEvent;

public final class GameModeDialog extends BaseDialog {
    public final BaseAnalyticsActivity activity;
    public final kotlin.jvm.functions.Function1<View, kotlin.Unit> positiveClickListener;
    public final kotlin.jvm.functions.Function1<View, kotlin.Unit> negativeClickListener;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_select_game_mode);
        // Must follow super.onCreate, which sets this to false; if called earlier, it would be
        // overwritten.
        setCanceledOnTouchOutside(true);
        // Lets BaseDialog.onBackPressed pass the back key on to the default close behaviour.
        backDismissEnabled = true;

        ((Button)findViewById(R.id.crate_server_button)).setOnClickListener((new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                activity.logAction(GameEvent.MultiPlayerCreateServer);
                dismiss();
                positiveClickListener.invoke(it);
            }
        }));

        ((Button)findViewById(R.id.join_game_button)).setOnClickListener((new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                activity.logAction(GameEvent.MultiPlayerJoinGame);
                dismiss();
                negativeClickListener.invoke(it);
            }
        }));

        ((TextView)findViewById(R.id.how_to_play)).setOnClickListener((new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                activity.logAction(GameEvent.HowToPlayLink);
                // Sent as an ACTION_VIEW intent through the host activity. No dismiss is called,
                // so the dialog stays open while the viewer runs.
                Uri uri = Uri.parse("https://youtu.be/-uh5PLhcvDQ");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);

            }
        }));
    }


    public GameModeDialog(BaseAnalyticsActivity activity,
                          kotlin.jvm.functions.Function1<? super View, kotlin.Unit> positiveButtonClickListener,
                          kotlin.jvm.functions.Function1<? super View, kotlin.Unit> negativeButtonClickListener) {
        super(activity);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(positiveButtonClickListener, "positiveButtonClickListener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(negativeButtonClickListener, "negativeButtonClickListener");
        // The listener arguments are checked for null at construction, so a missing one fails here
        // rather than on the first tap.
        this.activity = activity;
        this.positiveClickListener = (kotlin.jvm.functions.Function1<View, kotlin.Unit>) positiveButtonClickListener;
        this.negativeClickListener = (kotlin.jvm.functions.Function1<View, kotlin.Unit>) negativeButtonClickListener;
    }

}
