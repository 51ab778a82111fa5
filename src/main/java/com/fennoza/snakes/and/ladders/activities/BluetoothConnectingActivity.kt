/*
 * Drives the Bluetooth setup screen for a two-device game, acting either as the hosting server
 * that waits for a connection or as the client that scans for a device and picks one. Worker
 * threads for accepting, connecting and socket I/O report back through messageHandler on the main
 * thread. Its message codes move the screen through waiting, connecting, connected, disconnected
 * and failed states, and run the handshake. In the handshake the two sides exchange a version
 * value and names, the host sends its board, theme and settings, the client builds the matching
 * GameConfig through setupGameConfig and replies, and the host then starts the game. The shared
 * BluetoothState holds the live socket and the connected flag, and rewarded ads gate the board and
 * theme pickers.
 */
package com.fennoza.snakes.and.ladders.activities

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.AcceptThread
import app.bluetooth.BluetoothGameHost
import app.bluetooth.BluetoothMessage
import app.bluetooth.ConnectThread
import app.bluetooth.ConnectedThread
import app.bluetooth.PayloadCodec
import app.bluetooth.state.BluetoothState
import app.board.Board
import app.board.BoardData
import app.board.BoardStyle
import app.board.BoardThemes
import app.board.GameConfig
import app.board.PlayerInfo
import app.board.PreferenceSettings
import app.game.dialog.BoardSelectGridDialog
import app.game.dialog.BoardSelectListDialog
import app.game.dialog.GameAlertDialog
import app.snakes.board.BannerAds
import app.snakes.board.SoundSettings
import app.snakes.game.BaseAnalyticsActivity
import app.snakes.game.BluetoothConnectDelayTask
import app.snakes.game.BoardSelectRewardListener
import app.snakes.game.ConnectionRole
import app.snakes.game.GameEvent
import app.snakes.game.ThemeSelectRewardListener
import app.tiles.ui.DeviceAdapter
import com.fennoza.snakes.and.ladders.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.textfield.TextInputLayout
import java.security.SecureRandom

class BluetoothConnectingActivity : BaseAnalyticsActivity() {
    /**
     * Set in onCreate from the fine location grant and again when the permission request succeeds.
     * scanDevices only starts device discovery while it is true.
     */
    private var hasLocationPermission = false
    /**
     * True from the connecting message until a connected, disconnected or failed message. While it
     * is true, device taps are ignored and a finished discovery leaves the status text alone.
     */
    private var isConnecting = false
    /**
     * Only ever cleared in this activity, when discovery finishes. A failed client connection
     * re-enables the start button only while it is false.
     */
    private var discoveryPending = false
    /**
     * Decides what the cancel button does: while true, the button tears the link down instead of
     * stopping discovery or leaving the screen.
     */
    private var isConnected = false
    /**
     * Request code for the discoverable prompt, checked in onActivityResult. The enable-Bluetooth
     * prompt uses 0, so the two codes must stay different.
     */
    private val discoverableRequestCode = 1
    private val permissionRequestCode = 3
    /**
     * Seconds asked for in the discoverable prompt. Android reports the granted duration as the
     * result code, so onActivityResult compares the result against this value.
     */
    private val discoverableDuration = 120

    /**
     * Read from the launching intent in onCreate and fixed for the activity's life. It picks the
     * layout, the start button's action and whether the discovery receiver is registered.
     */
    private lateinit var gameMode: ConnectionRole

    /**
     * Built by setupGameConfig on both devices during the handshake. The host reads its first
     * player's name and its preferences from here to send them on.
     */
    @JvmField var gameConfig: GameConfig? = null

    /**
     * Only set in server mode. stopConnectionThreads clears its running flag and closes its
     * listening socket.
     */
    private var serverThread: AcceptThread? = null
    private var connectThread: ConnectThread? = null
    /**
     * Replaced on each connected message. stopConnectionThreads only drops this reference, so
     * callers cancel the thread first.
     */
    @JvmField var socketThread: ConnectedThread? = null

