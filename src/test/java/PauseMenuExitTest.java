/*
 * In a match, the left soft key opens the pause menu. Up from its first option wraps to the last,
 * and fire there ends the MIDlet, which the test polls for about two seconds.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseMenuExitTest extends GameTestSupport {

    @Test
    public void exitFromThePauseMenuEndsTheMidlet() throws Exception {
        playMatch(0);
        press(-6);
        awaitCurrent(game.menu);
        press(-1, -5);
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == game; i++) {
            Thread.sleep(20);
        }
        assertTrue(MIDletBridge.getCurrentMIDlet() != game);
    }
}
