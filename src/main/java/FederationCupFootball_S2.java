import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It holds the state both canvases share, the menu texts and the match data, creates
 * the menu canvas, starts its loader thread, opens the sounds, and drives the frames: a loop
 * repaints whichever canvas is current, since both paint() methods are the per-frame update.
 */
public class FederationCupFootball_S2 extends MIDlet implements Runnable {

    /** The running MIDlet, for the screens that are not handed it. */
    static FederationCupFootball_S2 instance;

    // Session flags read across canvases.
    static boolean paused;
    static int resetOnExit, showIntro, selectionA, selectionB;

    Display display;
    GameCanvas menu;
    GameCanvas2 gameScreen;
    ScoreScreen scoreScreen;
    ResultScreen resultScreen;
    Thread gameThread;
    Random random;
    InputStream musicStream;
    javax.microedition.media.Player musicPlayer, goalSound;
    boolean soundOn = true, active, inGame, newMatch;
    private boolean running, screenBuilt, imagesLoaded;
    private boolean timeUp, goldenGoal, goldenGameOver, scoreboardVisible, scoreboardLeaving;

    // Menu side.
    int state, stateTimer, screenWidth, screenHeight, loadRequested, loadProgress, menuIndex,
            optionIndex, instructionPage, aboutScroll, selectedFormation, menuLevel, menuMode,
            menuTimer, screenMode, bonusTimer, winTimes, resultData, resultStage;
    String[] menuItems = {"Play", "Instructions", "Sound(on)", "Globe Score", "About", "Exit"};
    String[] optionItems = {"Resume", "Restart", "Main Menu", "Exit"};
    String[] instructionPages = {"Up/2: run", "Down/8: stop", "Left/4, Right/6: turn",
            "Fire/5: pass to the", "marked team-mate", "0: shoot near goal",
            "Fire: keeper throws", "Right soft key: pause", "Left soft key: menu"};
    String[] aboutPageLines = {"", "Football", "for MIDP 2.0 phones", "", "Version 1.0"};

    // Images.
    Image arrowUpImage, arrowDownImage, menuImage, introImage, loadingImage, number2Image,
            number3Image, number4Image, number5Image, numberMinusImage, grassImage, topGoalImage,
            bottomGoalImage, ballImage0, ballImage1, ballImage2, ballImage3, markerImage, colonImage,
            goalie1Image, goalie1aImage, goalie1bImage, goalie1cImage, goalie1dImage, goalie1eImage,
            goalie1cfImage, goalie1dfImage, goalie1efImage, goalie2Image, goalie2aImage,
            goalie2bImage, goalie2cImage, goalie2dImage, goalie2eImage, goalie2cfImage,
            goalie2dfImage, goalie2efImage;
    /**
     * The 32 player sprites are 8 directions by 4 poses. The 12 slide sprites are 4 direction
     * pairs by 3 frames. Player indexes both arrays this way.
     */
    Image[] digitImages, userSprites = new Image[32], aiSprites = new Image[32],
            userSlideSprites = new Image[12], aiSlideSprites = new Image[12];
    // Sprite i faces direction i / 4 + 1 in pose i % 4 (0 standing); slide sprite i slides in
    // the i / 3 pair of directions in frame i % 3. The team prefix "/r" or "/y" comes first.
    String[] spriteNames = new String[32], slideSpriteNames = new String[12];

    // Players: index 10 of each team is never placed on the pitch.
    Player[] userPlayers = new Player[11], aiPlayers = new Player[11];
    Player userPlayer, aiPlayer, aiChaser, aiSupport, activePlayerB, activePlayerD;
    /**
     * Each keeper starts 13 px inside its goal line, on x 88, which is halfway between the
     * touchlines at -154 and 330. The user's keeper faces down (5) and the AI's faces up (1).
     */
    Player userKeeper = new Player(this, 88, -160, 5, 0, 0, '\0');
    Player aiKeeper = new Player(this, 88, 382, 1, 0, 0, '\0');
    int[] userRoleAssigned = new int[10], aiRoleAssigned = new int[10];

