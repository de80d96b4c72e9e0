/*
 * Checks how a match ends by driving the running MIDlet with GameTestSupport's frames and key
 * presses. fullTime() sets the score and the clock to 90 minutes so one frame stops play, and fire
 * then brings back the menu canvas in state 10. submit() goes through the offer (state 13) and
 * ResultScreen, then rereads the kept record with ResultScreen.prepare(). The tests share one
 * MIDlet, so they compare counts taken before acting.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Full time, golden goal, the result offer and the scorecard kept on the handset. */
public class MatchEndTest extends GameTestSupport {

    /** Plays a fresh match to 90:00 at the score given; fire ends it. */
    private static void fullTime(int userGoals, int aiGoals) throws Exception {
        // kickOff() starts a match only when the match canvas isn't shown, so after an earlier
        // test ends on the menu this plays a fresh one.
        kickOff(0);
        giveBallTo(2, -60, 0, 5);
        game.userGoals = userGoals;
        game.aiGoals = aiGoals;
        game.matchMinutes = 90;
        frames(1);
        assertEquals(2, game.playStopped);
        press(-5);
        frames(1);
        awaitCurrent(game.menu);
        assertEquals(10, game.state);
    }

    /** Fire on the finished match, then Yes(*) on the submit offer; returns the wins and stage kept. */
    private static int[] submit() throws Exception {
        press(-5);
        assertEquals(13, game.state);
        press('*');
        awaitCurrent(game.resultScreen);
        game.resultScreen.keyPressed(-5);
        awaitCurrent(game.menu);
        assertEquals(2, game.state);
        // prepare() rereads the record store, so the returned values are what was actually kept.
        ResultScreen.prepare();
        return new int[] {ResultScreen.wins, ResultScreen.stage};
    }

    @Test
    public void aWonMatchCountsAWinAndAStageALostOneNeither() throws Exception {
        // Wins and the kept stage carry over from earlier tests, so expectations are relative:
        // from 2 wins at stage 3, a 2-1 win should keep 3 and 4.
        int wins = game.winTimes;
        ResultScreen.prepare();
        int stage = ResultScreen.stage;
        fullTime(2, 1);
        assertEquals(wins + 1, game.winTimes);
        assertEquals(stage + 1, game.resultData);
        int[] kept = submit();
        assertEquals(wins + 1, kept[0]);
        assertEquals(stage + 1, kept[1]);

        // finishMatch() counts a win only when userGoals exceeds aiGoals, so this loss leaves both
        // counts as they were.
        fullTime(0, 3);
        assertEquals(wins + 1, game.winTimes);
        assertEquals(stage + 1, game.resultData);
        kept = submit();
        assertEquals(wins + 1, kept[0]);
        assertEquals(stage + 1, kept[1]);
    }

    @Test
    public void noOnTheSubmitOfferReturnsToTheMainMenu() throws Exception {
        fullTime(1, 0);
        press(-5);
        assertEquals(13, game.state);
        frames(1);
        // '#' is No on the offer, as '*' is Yes in submit().
        press('#');
        assertEquals(2, game.state);
    }

    @Test
    public void levelAtFullTimeGoesToGoldenGoalAndTheNextGoalEndsIt() throws Exception {
        kickOff(0);
        giveBallTo(2, -60, 0, 5);
        game.userGoals = 1;
        game.aiGoals = 1;
        game.matchMinutes = 90;
        frames(1);
        assertTrue(FederationCupFootball_S2.isGoldenGoal(game));
        assertEquals(2, game.playStopped);
        press(-5);
        assertEquals(88, game.ballX);
        assertEquals(104, game.ballY);
        frames(70);
        assertEquals(0, game.playStopped);
        assertTrue(game.matchMinutes < 90);
        int minutes = game.matchMinutes;

        // The golden goal: "Goal" for 30 frames, then the result stays until fire ends the match.
        int wins = game.winTimes;
        scoreUserGoal();
        assertEquals(2, game.userGoals);
        assertTrue(FederationCupFootball_S2.isGoldenGameOver(game));
        frames(40);
        // The banner timer reads -1 once its frames are spent, and the clock has not moved since
        // the goal.
        assertEquals(-1, FederationCupFootball_S2.getGoalTimer(game));
        assertEquals(2, game.playStopped);
        assertEquals(minutes, game.matchMinutes);
        press(-5);
        frames(1);
        awaitCurrent(game.menu);
        assertEquals(10, game.state);
        assertEquals(wins + 1, game.winTimes);
        assertFalse(FederationCupFootball_S2.isGoldenGoal(game));
    }

    @Test
    public void globeScoreShowsTheKeptScorecard() throws Exception {
        mainMenu();
        // Three presses down from Play reach Globe Score, the fourth menu item, and fire opens its
        // notice.
        press(-2, -2, -2, -5);
        assertEquals(5, game.state);
        frames(1);
        press('#');
        assertEquals(2, game.state);
        // Keeps a known scorecard, 3 wins at stage 4, for the score screen to show.
        new ResultScreen(3, 4);
        press(-5, '*');
        awaitCurrent(game.scoreScreen);
        assertEquals(12, game.state);
        assertEquals(3, ResultScreen.wins);
        assertEquals(4, ResultScreen.stage);
        game.scoreScreen.keyPressed('#');
        awaitCurrent(game.menu);
        assertEquals(2, game.state);
    }
}
