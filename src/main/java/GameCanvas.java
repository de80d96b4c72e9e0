/*
 * Full-screen canvas that draws and drives every screen outside live play: loading bar, intro,
 * main menu, instructions, score notice, about, match end, score-submit offer, pause menu,
 * pre-match loading and formation choice. All state sits in the shared game object, with
 * game.state picking which screen paint draws and which branch keyPressed and selectItem take. The
 * constructor loads the menu images and run loads the match images and both teams, clearing
 * loadRequested when done. Loading state 0 waits for that flag before moving to the intro. State
 * 48 builds GameCanvas2 once and hands the display to it, and resetGame restores match fields
 * before a fresh match.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Shared game object that every screen state, menu index, image and match field is read from
     * and written to; GameCanvas2 and ScoreScreen are built from this same reference.
     */
    private FederationCupFootball_S2 game;

    public GameCanvas(FederationCupFootball_S2 game) {
        this.game = game;
        // Full-screen mode is set before the fixed 128x160 size below is assigned; the canvas's
        // real size is never read.
        setFullScreenMode(true);

        // One try covers every image, so the first image that fails to load skips all the ones
        // after it; the constructor still finishes and creates the thread.
        try {
            game.arrowUpImage = Image.createImage("/arrowu.png");
            game.arrowDownImage = Image.createImage("/arrowd.png");

            game.menuImage = Image.createImage("/menu.png");
            game.introImage = Image.createImage("/intro.png");
            game.loadingImage = Image.createImage("/loading.png");

            game.number2Image = Image.createImage("/number/2.png");
            game.number3Image = Image.createImage("/number/3.png");
            game.number4Image = Image.createImage("/number/4.png");
            game.number5Image = Image.createImage("/number/5.png");
            game.numberMinusImage = Image.createImage("/number/-.png");
            
            Image.createImage("/showTeam/vs.png");
        } catch (Exception e) {
            System.out.println("exception caught in intro");
        }
        // Every paint and layout offset in this class assumes this fixed 128x160 area.
        game.screenWidth = 128;
        game.screenHeight = 160;
        // The thread is only created here; its run body does work only while game.loadRequested is
        // 1.
        game.gameThread = new Thread(this);
    }

    public final void run() {

        // run loads the match assets only when a load was requested, and clears the flag at the
        // end so loading state 0 can move on.
        if (game.loadRequested == 1) {
            try {
                // User players start in a row at y 94, off the left edge of the 128-pixel screen,
                // spaced 40 apart: index 0 at x -200 down to index 10 at -600.
                game.userPlayers[0] = new Player(game, -200, 94, 4, 0, 1, '\0');
                game.userPlayers[1] = new Player(game, -240, 94, 4, 0, 1, '\0');
                game.userPlayers[2] = new Player(game, -280, 94, 4, 0, 1, '\0');
                game.userPlayers[3] = new Player(game, -320, 94, 4, 0, 1, '\0');
                game.userPlayers[4] = new Player(game, -360, 94, 4, 0, 1, '\0');
                game.userPlayers[5] = new Player(game, -400, 94, 4, 0, 1, '\0');
                game.userPlayers[6] = new Player(game, -440, 94, 4, 0, 1, '\0');
                game.userPlayers[7] = new Player(game, -480, 94, 4, 0, 1, '\0');
                game.userPlayers[8] = new Player(game, -520, 94, 4, 0, 1, '\0');
                game.userPlayers[9] = new Player(game, -560, 94, 4, 0, 1, '\0');
                game.userPlayers[10] = new Player(game, -600, 94, 4, 0, 1, '\0');

                // AI players use the same x positions one row lower, at y 114.
                game.aiPlayers[0] = new Player(game, -200, 114, 4, 0, 1, '\0');
                game.aiPlayers[1] = new Player(game, -240, 114, 4, 0, 1, '\0');
                game.aiPlayers[2] = new Player(game, -280, 114, 4, 0, 1, '\0');
                game.aiPlayers[3] = new Player(game, -320, 114, 4, 0, 1, '\0');
                game.aiPlayers[4] = new Player(game, -360, 114, 4, 0, 1, '\0');
                game.aiPlayers[5] = new Player(game, -400, 114, 4, 0, 1, '\0');
                game.aiPlayers[6] = new Player(game, -440, 114, 4, 0, 1, '\0');
                game.aiPlayers[7] = new Player(game, -480, 114, 4, 0, 1, '\0');
                game.aiPlayers[8] = new Player(game, -520, 114, 4, 0, 1, '\0');
                game.aiPlayers[9] = new Player(game, -560, 114, 4, 0, 1, '\0');
                game.aiPlayers[10] = new Player(game, -600, 114, 4, 0, 1, '\0');

                game.grassImage = Image.createImage("/bg.png");

                game.topGoalImage = Image.createImage("/net1.png");
                game.bottomGoalImage = Image.createImage("/net2.png");

                game.ballImage0 = Image.createImage("/ball1.png");
                game.ballImage1 = Image.createImage("/ball2.png");
                game.ballImage2 = Image.createImage("/ball3.png");
                game.ballImage3 = Image.createImage("/ball4.png");

                game.markerImage = Image.createImage("/adown.png");

                game.goalie2Image = Image.createImage("/golie2.png");
                game.goalie2aImage = Image.createImage("/golie2a.png");
                game.goalie2bImage = Image.createImage("/golie2b.png");
                game.goalie2cImage = Image.createImage("/golie2c.png");
                game.goalie2dImage = Image.createImage("/golie2d.png");
                game.goalie2eImage = Image.createImage("/golie2e.png");
                game.goalie2cfImage = Image.createImage("/golie2cf.png");
                game.goalie2dfImage = Image.createImage("/golie2df.png");
                game.goalie2efImage = Image.createImage("/golie2ef.png");

                game.goalie1Image = Image.createImage("/golie1.png");
                game.goalie1aImage = Image.createImage("/golie1a.png");
                game.goalie1bImage = Image.createImage("/golie1b.png");
                game.goalie1cImage = Image.createImage("/golie1c.png");
                game.goalie1dImage = Image.createImage("/golie1d.png");
                game.goalie1eImage = Image.createImage("/golie1e.png");
                game.goalie1cfImage = Image.createImage("/golie1cf.png");
                game.goalie1dfImage = Image.createImage("/golie1df.png");
                game.goalie1efImage = Image.createImage("/golie1ef.png");

            } catch (Exception e) {
                System.out.println("exception caught");
            }
            // Random is created outside the try, so it exists even when an image failed to load.
            game.random = new Random();

            // Index 5 of each team is the first player selected; resetGame makes the same choice
            // so a reset match starts with the same players.
            game.userPlayer = game.userPlayers[5];
            game.activePlayerB = game.userPlayers[5];
            game.aiPlayer = game.aiPlayers[5];
            game.activePlayerD = game.aiPlayers[6];
            System.out.println("Images loaded");
            // Clearing the flag is the signal loading state 0 polls for before it switches to the
            // intro.
            game.loadRequested = 0;

        }

    }

    public final void paint(Graphics g) {
        // Garbage is collected on every paint, before any drawing.
        System.gc();
        g.setColor(0x000000);
        // Blacks the strip below the 160-pixel playfield; the clip set next then keeps every later
        // draw inside the 128x160 area.
        g.fillRect(0, game.screenHeight, game.screenWidth, game.screenHeight + 30);
        g.setClip(0, 0, game.screenWidth, game.screenHeight);

        // Screen drawn for the current state; states with no case here, such as 20 for live play,
        // draw only the black strip.
        switch (game.state) {

            case 0: // loading
                // The counter stops at 16, so the bar grows 5 pixels per paint up to 16 * 5 = 80
                // pixels, the width of the outline drawn at x 25.
                if (game.stateTimer <= 15) {
                    game.stateTimer++;
                }
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, game.screenWidth, game.screenHeight);
                g.drawImage(game.loadingImage, game.screenWidth / 2, game.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(0, 0, 0);
                g.drawRect(25, 135, 80, 8);
                g.setColor(255, 0, 0);
                g.fillRect(26, 136, game.stateTimer * 5, 7);
                try {
                    // Each paint of the loading screen blocks the painting thread for half a
                    // second, so the full bar takes at least 16 paints of 500 ms.
                    Thread.sleep(500);
                } catch (Exception ie) {
                }
                if (game.stateTimer > 15 ) {
                    // A full bar alone is not enough; the intro appears only once run has cleared
                    // loadRequested. Until then this branch repeats on every paint.
                    if (game.loadRequested == 0) {
                        game.state = 1;
                        game.stateTimer = 0;
                        game.gameThread = null;
                    }
                    // While the bar is full, music is started on every paint until the state
                    // leaves 0; any failure to start is ignored.
                    if (game.soundOn) {
                        try {
                            game.musicPlayer.start();
                        } catch (Exception e) {
                        }
                    }
                }
                break;

            case 1: // intro
                game.stateTimer++;
                g.drawImage(game.introImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                // The timer only wraps every 11 frames. Leaving the intro happens only through a
                // key press in selectItem().
                if (game.stateTimer > 10) {
                    game.stateTimer = 0;
                }
                break;
            case 2: // main menu
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, game.screenWidth, game.screenHeight);
                g.drawImage(game.menuImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                // Items are drawn 15 pixels apart from y 50, e.g. index 2 at 80; only the item at
                // menuIndex uses the selected style.
                for (int i = 0; i < game.menuItems.length; i++) {
                    if (i == game.menuIndex) {
                        TextRenderer.drawText(g, game.menuItems[i], game.screenWidth / 2, 50 + (i * 15), Graphics.LEFT | Graphics.TOP, 0, TextRenderer.STYLE_SELECTED);
                    } else {
                        TextRenderer.drawText(g, game.menuItems[i], game.screenWidth / 2, 50 + (i * 15), Graphics.LEFT | Graphics.TOP, 0, TextRenderer.STYLE_ITEM);
                    }
                }
                break;

            case 3: // instructions
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, game.screenWidth, game.screenHeight);
                g.drawImage(game.menuImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                TextRenderer.drawText(g, "Instructions", game.screenWidth / 2, 50, Graphics.LEFT | Graphics.TOP, 0, TextRenderer.STYLE_SELECTED);
                // The down arrow shows while lines remain below the current first line, and the up
                // arrow once the list has been scrolled.
                if (game.instructionPage < game.instructionPages.length - 1) {
                    g.drawImage(game.arrowDownImage, 108, 145, Graphics.LEFT | Graphics.TOP);
                }
                if (game.instructionPage > 0) {
                    g.drawImage(game.arrowUpImage, 109, 45, Graphics.LEFT | Graphics.TOP);
                }
                // Lines are drawn from instructionPage onward 12 pixels apart from y 65, and only
                // while y stays under 130. Offsets 0 to 5 give y 65 to 125, so at most six lines
                // show.
                for (int i = game.instructionPage; i < game.instructionPages.length; i++) {
                    if (65 + ((i - game.instructionPage) * 12) < 130) {
                        TextRenderer.drawText(g, game.instructionPages[i], game.screenWidth / 2, 65 + ((i - game.instructionPage) * 12), Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_PLAIN);
                    }
                }
                break;

            case 5: // global score notice
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, game.screenWidth, game.screenHeight);
                g.drawImage(game.menuImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                TextRenderer.drawText(g, "Globe Score", game.screenWidth / 2, 50, Graphics.LEFT | Graphics.TOP, 0, TextRenderer.STYLE_SELECTED);
                TextRenderer.drawText(g, "Retrieval of Global ", game.screenWidth / 2, 70, Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_PLAIN);
                TextRenderer.drawText(g, "Scorecard depends on", game.screenWidth / 2, 85, Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_PLAIN);
                TextRenderer.drawText(g, "carrier network and", game.screenWidth / 2, 100, Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_PLAIN);
                TextRenderer.drawText(g, "handset compatibility", game.screenWidth / 2, 115, Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_PLAIN);
                // The labels match keyPressed: # returns to state 2, and * or fire opens the score
                // screen.
                TextRenderer.drawText(g, "Back(#)", game.screenWidth - 20, game.screenHeight - 25, Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_SMALL);
                TextRenderer.drawText(g, "Continue(*)", 30, game.screenHeight - 25, Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_SMALL);
                break;

            case 6: // about
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, game.screenWidth, game.screenHeight);
                g.drawImage(game.menuImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                TextRenderer.drawText(g, "About", game.screenWidth / 2, 50, Graphics.LEFT | Graphics.TOP, 0, TextRenderer.STYLE_SELECTED);
                for (int i = 0; i < game.aboutPageLines.length; i++) {
                    TextRenderer.drawText(g, game.aboutPageLines[i], game.screenWidth / 2, 60 + (i * 10), Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_PLAIN);
                }
                break;

            case 10: // match finished
                // Both end-of-match screens set these flags, so the next Start from the main menu
                // resets the match and goes through formation selection instead of resuming.
                FederationCupFootball_S2.resetOnExit = 1;
                FederationCupFootball_S2.showIntro = 0;
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, game.screenWidth, game.screenHeight);
                break;

            case 13: // offer to submit the score
                FederationCupFootball_S2.resetOnExit = 1;
                FederationCupFootball_S2.showIntro = 0;

                // No black fill is drawn first, so the menu image is the whole background; the *
                // and # labels match the state 13 branches in keyPressed.
                g.drawImage(game.menuImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                TextRenderer.drawText(g, "Submit your score to", game.screenWidth / 2, game.screenHeight / 2 - 30, Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_PLAIN);
                TextRenderer.drawText(g, "compete with gamers all", game.screenWidth / 2, game.screenHeight / 2 - 15, Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_PLAIN);
                TextRenderer.drawText(g, "around the globe. (This", game.screenWidth / 2, game.screenHeight / 2, Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_PLAIN);
                TextRenderer.drawText(g, "feature will depend on", game.screenWidth / 2, game.screenHeight / 2 + 15, Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_PLAIN);
                TextRenderer.drawText(g, "carrier networks and", game.screenWidth / 2, game.screenHeight / 2 + 30, Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_PLAIN);
                TextRenderer.drawText(g, "handset compatibility)", game.screenWidth / 2, game.screenHeight / 2 + 45, Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_PLAIN);
                TextRenderer.drawText(g, "Yes(*)", 35, game.screenHeight - 10, Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_SMALL);
                TextRenderer.drawText(g, "No(#)", game.screenWidth - 40, game.screenHeight - 10, Graphics.LEFT | Graphics.TOP, TextRenderer.STYLE_SMALL);
                break;

            case 15: // pause menu
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, game.screenWidth, game.screenHeight);
                g.drawImage(game.menuImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                // Pause options are drawn 15 pixels apart from y 65, with only optionIndex
                // highlighted.
                for (int i = 0; i < game.optionItems.length; i++) {
                    if (i == game.optionIndex) {
                        TextRenderer.drawText(g, game.optionItems[i], game.screenWidth / 2, 65 + (i * 15), Graphics.LEFT | Graphics.TOP, 0, TextRenderer.STYLE_SELECTED);
                    } else {
                        TextRenderer.drawText(g, game.optionItems[i], game.screenWidth / 2, 65 + (i * 15), Graphics.LEFT | Graphics.TOP, 0, TextRenderer.STYLE_ITEM);
                    }
                }
                break;

            case 48: // loading screen before the match starts
                // loadProgress counts paints. For the first 21 paints (0 to 20) the bar grows 5
                // pixels each, up to 100 of the 106-pixel outline, and the switch to the game
                // screen waits until loadProgress reaches 21.
                if (game.loadProgress > 20) {
                    if (!game.isLoaded()) {
                        // The loading and menu images are dropped before the collection so their
                        // memory can be freed before GameCanvas2 is allocated.
                        game.loadingImage = null;
                        game.menuImage = null;

                        System.gc();
                        // The isLoaded check means the game canvas is built only once, even though
                        // this branch repeats on every paint until isReady is true.
                        game.gameScreen = new GameCanvas2(game);
                        game.setLoaded(true);
                    }
                    // Polled on each paint; the state stays 48 with nothing new drawn until the
                    // game screen reports ready.
                    if (game.isReady()) {
                        game.display.setCurrent(game.gameScreen);
                        // newMatch is set by resetGame, so only a reset match puts the players
                        // back in their kickoff positions.
                        if (game.newMatch) {
                            game.gameScreen.resetPositions();
                        }
                        game.loadProgress = 0;
                        // loadProgress goes back to 0 so the next pre-match load starts with an
                        // empty bar.
                        game.state = 20;
                    }
                } else {
                    g.drawImage(game.introImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                    g.setColor(0, 0, 0);
                    g.drawRect(10, 150, 106, 8);
                    g.setColor(255, 0, 0);
                    g.fillRect(11, 151, game.loadProgress * 5, 7);
                    game.loadProgress++;
                }
                break;

            case 50: // formation selection
                g.setColor(0x000000);
                g.fillRect(0, 0, game.screenWidth, game.screenHeight + 30);
                TextRenderer.drawText(g, "Configuration", game.screenWidth / 2, 5, Graphics.LEFT | Graphics.TOP, 0, TextRenderer.STYLE_SELECTED);

                // Each of the three rows is drawn from digit images (4-3-3, 3-4-3 and 5-3-2). The
                // selected row gets a white frame and is drawn 2 pixels higher than when
                // unselected.
                if (game.selectedFormation == 0) {
                    g.setColor(0xffffff);
                    g.drawRect(5, 25, 114, 31);
                    g.drawImage(game.number4Image, 6, 28, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.numberMinusImage, 33, 41, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.number3Image, 46, 28, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.numberMinusImage, 74, 41, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.number3Image, 91, 28, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.drawImage(game.number4Image, 6, 30, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.numberMinusImage, 33, 43, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.number3Image, 46, 30, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.numberMinusImage, 74, 43, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.number3Image, 91, 30, Graphics.LEFT | Graphics.TOP);
                }
                if (game.selectedFormation == 1) {
                    g.setColor(0xffffff);
                    g.drawRect(5, 58, 114, 31);
                    g.drawImage(game.number3Image, 6, 61, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.numberMinusImage, 33, 74, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.number4Image, 46, 61, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.numberMinusImage, 74, 74, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.number3Image, 91, 61, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.drawImage(game.number3Image, 6, 63, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.numberMinusImage, 33, 76, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.number4Image, 46, 63, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.numberMinusImage, 74, 76, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.number3Image, 91, 63, Graphics.LEFT | Graphics.TOP);
                }
                if (game.selectedFormation == 2) {
                    g.setColor(0xffffff);
                    g.drawRect(5, 91, 114, 31);
                    g.drawImage(game.number5Image, 6, 94, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.numberMinusImage, 33, 107, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.number3Image, 46, 94, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.numberMinusImage, 74, 107, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.number2Image, 91, 94, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.drawImage(game.number5Image, 6, 96, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.numberMinusImage, 33, 109, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.number3Image, 46, 96, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.numberMinusImage, 74, 109, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(game.number2Image, 91, 96, Graphics.LEFT | Graphics.TOP);
                }
                break;
            default:
                break;
        }
    }

    public final void keyPressed(int keyCode) {
        // negative codes are the handset's arrow, fire and soft keys
        if (keyCode == -1 || keyCode == Canvas.KEY_NUM2) {
            // Up moves the menu or pause highlight and wraps from the first item to the last; the
            // chains below act on other states, so at most one branch changes anything.
            if (game.state == 2) {
                if (--game.menuIndex < 0) {
                    game.menuIndex = game.menuItems.length - 1;
                }
            } else if (game.state == 15) {
                if (--game.optionIndex < 0) {
                    game.optionIndex = game.optionItems.length - 1;
                }
            }
            // Unlike the menus, the instruction list stops at the top instead of wrapping, and
            // formation selection wraps from 0 to 2.
            if (game.state == 3) {
                if (game.instructionPage > 0) {
                    game.instructionPage--;
                }
            } else if (game.state == 4) {
                if (game.aboutScroll > 0) {
                    game.aboutScroll--;
                }
            } else if (game.state == 50) {
                if (game.selectedFormation == 0) {
                    game.selectedFormation = 2;
                } else {
                    game.selectedFormation--;
                }
            }
            // selectionA cycles through 0 to 4, going from 0 back to 4 on up.
            if (game.state == 49) {
                if (FederationCupFootball_S2.selectionA > 0) {
                    FederationCupFootball_S2.selectionA--;
                } else {
                    FederationCupFootball_S2.selectionA = 4;
                }
            }
        }
        // Down wraps the menu and pause highlight from the last item back to 0, stops at the end
        // of the instructions, and wraps formation 2 back to 0.
        if (keyCode == -2 || keyCode == Canvas.KEY_NUM8) {
            if (game.state == 2) {
                game.menuIndex++;
                if (game.menuIndex > game.menuItems.length - 1) {
                    game.menuIndex = 0;
                }
            } else if (game.state == 15) {
                game.optionIndex++;
                if (game.optionIndex > game.optionItems.length - 1) {
                    game.optionIndex = 0;
                }
            }
            if (game.state == 3) {
                if (game.instructionPage < game.instructionPages.length - 1) {
                    game.instructionPage++;
                }
            } else if (game.state == 50) {
                if (game.selectedFormation == 2) {
                    game.selectedFormation = 0;
                } else {
                    game.selectedFormation++;
                }
            }
            if (game.state == 49) {
                if (FederationCupFootball_S2.selectionA < 4) {
                    FederationCupFootball_S2.selectionA++;
                } else {
                    FederationCupFootball_S2.selectionA = 0;
                }
            }
        }
        // Left and right only matter in state 49, where they cycle selectionB through 0 to 4 with
        // wrapping.
        if (keyCode == -3 || keyCode == Canvas.KEY_NUM4) {
            if (game.state == 49) {
                if (FederationCupFootball_S2.selectionB > 0) {
                    FederationCupFootball_S2.selectionB--;
                } else {
                    FederationCupFootball_S2.selectionB = 4;
                }
            }
        }
        if (keyCode == -4 || keyCode == Canvas.KEY_NUM6) {
            if (game.state == 49) {
                if (FederationCupFootball_S2.selectionB < 4) {
                    FederationCupFootball_S2.selectionB++;
                } else {
                    FederationCupFootball_S2.selectionB = 0;
                }
            }
        }
        // Fire acts on the current item in every state except 5, 10 and 13, which have their own
        // actions here.
        if (keyCode == -5 || keyCode == Canvas.KEY_NUM5) {
            if (game.state != 10 && game.state != 5 && game.state != 13) {
                selectItem();
            } else if (game.state == 5) {
                // From the score notice, a ScoreScreen in mode 1 becomes current and the state is
                // set to 12.
                game.scoreScreen = new ScoreScreen(game);
                game.state = 12;
                game.scoreScreen.mode = 1;
                game.display.setCurrent(game.scoreScreen);
            } else if (game.state == 13) {
                // From the submit offer, a ResultScreen built from winTimes and resultData becomes
                // current, and game.state stays 13.
                game.resultScreen = new ResultScreen(game.winTimes, game.resultData);
                game.display.setCurrent(game.resultScreen);
            } else if (game.state == 10) {
                game.state = 13;
            }
        }

        // # or the right soft key goes back to the main menu from the score notice or the submit
        // offer; in other states it does nothing.
        if (keyCode == -7 || keyCode == Canvas.KEY_POUND) {
            if (game.state == 5) {
                game.state = 2;
            } else if (game.state == 13) {
                game.state = 2;
            }
        }

        // * or the left soft key does the same as fire; only the extra winTimes printout differs.
        if (keyCode == -6 || keyCode == Canvas.KEY_STAR) {
            if (game.state != 10 && game.state != 5 && game.state != 13) {
                selectItem();
            } else if (game.state == 5) {
                game.scoreScreen = new ScoreScreen(game);
                game.state = 12;
                game.scoreScreen.mode = 1;
                game.display.setCurrent(game.scoreScreen);
            } else if (game.state == 13) {
                System.out.println("winTimes=" + game.winTimes);
                game.resultScreen = new ResultScreen(game.winTimes, game.resultData);
                game.display.setCurrent(game.resultScreen);
            } else if (game.state == 10) {
                game.state = 13;
            }
        }

    }

    private void selectItem() {
        // Any selection on the intro goes to the main menu, the only way out of state 1.
        if (game.state == 1) {
            game.state = 2;
        } else if (game.state == 2) {
            // Start: the match is reset only if the end of a match or Quit-to-menu set
            // resetOnExit, and the flag is cleared so later Starts do not reset it again.
            if (game.menuIndex == 0) {
                if (FederationCupFootball_S2.resetOnExit == 1) {
                    resetGame();
                    FederationCupFootball_S2.resetOnExit = 0;
                }
                try {
                    // Music is stopped before play whatever the sound setting; any failure is
                    // ignored.
                    game.musicPlayer.stop();
                } catch (Exception e) {
                }
                // With showIntro 0, play goes through formation selection and loading (state 50
                // then 48). Otherwise the existing game screen is shown again in state 20 without
                // either step.
                if (FederationCupFootball_S2.showIntro == 0) {
                    game.state = 50;
                } else {
                    game.state = 20;
                    game.display.setCurrent(game.gameScreen);
                }
                return;
            } else if (game.menuIndex == 2) {
                // The label and the soundOn flag flip together, and music starts or stops to
                // match; the state stays on the main menu.
                game.menuItems[2] = game.menuItems[2] == "Sound(on)" ? "Sound(off)" : "Sound(on)";
                game.soundOn = !game.soundOn;
                if (game.soundOn) {
                    try {
                        game.musicPlayer.start();
                    } catch (MediaException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        game.musicPlayer.stop();
                    } catch (MediaException e) {
                        e.printStackTrace();
                    }
                }
                game.state = 2;
            } else if (game.menuIndex == game.menuItems.length - 1) {
                try {
                    game.musicStream.close();
                    game.musicPlayer.close();
                } catch (Exception e) {
                    System.out.println("cannot stop");
                }
                game.destroyApp(false);
                game.notifyDestroyed();
            } else {
                // the remaining menu entries map to states 3, 4, 5, ...
                game.state = game.menuIndex + 2;
            }
        } else if (game.state == 15) {
            // Resume shows the existing game screen again in state 20 without any reset.
            if (game.optionIndex == 0) {
                game.state = 20;
                game.display.setCurrent(game.gameScreen);
            } else if (game.optionIndex == 1) {
                // Restart resets the match, then overwrites the state 20 that resetGame sets with
                // 50, so the formation is chosen again before state 48 loads. showIntro 1 lets a
                // later Start resume this match.
                resetGame();
                FederationCupFootball_S2.resetOnExit = 0;
                FederationCupFootball_S2.showIntro = 1;
                try {
                    // The intro image is loaded again because loading state 48 draws it behind its
                    // progress bar.
                    game.introImage = Image.createImage("/intro.png");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                game.state = 50;
            } else if (game.optionIndex == 2) {
                // Quit to menu leaves the match as it is but sets resetOnExit, so the next Start
                // resets it and goes through formation selection.
                FederationCupFootball_S2.resetOnExit = 1;
                FederationCupFootball_S2.showIntro = 0;
                try {
                    game.introImage = Image.createImage("/intro.png");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                game.state = 2;
            } else if (game.optionIndex == 3) {
                // Exit from pause closes the music the same way the main menu's last item does.
                try {
                    game.musicStream.close();
                    game.musicPlayer.close();
                } catch (Exception e) {
                    System.out.println("cannot stop");
                }
                game.destroyApp(false);
                game.notifyDestroyed();
            }
        } else if (game.state == 50) {
            // Confirming a formation starts the pre-match loading screen; selectedFormation keeps
            // the chosen row.
            game.state = 48;
        } else if (game.state == 3 ||
                game.state == 6) {
            // Leaving instructions or About returns to the menu and resets both scroll positions,
            // so these screens reopen at the top.
            game.state = 2;
            game.instructionPage = 0;
            game.aboutScroll = 0;
        }
    }

    /**
     * Called on fire at 90:00 with the score level. Full time stops play while matchMinutes is 90,
     * so the clock is set back below it; it stays frozen and hidden behind the "Golden Goal..."
     * label while golden goal lasts. Play resumes from the kickoff positions.
     */
    public final void startGoldenGoal() {
        game.matchMinutes = 89;
        // Same kickoff ball spot resetGame uses.
        game.ballX = 88;
        game.ballY = 104;
        game.ballState = 0;
        // Needs the game screen already built, which state 48 does before play begins.
        game.gameScreen.resetPositions();
        game.playStopped = 0;
    }

    public final void resetGame() {
        // Pause is cleared both on the static flag directly and through setPaused.
        FederationCupFootball_S2.paused = false;
        FederationCupFootball_S2.setMode(game, 0);
        game.bonusTimer = 0;
        FederationCupFootball_S2.setPaused(game, false);
        // Kickoff ball position. ballDrawY matches ballY, so the ball is drawn on the ground.
        game.ballX = 88;
        game.ballY = 104;
        game.ballDrawY = 104;
        game.ballSpeedX = 0;
        game.ballSpeedY = 0;
        game.kickTimer = 0;
        game.kickDirection = 0;
        game.passTimer = 0;
        game.passDirection = 0;
        game.tackleTimer = 0;
        game.tackleDirection = 0;
        game.shotTimer = 0;
        game.aiTimer = 0;
        game.aiDirection = 0;
        game.aiTarget = 0;
        // Turns play back on.
        game.playing = 1;
        game.extraTime = 0;
        // Formation 1 is selected by default, so the formation screen opens on the middle row.
        game.selectedFormation = 1;
        game.cornerCount = 0;
        game.throwCount = 0;
        game.throwTimer = 0;
        game.freeKickTimer = 0;
        game.penaltyTimer = 0;
        game.savedTimer = 0;
        game.saveDirection = 0;
        game.reboundTimer = 0;
        game.reboundDirection = 0;
        game.periodLength = 6;
        game.centreTimer = 0;
        game.centreDirection = 0;
        game.chargeTimer = 0;
        game.chargeDirection = 0;
        game.playStopped = 0;
        game.restartTimer = 0;
        game.cooldownTimer = 0;
        game.commentaryTimer = 0;
        game.celebrateTimer = 0;
        game.celebrateDirection = 0;
        game.keeperTimer = 0;
        game.keeperDive = 0;
        game.keeperPosX = 0;
        game.keeperPosY = 0;
        game.keeperTargetX = 0;
        game.keeperTargetY = 0;
        game.tackleCount = 0;
        game.dribbleTimer = 0;
        game.dribbleDirection = 0;
        game.dribbleCount = 0;
        game.sideTimer = 0;
        game.sideDirection = 0;
        game.stoppageTime = 0;
        game.scoreTimer = 0;
        game.ballOwnerTimer = 0;
        game.goalPause = 0;
        game.halfTimeDone = 0;
        game.ballHeld = 0;
        game.userGoals = 0;
        game.aiGoals = 0;
        game.foulCount = 0;
        game.animationFrame = 0;
        game.messageTimer = 0;
        game.messageIndex = 0;
        game.turnCounter = 0;
        game.frameCount = 0;
        // The match's own clock, ball and restart state, and the end-of-match flags, so a reset
        // match starts like a new one; newMatch has state 48 put the players back at kickoff.
        game.matchMinutes = 0;
        game.matchSeconds = 0;
        game.ballState = 0;
        game.shotResult = 0;
        game.shotForce = 6;
        game.keeperHolding = 0;
        game.keeperThrow = 0;
        game.restartSide = 0;
        game.matchOver = 0;
        FederationCupFootball_S2.setTimeUp(game, false);
        FederationCupFootball_S2.setGoldenGoal(game, false);
        FederationCupFootball_S2.setGoldenGameOver(game, false);
        FederationCupFootball_S2.setScoreboardVisible(game, false);
        FederationCupFootball_S2.setScoreboardLeaving(game, false);
        // Tells loading state 48 to call resetPositions before play starts.
        game.newMatch = true;

        // Same starting players run picks after loading the teams.
        game.userPlayer = game.userPlayers[5];
        game.activePlayerB = game.userPlayers[5];
        game.aiPlayer = game.aiPlayers[5];
        game.activePlayerD = game.aiPlayers[6];
        // Both selectItem callers overwrite this state with 50 straight away; callers elsewhere
        // keep 20.
        game.state = 20;
        game.menuTimer = 0;
        game.active = false;
    }

}
