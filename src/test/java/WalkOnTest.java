import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The first match opens with the players walking on to the formation chosen. */
public class WalkOnTest extends GameTestSupport {

    @Test
    public void playersWalkOnToTheChosenFormation() throws Exception {
        mainMenu();
        // The players GameCanvas.run() made and picked are the ones the match plays with.
        assertSame(game.userPlayers[5], game.userPlayer);
        assertSame(game.aiPlayers[5], game.aiPlayer);
        // playMatch(2) walks the players on to the userFormation2 and aiFormation2 spots.
        playMatch(2);
        assertEquals(1, game.formationPhase);
        int startX = game.userPlayers[0].x;
        frames(10);
        // Walking on moves 2 px a frame, so ten frames add 20.
        assertEquals(startX + 20, game.userPlayers[0].x);
        // The 2000-frame cap stops the test if the walk-on never ends.
        for (int i = 0; i < 2000 && game.formationPhase == 1; i++) {
            frames(1);
        }
        assertEquals(0, game.formationPhase);
        for (int i = 0; i < 10; i++) {
            // Each player ends within 2 px, one step, of its formation spot.
            assertTrue(Math.abs(game.userPlayers[i].x - game.userFormation2X[i]) <= 2);
            assertTrue(Math.abs(game.userPlayers[i].y - game.userFormation2Y[i]) <= 2);
            assertTrue(Math.abs(game.aiPlayers[i].x - game.aiFormation2X[i]) <= 2);
            assertTrue(Math.abs(game.aiPlayers[i].y - game.aiFormation2Y[i]) <= 2);
        }
        // 5-3-2: five defenders on each side.
        int defenders = 0;
        for (int i = 0; i < 10; i++) {
            defenders += (game.userPlayers[i].role == 'd' ? 1 : 0) + (game.aiPlayers[i].role == 'd' ? 1 : 0);
        }
        assertEquals(10, defenders);
    }
}
