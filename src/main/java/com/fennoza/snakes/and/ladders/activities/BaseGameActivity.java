package com.fennoza.snakes.and.ladders.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.board.DiceRollAction;
import app.board.GameBoard;
import app.board.GameConfig;
import app.board.PieceAnimator;
import app.board.PlayerInfo;
import app.board.PlayerPiece;
import app.board.Tile;
import app.game.dialog.DelayedRevealRunnable;
import app.game.dialog.DiceView;
import app.game.dialog.FinishGameDialog;
import app.game.dialog.GameDialog;
import app.game.dialog.GameResult;
import app.snakes.board.BannerAds;
import app.snakes.board.CellType;
import app.snakes.board.KeyedList;
import app.snakes.board.SoundPlayer;
import app.snakes.board.SoundSettings;
import app.snakes.game.BaseAnalyticsActivity;
import app.snakes.game.GameEvent;
import app.tiles.ui.TileAdapter;

import com.fennoza.snakes.and.ladders.R;
import com.google.android.gms.ads.AdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.HashMap;

/**
 * Hosts the board, the banner ad and the sound menu. setupBoard must run after onCreate and before
 * onResume, because onResume reads gameBoard.
 */
public class BaseGameActivity extends BaseAnalyticsActivity {
    public static final int DEFAULT_INDEX = 0;

    public GameBoard gameBoard;
    public int playerIndex;
    public AdView adView;
    public GameConfig gameConfig;
    public BannerAds adMobHelper;
    public HashMap<Integer, View> viewCache;

    /**
     * Sets the layout and loads the banner ad.
     *
     * @param savedInstanceState the saved instance state
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_game);

        adMobHelper = new BannerAds(this);

        FrameLayout adViewContainer = findViewById(R.id.ad_view_container);
        // adView is used without a null check in onResume, onPause and onDestroy.
        adView = adMobHelper.loadBanner(this, adViewContainer, R.string.addmob_ad_unit_id_game);

    }


    /**
     * Reads the game configuration from the intent and sets up the board and its grid.
     *
     * @param initializePlayers flag passed on to the game board.
     */
    public final void setupBoard(boolean initializePlayers) {
        Serializable serializableExtra = getIntent().getSerializableExtra("KEY_INTENT_GAME_CONFIGURATION");
        // If the extra is missing or of another type, a default configuration is used instead.
        gameConfig = serializableExtra instanceof GameConfig ? (GameConfig) serializableExtra : null;
        if (gameConfig == null) {
            gameConfig = new GameConfig(0, null, null, 0, 0, 0, null, null, 255);
        }

        playerIndex = gameConfig.currentPlayer;

        gameBoard = new GameBoard(this, gameConfig, initializePlayers, new DiceRolledCallback(), new WinCallback());

        // Needs the layout set in onCreate. The lookup is cached by findCachedView.
        RecyclerView recyclerCellView = (RecyclerView) findCachedView(R.id.board_bg_recycler_view);
        recyclerCellView.setLayoutManager(new GridLayoutManager(this, gameConfig.columns));
        recyclerCellView.setAdapter(new TileAdapter(gameBoard));


    }


    /**
     * Logs the winner and shows the finish dialog.
     *
     * @param currentPlayerIndex the index of the player who won
     */
    public void showWinDialog(int currentPlayerIndex) {
        kotlin.Pair names;
        PlayerInfo[] players = gameConfig.players;
        // The player at playerIndex is taken as players[0], so players needs at least two entries.
        // The name for the player whose win is logged goes first in the pair.
        if (currentPlayerIndex == playerIndex) {
            logEvent(GameEvent.Player1Won);
            names = new kotlin.Pair<>(players[0].name, players[1].name);
        } else {
            logEvent(GameEvent.Player2Won);
            names = new kotlin.Pair<>(players[1].name, players[0].name);
        }

        // Button action 0 resets the board. Action 1 closes the activity.
        new FinishGameDialog(this, GameResult.MultiPlayer, names, new FinishDialogAction(0, this), new FinishDialogAction(1, this)).show();
    }

