/*
 * From the first main-menu row, up wraps to the last row and fire ends the MIDlet. The test then
 * polls for about two seconds until the emulator's current MIDlet changes.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuExitTest extends GameTestSupport {

    @Test
    public void exitEndsTheMidlet() throws Exception {
        mainMenu();
        press(-1, -5);
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == game; i++) {
            Thread.sleep(20);
        }
        assertTrue(MIDletBridge.getCurrentMIDlet() != game);
    }
}
