/*
 * Lets the player set up a snakes-and-ladders match and then launches the game screen for the
 * chosen mode. onCreate fills the form from saved preferences and wires the buttons. It also
 * starts a banner ad and a rewarded ad. The rewarded-ad callbacks enable or disable the two video
 * buttons, and they reload after every show or failure. The start handler checks the names,
 * settles on a board style and the players, saves the form as new defaults, and hands a GameConfig
 * to the next activity before finishing.
 */
package com.fennoza.snakes.and.ladders.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.snakes.board.BannerAds
import app.snakes.game.BaseAnalyticsActivity
import app.snakes.game.GameConfigBoardRewardListener
import app.snakes.game.GameConfigThemeRewardListener
import app.snakes.game.GameEvent
import app.snakes.game.GameMode
import app.game.dialog.BoardSelectGridDialog
import app.game.dialog.BoardSelectListDialog
import app.board.BoardData
import app.board.BoardStyle
import app.board.BoardThemes
import app.board.Board
import app.board.GameConfig
import app.board.PlayerInfo
import app.board.PreferenceSettings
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

class GameConfigActivity : BaseAnalyticsActivity() {
    lateinit var gameType: GameMode
    /**
     * When non-null, this style is used as-is by the start handler in place of a random or
     * name-picked board. The theme button does nothing while it is null. It is public and is never
     * assigned inside this class.
     */
    @JvmField var selectedBoard: BoardStyle? = null

    lateinit var admobUtils: BannerAds
    lateinit var adView: AdView
    var rewardedAd: RewardedAd? = null
    /**
     * Counts failed rewarded-ad loads since the last reset. It is reset to 0 only after an ad is
     * dismissed or fails to show.
     */
    var adLoadRetries = 0

    /**
     * Pressing back logs the same Cancel event as the cancel button before closing.
     */
    override fun onBackPressed() {
        logAction(GameEvent.Cancel)
        finish()
    }

