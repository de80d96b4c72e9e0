/*
 * Tests the four pause-menu options. midMatch builds a match well under way: clock, score, a
 * stoppage, a keeper throw and three set flags. pauseMenu opens the menu with the left soft key
 * and fires the option given as optionIndex. assertFreshMatch picks formation 1 and checks that
 * every one of those values is back at its start. Resume must keep the match as it was, while
 * Restart, Main menu followed by Play, and Play after full time must all clear it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The pause menu in a match, and the fresh match that Restart or the next Play starts. */
public class PauseMenuTest extends GameTestSupport {

    /** A match in progress, with what a fresh match must not keep: time, score, flags, a stoppage. */
    private static void midMatch() throws Exception {
        kickOff(0);
        FederationCupFootball_S2.paused = false;
        giveBallTo(4, 120, 300, 5);
        game.matchMinutes = 57;
        game.matchSeconds = 31;
        game.frameCount = 3451;
        game.userGoals = 2;
        game.aiGoals = 3;
        game.playStopped = 2;
        game.keeperThrow = 1;
        // The golden-goal, extra-time and scoreboard flags are set through static accessors on the
        // MIDlet class.
        FederationCupFootball_S2.setGoldenGoal(game, true);
        FederationCupFootball_S2.setExtraTime(game, true);
        FederationCupFootball_S2.setScoreboardVisible(game, true);
    }

    private static void pauseMenu(int option) throws Exception {
        press(-6);
        // The left soft key switches the display to the menu (state 15). awaitCurrent waits for
        // that switch before the option is fired.
        awaitCurrent(game.menu);
        assertEquals(15, game.state);
        frames(1);
        game.optionIndex = option;
        press(-5);
    }

    /** Formation 1 on the configuration screen, then the pre-match bar into the match. */
    private static void assertFreshMatch() throws Exception {
        // Restart and Play both land on configuration (state 50). Formation 1 is chosen so the
        // player positions can be compared with the formation 1 tables.
        assertEquals(50, game.state);
        game.selectedFormation = 1;
        press(-5);
        // Allows up to 30 frames for the loading bar to reach state 20.
        for (int i = 0; i < 30 && game.state != 20; i++) {
            frames(1);
        }
        awaitCurrent(game.gameScreen);
        // Showing the match screen paints its first frame.
        assertEquals(0, game.matchMinutes);
        assertTrue(game.matchSeconds <= 1 && game.frameCount <= 1);
        assertEquals(0, game.userGoals);
        assertEquals(0, game.aiGoals);
        // A fresh match places the ball at (88, 104).
        assertEquals(88, game.ballX);
        assertEquals(104, game.ballY);
        for (int i = 0; i < 10; i++) {
            assertEquals(game.userFormation1X[i], game.userPlayers[i].x);
            assertEquals(game.aiFormation1Y[i], game.aiPlayers[i].y);
        }
        assertEquals(0, game.playStopped);
        assertEquals(0, game.keeperThrow);
        assertFalse(FederationCupFootball_S2.isGoldenGoal(game));
        assertFalse(FederationCupFootball_S2.isExtraTime(game));
        assertFalse(FederationCupFootball_S2.isScoreboardVisible(game));
    }

    @Test
    public void theLeftSoftKeyShowsThePauseMenuWhichWraps() throws Exception {
        midMatch();
        press(-6);
        awaitCurrent(game.menu);
        assertEquals(15, game.state);
        frames(1);
        game.optionIndex = 0;
        // Up from option 0 wraps to 3. Down and then '8' give 1, and '2' steps back to 0.
        press(-1);
        assertEquals(3, game.optionIndex);
        press(-2, '8');
        assertEquals(1, game.optionIndex);
        press('2');
        assertEquals(0, game.optionIndex);
    }

    @Test
    public void resumeReturnsToTheMatchAsItWas() throws Exception {
        midMatch();
        pauseMenu(0);
        awaitCurrent(game.gameScreen);
        assertEquals(20, game.state);
        assertEquals(57, game.matchMinutes);
        assertEquals(2, game.userGoals);
    }

    @Test
    public void restartGoesThroughConfigurationIntoAFreshMatch() throws Exception {
        midMatch();
        pauseMenu(1);
        assertFreshMatch();
    }

    @Test
    public void mainMenuThenPlayStartsAFreshMatch() throws Exception {
        midMatch();
        pauseMenu(2);
        assertEquals(2, game.state);
        frames(1);
        game.menuIndex = 0;
        press(-5);
        assertFreshMatch();
    }

    @Test
    public void playAfterAFinishedMatchStartsAFreshMatch() throws Exception {
        midMatch();
        // Minute 90 with play running finishes the match on the next frame. Fire then leads to a
        // menu in state 10, and fire plus '#' reaches the main menu in state 2.
        game.matchMinutes = 90;
        game.playStopped = 0;
        frames(1);
        press(-5);
        frames(1);
        awaitCurrent(game.menu);
        assertEquals(10, game.state);
        frames(1);
        press(-5, '#');
        assertEquals(2, game.state);
        frames(1);
        game.menuIndex = 0;
        press(-5);
        assertFreshMatch();
    }
}
