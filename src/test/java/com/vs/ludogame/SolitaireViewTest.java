/*
 * Checks SolitaireView on GameActivity's screen: a tap rolls the dice and walks the token, snakes
 * and ladders redirect it, an overshoot is forfeited, and reaching index 99 wins until the next
 * tap restarts.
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
public class SolitaireViewTest {

    private SolitaireView board;

    @Before
    public void openBoard() {
        board = (SolitaireView) Screens.board(Screens.open(GameActivity.class));
    }

    /** Puts the token on the cell and plays a roll of the given value from there. */
    private void move(int from, int roll) {
        board.position = from;
        board.previousPosition = from;
        board.diceValue = roll;
        board.stepsMoved = 0;
        // Input is turned off as a tap would turn it off, and stepForward is then called directly
        // so the walk starts with the fixed roll.
        board.inputEnabled = false;
        board.stepForward();
        Screens.idle(10);
    }

    @Test
    public void tapOnDiceMovesTokenByTheRoll() {
        Screens.tapDice(board);
        // Input stays off while the roll and the walk animate.
        assertFalse(board.inputEnabled);
        Screens.idle(20);

        assertTrue(board.inputEnabled);
        // From the first cell every roll lands on a plain cell, but a 6 climbs the ladder at 7.
        assertEquals(board.diceValue == 6 ? 27 : board.diceValue, board.position.intValue());
    }

    @Test
    public void snakeHeadLeadsToTailAndLadderFootToTop() {
        // 95 + 3 = 98, a snake head, ends on its tail at 11; 20 + 2 = 22, a ladder foot, ends on
        // its top at 76.
        move(95, 3);
        assertEquals(11, board.position.intValue());
        assertTrue(board.inputEnabled);

        move(20, 2);
        assertEquals(76, board.position.intValue());
    }

    @Test
    public void rollPastLastCellForfeitsTheMove() {
        // 97 + 3 = 100 is past index 99, so the token stays where it is and input comes back.
        move(97, 3);
        assertEquals(97, board.position.intValue());
        assertTrue(board.inputEnabled);
    }

    @Test
    public void reachingLastCellWinsAndNextTapRestarts() {
        move(96, 3);
        assertEquals(99, board.position.intValue());
        assertTrue(board.gameWon);

        Screens.tapDice(board);
        assertFalse(board.gameWon);
        assertEquals(0, board.position.intValue());
    }
}
