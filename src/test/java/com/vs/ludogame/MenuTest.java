/*
 * Clicks the buttons of the three menus under Robolectric and checks where each one leads. A mode
 * button must start the named activity, and that activity's layout must hold the expected board
 * view. A link button must start an ACTION_VIEW intent that carries the AppConfig URI. The main
 * and versus-computer menus must also inflate an options menu whose settings item is consumed.
 */
package com.vs.ludogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Clicks the view and returns the intent that the click started. */
    private static Intent click(Activity menu, int id) {
        menu.findViewById(id).performClick();
        // Takes the next started intent off the shadow's queue, so each click's intent is read
        // only once; a click that starts nothing yields null.
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Clicks the view and opens the screen that it starts, with its layout. */
    private static Activity opens(Activity menu, int id, Class<?> screen) throws Exception {
        Intent intent = click(menu, id);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Opening from the intent rather than the class hands the screen any extras that the menu
        // put in it.
        return Screens.open(intent);
    }

    private static void assertLink(Activity menu, int id, String url) {
        Intent intent = click(menu, id);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The data string is compared whole, so the URI must match AppConfig character for
        // character.
        assertEquals(url, intent.getDataString());
    }

    private static void assertPromos(Activity menu) {
        assertLink(menu, R.id.lay1_girl_app, AppConfig.girlAppUrl);
        assertLink(menu, R.id.lay2_random_app, AppConfig.randomAppUrl);
        assertLink(menu, R.id.lay3_santa_app, AppConfig.santaAppUrl);
    }

    /** The options menu inflates its settings item, and selecting it is consumed. */
    private static void assertSettingsConsumed(Activity menu) {
        // Builds the menu in memory with RoboMenu so that the activity can inflate into it
        // directly.
        Menu options = new RoboMenu(menu);
        assertTrue(menu.onCreateOptionsMenu(options));
        assertTrue(menu.onOptionsItemSelected(options.findItem(R.id.action_settings)));
    }

    @Test
    public void mainMenuOpensEachModeAndLink() throws Exception {
        LudoMainActivity menu = Screens.open(LudoMainActivity.class);

        opens(menu, R.id.btnLudoMultiplayer, LudoMainSubActivity.class);
        opens(menu, R.id.btnLudoVsComp, LudoMainSubCompActivity.class);
        // The main menu opens the snakes-and-ladders game straight away, and its board is the
        // single-player SolitaireView.
        View board = Screens.board(opens(menu, R.id.btnSnkLad, GameActivity.class));
        assertTrue(board instanceof SolitaireView);
        assertLink(menu, R.id.btn_more_app, AppConfig.developerPageUrl);
        assertPromos(menu);
        assertSettingsConsumed(menu);
    }

    @Test
    public void multiplayerMenuOpensTwoThreeAndFourPlayerBoards() throws Exception {
        LudoMainSubActivity menu = Screens.open(LudoMainSubActivity.class);

        assertTrue(Screens.board(opens(menu, R.id.btnLudoTwoPlayer, LudoTwoplayerActivity.class)) instanceof TwoPlayerView);
        assertTrue(Screens.board(opens(menu, R.id.btnLudoThreePlayer, LudoThreeplayerActivity.class)) instanceof MultiPlayerView);
        assertTrue(Screens.board(opens(menu, R.id.btnLudoMultiplayer, LudoMultiplayerActivity.class)) instanceof MultiPlayerView);
        assertPromos(menu);
    }

    @Test
    public void versusComputerMenuOpensBothComputerScreens() throws Exception {
        LudoMainSubCompActivity menu = Screens.open(LudoMainSubCompActivity.class);

        assertTrue(Screens.board(opens(menu, R.id.btnLudoVsCompMultiplayer, LudoVsCompActivity.class)) instanceof VsCompView);
        // Both buttons lead to a VsCompView board, because the two-player screen inherits
        // LudoVsCompActivity unchanged.
        assertTrue(Screens.board(opens(menu, R.id.btnLudoVsCompTwoPlayer, LudoVsCompTwoplayerActivity.class)) instanceof VsCompView);
        assertPromos(menu);
        assertSettingsConsumed(menu);
    }
}
