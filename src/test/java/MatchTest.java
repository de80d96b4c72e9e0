/*
 * Drives a live match through the emulator with the GameTestSupport helpers. press sends key
 * codes, frames advances the game loop, and giveBallTo and looseBall set up the ball and players
 * before the step under test. Each test then reads the game's fields directly. Loops that wait for
 * a pass, a keeper or a stoppage stop after a fixed number of frames, so a rule that never fires
 * fails an assertion instead of hanging. Possession 1 is the user side and 2 the AI side.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Playing a match: the keys, the ball, the AI, the keepers, restarts, goals and the clock. */
public class MatchTest extends GameTestSupport {

    /**
     * Runs before each test, so every test starts at a kickoff in play. paused is static, so
     * clearing it also keeps a pause left by an earlier test from freezing the frames here.
     */
    @Before
    public void inPlay() throws Exception {
        kickOff(1);
        FederationCupFootball_S2.paused = false;
    }

    @Test
    public void configurationWrapsAndFireLoadsTheMatch() throws Exception {
        mainMenu();
        // Fire on the first main-menu row opens configuration (state 50), where up and down cycle
        // three formations.
        press(-5);
        assertEquals(50, game.state);
        game.selectedFormation = 0;
        // Up from formation 0 wraps to 2, down from 2 wraps to 0, and '8' steps down like the down
        // key.
        press(-1);
        assertEquals(2, game.selectedFormation);
        press(-2);
        assertEquals(0, game.selectedFormation);
        press('8');
        assertEquals(1, game.selectedFormation);
        // Fire moves on to the loading bar (state 48), which gains one unit per frame, so five
        // frames give 5.
        press(-5);
        assertEquals(48, game.state);
        frames(5);
        assertEquals(5, game.loadProgress);
        // After 22 frames in all, the match screen is current in state 20.
        frames(17);
        awaitCurrent(game.gameScreen);
        assertEquals(20, game.state);
    }

    @Test
    public void fireSkipsTheWalkOnToTheChosenFormation() {
        game.formationPhase = 1;
        // Moving player 3 far off the pitch shows that fire snaps the players into place rather
        // than letting them walk there.
        game.userPlayers[3].x = -300;
        press(-5);
        assertEquals(0, game.formationPhase);
        for (int i = 0; i < 10; i++) {
            assertEquals(game.userFormation1X[i], game.userPlayers[i].x);
            assertEquals(game.userFormation1Y[i], game.userPlayers[i].y);
            assertEquals(game.aiFormation1Y[i], game.aiPlayers[i].y);
        }
        // Roles are set along with positions: user slot 0 gets 'd' and AI slot 4 gets 'a'.
        assertEquals('d', game.userPlayers[0].role);
        assertEquals('a', game.aiPlayers[4].role);
    }

    @Test
    public void upRunsDownStopsAndTheSideKeysTurn() {
        // The carrier starts at (-60, 0) facing direction 5, whose step is +2 in y per frame.
        Player p = giveBallTo(2, -60, 0, 5);
        // Up sets moving to 1, so three frames take y from 0 to 6 with x unchanged.
        press(-1);
        frames(3);
        assertEquals(1, p.moving);
        assertEquals(-60, p.x);
        assertEquals(6, p.y);
        // Down stops the run, and y stays 6.
        press(-2);
        frames(2);
        assertEquals(6, p.y);
        // -4 and '6' lower the direction by one, and -3 and '4' raise it. So 5 becomes 4, two
        // raises make 6, and then 6 + 1 − 2 = 5.
        press(-4);
        assertEquals(4, p.direction);
        press('4', '4');
        assertEquals(6, p.direction);
        press(-3, '6', '6');
        assertEquals(5, p.direction);
        p.direction = 1;
        // Lowering from 1 wraps to 8.
        press(-4);
        assertEquals(8, p.direction);
        // '2' starts a run like up. Direction 8 steps (-2, -2), so two frames give (-64, 2).
        press('2');
        frames(2);
        assertEquals(2, p.y);
        assertEquals(-64, p.x);
    }

