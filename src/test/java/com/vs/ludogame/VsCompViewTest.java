/*
 * Drives VsCompView on LudoVsCompActivity: one tap plays your roll and walk, and then the computer
 * rolls and walks by itself. Tests wait on turnState, where 2 is your walk, 4 is your walk done
 * and 6 is the computer's walk, and then on busy before checking the computer's move.
 */
package com.vs.ludogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VsCompViewTest {

    private VsCompView board;

    @Before
    public void openBoard() {
        board = (VsCompView) Screens.board(Screens.open(LudoVsCompActivity.class));
    }

    /**
     * A roll from index 0 lands on its value, but a 6 lands on the ladder foot at 6 and climbs to
     * 27.
     */
    private static int landing(int roll) {
        // From the first cell every roll lands on a plain cell, but a 6 climbs the ladder at 7.
        return roll == 6 ? 27 : roll;
    }

    /** Taps the dice and, once the roll settles into the walk of the given state, fixes its value. */
    private void roll(int walkState, int value) {
        Screens.idleUntil(() -> board.turnState == walkState);
        // The value is set as soon as the state is seen, so the walk that follows moves by this
        // value.
        board.diceValue = value;
    }

    @Test
    public void youMoveByYourRollThenComputerPlaysItsTurn() {
        Screens.tapDice(board);
        Screens.idleUntil(() -> board.turnState == 4);
        assertEquals(landing(board.diceValue), board.youPos.intValue());
        assertEquals(0, board.comPos.intValue());

        Screens.idleUntil(() -> board.busy);
        // diceValue now holds the computer's roll, so the same landing rule checks the computer's
        // token.
        assertEquals(landing(board.diceValue), board.comPos.intValue());
        assertFalse(board.comTurn);
    }

    @Test
    public void snakeHeadLeadsToTailAndLadderFootToTop() {
        board.youPos = 95;
        board.comPos = 20;
        Screens.tapDice(board);
        // Your 95 + 3 hits the snake head at 98 and ends on 11; the computer's 20 + 2 hits the
        // ladder foot at 22 and ends on 76.
        roll(2, 3);
        roll(6, 2);
        Screens.idleUntil(() -> board.busy);

        assertEquals(11, board.youPos.intValue());
        assertEquals(76, board.comPos.intValue());
    }

    @Test
    public void rollPastLastCellForfeitsTheMove() {
        board.youPos = 97;
        board.comPos = 98;
        Screens.tapDice(board);
        roll(2, 3);
        roll(6, 2);
        Screens.idleUntil(() -> board.busy);

        // 97 + 3 and 98 + 2 both pass index 99, so neither token moves.
        assertEquals(97, board.youPos.intValue());
        assertEquals(98, board.comPos.intValue());
        assertFalse(board.comTurn);
    }

    @Test
    public void reachingLastCellWinsWithoutComputerTurnAndNextTapRestarts() {
        board.youPos = 96;
        Screens.tapDice(board);
        roll(2, 3);
        Screens.idle(10);

        assertTrue(board.gameOver);
        assertTrue(board.youWon);
        // State 3 marks the win, and the computer never gets a walk.
        assertEquals(3, board.turnState.intValue());

        Screens.tapDice(board);
        assertFalse(board.gameOver);
        assertEquals(0, board.youPos.intValue());
    }

    @Test
    public void adMobFailureLoadsFacebookInterstitial() {
        ActivityController<LudoVsCompActivity> controller = Robolectric.buildActivity(LudoVsCompActivity.class).create();
        InterstitialAd first = controller.get().facebookInterstitial;
        Screens.idle(1);

        // After one second of looper time, the activity holds a different interstitial, so the
        // AdMob failure path has built a new Facebook ad.
        assertNotSame(first, controller.get().facebookInterstitial);
    }
}
