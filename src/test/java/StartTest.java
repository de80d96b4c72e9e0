import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

/** The start: the MIDlet begins in the loading screen with the loader thread running. */
public class StartTest extends GameTestSupport {

    @Test
    public void loadingBarFillsThenIntroThenKeyOpensMainMenuWithMusic() {
        // The MIDlet started in state 0 with the loader thread running.
        for (int i = 0; i < 40 && game.state == 0; i++) {
            frames(1);
        }
        // Within 40 frames loading ends in state 1, with the players, images and music ready and
        // no load pending.
        assertEquals(1, game.state);
        assertEquals(0, game.loadRequested);
        assertTrue(game.userPlayers[10] != null && game.grassImage != null && game.goalie2efImage != null);
        assertEquals(Player.STARTED, game.musicPlayer.getState());
        // The intro stays up without a key, and any key, here '*', opens the main menu.
        frames(3);
        assertEquals(1, game.state);
        press('*');
        assertEquals(2, game.state);
    }
}
