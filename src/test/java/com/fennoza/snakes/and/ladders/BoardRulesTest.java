/*
 * Checks the board's movement rules on the local two-player screen, started straight from a
 * GameConfig built by Play.config, so no setup screen is involved. Each test calls animateMove for
 * a player and a dice value, waits with Play.moveEnds for the move to finish, and then reads
 * moveProgress, tile occupants and whose turn it is. Positions reach 100 at the last tile, and
 * moveProgress is sometimes set directly to put a piece in place before a roll.
 */
package com.fennoza.snakes.and.ladders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fennoza.snakes.and.ladders.activities.MultiPlayerLocalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.board.GameBoard;
import app.board.PlayerPiece;

/**
 * The board's rules, shared by every game screen, played on the two-player screen, where no
 * player rolls by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {
    @Before
    public void setUp() {
        Play.pauseFrames();
    }

    @Test
    public void laddersCarryUpAndSnakesDown() {
        MultiPlayerLocalActivity game = Play.start(MultiPlayerLocalActivity.class, Play.config(false, true));
        PlayerPiece you = game.gameBoard.pieces[0];
        // On the default board, a roll of 2 from home lands on a ladder that ends at 45.
        game.animateMove(0, 2);
        Play.moveEnds(game);
        assertEquals(45, you.moveProgress);
        assertSame(you, game.gameBoard.tiles.get(45).piece);

        // Setting moveProgress does not change the tiles, so the piece is taken off tile 45 by
        // hand first; from 20 a roll of 2 reaches 22, whose snake ends at 4.
        game.gameBoard.tiles.get(45).piece = null;
        you.moveProgress = 20;
        game.animateMove(0, 2);
        Play.moveEnds(game);
        assertEquals(4, you.moveProgress);
    }

    @Test
    public void aSixGivesAnotherTurnAndOtherRollsPassIt() {
        MultiPlayerLocalActivity game = Play.start(MultiPlayerLocalActivity.class, Play.config(false, true));
        // A six leaves the turn with player 0 and its dice enabled; any other roll gives the turn
        // to player 1.
        game.animateMove(0, 6);
        Play.moveEnds(game);
        assertEquals(Integer.valueOf(0), game.gameBoard.currentIndex);
        assertTrue(game.gameBoard.pieces[0].pieceView.diceImageView.isEnabled());

        game.animateMove(0, 1);
        Play.moveEnds(game);
        assertEquals(Integer.valueOf(1), game.gameBoard.currentIndex);
        assertFalse(game.gameBoard.pieces[0].pieceView.diceImageView.isEnabled());
    }

    @Test
    public void landingOnAPieceSendsItHome() {
        MultiPlayerLocalActivity game = Play.start(MultiPlayerLocalActivity.class, Play.config(false, true));
        GameBoard board = game.gameBoard;
        // The piece is put at 5 both in its progress and on the tile, since the rules read who
        // sits on a tile from the tile.
        board.pieces[1].moveProgress = 5;
        board.tiles.get(5).piece = board.pieces[1];
        game.animateMove(0, 5);
        Play.moveEnds(game);
        assertEquals(0, board.pieces[1].moveProgress);
        assertSame(board.pieces[0], board.tiles.get(5).piece);
    }

    @Test
    public void anOvershootBouncesBackOnlyWithBounceBack() {
        MultiPlayerLocalActivity bouncing = Play.start(MultiPlayerLocalActivity.class, Play.config(false, true));
        bouncing.gameBoard.pieces[0].moveProgress = 96;
        // 96 + 5 = 101 is one past the last tile at 100, so with bounce back the piece comes back
        // one step, to 99.
        bouncing.animateMove(0, 5);
        Play.moveEnds(bouncing);
        assertEquals(99, bouncing.gameBoard.pieces[0].moveProgress);

        MultiPlayerLocalActivity staying = Play.start(MultiPlayerLocalActivity.class, Play.config(false, false));
        staying.gameBoard.pieces[0].moveProgress = 96;
        staying.animateMove(0, 5);
        // Without bounce back an overshooting roll is not played and the piece stays at 96.
        Play.moveEnds(staying);
        assertEquals(96, staying.gameBoard.pieces[0].moveProgress);
    }

    @Test
    public void withRollOneToStartOnlyAOneLeavesHome() {
        MultiPlayerLocalActivity game = Play.start(MultiPlayerLocalActivity.class, Play.config(true, true));
        PlayerPiece you = game.gameBoard.pieces[0];
        // With roll one to start, a 3 leaves the piece at home and only a 1 moves it, to tile 1.
        game.animateMove(0, 3);
        Play.moveEnds(game);
        assertEquals(0, you.moveProgress);

        game.animateMove(0, 1);
        Play.moveEnds(game);
        assertEquals(1, you.moveProgress);
    }
}
