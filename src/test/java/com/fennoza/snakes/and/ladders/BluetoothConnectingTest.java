/*
 * Robolectric tests that drive the Bluetooth setup screen the way a user would, starting from the
 * launcher's Bluetooth button and role dialog, and play the other phone by hand through Peer over
 * shadow sockets. Messages are eight comma-separated fields. The tests show three kinds: a hello
 * of type 0 with 5 in the third field and the sender's name in the fifth; a game message of type 1
 * with board, theme, host name and two flags; and an acknowledgement of type 2.
 */
package com.fennoza.snakes.and.ladders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoza.snakes.and.ladders.activities.BluetoothConnectingActivity;
import com.fennoza.snakes.and.ladders.activities.MainActivity;
import com.fennoza.snakes.and.ladders.activities.MultiPlayerBluetoothActivity;
import com.fennoza.snakes.and.ladders.activities.NoOpViewAction;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.bluetooth.BluetoothConstants;
import app.bluetooth.state.BluetoothState;
import app.board.BoardData;
import app.board.BoardThemes;
import app.board.GameConfig;
import app.game.dialog.GameAlertDialog;
import app.snakes.game.ConnectionRole;

@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectingTest {
    private BluetoothAdapter adapter;
    private BluetoothDevice kim;

    @Before
    public void setUp() {
        Play.pauseFrames();
        Peer.resetLink();
        adapter = BluetoothAdapter.getDefaultAdapter();
        kim = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(kim).setName("Kim");
    }

    /**
     * Reaches the connecting screen only through MainActivity and its role dialog, so the role
     * arrives in the intent exactly as the app sends it. crate_server_button hosts and
     * join_game_button joins.
     */
    static BluetoothConnectingActivity open(ConnectionRole role) {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Play.click(launcher.findViewById(R.id.bluetooth_button));
        Dialog mode = ShadowDialog.getLatestDialog();
        Play.click(mode.findViewById(role == ConnectionRole.Server ? R.id.crate_server_button : R.id.join_game_button));
        BluetoothConnectingActivity screen = Play.next(launcher, BluetoothConnectingActivity.class);
        Play.idle(100);
        return screen;
    }

    static void name(BluetoothConnectingActivity screen, String name) {
        ((TextInputLayout) screen.findViewById(R.id.your_name_input)).getEditText().setText(name);
    }

    static String status(BluetoothConnectingActivity screen) {
        return ((TextView) screen.findViewById(R.id.statusTextView)).getText().toString();
    }

    /** A hosting screen that has accepted the other phone: returns the other phone. */
    static Peer accept(BluetoothConnectingActivity host, BluetoothDevice device) {
        // Waits for the host's listener to exist, then makes the shadow server socket accept the
        // device, which gives back the socket the test talks through. The host must speak first
        // with its hello, and that hello's name field is empty even when a name was typed.
        Play.click(host.findViewById(R.id.start_button));
        Play.until(() -> Peer.listener() != null);
        Peer peer = new Peer(shadowOf(Peer.listener().serverSocket).deviceConnected(device));
        assertEquals("0,,5,,,,,", peer.receive());
        return peer;
    }

    @Test
    public void theHostSendsItsGameAndBothOpenIt() {
        BluetoothConnectingActivity host = open(ConnectionRole.Server);
        assertEquals("Ready to create a game", status(host));
        // Picking entry 0 in each video-ad dialog must select the last board and the last theme,
        // because the game message below has to carry BoardData.getBoardCount() - 1 and
        // BoardThemes.themes.length - 1.
        Play.click(host.findViewById(R.id.video_ad_for_board_btn));
        Play.pick(ShadowDialog.getLatestDialog(), 0);
        Play.click(host.findViewById(R.id.video_ad_for_theme_btn));
        Play.pick(ShadowDialog.getLatestDialog(), 0);
        int board = BoardData.getBoardCount() - 1;
        int theme = BoardThemes.themes.length - 1;
        name(host, "Sam");

        Peer client = accept(host, kim);
        assertEquals("Connected to Kim", status(host));
        // The client's hello carries the client's name. The host must answer with
        // "1,1,<board>,<theme>,<host name>,false,true,", and once the client acknowledges with
        // type 2 the host finishes and opens the game.
        client.send("0,,5,,Kim,,,");
        assertEquals("1,1," + board + "," + theme + ",Sam,false,true,", client.receive());
        client.send("2,,,,,,,");
        Play.until(host::isFinishing);

        Intent game = shadowOf(host).getNextStartedActivity();
        assertEquals(MultiPlayerBluetoothActivity.class.getName(), game.getComponent().getClassName());
        GameConfig config = (GameConfig) game.getSerializableExtra("KEY_INTENT_GAME_CONFIGURATION");
        // The host plays as index 0, with its own name in players[0] and the peer's in players[1];
        // the client test below gets the same order but currentPlayer 1.
        assertEquals(0, config.currentPlayer);
        assertEquals("Sam", config.players[0].name);
        assertEquals("Kim", config.players[1].name);
        assertEquals(BoardData.getBoard(board).name, config.boardTheme.detail.name);
        assertSame(BoardThemes.themes[theme], config.boardTheme.colorProfile);
        // BluetoothState.connection must be set before the game screen starts, since
        // MultiPlayerBluetoothActivity takes its link from there.
        assertNotNull(BluetoothState.connection);
    }

    @Test
    public void theClientJoinsAPairedPhoneAndTakesTheHostsGame() {
        // The bonded device must appear as row 0, and a joining phone shows no game settings.
        shadowOf(adapter).setBondedDevices(Collections.singleton(kim));
        BluetoothConnectingActivity client = open(ConnectionRole.Client);
        assertEquals(View.GONE, client.findViewById(R.id.gameSettingsView).getVisibility());
        RecyclerView devices = client.findViewById(R.id.deviceListView);
        Play.idle(100);
        View row = devices.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Kim", ((TextView) row.findViewById(R.id.title)).getText().toString());
        name(client, "Sam");

        Play.click(row);
        // The shadow's client socket knows no remote device, so the status names none.
        Play.until(() -> status(client).startsWith("Connected to"));
        // Here the test plays the host on the socket the client opened. The client answers the
        // host's hello with its own, carrying its typed name, and answers the game message with
        // type 2.
        Peer host = new Peer(BluetoothState.socket);
        host.send("0,,5,,,,,");
        assertEquals("0,,5,,Sam,,,", host.receive());
        // From "1,1,3,5,...,true,false," the client must take board 3, theme 5, autoRoll true and
        // showHints false, put the host's name in players[0] and play as index 1.
        host.send("1,1,3,5,Kim,true,false,");
        assertEquals("2,,,,,,,", host.receive());
        Play.until(client::isFinishing);

        GameConfig config = (GameConfig) shadowOf(client).getNextStartedActivity()
                .getSerializableExtra("KEY_INTENT_GAME_CONFIGURATION");
        assertEquals(1, config.currentPlayer);
        assertEquals("Kim", config.players[0].name);
        assertEquals("Sam", config.players[1].name);
        assertEquals(BoardData.getBoard(3).name, config.boardTheme.detail.name);
        assertSame(BoardThemes.themes[5], config.boardTheme.colorProfile);
        assertTrue(config.preferences.autoRoll);
        assertFalse(config.preferences.showHints);
    }

    @Test
    public void aPeerOnAnotherVersionIsToldWhoMustUpdate() {
        BluetoothConnectingActivity newer = open(ConnectionRole.Server);
        name(newer, "Sam");
        // A peer hello with 6 instead of 5 makes this phone show you_need_to_update; its yes
        // button opens a link containing "details?id=" and finishes the screen.
        accept(newer, kim).send("0,,6,,Kim,,,");
        Play.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(newer.getString(R.string.you_need_to_update),
                ((TextView) update.findViewById(R.id.dialog_message)).getText().toString());
        Play.click(update.findViewById(R.id.yes_button));
        assertTrue(shadowOf(newer).getNextStartedActivity().getData().toString().contains("details?id="));
        assertTrue(newer.isFinishing());

        BluetoothConnectingActivity older = open(ConnectionRole.Server);
        name(older, "Sam");
        // With 4 in the third field the message becomes they_need_to_update, and the yes button is
        // gone.
        accept(older, kim).send("0,,4,,Kim,,,");
        Play.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        Dialog behind = ShadowDialog.getLatestDialog();
        assertEquals(older.getString(R.string.they_need_to_update),
                ((TextView) behind.findViewById(R.id.dialog_message)).getText().toString());
        assertEquals(View.GONE, behind.findViewById(R.id.yes_button).getVisibility());
        // A GameAlertDialog built directly with a logo resource must show that drawable in
        // dialog_logo_img.
        new GameAlertDialog(older, R.drawable.exit_from_app, R.string.they_need_to_update, false,
                NoOpViewAction.INSTANCE, NoOpViewAction.INSTANCE).show();
        ImageView logo = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_logo_img);
        assertEquals(R.drawable.exit_from_app, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anEmptyNameHostsNothingAndCancelLeavesWithBluetoothOff() {
        BluetoothConnectingActivity host = open(ConnectionRole.Server);
        // With the name empty, start only sets an error on the name field: the button stays
        // enabled and no listener is created.
        Play.click(host.findViewById(R.id.start_button));
        assertEquals(host.getString(R.string.enter_player_1_name),
                ((TextInputLayout) host.findViewById(R.id.your_name_input)).getError().toString());
        assertTrue(host.findViewById(R.id.start_button).isEnabled());
        assertNull(Peer.listener());

        // Cancel must both finish the screen and leave the adapter disabled.
        Play.click(host.findViewById(R.id.cancel_button));
        assertTrue(host.isFinishing());
        assertFalse(adapter.isEnabled());
    }

    @Test
    public void discoveryNeedsLocationAndListsNamedDevicesOnce() {
        BluetoothConnectingActivity refused = open(ConnectionRole.Client);
        Play.click(refused.findViewById(R.id.start_button));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);
        // The result is delivered by hand with request code 3, and a denial must show
        // no_location_permission in a dialog.
        refused.onRequestPermissionsResult(3, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(refused.getString(R.string.no_location_permission), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_message)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothConnectingActivity client = open(ConnectionRole.Client);
        assertEquals(client.getString(R.string.searching_devises), status(client));
        BluetoothDevice unnamed = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        // One device is found twice and a nameless device once, yet the list must end with one
        // row, so repeats and unnamed devices are both dropped.
        for (BluetoothDevice device : new BluetoothDevice[] {kim, unnamed, kim}) {
            client.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        // Once discovery finishes, the status must read select_device_to_join.
        client.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        Play.idle(100);
        assertEquals(1, ((RecyclerView) client.findViewById(R.id.deviceListView)).getAdapter().getItemCount());
        assertEquals(client.getString(R.string.select_device_to_join), status(client));
    }

    @Test
    public void aFailedConnectionIsReportedAndTheButtonWorksAgain() throws Exception {
        shadowOf(adapter).setBondedDevices(Collections.singleton(kim));
        // A socket to the same device on the service UUID is created and closed before the screen
        // opens, and the test then expects the screen's connection to that device to end in
        // connection_failed.
        kim.createRfcommSocketToServiceRecord(BluetoothConstants.serviceUuid).close();
        BluetoothConnectingActivity client = open(ConnectionRole.Client);
        name(client, "Sam");
        Play.idle(100);
        Play.click(((RecyclerView) client.findViewById(R.id.deviceListView)).findViewHolderForAdapterPosition(0).itemView);
        Play.until(() -> client.getString(R.string.connection_failed).equals(status(client)));
        assertTrue(client.findViewById(R.id.start_button).isEnabled());
    }
}