    /**
     * Reset to null, then created fresh on each connected message. Incoming socket data is ignored
     * while it is null.
     */
    @JvmField var protocolHandler: BluetoothGameHost? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    private lateinit var devicesAdapter: DeviceAdapter
    private lateinit var admobUtils: BannerAds
    private lateinit var adView: AdView
    /**
     * Set only by a successful validatePlayerName, as the trimmed name. It is what the client
     * sends to the host and what setupGameConfig uses for this device's player.
     */
    @JvmField var playerName: String = ""

    /**
     * No code in this class assigns it. The theme button does nothing while it is null.
     */
    @JvmField var selectedBoard: BoardStyle? = null
    /**
     * Null means no board has been chosen. setupGameConfig then picks one at random and stores it
     * here.
     */
    @JvmField var boardId: Int? = null
    @JvmField var themeId: Int = 0
    /**
     * Counts failed rewarded ad loads since the last reset. Reloading stops once the count reaches
     * 3.
     */
    private var adLoadRetries = 0
    private var rewardedAd: RewardedAd? = null

    /**
     * Devices shown in the client list: bonded devices first, then each named device that
     * discovery finds. devicesAdapter is given this same list object.
     */
    private val foundDevices = ArrayList<BluetoothDevice>()
    /**
     * Bound to the main looper so worker threads can post to it and every branch can update views.
     * msg.what picks the state and msg.arg1 carries a role or a byte count. The dice animation is
     * hidden first, and the waiting and connecting branches show it again.
     */
    private val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            (findViewById<ImageView>(R.id.dice_animation_view)).visibility = View.GONE
            when (msg.what) {
                // waiting for a client
                1 -> {
                    findViewById<TextView>(R.id.statusTextView)
                            .setText(getString(R.string.waiting_for_client))
                    (findViewById<ImageView>(R.id.dice_animation_view)).visibility = View.VISIBLE
                }
                // connecting
                2 -> {
                    findViewById<TextView>(R.id.statusTextView)
                            .setText(getString(R.string.connecting))
                    (findViewById<ImageView>(R.id.dice_animation_view)).visibility = View.VISIBLE
                    isConnecting = true
                    // Only the client disables start here; the server already disabled it in
                    // startButtonClick.
                    if (gameMode == ConnectionRole.Client) {
                        findViewById<Button>(R.id.start_button).isEnabled = false
                    }
                }
                // connected
                3 -> {
                    val roleArg = msg.arg1
                    // The previous socket thread is cancelled and all thread references are
                    // dropped before new ones are made, so the old reader does not keep running
                    // beside the new one.
                    socketThread?.cancel()
                    stopConnectionThreads()
                    // The connected socket lives in BluetoothState, not in the dropped threads. A
                    // missing socket or device name shows an empty name.
                    val name: String = BluetoothState.socket?.remoteDevice?.name ?: ""
                    findViewById<TextView>(R.id.statusTextView)
                            .text = getString(R.string.connected_to, name)
                    protocolHandler = null
                    // role 0 is the hosting side
                    if (roleArg == 0) {
                        // Both roles wrap the same shared socket. The boolean given to
                        // ConnectedThread and BluetoothGameHost marks this side as host, and that
                        // flag later decides how each handshake message is answered.
                        socketThread = ConnectedThread(true)
                        protocolHandler = BluetoothGameHost(
                            this@BluetoothConnectingActivity,
                            socketThread!!,
                            true
                        )

                        // Only the hosting side starts the delay task, handing it this activity.
                        Thread(BluetoothConnectDelayTask(this@BluetoothConnectingActivity)).start()
                    } else {
                        socketThread = ConnectedThread(false)
                        protocolHandler = BluetoothGameHost(
                            this@BluetoothConnectingActivity,
                            socketThread!!,
                            false
                        )
                    }
                    // The reader gets this same handler, so its messages arrive in the data
                    // branches below.
                    socketThread?.handler = messageHandler
                    socketThread?.start()
                    isConnecting = false
                    isConnected = true
                    // cancelConnection checks this shared flag before it turns Bluetooth off.
                    BluetoothState.connected = true
                    findViewById<Button>(R.id.start_button).isEnabled = false
                    findViewById<Button>(R.id.cancel_button).setText(R.string.disconnect)
                    gameProgressDialog.show()
                }
                // disconnected
                4 -> {
                    // Resets the flags and buttons and closes the shared socket, so a new game can
                    // be created or a new scan started.
                    isConnecting = false
                    findViewById<TextView>(R.id.statusTextView)
                            .setText(R.string.disconnected)
                    BluetoothState.socket?.close()
                    socketThread?.cancel()
                    stopConnectionThreads()
                    findViewById<Button>(R.id.start_button).isEnabled = true
                    isConnected = false
                    BluetoothState.connected = false
                    findViewById<Button>(R.id.cancel_button).setText(R.string.cancel)
                }
                // connection failed
                5 -> {
                    // The shared socket is closed for both roles before the role-specific cleanup.
                    BluetoothState.socket?.close()
                    isConnecting = false
                    when (gameMode) {
                        ConnectionRole.Client -> {
                            socketThread?.cancel()
                            stopConnectionThreads()
                            findViewById<TextView>(R.id.statusTextView)
                                .setText(R.string.connection_failed)
                            if (!discoveryPending) {
                                findViewById<Button>(R.id.start_button).isEnabled = true
                            }
                        }
                        ConnectionRole.Server -> {
                            // The server branch leaves serverThread in place and does not touch
                            // the buttons; the user only sees a toast.
                            connectThread = null
                            if (socketThread != null) {
                                socketThread!!.cancel()
                                socketThread = null
                            }
                            showToast(this@BluetoothConnectingActivity, getString(R.string.connection_failed))
                        }
                    }
                }
                // data read from the socket
                6 -> {
                    (msg.obj as? ByteArray)?.let { buffer ->
                        protocolHandler?.let { host ->
                            val decoded =
                                PayloadCodec.decode(buffer, msg.arg1)
                            // A buffer that fails to decode shows an error. Because let is inline,
                            // this return leaves handleMessage entirely.
                            if (decoded == null) {
                                host.showUnknownError()
                                return
                            }
                            when (decoded.type) {
                                // handshake carrying the protocol version
                                0 -> {
                                    var hasValidCode = false
                                    // The version value arrives in count. Exactly 5 is accepted;
                                    // above 5 this device is told to update, and below 5 the peer
                                    // is. Example: receiving 4 shows they_need_to_update, and a
                                    // client also resends its game state if the peer is not yet
                                    // marked up to date.
                                    val code = decoded.count
                                    if (code == null) {
                                        host.showUnknownError()
                                    } else {
                                        when {
                                            code == 5 -> hasValidCode = true
                                            code > 5 -> host.showErrorDialog(
                                                R.string.you_need_to_update,
                                                true
                                            )
                                            code < 5 -> {
                                                host.showErrorDialog(
                                                    R.string.they_need_to_update,
                                                    false
                                                )
                                                // The comparison is against false, so a null
                                                // peerUpToDate skips the resend.
                                                if (SoundSettings.peerUpToDate == false && !host.isHost) {
                                                    host.sendGameState()
                                                }
                                            }
                                        }
                                    }
                                    // Only the host moves on, and only after a matching version.
                                    // It builds its config with code 0 and then sends message type
                                    // 1 with its board, theme, own name and preferences.
                                    if (host.isHost) {
                                        if (hasValidCode) {
                                            val opponentName = decoded.text
                                            if (opponentName == null) {
                                                host.showUnknownError()
                                            } else {
                                                // The true, true and zero arguments are unused here,
                                                // because code 0 makes setupGameConfig keep the
                                                // host's own switches and board choice.
                                                host.activity.setupGameConfig(
                                                    opponentName,
                                                    0,
                                                    true,
                                                    true,
                                                    0,
                                                    0
                                                )
                                                // players[0] is the host's own name, because code 0
                                                // keeps playerName as player 1.
                                                val player =
                                                    host.activity.gameConfig!!.players[0].name
                                                val autoRoll =
                                                    host.activity.gameConfig!!.preferences.autoRoll
                                                val showHints =
                                                    host.activity.gameConfig!!.preferences.showHints
                                                val payload =
                                                    PayloadCodec.encode(
                                                        BluetoothMessage(
                                                            1,
                                                            1,
                                                            host.activity.boardId,
                                                            host.activity.themeId,
                                                            player,
                                                            autoRoll,
                                                            showHints
                                                        )
                                                    )
                                                if (payload != null) {
                                                    host.connection?.write(payload)
                                                }
                                            }
                                            // Set whenever the version matched, even if the name
                                            // was missing and an error was shown.
                                            SoundSettings.peerUpToDate = true
                                        }
                                    } else {
                                        // The client answers the handshake with its own
                                        // playerName.
                                        host.sendText(host.activity.playerName)
                                    }
                                }
                                // game settings sent by the host
                                1 -> {
                                    // Settings only flow from host to client, so a host that
                                    // receives them shows an error.
                                    if (host.isHost) {
                                        host.showUnknownError()
                                    } else {
                                        val code = decoded.number
                                        val opponentName = decoded.text
                                        // Every field must be present. A missing field shows an
                                        // error only once the peer is marked up to date, so
                                        // incomplete settings before that are dropped without a
                                        // message.
                                        if (code == null || opponentName == null
                                                || decoded.enabled == null || decoded.bounceBack == null || decoded.count == null || decoded.extra == null) {
                                            if (SoundSettings.peerUpToDate == true) {
                                                host.showUnknownError()
                                            }
                                        } else {
                                            // With a non-zero code, setupGameConfig takes the
                                            // host's board, theme and preferences and swaps the
                                            // names, so the host is player 1 on both devices.
                                            host.activity.setupGameConfig(
                                                opponentName,
                                                code,
                                                decoded.enabled!!,
                                                decoded.bounceBack!!,
                                                decoded.count!!,
                                                decoded.extra!!
                                            )
                                            // Replies with type 2, which the host treats as the
                                            // signal to start.
                                            val payload = PayloadCodec.encode(
                                                BluetoothMessage(2, null, null, null, null, null, null)
                                            )
                                            if (payload != null) {
                                                host.connection?.write(payload)
                                            }
                                        }
                                    }
                                }
                                // start game
                                2 -> {
                                    // The host starts with index 0; a client receiving type 2 in
                                    // this branch is an error.
                                    if (host.isHost) {
                                        host.startMultiPlayer(0)
                                    } else {
                                        host.showUnknownError()
                                    }
                                }
                            }
                        }
                    }
                }
                // data read after a delay
                7 -> {
                    (msg.obj as? ByteArray)?.let { buffer ->
                        protocolHandler?.let { host ->
                            val decoded =
                                PayloadCodec.decode(buffer, buffer.size)
                            // The whole buffer is decoded here, not just the byte count from arg1.
                            if (decoded == null) {
                                host.showUnknownError()
                                return
                            }
                            // Only type 2 matters in this branch, and it starts the game with
                            // index 1 instead of the 0 used in message 6.
                            if (decoded.type == 2) {
                                host.startMultiPlayer(1)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Registered only in client mode. Discovery reports each device separately, and a finished
     * scan restores the start button and the status text.
     */
    private val deviceReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action ?: "") {
                BluetoothDevice.ACTION_FOUND -> {
                    val device: BluetoothDevice? =
                            intent?.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    // Skips devices already listed, including the bonded ones added by
                    // scanDevices, and devices with no name.
                    if (device != null && !foundDevices.contains(device) && device.name != null) {
                        foundDevices.add(device)
                        devicesAdapter.devices = foundDevices
                        devicesAdapter.notifyDataSetChanged()
                    }
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> run {
                    findViewById<ImageView>(R.id.dice_animation_view).visibility = View.GONE
                    findViewById<Button>(R.id.start_button).isEnabled = true
                    discoveryPending = false
                    // A connection that began during the scan keeps its connecting status instead
                    // of being overwritten.
                    if (!isConnecting) {
                        val deviceCount = foundDevices.size
                        findViewById<TextView>(R.id.statusTextView).setText(
                                if (deviceCount > 0) R.string.select_device_to_join
                                else R.string.no_device_found
                        )

                    }
                }
            }
        }
    }

    /**
     * Runs when a listed device is tapped and needs a valid name and no connection in progress. A
     * running scan slows a Bluetooth connect, so discovery is cancelled first. Any old socket
     * thread, listener and socket are then cleared before a ConnectThread starts, and that thread
     * reports back through messageHandler.
     */
    private val onDeviceClick: (Int) -> Unit = { position ->
        if (validatePlayerName() && !isConnecting) {
            if (bluetoothAdapter != null
                    && bluetoothAdapter!!.isDiscovering) {
                bluetoothAdapter!!.cancelDiscovery()
            }
            showToast(this@BluetoothConnectingActivity,
                getString(R.string.make_sure_has_crated_game), Toast.LENGTH_LONG)
            // position comes from the adapter, which holds this same list, so the index matches.
            val device: BluetoothDevice = foundDevices[position]
            if (socketThread != null) {
                socketThread!!.cancel()
            }
            stopConnectionThreads()
            BluetoothState.socket?.close()
            connectThread = ConnectThread(device, messageHandler)
            connectThread!!.start()
        }
    }

    /**
     * Both reward buttons are enabled only once an ad is ready; loadRewardedAd disables them until
     * then.
     */
    private val rewardLoadCallback = object : RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) {
            super.onAdLoaded(ad)
            rewardedAd = ad
            ad.fullScreenContentCallback = fullScreenCallback
            findViewById<Button>(R.id.video_ad_for_board_btn).isEnabled = true
            findViewById<Button>(R.id.video_ad_for_theme_btn).isEnabled = true
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            rewardedAd = null
            // Retries happen at counts 0, 1 and 2, so the first load is followed by at most three
            // retries. At count 3 loading stops until a dismissed or failed show resets the
            // counter.
            if (adLoadRetries < 3) {
                loadRewardedAd()
            }
            adLoadRetries++

        }
    }

    /**
     * A rewarded ad can only be shown once, so after it is dismissed or fails to show, the counter
     * is reset and a new ad is loaded.
     */
    private val fullScreenCallback = object : FullScreenContentCallback() {
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            adLoadRetries = 0
            loadRewardedAd()
        }

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            adLoadRetries = 0
            loadRewardedAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bluetooth_game_config)
        admobUtils = BannerAds(this)
        adView = admobUtils.loadBanner(this, findViewById<FrameLayout>(R.id.ad_view_container), R.string.addmob_ad_unit_id_config)
        loadRewardedAd()
        // The cast needs the launching intent to carry a ConnectionRole under this key; every
        // later branch on gameMode depends on it.
        gameMode = intent.getSerializableExtra("KEY_INTENT_GAME_MODE") as ConnectionRole
        hasLocationPermission = (ContextCompat.checkSelfPermission(this, Manifest.permission
                .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        // The animation runs from the start but stays hidden; the handler and the scan only toggle
        // its visibility.
        findViewById<ImageView>(R.id.dice_animation_view).setBackgroundResource(R.drawable.dice_animation)
        val frame: AnimationDrawable = findViewById<ImageView>(R.id.dice_animation_view).background as AnimationDrawable
        frame.start()
        (findViewById<ImageView>(R.id.dice_animation_view)).visibility = View.GONE
        // The name and both switches start from the single-player defaults saved in preferences.
        val defaultPlayer1Name = appPreferences.getString("KEY_DEFAULT_PLAYER_NAME_SINGLE_MODE", "")
        findViewById<TextInputLayout>(R.id.your_name_input).editText?.setText(defaultPlayer1Name, TextView.BufferType.EDITABLE)
        val bounceBack = appPreferences.getBoolean("KEY_DEFAULT_BOUNCE_BACK_SINGLE_MODE", true)
        findViewById<SwitchCompat>(R.id.bouncing_switch).isChecked = bounceBack
        val oneToStart = appPreferences.getBoolean("KEY_DEFAULT_ONE_TO_START_SINGLE_MODE", false)
        findViewById<SwitchCompat>(R.id.roll_one_to_start_switch).isChecked = oneToStart

        when (gameMode) {
            ConnectionRole.Server -> {
                findViewById<RecyclerView>(R.id.deviceListView).visibility = View.GONE
                findViewById<Button>(R.id.start_button).setText(R.string.create_game)
            }
            ConnectionRole.Client -> {
                findViewById<LinearLayout>(R.id.gameSettingsView).visibility = View.GONE
                findViewById<Button>(R.id.start_button).setText(R.string.scan_devices)
                // devicesAdapter is only created for the client, so scanDevices and the receiver
                // must only run in client mode.
                devicesAdapter = DeviceAdapter(onDeviceClick)
                findViewById<RecyclerView>(R.id.deviceListView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                findViewById<RecyclerView>(R.id.deviceListView).adapter = devicesAdapter
                // The same receiver is registered for both actions. onDestroy unregisters it under
                // the same client check.
                this.registerReceiver(this.deviceReceiver, IntentFilter(BluetoothDevice.ACTION_FOUND))
                this.registerReceiver(this.deviceReceiver, IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
            }
        }
        // With no adapter there is no prompt: showReadyStatus runs, and a client scan then lists
        // nothing.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter != null && !bluetoothAdapter!!.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // Request code 0 is handled in onActivityResult: if Bluetooth is turned on, the ready
            // status is shown; if the user refuses, the screen closes.
            startActivityForResult(enableBtIntent, 0)
        } else {
            showReadyStatus()
        }
        // While connected, the button drops the link. While a client scan runs, it only stops the
        // scan. Otherwise it leaves the screen through cancelConnection.
        findViewById<Button>(R.id.cancel_button).setOnClickListener { _ ->
            if (isConnected) {
                socketThread?.cancel()
                stopConnectionThreads()
                BluetoothState.socket?.close()
            } else if (gameMode == ConnectionRole.Client && bluetoothAdapter != null
                    && bluetoothAdapter!!.isDiscovering) {
                bluetoothAdapter!!.cancelDiscovery()
            } else {
                cancelConnection()
            }
        }

        findViewById<Button>(R.id.video_ad_for_board_btn).setOnClickListener {
            logAction(GameEvent.SelectBoard)
            // Picking a board shows the rewarded ad if one is loaded and hands the choice to
            // BoardSelectRewardListener. Nothing happens while rewardedAd is null.
            BoardSelectListDialog(this@BluetoothConnectingActivity) { i, board ->
                this@BluetoothConnectingActivity.rewardedAd?.show(
                        this@BluetoothConnectingActivity,
                        BoardSelectRewardListener(this@BluetoothConnectingActivity, i, board)
                )
            }.show()
        }
        findViewById<Button>(R.id.video_ad_for_theme_btn).setOnClickListener {
            logAction(GameEvent.SelectTheme)
            // Themes are only offered once a board has been selected.
            if (selectedBoard != null) {
                BoardSelectGridDialog(this@BluetoothConnectingActivity, selectedBoard!!) { position, board ->
                    rewardedAd?.show(this@BluetoothConnectingActivity,
                            ThemeSelectRewardListener(this@BluetoothConnectingActivity, position, board))
                }.show()
            }
        }
    }

    /**
     * In client mode it scans once location permission is held, and otherwise asks for it;
     * onRequestPermissionsResult starts the scan after a grant. In server mode it clears any old
     * connection, starts listening on an AcceptThread and logs the chosen switch settings.
     */
    fun startButtonClick(v: View) {
        when (gameMode) {
            ConnectionRole.Client -> {
                if (hasLocationPermission) {
                    showToast(this, getString(R.string.make_sure_discoverable), Toast.LENGTH_LONG)
                    this.scanDevices()
                } else {
                    ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), permissionRequestCode)
                }
            }
            ConnectionRole.Server -> {
                if (validatePlayerName()) {
                    // Old threads and the shared socket are cleared before listening, so pressing
                    // create again does not leave an earlier listener running.
                    socketThread?.cancel()
                    stopConnectionThreads()
                    BluetoothState.socket?.close()
                    serverThread = AcceptThread(messageHandler)
                    serverThread!!.start()
                    findViewById<Button>(R.id.start_button).isEnabled = false
                    val oneToStart = findViewById<SwitchCompat>(R.id.roll_one_to_start_switch)
                    logAction(if (oneToStart.isChecked) GameEvent.OneToStartOn else GameEvent.OneToStartOff)

                    val isBouncingOn = findViewById<SwitchCompat>(R.id.bouncing_switch)
                    logAction(if (isBouncingOn.isChecked) GameEvent.BouncingModeOn else GameEvent.BouncingModeOff)
                }
            }
        }
    }

