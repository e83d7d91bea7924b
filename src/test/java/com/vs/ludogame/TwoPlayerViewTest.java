/*
 * Drives TwoPlayerView on LudoTwoplayerActivity. Taps alternate between the players, and each walk
 * follows the fixed or rolled value. Snakes and ladders redirect a token, and an overshoot keeps
 * the token in place and passes the turn. A win holds until the next tap resets both tokens.
 */
package com.vs.ludogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayerViewTest {

    private TwoPlayerView board;

    @Before
    public void openBoard() {
        board = (TwoPlayerView) Screens.board(Screens.open(LudoTwoplayerActivity.class));
    }

    /** Taps the dice when the given player's walk is due, with the roll fixed to the value. */
    private void move(boolean secondPlayer, int from, int roll) {
        if (secondPlayer) {
            board.player2Position = from;
        } else {
            board.player1Position = from;
        }
        board.currentPosition = from;
        board.diceValue = roll;
        board.moveStep = 0;
        // State 2 is the first player's walk and state 6 is the second's; with moveStep at 0, the
        // walk starts from its first step.
        board.turnState = secondPlayer ? 6 : 2;
        Screens.tapDice(board);
        Screens.idle(10);
    }

    @Test
    public void playersTakeTurnsAndMoveByTheirRolls() {
        Screens.tapDice(board);
        Screens.idleUntil(() -> board.inputEnabled);
        // From index 0 a roll lands on its value, but a 6 lands on index 6, the ladder foot that
        // leads to 27.
        assertEquals(board.diceValue == 6 ? 27 : board.diceValue, board.player1Position.intValue());
        assertTrue(board.secondPlayerTurn);

        Screens.tapDice(board);
        Screens.idleUntil(() -> board.inputEnabled);
        assertEquals(board.diceValue == 6 ? 27 : board.diceValue, board.player2Position.intValue());
        assertFalse(board.secondPlayerTurn);
        assertEquals(0, board.turnState.intValue());
    }

    @Test
    public void snakeHeadLeadsToTailAndLadderFootToTop() {
        move(false, 95, 3);
        assertEquals(11, board.player1Position.intValue());
        // After the first player's move the state reaches 5, and after the second player's move it
        // returns to 0.
        assertEquals(5, board.turnState.intValue());

        move(true, 20, 2);
        assertEquals(76, board.player2Position.intValue());
        assertEquals(0, board.turnState.intValue());
    }

    @Test
    public void rollPastLastCellForfeitsTheMoveAndPassesTheTurn() {
        move(false, 97, 3);
        assertEquals(97, board.player1Position.intValue());
        // 97 + 3 = 100 overshoots index 99, so the first player stays put and the second player
        // gets the turn.
        assertTrue(board.secondPlayerTurn);
        assertTrue(board.inputEnabled);

        move(true, 97, 3);
        assertFalse(board.secondPlayerTurn);
    }

    @Test
    public void reachingLastCellWinsAndNextTapRestarts() {
        move(true, 96, 3);
        assertTrue(board.gameOver);
        assertFalse(board.player1Won);

        // A nonzero position for the first player makes the reset to 0 visible.
        board.player1Position = 40;
        Screens.tapDice(board);
        assertFalse(board.gameOver);
        assertEquals(0, board.player1Position.intValue());
        assertEquals(0, board.player2Position.intValue());
    }
}