    /**
     * Called by the game board with each roll; empty here so subclasses can override it.
     *
     * @param index the player index
     * @param roll the number rolled
     */
    public void onDiceRolled(int index, int roll) {
    }


    /**
     * Rolls the dice.
     *
     * @param index the player index
     */
    public final void rollDice(int index) {
        PlayerPiece playerPiece = gameBoard.pieces[index];
        // stepIndex only advances while moveProgress is 0.
        if (playerPiece.moveProgress == 0) {
            playerPiece.stepIndex++;
        }
        int stepIndex = playerPiece.stepIndex + index;
        int roll = 1;
        // When stepIndex plus the player index exceeds 3, the roll is forced to 1 and the counter
        // restarts. For example, index 1 with stepIndex 3 gives 4, so the roll is 1. Otherwise
        // nextInt(6) gives 0 to 5, so the roll is 1 to 6.
        if (stepIndex > 3) {
            playerPiece.stepIndex = 0;
        } else {
            roll = 1 + new SecureRandom().nextInt(6);
        }
        Function2<Integer, Integer, Unit> moveListener = gameBoard.onMove;
        // Without an onMove handler the roll is discarded.
        if (moveListener != null) {
            moveListener.invoke(index, roll);
        }
    }

    /**
     * Starts the dice roll animation and sound for a player.
     *
     * @param index the player index
     * @param roll the number rolled
     */
    public final void animateMove(final int index, int roll) {
        gameBoard.currentIndex = null;
        final PlayerPiece playerPiece = gameBoard.pieces[index];
        // Carries the rolled value into DiceRollAction.
        kotlin.jvm.internal.Ref.IntRef steps = new kotlin.jvm.internal.Ref.IntRef();
        steps.element = roll;

        DiceRollAction diceRollAction = new DiceRollAction(gameBoard, steps, playerPiece, index);
        DiceView diceView = playerPiece.pieceView;
        // The roll button is disabled and hidden while the animation plays, so a second roll
        // cannot start during it.
        diceView.diceImageView.setEnabled(false);
        diceView.diceImageView.setVisibility(View.INVISIBLE);
        diceView.animationDrawable.start();
        diceView.animationView.setVisibility(View.VISIBLE);
        diceView.diceImageView.setVisibility(View.INVISIBLE);
        SoundPlayer soundPlayer = diceView.soundPlayer;
        float volume = SoundSettings.volume;
        // SoundPool.play takes the left and right volume, priority 1, no loop and normal rate, so
        // a volume of 0 mutes the roll. The reveal is posted to the main looper, so it touches
        // views on the UI thread after 500 ms.
        soundPlayer.soundPool.play(soundPlayer.diceSoundId, volume, volume, 1, 0, 1.0F);
        // Finish the roll after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRevealRunnable(diceView, roll, diceRollAction), 500L);
    }


    @Override
    public void onBackPressed() {
        new GameDialog(this, R.drawable.exit_from_app, R.string.are_you_sure_you_want_to_exit, null, null, new ExitCallback(), NoOpViewAction.INSTANCE, 24).show();
    }

    /**
     * Reset the board and clear all pieces set players to initial state.
     *
     * @param index the player index
     */
    public final void resetBoard(int index) {
        // Each piece's tile is looked up by its moveProgress and cleared before the piece returns
        // home, so no tile still references the piece.
        gameBoard.currentIndex = null;
        for (PlayerPiece playerPiece : gameBoard.pieces) {
            KeyedList<Tile> tiles = gameBoard.tiles;
            Tile tile = tiles.get(playerPiece.moveProgress);
            // A position with no tile entry is skipped.
            if (tile != null) {
                tile.piece = null;
            }
            playerPiece.pieceView.showFace(0);
            playerPiece.returnHome(CellType.None);
        }
        gameBoard.highlightPlayer(index, false);
    }

