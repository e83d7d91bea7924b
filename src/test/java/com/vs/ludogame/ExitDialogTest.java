/*
 * Runs each game screen through the Back key's exit dialog under Robolectric. No must keep the
 * screen open and leave the screen's static exitConfirmed flag true, and Yes must finish the
 * screen and clear the flag. After Yes a tap must no longer roll the board's dice, and once the
 * activity is destroyed the main looper must have no task left, so the board's redraw loop has
 * ended.
 */
package com.vs.ludogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so that the work the click posts, such as dismissing the dialog or
        // finishing the screen, has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog pressBack(Activity screen) {
        // Only the key-down is sent, and the message check proves that the latest dialog is the
        // exit prompt and not some earlier one.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit game?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static Integer diceValue(View board) {
        if (board instanceof SolitaireView) {
            return ((SolitaireView) board).diceValue;
        } else if (board instanceof TwoPlayerView) {
            return ((TwoPlayerView) board).diceValue;
        } else if (board instanceof MultiPlayerView) {
            return ((MultiPlayerView) board).diceValue;
        }
        // Any board that is none of the first three types is cast to VsCompView.
        return ((VsCompView) board).diceValue;
    }

    private static void check(Class<? extends Activity> type, Supplier<Boolean> exitFlag) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        Activity screen = controller.get();
        View board = Screens.board(screen);

        click(pressBack(screen), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(screen.isFinishing());
        assertTrue(exitFlag.get());

        click(pressBack(screen), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertFalse(exitFlag.get());

        // The board's turn chain stops: a tap no longer rolls the dice.
        Screens.tapDice(board);
        Screens.idle(10);
        // The dice still shows 1 after ten idle seconds, so the tap started no roll.
        assertEquals(1, diceValue(board).intValue());

        // Once the screen is destroyed, its board's redraw loop has stopped too.
        controller.destroy();
        Screens.idle(1);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void backAsksFirstAndYesEndsTheGame() {
        // The flags are static, so each check reads the value that its own screen class holds
        // after the clicks.
        check(GameActivity.class, () -> GameActivity.exitConfirmed);
        check(LudoTwoplayerActivity.class, () -> LudoTwoplayerActivity.exitConfirmed);
        check(LudoThreeplayerActivity.class, () -> LudoThreeplayerActivity.exitConfirmed);
        check(LudoMultiplayerActivity.class, () -> LudoMultiplayerActivity.exitConfirmed);
        check(LudoVsCompActivity.class, () -> LudoVsCompActivity.exitConfirmed);
    }
}
