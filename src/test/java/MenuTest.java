/*
 * Steps through the six-row main menu and the screens that fire opens from it. Each test starts at
 * mainMenu(), and one frame runs on a new screen before keys are pressed there.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

/** The main menu and the screens it opens. */
public class MenuTest extends GameTestSupport {

    @Test
    public void upAndDownMoveTheSelectionAndWrap() throws Exception {
        mainMenu();
        // Up from row 0 wraps to row 5 and down wraps back to 0. '8' and '2' act as down and up.
        press(-1);
        assertEquals(5, game.menuIndex);
        press(-2);
        assertEquals(0, game.menuIndex);
        press('8', '8');
        assertEquals(2, game.menuIndex);
        press('2');
        assertEquals(1, game.menuIndex);
    }

    @Test
    public void instructionsScrollWithArrowsAndFireGoesBack() throws Exception {
        mainMenu();
        press(-2, -5);
        assertEquals(3, game.state);
        frames(1);
        // Twenty downs are more than there are pages, so the page stops at the last one instead of
        // wrapping.
        for (int i = 0; i < 20; i++) {
            press(-2);
        }
        assertEquals(game.instructionPages.length - 1, game.instructionPage);
        press(-1);
        assertEquals(game.instructionPages.length - 2, game.instructionPage);
        frames(1);
        // Fire returns to the menu (state 2) and resets the page to 0, so the screen reopens at
        // its first page.
        press(-5);
        assertEquals(2, game.state);
        assertEquals(0, game.instructionPage);
    }

    @Test
    public void aboutOpensAndFireGoesBack() throws Exception {
        mainMenu();
        // Two ups from row 0 reach row 4, which opens state 6. '5' then acts as fire.
        press(-1, -1, -5);
        assertEquals(6, game.state);
        frames(1);
        press('5');
        assertEquals(2, game.state);
    }

    @Test
    public void soundRowSwitchesLabelAndMusic() throws Exception {
        mainMenu();
        game.soundOn = true;
        game.menuItems[2] = "Sound(on)";
        // Fire on row 2 flips soundOn and its label together, and stops or restarts the music
        // player to match.
        press(-2, -2, -5);
        assertEquals("Sound(off)", game.menuItems[2]);
        assertFalse(game.soundOn);
        assertTrue(game.musicPlayer.getState() != Player.STARTED);
        press(-5);
        assertEquals("Sound(on)", game.menuItems[2]);
        assertEquals(Player.STARTED, game.musicPlayer.getState());
    }
}