    /**
     * Initialize the menu.
     *
     * @param menu the options menu.
     * @return true, to show options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.game_board, menu);
        updateSoundIcon(menu != null ? menu.findItem(R.id.sound_item) : null);
        return true;
    }

    /**
     * Update the sound button icon.
     *
     * @param menuItem the menu item
     */
    public final void updateSoundIcon(MenuItem menuItem) {
        // This is an exact comparison: only 1.0 shows the on icon, and 0.0 or any other value
        // shows the off icon. A null item is ignored.
        if (SoundSettings.volume == 1.0f) {
            if (menuItem == null) {
                return;
            }
            menuItem.setIcon(R.drawable.ic_music_on);
            return;
        }
        if (menuItem == null) {
            return;
        }
        menuItem.setIcon(R.drawable.ic_music_off);
    }


    /**
     * Toggles the sound when the sound item is selected.
     *
     * @param item the selected item
     * @return true if handled
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sound_item) {
            float volume = 1.0f;
            // Toggles between 1.0 and 0.0. Any value other than 1.0 turns the sound on.
            if (SoundSettings.volume == 1.0f) {
                logAction(GameEvent.SoundTurnedOff);
                volume = 0.0f;
            } else {
                logAction(GameEvent.SoundTurnedOn);
            }
            // apply writes in the background. The static volume is set right after, so the change
            // takes effect at once.
            SharedPreferences.Editor edit = getAppPreferences().edit();
            edit.putFloat("KEY_SOUND_PREFERENCE", volume);
            edit.apply();
            SoundSettings.volume = volume;
            updateSoundIcon(item);
            return true;
        }
        return false;
    }

    /**
     * Resume adView when on resume and start game thread.
     */
    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
        // gameBoard must already exist here, so setupBoard has to run before the first resume.
        PieceAnimator animator = gameBoard.pieceUi;
        // running is set before the thread starts, so the new thread sees it as true. A new thread
        // is created on every resume.
        animator.running = true;
        (animator.thread = new Thread(animator)).start();
        // Restores the stored volume, defaulting to 1.0, which undoes the mute applied in onPause.
        SoundSettings.volume = getAppPreferences().getFloat("KEY_SOUND_PREFERENCE", 1.0f);
    }

    /**
     * Pause adView when on pause and stop game thread.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();
            adView.pause();
            PieceAnimator animator = gameBoard.pieceUi;
            // Clearing running and then joining blocks the UI thread until the animator thread
            // exits. This keeps two animator threads from overlapping after the next resume.
            animator.running = false;
            Thread thread = animator.thread;
            if (thread != null) {
                thread.join();
            }
            // Mutes sounds while paused. The stored preference keeps the user's choice.
            SoundSettings.volume = 0.0f;
        } catch (Throwable thrown) {
            // join can throw the checked InterruptedException, which is rethrown here without
            // being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Clean after use.
     */
    @Override
    public void onDestroy() {
        // The ad view is destroyed before the activity's own teardown.
        adView.destroy();
        super.onDestroy();
    }

    public View findCachedView(int id) {
        // The cache is built on first use and never cleared, so it assumes the layout is not
        // replaced.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            // A null result is cached too, but get returns null for it, so the lookup is repeated
            // on the next call.
            viewCache.put(id, view);
        }
        return view;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable is rethrown as is. The return type
        // lets callers write throw.
        throw (T) thrown;
    }

    private final class ExitCallback extends Lambda<Unit> implements Function1<View, Unit> {
        @Override
        public Unit invoke(View obj) {
            getOnBackPressedDispatcher().onBackPressed();
            return Unit.INSTANCE;
        }

        ExitCallback() {
            super(1);
        }
    }

    private final class WinCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
        @Override
        public Unit invoke(Integer obj) {
            // The board passes the winner's index.
            showWinDialog(obj);
            return Unit.INSTANCE;
        }

        WinCallback() {
            super(1);
        }
    }

    private final class DiceRolledCallback extends Lambda<Unit> implements Function2<Integer, Integer, Unit> {
        @Override
        public Unit invoke(Integer index, Integer roll) {
            // Forwards each roll to onDiceRolled, which subclasses can override.
            onDiceRolled(index, roll);
            return Unit.INSTANCE;
        }


        DiceRolledCallback() {
            super(2);
        }
    }
}
