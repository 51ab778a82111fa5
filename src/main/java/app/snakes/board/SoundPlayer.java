package app.snakes.board;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.fennoza.snakes.and.ladders.R;

/**
 * Loads the game's sounds once and plays them at SoundSettings.volume.
 */
public final class SoundPlayer {
    public final SoundPool soundPool;
    public final int diceSoundId;
    public final int winSound;
    public final int loseSound;
    private final int moveSound;
    private final int snakeSound;
    private final int ladderSound;

    public SoundPlayer(Activity activity) {
        soundPool = new SoundPool.Builder().setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
        diceSoundId = soundPool.load(activity, R.raw.dice_roll, 1);
        winSound = soundPool.load(activity, R.raw.game_win, 1);
        loseSound = soundPool.load(activity, R.raw.game_lose, 1);
        moveSound = soundPool.load(activity, R.raw.piece_move, 1);
        snakeSound = soundPool.load(activity, R.raw.snake_down, 1);
        ladderSound = soundPool.load(activity, R.raw.ladder_up, 1);
    }

    /**
     * A step plays the move sound, a snake or a piece sent home the fall, a ladder or a first
     * step out of home the climb; None is silent.
     */
    public void playSound(CellType type) {
        int sound;
        switch (type) {
            case Piece:
                sound = moveSound;
                break;
            case Snake:
            case Overlap:
                sound = snakeSound;
                break;
            case Ladder:
            case Entrance:
                sound = ladderSound;
                break;
            default:
                return;
        }
        soundPool.play(sound, SoundSettings.volume, SoundSettings.volume, 1, 0, 1.0f);
    }
}
