/*
 * Drives MultiPlayerView through the four- and three-player screens. Turns pass in seat order and
 * wrap by the player count. Snakes carry a token from head to tail and ladders from foot to top.
 * An overshoot past index 99 forfeits the move, and landing on 99 ends the game until the next
 * tap.
 */
package com.vs.ludogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiPlayerViewTest {

    private static MultiPlayerView openBoard(Class<? extends android.app.Activity> screen) {
        return (MultiPlayerView) Screens.board(Screens.open(screen));
    }

    /** Plays one whole turn from a tap on the dice, and returns the value rolled. */
    private static int playTurn(MultiPlayerView board) {
        Screens.tapDice(board);
        // A turn is over once input is enabled again; idleUntil gives up after 600 idles of 100
        // ms, sixty seconds of looper time.
        Screens.idleUntil(() -> board.inputEnabled);
        return board.diceValue;
    }

    /** Taps the dice when the current player's walk is due, with the roll fixed to the value. */
    private static void move(MultiPlayerView board, int from, int roll) {
        board.playerPositions[board.currentPlayer] = from;
        board.turnStartPosition = from;
        board.diceValue = roll;
        board.moveCount = 0;
        // Phase 2 with moveCount 0 is the point where the walk is due, so the tap walks the fixed
        // roll instead of rolling.
        board.phase = 2;
        Screens.tapDice(board);
        Screens.idle(10);
    }

    @Test
    public void fourPlayersTakeTurnsInOrder() {
        MultiPlayerView board = openBoard(LudoMultiplayerActivity.class);
        assertEquals(4, board.playerCount.intValue());

        for (int player = 0; player < 4; player++) {
            int roll = playTurn(board);
            // From index 0 a roll lands on its own value, except 6, which is the foot of the
            // ladder 6, 13, 27.
            assertEquals(roll == 6 ? 27 : roll, board.playerPositions[player].intValue());
            assertEquals((player + 1) % 4, board.currentPlayer.intValue());
        }
    }

    @Test
    public void threePlayerScreenPassesTheTurnAmongThree() {
        MultiPlayerView board = openBoard(LudoThreeplayerActivity.class);

        for (int turn = 0; turn < 3; turn++) {
            playTurn(board);
        }
        assertEquals(0, board.currentPlayer.intValue());
        // Seat 3 never moves on the three-player screen.
        assertEquals(0, board.playerPositions[3].intValue());
    }

    @Test
    public void snakeHeadLeadsToTailAndLadderFootToTop() {
        MultiPlayerView board = openBoard(LudoMultiplayerActivity.class);

        // 95 + 3 = 98 is the head of the snake that ends at 11; then 20 + 2 = 22 is the foot of
        // the ladder that tops out at 76.
        move(board, 95, 3);
        assertEquals(11, board.playerPositions[0].intValue());
        move(board, 20, 2);
        assertEquals(76, board.playerPositions[1].intValue());
        assertEquals(2, board.currentPlayer.intValue());
    }

    @Test
    public void rollPastLastCellForfeitsTheMoveAndPassesTheTurn() {
        MultiPlayerView board = openBoard(LudoThreeplayerActivity.class);
        board.currentPlayer = 2;

        move(board, 97, 3);
        assertEquals(97, board.playerPositions[2].intValue());
        // With three players, the turn after seat 2 wraps to seat 0.
        assertEquals(0, board.currentPlayer.intValue());
    }

    @Test
    public void reachingLastCellWinsAndNextTapRestarts() {
        MultiPlayerView board = openBoard(LudoMultiplayerActivity.class);
        board.currentPlayer = 3;

        move(board, 96, 3);
        assertTrue(board.gameOver);
        assertEquals(3, board.winnerIndex.intValue());

        Screens.tapDice(board);
        assertFalse(board.gameOver);
        // The restart puts the winner's token back on index 0.
        assertEquals(0, board.playerPositions[3].intValue());
    }
}
