import static org.junit.Assert.assertSame;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator's Headless host (one per test class: surefire forks a
 * JVM for each), stops its frame loop and lets the tests drive the frames and keys themselves.
 */
public abstract class GameTestSupport {

    static FederationCupFootball_S2 game;
    static Graphics g;

    @BeforeClass
    public static void startGame() throws Exception {
        // game is static, so the MIDlet starts once per JVM.
        if (game != null) {
            return;
        }
        // The system class loader makes the MIDlet class the one the tests see, which the cast
        // below needs.
        Headless.main(new String[] {"--usesystemclassloader", "FederationCupFootball_S2"});
        game = (FederationCupFootball_S2) MIDletBridge.getCurrentMIDlet();
        // This ends the MIDlet's frame loop, so only the tests paint frames.
        game.pauseApp();
        // The frame loop ends after the frame it is in; a loading frame sleeps half a second.
        Thread.sleep(700);
        // An off-screen 128 x 160 target for the frames the tests paint.
        g = Image.createImage(128, 160).getGraphics();
    }

    /**
     * Runs the step on the emulator's event thread, where the phone delivers keys and paints,
     * and waits for it.
     */
    private static void onEventThread(final Runnable step) {
        final CountDownLatch done = new CountDownLatch(1);
        // Steps run in order behind anything the emulator has already queued.
        game.display.callSerially(new Runnable() {
            public void run() {
                try {
                    step.run();
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            // After five seconds it returns whether or not the step ran.
            done.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Paints n frames of the current screen, as the MIDlet's frame loop does. */
    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            onEventThread(new Runnable() {
                public void run() {
                    Displayable current = game.display.getCurrent();
                    // Other screens are not painted.
                    if (current == game.gameScreen) {
                        game.gameScreen.paint(g);
                    } else if (current == game.menu) {
                        game.menu.paint(g);
                    }
                }
            });
        }
    }

    /**
     * Display.setCurrent() takes effect on the emulator's event thread; this waits for it, and for
     * the paint (a frame) the emulator gives a screen that is shown.
     */
    static void awaitCurrent(Displayable screen) throws InterruptedException {
        // It waits up to two seconds, then the assertion fails.
        for (int i = 0; i < 100 && game.display.getCurrent() != screen; i++) {
            Thread.sleep(20);
        }
        assertSame(screen, game.display.getCurrent());
        // An empty step: it returns once the events queued before it, the paint included, have
        // run.
        onEventThread(new Runnable() {
            public void run() {
            }
        });
    }

    static void press(int... keys) {
        for (final int key : keys) {
            onEventThread(new Runnable() {
                public void run() {
                    // Any screen but the match sends keys to the menu canvas. The tests call the
                    // result and score screens' keyPressed() directly.
                    if (game.display.getCurrent() == game.gameScreen) {
                        game.gameScreen.keyPressed(key);
                    } else {
                        game.menu.keyPressed(key);
                    }
                }
            });
        }
    }

    /**
     * Waits for the loader thread, then shows the main menu with Play selected; from a match,
     * through the pause menu's Main Menu.
     */
    static void mainMenu() throws InterruptedException {
        // This waits with no time limit until the loader has finished.
        while (game.loadRequested != 0) {
            Thread.sleep(20);
        }
        if (game.display.getCurrent() == game.gameScreen) {
            FederationCupFootball_S2.paused = false;
            press(-6);
        }
        if (game.state == 15) {
            // Option 2 is "Main Menu".
            game.optionIndex = 2;
            press(-5);
        }
        game.state = 2;
        game.menuIndex = 0;
        game.display.setCurrent(game.menu);
        awaitCurrent(game.menu);
    }

    /** Play from the main menu, down to the formation wanted, fire, and the pre-match bar. */
    static void playMatch(int formation) throws InterruptedException {
        mainMenu();
        press(-5);
        // This loops until the formation is selected, so it must be one the menu offers.
        while (game.selectedFormation != formation) {
            press(-2);
        }
        press(-5);
        // It allows up to 200 frames for the match images to load and state 20 to be reached.
        for (int i = 0; i < 200 && !(game.isReady() && game.state == 20); i++) {
            frames(1);
            Thread.sleep(5);
        }
        awaitCurrent(game.gameScreen);
    }

    /** A match under way in the formation given, its walk-on skipped with fire. */
    static void kickOff(int formation) throws InterruptedException {
        if (game.display.getCurrent() != game.gameScreen) {
            playMatch(formation);
            // A match already shown is kept as it is.
            press(-5);
        }
    }

    /** Open play with the ball loose at x, y. */
    static void looseBall(int x, int y) {
        // giveBallTo() resets play, then the ball is set free.
        giveBallTo(2, -60, 0, 5);
        game.possession = 0;
        game.ballState = 0;
        game.ballX = x;
        game.ballY = y;
    }

    /** A user shot from the shooting zone past the AI keeper, played on until it counts. */
    static void scoreUserGoal() {
        giveBallTo(4, 120, 300, 5);
        // This moves the keeper off x 88 so the shot goes past him.
        game.aiKeeper.x = 40;
        int goals = game.userGoals;
        // '0' shoots near goal.
        press('0');
        for (int i = 0; i < 20 && game.userGoals == goals; i++) {
            frames(1);
        }
    }

    /**
     * Open play with user player i carrying the ball, facing direction, and the camera on the
     * ball so that it stays put.
     */
    static Player giveBallTo(int i, int x, int y, int direction) {
        Player p = game.userPlayers[i];
        p.x = x;
        p.y = y;
        p.direction = direction;
        p.moving = 0;
        game.userPlayer = p;
        game.userOwnerIndex = i;
        game.possession = 1;
        game.lastTouch = 1;
        game.ballState = 1;
        game.ballAction = 0;
        game.ballX = x;
        // The ball sits 2 px below the carrier.
        game.ballY = y + 2;
        game.dribbleDirection = 5;
        game.dribbleCycles = 0;
        game.playStopped = 0;
        game.goalPause = 0;
        game.shotResult = 0;
        game.keeperHolding = 0;
        game.keeperThrow = 0;
        game.restartSide = 0;
        game.touchCooldown = 0;
        // This puts the carrier at screen (88, 104): draw adds the camera, so x + 88 - x = 88.
        game.cameraX = 88 - x;
        game.cameraY = 104 - y;
        return p;
    }
}