    /**
     * Logs the cancel, turns Bluetooth off when no game is connected, then closes the shared
     * socket and finishes.
     */
    fun cancelConnection() {
        logAction(GameEvent.Cancel)
        if (!BluetoothState.connected) {
            bluetoothAdapter?.disable()
        }
        BluetoothState.socket?.close()
        finish()
    }

    /**
     * Builds the two-player GameConfig. With code 0, this device's name and switches make player
     * 1. With a non-zero code, the passed preferences, board index and theme are used and the
     * names are swapped. Example: with host Ann and client Bo, both devices end with Ann as player
     * 1 and Bo as player 2.
     */
    fun setupGameConfig(opponent: String, code: Int, autoRoll: Boolean, bounceBack: Boolean,
                        index: Int, theme: Int) {
        var player1Name: String = playerName
        var player2Name: String = opponent
        var player1BounceBack = findViewById<SwitchCompat>(R.id.bouncing_switch).isChecked
        // The one-to-start switch supplies the auto-roll preference here.
        var player1AutoRoll = findViewById<SwitchCompat>(R.id.roll_one_to_start_switch).isChecked
        // a non-zero code means the settings were received from the host
        if (code != 0) {
            player1Name = opponent
            player2Name = playerName
            player1AutoRoll = autoRoll
            player1BounceBack = bounceBack
            boardId = index
            themeId = theme
        }
        // With no board chosen, a random board between 0 and boardCount - 1 is picked. For
        // example, 10 boards give 0..9. The theme then gets the same index as the board.
        if (boardId == null) {
            boardId = SecureRandom().nextInt(BoardData.getBoardCount())
            themeId = boardId!!
        }
        // The board layout comes from boardId and the look from themeId, so a board can be drawn
        // in another board's theme.
        val baseBoard: BoardStyle = BoardThemes.createSetup(boardId!!)
        val boardTheme: Board = BoardThemes.themes[themeId]
        val board = BoardStyle(boardTheme, baseBoard.detail)
        // Player 1 takes the board's first colour and piece, and player 2 the second.
        val player1 = PlayerInfo(player1Name,
                ContextCompat.getColor(this, board.detail.playerColors[0]),
                board.detail
                        .pieceImages[0])
        val player2 = PlayerInfo(player2Name,
                ContextCompat.getColor(this, board.detail.playerColors[1]),
                board.detail.pieceImages[1])
        val preferences = PreferenceSettings(player1AutoRoll, player1BounceBack)
        gameConfig = GameConfig(0, arrayOf(player1, player2), preferences, 0, 0, 0, null, board, 121)
    }