    @Test
    public void firePassesToTheMarkedTeamMate() {
        giveBallTo(2, -60, 0, 5);
        Player mate = game.userPlayers[3];
        mate.x = -40;
        mate.y = 60;
        // passTargetIndex names the receiver of the pass. One frame after fire, ballState is 2,
        // the ball in flight.
        game.passTargetIndex = 3;
        press(-5);
        frames(1);
        assertEquals(2, game.ballState);
        // Waits up to 30 frames for the pass to arrive; then control moves to the receiver and
        // ballState is back to 1.
        for (int i = 0; i < 30 && game.ballState == 2; i++) {
            frames(1);
        }
        assertSame(mate, game.userPlayer);
        assertEquals(1, game.ballState);
    }

    @Test
    public void zeroShootsOnlyFromTheShootingZoneAndAGoalCounts() {
        giveBallTo(4, 120, 200, 5);
        // At y 200 the carrier is outside the shooting zone, so '0' starts no shot.
        press('0');
        assertEquals(0, game.ballAction);
        game.soundOn = true;
        int goals = game.userGoals;
        scoreUserGoal();
        assertEquals(goals + 1, game.userGoals);
        assertEquals(javax.microedition.media.Player.STARTED, game.goalSound.getState());
        // The shot runs out, the players go back to kickoff and the scoreboard slides through.
        for (int i = 0; i < 80 && game.playStopped == 0; i++) {
            frames(1);
        }
        // playStopped 2 follows a goal. The ball is back at the kickoff x of 88 and player 4 is on
        // its formation x while the scoreboard shows.
        assertEquals(2, game.playStopped);
        assertEquals(88, game.ballX);
        assertEquals(game.userFormation1X[4], game.userPlayers[4].x);
        assertTrue(FederationCupFootball_S2.isScoreboardVisible(game));
        // Play resumes by itself within 100 frames, and the scoreboard hides.
        for (int i = 0; i < 100 && game.playStopped != 0; i++) {
            frames(1);
        }
        assertEquals(0, game.playStopped);
        assertFalse(FederationCupFootball_S2.isScoreboardVisible(game));
    }

    @Test
    public void theUserPlayerNearestTheLooseBallIsControlled() {
        // The ball lies 5 pixels from player 7, and one frame is enough to move control to that
        // player.
        looseBall(game.userPlayers[7].x + 5, game.userPlayers[7].y);
        frames(1);
        assertSame(game.userPlayers[7], game.userPlayer);
    }

    @Test
    public void theAiChasesTheBallAndShootsNearGoal() {
        looseBall(100, 180);
        frames(1);
        Player chaser = game.aiChaser;
        // The AI chaser is picked on the first frame. Its Manhattan distance to the ball must
        // shrink over 16 frames.
        int before = Math.abs(chaser.x - 100) + Math.abs(chaser.y - 180);
        frames(16);
        assertTrue(Math.abs(chaser.x - 100) + Math.abs(chaser.y - 180) < before);

        Player shooter = game.aiPlayers[4];
        // The AI shooter is at y -100 with the ball 8 pixels ahead, and the AI side has possession
        // and the last touch. One frame later ballState is 4, a shot.
        shooter.x = 88;
        shooter.y = -100;
        game.aiPlayer = shooter;
        game.possession = 2;
        game.lastTouch = 2;
        game.ballState = 1;
        game.ballX = 88;
        game.ballY = -108;
        frames(1);
        assertEquals(4, game.ballState);
    }