    // Match.
    int formationPhase = 1, formationCameraIndex, frameCount, matchMinutes, matchSeconds, matchOver,
            userGoals, aiGoals, cameraX, cameraY, ballX = 88, ballY = 104, ballDrawY = 104,
            ballState, ballAction, ballFrame, ballHeight, ballInNet, shadowHeight, flightFrame,
            shotForce = 6, shotResult, stepX, stepY, targetX, targetY, lobHorizontal, lobVertical,
            possession, lastTouch, playStopped, goalPause, touchCooldown, throwInCooldown,
            throwInSide, restartSide, restartTimer, keeperHolding, keeperThrow, keeperDive,
            passTargetIndex, passScanA, passScanB, passScanC, passChoice, userOwnerIndex,
            aiOwnerIndex, aiPassTarget, userShotDirection, aiShotDirection, slideTeam,
            userSlideIndex, aiSlideIndex, dribbleDirection, dribbleCycles, aiTick, randomValue,
            pressureCount, underPressure, freeKick, freeKickPlaced, freeKickMessageTimer,
            shootoutTurn, shootoutReset, shootoutRound, suddenDeath, savedTimer, aiPenaltyWaiting,
            extraTime, celebrateTimer;
    // Written by GameCanvas.resetGame() only.
    int ballSpeedX, ballSpeedY, kickTimer, kickDirection, passTimer, passDirection, tackleTimer,
            tackleDirection, shotTimer, aiTimer, aiDirection, aiTarget, playing, cornerCount,
            throwCount, throwTimer, freeKickTimer, penaltyTimer, saveDirection, reboundTimer,
            reboundDirection, periodLength, centreTimer, centreDirection, chargeTimer,
            chargeDirection, cooldownTimer, commentaryTimer, celebrateDirection, keeperTimer,
            keeperPosX, keeperPosY, keeperTargetX, keeperTargetY, tackleCount, dribbleTimer,
            dribbleCount, sideTimer, sideDirection, stoppageTime, scoreTimer, ballOwnerTimer,
            halfTimeDone, ballHeld, foulCount, animationFrame, messageTimer, messageIndex,
            turnCounter;

    // Pitch: touchlines at x -154 and 330, goal lines at y -173 and 395, halfway line at y 110,
    // penalty areas to y -69 and 292 across x -30..216, goal areas to y -133 and 355.
    int[] vLineX1 = {-154, 330, -30, 216, -30, 216, 13, 170, 13, 170}, vLineX2 = vLineX1;
    int[] vLineY1 = {-173, -173, -173, -173, 292, 292, -173, -173, 355, 355};
    int[] vLineY2 = {395, 395, -69, -69, 395, 395, -133, -133, 395, 395};
    int[] hLineX1 = {-154, -154, -154, -30, -30, 13, 13};
    int[] hLineX2 = {330, 330, 330, 216, 216, 170, 170};
    /**
     * hLineY2 is the same array as hLineY1, just as vLineX2 is vLineX1. A line's two ends share
     * that coordinate, so a write to either name changes both.
     */
    int[] hLineY1 = {-173, 395, 110, -69, 292, -133, 355}, hLineY2 = hLineY1;
    int[] grassX = new int[40], grassY = new int[40];