    var rewardedAdLoadCallback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            rewardedAd = null
            // The reload is requested before the counter is incremented, so there are at most four
            // load attempts in a row. With the counter at 0, 1 and 2, a failure triggers another
            // load; at 3 it stops, leaving both video buttons disabled.
            if (adLoadRetries < 3) loadRewardedAd()
            adLoadRetries++
        }

        override fun onAdLoaded(ad: RewardedAd) {
            super.onAdLoaded(ad)
            rewardedAd = ad
            // Attaching this callback is what triggers a fresh load once the ad closes. Both video
            // buttons are enabled only now, because they share this one ad.
            ad.fullScreenContentCallback = fullScreenContentCallback

            val videoAdForBoardBtn = findViewById<Button>(R.id.video_ad_for_board_btn)
            videoAdForBoardBtn.isEnabled = true

            val videoAdForThemeBtn = findViewById<Button>(R.id.video_ad_for_theme_btn)
            videoAdForThemeBtn.isEnabled = true
        }
    }

    /**
     * Both outcomes reset the retry budget and request a new ad, so a usable ad is sought again
     * after every show attempt.
     */
    var fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            adLoadRetries = 0
            loadRewardedAd()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            adLoadRetries = 0
            loadRewardedAd()
        }
    }

    /**
     * The buttons are disabled first so neither can be tapped while rewardedAd is stale or null.
     * rewardedAdLoadCallback re-enables them.
     */
    fun loadRewardedAd() {
        val videoAdForBoardBtn = findViewById<Button>(R.id.video_ad_for_board_btn)
        videoAdForBoardBtn.isEnabled = false

        val videoAdForThemeBtn = findViewById<Button>(R.id.video_ad_for_theme_btn)
        videoAdForThemeBtn.isEnabled = false

        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(this, getString(R.string.addmob_reward_ad_unit_id_config), adRequest, rewardedAdLoadCallback)
    }

    /**
     * The banner and rewarded ad are requested before the form is set up, so loadRewardedAd needs
     * the layout to be set already.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_config)

        admobUtils = BannerAds(this)
        val adViewContainer = findViewById<FrameLayout>(R.id.ad_view_container)
        adView = admobUtils.loadBanner(this, adViewContainer, R.string.addmob_ad_unit_id_config)
        loadRewardedAd()

        // The caller must put a GameMode under this key. A missing extra makes the cast throw.
        gameType = intent.getSerializableExtra("KEY_INTENT_GAME_TYPE") as GameMode
        if (gameType == GameMode.SinglePlayer) {
            val friendsNameInput = findViewById<TextInputLayout>(R.id.friends_name_input)
            friendsNameInput.visibility = View.GONE
        }
        // These defaults are shared by both modes despite the key names, because the start handler
        // saves them whatever gameType is.
        val defaultYourName = appPreferences.getString("KEY_DEFAULT_PLAYER_NAME_SINGLE_MODE", "")
        val yourNameInput = findViewById<TextInputLayout>(R.id.your_name_input)
        yourNameInput.editText?.setText(defaultYourName, TextView.BufferType.EDITABLE)

        val defaultBounceBackSwitch = appPreferences.getBoolean("KEY_DEFAULT_BOUNCE_BACK_SINGLE_MODE", true)
        val bouncingSwitch = findViewById<SwitchCompat>(R.id.bouncing_switch)
        bouncingSwitch.isChecked = defaultBounceBackSwitch

        val defaultRollOneToStartSwitch = appPreferences.getBoolean("KEY_DEFAULT_ONE_TO_START_SINGLE_MODE", false)
        val rollOneToStartSwitch = findViewById<SwitchCompat>(R.id.roll_one_to_start_switch)
        rollOneToStartSwitch.isChecked = defaultRollOneToStartSwitch

        val startButton = findViewById<Button>(R.id.start_button)
        startButton.setOnClickListener {
            logAction(GameEvent.Start)
            gameProgressDialog.show()
            var valid = true
            val yourNameInput = findViewById<TextInputLayout>(R.id.your_name_input)
            // The trimmed text is written back into the field, so later reads of editText, such as
            // preferredName, see the trimmed value.
            val yourName = yourNameInput.editText?.text.toString().trim()
            yourNameInput.editText?.setText(yourName, TextView.BufferType.EDITABLE)
            if (yourName.isEmpty()) {
                yourNameInput.error = "Please enter your name"
                valid = false
            }

            val friendsNameInput = findViewById<TextInputLayout>(R.id.friends_name_input)
            val friendsName = friendsNameInput.editText?.text.toString().trim()
            friendsNameInput.editText?.setText(friendsName, TextView.BufferType.EDITABLE)
            // An empty friend's name is an error only in MultiPlayerLocal. In single-player the
            // field is hidden and the opponent is named "Phone".
            if (friendsName.isEmpty()) {
                if (gameType == GameMode.MultiPlayerLocal) {
                    friendsNameInput.error = "Please enter your friend's name"
                    valid = false
                }
            }
            if (valid) {
                val gameIntent = when (gameType) {
                    GameMode.SinglePlayer -> {
                        Intent(this@GameConfigActivity, SinglePlayerActivity::class.java)
                    }
                    GameMode.MultiPlayerLocal -> {
                        Intent(this@GameConfigActivity, MultiPlayerLocalActivity::class.java)
                    }
                }
                val preferredName = yourNameInput.editText!!.text.toString()
                val opName = if (gameType == GameMode.SinglePlayer) {
                    "Phone"
                } else {
                    friendsNameInput.editText!!.text.toString()
                }

                val boardCount = BoardData.getBoardCount()
                val boardSeed = SecureRandom()
                // BoardData.getBoardCount() must be positive, or nextInt throws. The random index
                // is replaced if the name contains a board number.
                var selectedBoardStyleIdx = boardSeed.nextInt(boardCount)

                // A board number typed into the name picks that board and is removed from the name
                var playerName = preferredName
                // Numbers are tried from 1 upward and the first match wins. For example, the name
                // "Al12" matches "1" first, so board index 0 is used and every "1" is removed,
                // giving "Al2".
                for (idx in 0 until BoardData.getBoardCount()) {
                    val boardNumber = (idx + 1).toString()
                    if (preferredName.contains(boardNumber)) {
                        selectedBoardStyleIdx = idx
                        playerName = preferredName.replace(boardNumber, "")
                        break
                    }
                }
                // Only playerName loses the board number. The emoji checks and the saved default
                // still use preferredName, so the prefilled name picks the same board next time.
                var selectedBoardStyle: BoardStyle?
                if (selectedBoard == null) {
                    val setup: BoardStyle = BoardThemes.createSetup(selectedBoardStyleIdx)
                    val colorProfile: Board = setup.colorProfile
                    var evenBackground = colorProfile.evenBackgroundColor
                    var oddBackground = colorProfile.oddBackgroundColor
                    var evenText = colorProfile.evenTextColor
                    var oddText = colorProfile.oddTextColor
                    // Emoji in the name adjust the board colours
                    if (preferredName.contains("\ud83d\udc78")) {
                        evenBackground = R.color.tilePeach
                    }
                    if (preferredName.contains("\ud83d\udc9c")) {
                        evenBackground = R.color.piecePurple
                    }
                    if (preferredName.contains("\ud83d\udfe5")) {
                        evenBackground = R.color.red
                    }
                    if (preferredName.contains("\ud83d\udda4")) {
                        oddText = R.color.white
                        oddBackground = R.color.black
                    }
                    if (preferredName.contains("\ud83d\udc80")) {
                        evenBackground = R.color.white
                        evenText = R.color.black
                    }
                    // A new Board is built from the possibly overridden colours, while the setup's
                    // detail is kept unchanged.
                    selectedBoardStyle = BoardStyle(
                        Board(evenBackground, oddBackground, evenText, oddText),
                        setup.detail
                    )
                } else {
                    selectedBoardStyle = selectedBoard
                }
                // Index 0 of detail.playerColors and detail.pieceImages goes to the local player
                // and index 1 to the opponent. Both arrays need at least two entries. The colours
                // are resource IDs resolved through ContextCompat.
                val players = arrayOf(
                    PlayerInfo(
                        playerName,
                        ContextCompat.getColor(
                            this@GameConfigActivity,
                            selectedBoardStyle!!.detail.playerColors[0]
                        ),
                        selectedBoardStyle.detail.pieceImages[0]
                    ),
                    PlayerInfo(
                        opName,
                        ContextCompat.getColor(
                            this@GameConfigActivity,
                            selectedBoardStyle.detail.playerColors[1]
                        ),
                        selectedBoardStyle.detail.pieceImages[1]
                    ),
                )
                val rollOneToStartSwitch = findViewById<SwitchCompat>(R.id.roll_one_to_start_switch)
                logAction(if (rollOneToStartSwitch.isChecked) GameEvent.OneToStartOn else GameEvent.OneToStartOff)
                val bouncingSwitch = findViewById<SwitchCompat>(R.id.bouncing_switch)
                logAction(if (bouncingSwitch.isChecked) GameEvent.BouncingModeOn else GameEvent.BouncingModeOff)
                // Each switch state is logged as an On or Off event before being packed into
                // PreferenceSettings.
                val preferences = PreferenceSettings(rollOneToStartSwitch.isChecked, bouncingSwitch.isChecked)

                // The switch values are saved as defaults only on a valid start. A cancelled or
                // invalid form leaves the stored values unchanged.
                appPreferences.edit {
                    putString("KEY_DEFAULT_PLAYER_NAME_SINGLE_MODE", preferredName)
                    putBoolean("KEY_DEFAULT_BOUNCE_BACK_SINGLE_MODE", bouncingSwitch.isChecked)
                    putBoolean("KEY_DEFAULT_ONE_TO_START_SINGLE_MODE", rollOneToStartSwitch.isChecked)
                }
                // Only players, preferences and selectedBoardStyle come from this form. The other
                // arguments are the fixed values shown.
                gameIntent.putExtra(
                    "KEY_INTENT_GAME_CONFIGURATION",
                    GameConfig(0, players, preferences, 0, 0, 0, null, selectedBoardStyle, 121)
                )
                startActivity(gameIntent)
                // On success the progress dialog is not dismissed here; finishing the activity
                // ends the screen instead.
                finish()
            } else {
                gameProgressDialog.dismiss()
            }
        }

        val cancelButton = findViewById<Button>(R.id.cancel_button)
        cancelButton.setOnClickListener {
            logAction(GameEvent.Cancel)
            finish()
        }

        val videoAdForBoardBtn = findViewById<Button>(R.id.video_ad_for_board_btn)
        videoAdForBoardBtn.setOnClickListener {
            logAction(GameEvent.SelectBoard)
            // rewardedAd?.show does nothing if no ad has loaded, so choosing a board then has no
            // effect. The chosen style and id go to the reward listener.
            val dialog = BoardSelectListDialog(this) { id, boardStyle ->
                rewardedAd?.show(
                    this,
                    GameConfigBoardRewardListener(
                        this,
                        boardStyle,
                        id
                    )
                )
            }
            dialog.show()
        }
        val videoAdForThemeBtn = findViewById<Button>(R.id.video_ad_for_theme_btn)
        videoAdForThemeBtn.setOnClickListener {
            logAction(GameEvent.SelectTheme)
            // The theme dialog needs an existing selectedBoard to base its grid on. Without one
            // the tap only logs SelectTheme.
            if (selectedBoard != null) {
                val dialog = BoardSelectGridDialog(this, selectedBoard!!) { id, boardStyle ->
                    rewardedAd?.show(
                        this,
                        GameConfigThemeRewardListener(
                            this,
                            boardStyle,
                            id
                        )
                    )
                }
                dialog.show()
            }
        }

    }

    /**
     * The banner AdView follows the activity lifecycle: it is paused before super.onPause, resumed
     * after super.onResume, and destroyed before super.onDestroy.
     */
    override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
    }

    companion object {
        const val NO_REQUEST_CODE = 0
    }

}
