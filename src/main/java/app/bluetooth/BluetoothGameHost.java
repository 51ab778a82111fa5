/*
 * Drives the connecting screen's side of a Bluetooth game: it sends the opening messages over the
 * ConnectedThread, shows error dialogs whose buttons open the store page or cancel the connection,
 * and hands over to the multiplayer screen. Writes go through ConnectedThread.write, so they are
 * queued and do not block the caller. On the host, sending text also starts a ConnectionTimeout
 * that falls back to sendGameState after ten seconds if the peer's protocol is still unknown.
 */
package app.bluetooth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.bluetooth.state.BluetoothState;
import app.board.GameConfig;
import app.game.dialog.GameAlertDialog;
import app.snakes.game.GameEvent;

import com.fennoza.snakes.and.ladders.R;
import com.fennoza.snakes.and.ladders.activities.BluetoothConnectingActivity;
import com.fennoza.snakes.and.ladders.activities.MultiPlayerBluetoothActivity;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BluetoothGameHost
{
    public final BluetoothConnectingActivity activity;
    public final ConnectedThread connection;
    public final boolean isHost;

    // Index 0 opens the store page for an update, index 1 cancels the connection.
    public static final class DialogClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
        public final int index;
        public final BluetoothGameHost host;

        @Override
        public final Unit invoke(final View view) {
            if (index != 0) {
                if (index != 1) {
                    throw null;
                }
                host.activity.cancelConnection();
                return Unit.INSTANCE;
            }
            host.activity.logAction(GameEvent.AppUpdate);
            final Activity storeActivity = host.activity;
            // The market URI needs a store app to handle it; without one startActivity throws
            // ActivityNotFoundException and the web page is opened instead.
            try {
                storeActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.snakes.and.ladders")));
            }
            catch (ActivityNotFoundException ex) {
                storeActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.snakes.and.ladders")));
            }
            // The connection is cancelled after the store page opens, just as for index 1.
            host.activity.cancelConnection();
            return Unit.INSTANCE;
        }

        public DialogClickHandler(final int index, final BluetoothGameHost host) {
            super(1);
            this.index = index;
            this.host = host;
        }
    }

    public final void sendText(final String s) {
        final int count = 5;
        // Mask 106 has bit 0x2 set and bits 0x4 and 0x10 clear, so number becomes null while count
        // 5 and text s are kept: a type 0 message carrying the text.
        final BluetoothMessage bluetoothMessage = new BluetoothMessage(0, null, count, null, s, null, null, 106);
        final byte[] encode = PayloadCodec.encode(bluetoothMessage);
        // A null encoding or an absent connection sends nothing, but the host still starts the
        // timeout below.
        if (encode != null) {
            final ConnectedThread connection = this.connection;
            if (connection != null) {
                connection.write(encode);
            }
        }
        if (isHost) {
            new Thread(new ConnectionTimeout(this)).start();
        }
    }

    public final void sendGameState() {
        // Mask 120 leaves bit 0x2 clear, so the payload keeps value 5 with message type 0.
        final GamePayload gamePayload = new GamePayload(0, 5, "", null, null, null, null, 120);
        byte[] byteArray;
        // The payload is written with Java object serialization rather than PayloadCodec; any
        // failure leaves byteArray null and nothing is sent.
        try {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(gamePayload);
            objectOutputStream.close();
            byteArray = byteArrayOutputStream.toByteArray();
        }
        catch (Exception ex) {
            byteArray = null;
        }
        if (byteArray != null) {
            final ConnectedThread connection = this.connection;
            if (connection != null) {
                connection.write(byteArray);
            }
        }
    }

    public final void showUnknownError() {
        showErrorDialog(R.string.unknown_error, false);
    }

    public final void startMultiPlayer(final int currentPlayer) {
        final SharedPreferences.Editor edit = activity.getAppPreferences().edit();
        edit.putString("KEY_DEFAULT_PLAYER_NAME_SINGLE_MODE", activity.playerName);
        // Only player 0 reads the rule switches and stores them as defaults.
        if (currentPlayer == 0) {
            final SwitchCompat bouncingSwitch = (SwitchCompat)activity.findViewById(R.id.bouncing_switch);
            edit.putBoolean("KEY_DEFAULT_BOUNCE_BACK_SINGLE_MODE", bouncingSwitch.isChecked());
            final SwitchCompat rollOneSwitch = (SwitchCompat)activity.findViewById(R.id.roll_one_to_start_switch);
            edit.putBoolean("KEY_DEFAULT_ONE_TO_START_SINGLE_MODE", rollOneSwitch.isChecked());
        }
        // Preferences are applied before the config check, so the name is saved even when the
        // error dialog is shown instead.
        edit.apply();
        final GameConfig gameConfig = activity.gameConfig;
        if (gameConfig == null) {
            showUnknownError();
            return;
        }
        final Intent intent = new Intent(activity, MultiPlayerBluetoothActivity.class);
        // The config travels in the intent with currentPlayer set on it.
        gameConfig.currentPlayer = currentPlayer;
        intent.putExtra("KEY_INTENT_GAME_CONFIGURATION", gameConfig);
        activity.startActivity(intent);
        final BluetoothConnectingActivity activity = this.activity;
        // The socket thread is parked in BluetoothState.connection before finish, so it stays
        // reachable after this activity ends.
        BluetoothState.connection = activity.socketThread;
        activity.finish();
    }

    public BluetoothGameHost(final BluetoothConnectingActivity activity, final ConnectedThread connection, final boolean isHost) {
        super();
        this.activity = activity;
        this.connection = connection;
        this.isHost = isHost;
    }

    public final void showErrorDialog(final int messageId, final boolean showUpdate) {
        // Handler 0 opens the store and handler 1 cancels; showUpdate is passed through to the
        // dialog.
        new GameAlertDialog(activity, null, messageId, showUpdate, new DialogClickHandler(0, this), new DialogClickHandler(1, this)).show();
    }
}