    @Test
    public void keepersFollowTheBallSaveAndThrow() {
        looseBall(130, 0);
        game.userKeeper.x = 88;
        game.aiKeeper.x = 88;
        frames(5);
        // Both keepers track the ball's x of 130 one pixel per frame, so five frames take them
        // from 88 to 93.
        assertEquals(93, game.userKeeper.x);
        assertEquals(93, game.aiKeeper.x);

        // A shot straight at the AI keeper is saved, and the keeper throws to the AI chaser.
        giveBallTo(4, 93, 300, 5);
        press('0');
        for (int i = 0; i < 20 && game.shotResult == 0; i++) {
            frames(1);
        }
        // A shot from x 93 goes straight at the AI keeper, also at 93. shotResult 1 is the save,
        // and keeperHolding 2 means the AI keeper holds the ball.
        assertEquals(1, game.shotResult);
        assertEquals(2, game.keeperHolding);
        frames(1);
        // The AI keeper starts its throw unprompted on the next frame. When the throw ends, the AI
        // side has the ball.
        assertEquals(1, game.keeperThrow);
        for (int i = 0; i < 40 && game.keeperThrow == 1; i++) {
            frames(1);
        }
        assertEquals(2, game.possession);

        // The user's keeper holds the ball until fire throws it to the controlled player.
        looseBall(game.userKeeper.x, game.userKeeper.y + 5);
        // The user's keeper (keeperHolding 1) waits for fire, which starts the throw in the same
        // call.
        game.keeperHolding = 1;
        press(-5);
        assertEquals(1, game.keeperThrow);
        for (int i = 0; i < 40 && game.keeperThrow == 1; i++) {
            frames(1);
        }
        assertEquals(1, game.possession);
    }

    @Test
    public void theKeeperDivesAtACornerShotAndStandsAfter() {
        giveBallTo(4, 120, 300, 4);
        game.aiKeeper.x = 88;
        press('0');
        for (int i = 0; i < 10 && game.keeperDive == 0; i++) {
            frames(1);
        }
        // A shot from x 120 at the keeper on 88 makes it dive toward larger x (keeperDive 1)
        // within 10 frames. The dive ends within 12 more frames.
        assertEquals(1, game.keeperDive);
        for (int i = 0; i < 12 && game.keeperDive != 0; i++) {
            frames(1);
        }
        assertEquals(0, game.keeperDive);
        assertTrue(game.aiKeeper.x > 88);
    }

    @Test
    public void outOfPlayRestartsWithAThrowInOrAGoalKick() {
        looseBall(335, 100);
        game.throwInCooldown = 25;
        frames(1);
        // At x 335 the ball is out. After one frame the AI has the throw-in, with its player at x
        // 330 and playStopped 1.
        assertEquals(330, game.aiPlayer.x);
        assertEquals(2, game.possession);
        assertEquals(1, game.playStopped);

        looseBall(100, -180);
        // y -180 lies behind the user's goal. With the AI touching last, the user keeper restarts
        // holding the ball, and restartSide is 2.
        game.lastTouch = 2;
        frames(1);
        assertEquals(1, game.keeperHolding);
        assertEquals(2, game.restartSide);
    }

    @Test
    public void theClockRunsAMinuteEverySixtyFrames() {
        giveBallTo(2, -60, 0, 5);
        // Each frame adds a match second, so 30 frames give 0:30. After 59 frames in all, starting
        // from frameCount 1, the minute turns over.
        game.frameCount = 1;
        game.matchMinutes = 0;
        game.matchSeconds = 0;
        frames(30);
        assertEquals(0, game.matchMinutes);
        assertEquals(30, game.matchSeconds);
        frames(29);
        assertEquals(1, game.matchMinutes);
    }

    @Test
    public void theRightSoftKeyPausesAndResumes() {
        giveBallTo(2, -60, 0, 5);
        int frame = game.frameCount;
        // The right soft key pauses: frameCount stays put, and up does not start a run until a
        // second press resumes play.
        press(-7);
        frames(5);
        assertEquals(frame, game.frameCount);
        press(-1);
        assertEquals(0, game.userPlayer.moving);
        press(-7);
        frames(1);
        assertTrue(game.frameCount > frame);
    }
}