    /**
     * A client starts scanning as soon as it is ready; a server waits for the start button.
     */
    private fun showReadyStatus() {
        when (gameMode) {
            ConnectionRole.Server -> {
                findViewById<TextView>(R.id.statusTextView)
                        .setText(R.string.ready_to_create)
            }
            ConnectionRole.Client -> {
                findViewById<TextView>(R.id.statusTextView)
                        .setText(R.string.ready_to_join)
                this.scanDevices()
            }
        }
    }

    /**
     * Both buttons are disabled before the request, so they are enabled again only after
     * rewardLoadCallback receives an ad.
     */
    private fun loadRewardedAd() {
        findViewById<Button>(R.id.video_ad_for_board_btn).isEnabled = false
        findViewById<Button>(R.id.video_ad_for_theme_btn).isEnabled = false
        val adRequest: AdRequest = AdRequest.Builder().build()
        RewardedAd.load(this, getString(R.string.addmob_reward_ad_unit_id_config), adRequest, rewardLoadCallback)
    }

    /**
     * Trims the name and writes it back into the field. Example: "  Ann " becomes "Ann" and is
     * stored in playerName. A name of only spaces sets the field error and returns false, leaving
     * playerName unchanged.
     */
    private fun validatePlayerName(): Boolean {
        var isValid = true
        val textPlayer1: String =
                findViewById<TextInputLayout>(R.id.your_name_input).editText?.text.toString().trim()
        findViewById<TextInputLayout>(R.id.your_name_input)
                .editText?.setText(textPlayer1, TextView.BufferType.NORMAL)
        if (textPlayer1.isEmpty()) {
            findViewById<TextInputLayout>(R.id.your_name_input).error = getString(R.string.enter_player_1_name)
            isValid = false
        } else {
            playerName = textPlayer1
            findViewById<TextInputLayout>(R.id.your_name_input).error = null
        }
        return isValid
    }