    // Formation slots 0..9 for 4-3-3, 3-4-3 and 5-3-2: slots 0..5 lie left of x 88 and 6..9
    // right of it. The user defends the top goal, the AI mirrors it about y 104.
    int[] userFormation0X = {-110, 30, -60, 60, -40, 70, 150, 280, 200, 220};
    int[] userFormation0Y = {-100, -110, 0, 10, 70, 80, -110, -100, 0, 70};
    /**
     * Mirrored as 208 - y: user slot 0 at y -100 becomes 308, and slot 4 at 70 becomes 138.
     */
    int[] aiFormation0Y = {308, 318, 208, 198, 138, 128, 318, 308, 208, 138};
    int[] userFormation1X = {-80, 50, -110, 30, -40, 70, 230, 150, 280, 210};
    int[] userFormation1Y = {-105, -115, 0, 5, 75, 80, -105, 5, 0, 75};
    int[] aiFormation1Y = {313, 323, 208, 203, 133, 128, 313, 203, 208, 133};
    int[] userFormation2X = {-120, -20, -70, 60, 40, 10, 170, 290, 160, 190};
    int[] userFormation2Y = {-90, -115, 5, -120, 15, 80, -115, -90, 10, 80};
    int[] aiFormation2Y = {298, 323, 203, 328, 193, 128, 323, 298, 198, 128};
    /**
     * The AI uses the user's x arrays themselves, not copies; only y is mirrored.
     */
    int[] aiFormation0X = userFormation0X, aiFormation1X = userFormation1X,
            aiFormation2X = userFormation2X;

    // Free kicks: the user's taken at (118, 215) against a wall, the AI's mirrored at (118, -7).
    int[] userFreeKickUserX = {118, -60, 40, 200, 260, 0, 150, 80, -100, 220};
    int[] userFreeKickUserY = {207, 150, 260, 250, 180, 60, 290, 300, -60, 100};
    int[] userFreeKickAiX = {100, 110, 120, 130, 60, 160, 20, 200, 90, -50};
    int[] userFreeKickAiY = {245, 245, 245, 245, 320, 320, 300, 300, 350, 200};
    /**
     * Each side's free-kick x spots are the other side's arrays. Their y is mirrored as 208 - y,
     * so 207 becomes 1 and 245 becomes -37.
     */
    int[] aiFreeKickAiX = userFreeKickUserX, aiFreeKickUserX = userFreeKickAiX;
    int[] aiFreeKickAiY = {1, 58, -52, -42, 28, 148, -82, -92, 268, 108};
    int[] aiFreeKickUserY = {-37, -37, -37, -37, -112, -112, -92, -92, -142, 8};

    public FederationCupFootball_S2() {
        instance = this;
        // Grass tiles in stripes, every other 64 px row of the pitch.
        for (int i = 0; i < grassX.length; i++) {
            // Eight columns 64 px apart from the left touchline reach x 294, so the last column
            // runs past 330. Rows are 128 apart, so tile 9 sits at (-90, -45).
            grassX[i] = -154 + (i % 8) * 64;
            grassY[i] = -173 + (i / 8) * 128;
        }
        for (int i = 0; i < spriteNames.length; i++) {
            // Sprite 13 is "/4_1.png": direction 4, pose 1.
            spriteNames[i] = "/" + (i / 4 + 1) + "_" + (i % 4) + ".png";
        }
        for (int i = 0; i < slideSpriteNames.length; i++) {
            // Slide sprite 7 is "/s2_1.png": the third direction pair, frame 1.
            slideSpriteNames[i] = "/s" + (i / 3) + "_" + (i % 3) + ".png";
        }
    }

    protected void startApp() {
        // Setup runs on the first start only. A start after pauseApp() just starts a new frame
        // loop.
        if (display == null) {
            display = Display.getDisplay(this);
            try {
                // Sound is optional. A failure leaves any media player not yet created null, and
                // the game goes on without it.
                musicStream = getClass().getResourceAsStream("/music.mid");
                musicPlayer = Manager.createPlayer(musicStream, "audio/midi");
                // A loop count of -1 repeats the music without end.
                musicPlayer.setLoopCount(-1);
                goalSound = Manager.createPlayer(getClass().getResourceAsStream("/goal.mid"), "audio/midi");
            } catch (Exception e) {
                System.out.println("no sound");
            }
            menu = new GameCanvas(this);
            // This is raised before the loader thread starts. The tests wait for it to return to
            // 0.
            loadRequested = 1;
            // Nothing in this class assigns gameThread, so it must already be set when this line
            // runs.
            gameThread.start();
            display.setCurrent(menu);
        }
        running = true;
        // pauseApp() and destroyApp() end the loop, so every start needs a fresh thread.
        new Thread(this).start();
    }

