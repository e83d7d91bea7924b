package com.vs.ludogame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens screens as the app does and taps them as a player would. */
final class Screens {

    private Screens() {
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent, so the screen is built with that intent and its extras.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the launcher activity that the manifest names, as the device's home screen would. */
    static <T extends Activity> T launch() throws ClassNotFoundException {
        // The manifest's launcher entry for the package decides which activity opens.
        return open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.vs.ludogame"));
    }

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The board that a game screen's layout holds beside its banner. */
    static View board(Activity activity) {
        // Every game layout must put the board first beside the banner view.
        return ((ViewGroup) activity.findViewById(R.id.adMobView).getParent()).getChildAt(0);
    }

    /** A tap on the dice, which every board draws at column 5, row 13 of its 11 x 18 grid. */
    static void tapDice(View board) {
        DisplayMetrics metrics = board.getResources().getDisplayMetrics();
        // The display size is used, so the board must span the screen; on 1080 x 1920 the tap
        // lands at 490.9, 1386.7, the cell's top-left corner.
        float x = metrics.widthPixels * 5f / 11f;
        float y = metrics.heightPixels * 13f / 18f;
        // DOWN and then UP make up one tap at time 0.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the main looper a tenth of a second at a time until the condition holds. */
    static void idleUntil(BooleanSupplier condition) {
        // At most 600 steps of 100 ms, a minute of looper time, before giving up.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the board never got there");
        }
    }
}