    /**
     * Rebuilds the client list: the list is cleared, bonded devices are added, and discovery
     * starts only with location permission. New devices then arrive through deviceReceiver.
     * Without permission the list shows only bonded devices, and with Bluetooth off it is empty.
     */
    private fun scanDevices() {
        foundDevices.clear()
        if (bluetoothAdapter != null && bluetoothAdapter!!.isEnabled) {

            // add bonded devices to the ui.
            val pairedDevices = bluetoothAdapter?.bondedDevices?.toTypedArray()
            pairedDevices?.forEach {
                foundDevices.add(it)
            }
            if (hasLocationPermission) {
                if (bluetoothAdapter != null && bluetoothAdapter!!.isDiscovering) {
                    bluetoothAdapter?.cancelDiscovery()
                }
                // Start stays disabled until ACTION_DISCOVERY_FINISHED re-enables it. Any existing
                // connection is dropped, because a new scan begins a new pick.
                findViewById<Button>(R.id.start_button).isEnabled = false
                if (socketThread != null) {
                    socketThread!!.cancel()
                }
                stopConnectionThreads()
                BluetoothState.socket?.close()
                findViewById<ImageView>(R.id.dice_animation_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.statusTextView)
                        .setText(R.string.searching_devises)
                bluetoothAdapter?.startDiscovery()
            }
        }
        devicesAdapter.devices = foundDevices
        devicesAdapter.notifyDataSetChanged()
    }