    /** Stops the frame loop; startApp() starts it again. */
    protected void pauseApp() {
        running = false;
    }

    protected void destroyApp(boolean unconditional) {
        running = false;
    }

    /** The frame loop: about 20 frames a second. */
    public void run() {
        while (running) {
            // Only canvases are driven. serviceRepaints() makes the paint, and with it the frame's
            // update, finish before the sleep.
            Displayable current = display.getCurrent();
            if (current instanceof Canvas) {
                ((Canvas) current).repaint();
                ((Canvas) current).serviceRepaints();
            }
            try {
                // 50 ms between frames caps the rate at 20 a second; a slow paint lowers it
                // further.
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Ends the match once: counts a user win, hands the stage reached on to the result screen
     * and shows the menu canvas in its match-finished state, with the menu image it draws.
     */
    public void finishMatch() {
        matchOver = 0;
        if (userGoals > aiGoals) {
            winTimes++;
        }
        resultData = resultStage;
        try {
            // If the reload fails, the earlier menuImage stays.
            menuImage = Image.createImage("/menu.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 10 is the match-finished menu state that the tests expect.
        state = 10;
        display.setCurrent(menu);
    }

    static void setMode(FederationCupFootball_S2 game, int mode) {
        game.screenMode = mode;
    }

    static void setPaused(FederationCupFootball_S2 game, boolean paused) {
        // The parameter shadows the static field, so the field is named through the class.
        FederationCupFootball_S2.paused = paused;
    }

    /** GameCanvas2 is built once; this says it has been. */
    boolean isLoaded() {
        return screenBuilt;
    }

    void setLoaded(boolean built) {
        screenBuilt = built;
    }

    /** True once GameCanvas2's loader has loaded every match image. */
    boolean isReady() {
        return imagesLoaded;
    }

    /**
     * This is not the instance isLoaded(). It reads imagesLoaded, the flag isReady() returns,
     * while the instance pair reads and writes screenBuilt.
     */
    static boolean isLoaded(FederationCupFootball_S2 game) {
        return game.imagesLoaded;
    }

    static void setLoaded(FederationCupFootball_S2 game, boolean loaded) {
        game.imagesLoaded = loaded;
    }

    static boolean isExtraTime(FederationCupFootball_S2 game) {
        // extraTime is held as an int, and only 1 counts as on.
        return game.extraTime == 1;
    }

    static void setExtraTime(FederationCupFootball_S2 game, boolean on) {
        game.extraTime = on ? 1 : 0;
    }

    static void setTimeUp(FederationCupFootball_S2 game, boolean up) {
        game.timeUp = up;
    }

    static boolean isGoldenGoal(FederationCupFootball_S2 game) {
        return game.goldenGoal;
    }

    static void setGoldenGoal(FederationCupFootball_S2 game, boolean on) {
        game.goldenGoal = on;
    }

    static boolean isGoldenGameOver(FederationCupFootball_S2 game) {
        return game.goldenGameOver;
    }

    static void setGoldenGameOver(FederationCupFootball_S2 game, boolean over) {
        game.goldenGameOver = over;
    }

    /** The "Goal" banner's frame count is the goal celebration timer. */
    static int getGoalTimer(FederationCupFootball_S2 game) {
        // The tests see -1 here once the banner has run its course.
        return game.celebrateTimer;
    }

    static void setGoalTimer(FederationCupFootball_S2 game, int frames) {
        game.celebrateTimer = frames;
    }

    static boolean isScoreboardVisible(FederationCupFootball_S2 game) {
        return game.scoreboardVisible;
    }

    static void setScoreboardVisible(FederationCupFootball_S2 game, boolean visible) {
        game.scoreboardVisible = visible;
    }

    static boolean isScoreboardLeaving(FederationCupFootball_S2 game) {
        return game.scoreboardLeaving;
    }

    static void setScoreboardLeaving(FederationCupFootball_S2 game, boolean leaving) {
        game.scoreboardLeaving = leaving;
    }
}