    /**
     * Asks the system to make this device discoverable for discoverableDuration seconds so a
     * scanning client can find it.
     */
    fun discoverableBtnClick(v: View) {
        val discoverableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE)
        discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, discoverableDuration)
        startActivityForResult(discoverableIntent, discoverableRequestCode)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                showReadyStatus()
            } else {
                finish()
            }
        } else if (requestCode == discoverableRequestCode) {
            // Example: granting the request returns 120 as resultCode, which matches, so the
            // duration is shown; a refusal returns RESULT_CANCELED and shows the failure text.
            val discoverableText: String = if (resultCode == discoverableDuration) {
                getString(R.string.your_are_discoverable_for, resultCode)
            } else {
                getString(R.string.unable_to_make_discoverable)
            }
            showToast(this, discoverableText)
        }
    }

    /**
     * Closing the listening socket unblocks a waiting accept. The connecting and socket threads
     * are only dereferenced, not cancelled, so callers that need the socket reader stopped call
     * socketThread.cancel first.
     */
    private fun stopConnectionThreads() {
        if (serverThread != null) {
            serverThread!!.running = false
            serverThread!!.serverSocket.close()
        }
        serverThread = null
        connectThread = null
        socketThread = null
    }

    /**
     * Back behaves like the cancel path, which may turn Bluetooth off.
     */
    override fun onBackPressed() {
        cancelConnection()
    }

    /**
     * Stops the threads and discovery before releasing the banner. The receiver is unregistered
     * only in client mode, matching where onCreate registered it.
     */
    override fun onDestroy() {
        stopConnectionThreads()
        if (gameMode == ConnectionRole.Client) {
            this.unregisterReceiver(this.deviceReceiver)
        }
        if (bluetoothAdapter != null && bluetoothAdapter!!.isDiscovering) {
            bluetoothAdapter?.cancelDiscovery()
        }
        adView.destroy()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Only the request from startButtonClick uses this code. On a grant the scan runs straight
        // away; otherwise a dialog says that location permission is needed.
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                logAction(GameEvent.LocationPermissionGiven)
                hasLocationPermission = true
                scanDevices()
            } else {
                GameAlertDialog(
                        this,
                        null,
                        R.string.no_location_permission,
                        false,
                        { },
                        { }
                ).show()
            }
        }
    }

    /**
     * The banner is paused and resumed together with the activity.
     */
    override fun onPause() {
        adView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
    }

    companion object {

        /**
         * Skips the toast while the activity is finishing, for example when a handler message
         * arrives after cancel has called finish.
         */
        fun showToast(activity: Activity, toast: String, length: Int = Toast.LENGTH_SHORT) {
            if (!activity.isFinishing) {
                Toast.makeText(activity, toast, length).show()
            }
        }
    }
}
