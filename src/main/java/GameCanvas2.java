/*
 * Runs a top-down football match one frame per paint call. When the game is not paused, each frame
 * advances the clock, picks the controlled user player and the AI chaser, makes AI ball decisions,
 * awards throw-ins and goal kicks, moves the ball through its states in updateBall, moves the
 * keepers and draws pitch, players, markers, clock, messages and a sliding scoreboard. All match
 * state lives in the shared FederationCupFootball_S2 object, so keyPressed mostly sets directions,
 * running, pass or shot requests and pause flags that the next paint acts on. Order inside paint
 * matters: AI decisions run before updateBall, and the user possession block after it turns key
 * requests into ball states and re-applies dribbling. The constructor starts a thread whose run
 * method loads the sprite, digit and scoreboard images that paint draws, and then sets the loaded
 * flag.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas2 extends Canvas implements Runnable {

    /**
     * Background panel of the sliding scoreboard, drawn twice per frame (at y 17 for the user
     * score and y 106 for the AI score) while the scoreboard is visible; loaded once in run from
     * /score/scorebg.png.
     */
    private Image scoreBgImage;
    /**
     * Left x of the sliding scoreboard in screen pixels. run starts it at screenWidth + 20, just
     * off the right edge; paint moves it left 5 px per frame down to 116, then right again until
     * it reaches screenWidth + 50, where it is put back to screenWidth + 20 for the next showing.
     */
    private int scoreScrollX;
    /**
     * Scoreboard digit images indexed by digit value 0..9; a goal count of 10 or more is drawn as
     * two of these images side by side.
     */
    private Image[] scoreDigitImages;
    /**
     * Shared match object. Nearly every field read or written in this class lives there, so paint,
     * keyPressed and the helper methods communicate only through it and a change in one is seen by
     * the others on the next frame.
     */
    private FederationCupFootball_S2 game;

    /**
     * Stores the owner, switches the canvas to full-screen mode and starts a new thread on this
     * object, whose run method loads all images; the constructor returns before loading has
     * finished.
     */
    public GameCanvas2(FederationCupFootball_S2 owner) {
        this.game = owner;
        setFullScreenMode(true);
        new Thread(this).start();
    }

    /**
     * One call is one match frame. When not paused it updates and draws in a fixed order: clock,
     * player selection, AI decisions, throw-ins and goal lines, ball, touches, keeper throw,
     * players, pass search, team movement, clock display, end-of-match checks, camera and
     * scoreboard. When paused it only draws the pause band and changes no match state.
     */
    public final void paint(Graphics g) {
        g.setColor(0xffffff);
        // Blanks the strip from y = screenHeight downward to white, then clips every later drawing
        // call to the screenWidth by screenHeight play area.
        g.fillRect(0, game.screenHeight, game.screenWidth, game.screenHeight + 50);
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        if (!game.paused) {
            // These flags are set again on every unpaused frame, so any other code that changes
            // them is overridden as soon as a match frame paints.
            game.screenMode = 1;
            game.menuMode = 0;
            // Plain green background; grass tiles, lines and everything else are drawn over it.
            g.setColor(85, 171, 61);
            g.fillRect(0, 0, game.screenWidth, game.screenHeight);
            game.inGame = true;
            // frameCount drives the clock, the pass-target blink and the chaser re-aim; it stays
            // frozen while formationPhase is 1, so the walk-on takes no match time.
            if (game.formationPhase == 0) {
                game.frameCount++;
            }

            // Both cooldowns count frames since their last reset: a new touch needs touchCooldown
            // above 20 and a new throw-in needs throwInCooldown above 20, so neither can happen
            // again within 21 frames of the previous one.
            game.touchCooldown++;
            game.throwInCooldown++;

            // A match minute passes on every 60th counted frame (frameCount 60, 120, 180 and so
            // on) while there is no goal pause, no golden goal and no pending shot result; it
            // stops counting at 90.
            if (game.frameCount % 60 == 0 && game.frameCount != 0 && game.matchMinutes < 90 && game.goalPause == 0 && !game.isGoldenGoal(game) && game.shotResult == 0) {
                game.matchMinutes++;
            }
            // Seconds advance once per frame under the same conditions and are zeroed otherwise;
            // the clock drawing further down also resets the counter to 0 once it reaches 59.
            if (game.frameCount != 0 && game.goalPause == 0 && game.matchMinutes < 90 && !game.isGoldenGoal(game) && game.shotResult == 0) {
                game.matchSeconds++;
            } else {
                game.matchSeconds = 0;
            }
            // World positions become screen positions by adding cameraX and cameraY; every drawing
            // call in paint follows this rule, so moving the camera scrolls the whole pitch.
            for (int i = 0; i < game.grassX.length; i++) {
                g.drawImage(game.grassImage, game.grassX[i] + game.cameraX, (game.grassY[i] + game.cameraY), Graphics.LEFT | Graphics.TOP);
            }

            // Each vertical pitch line is drawn twice, one pixel apart in x, so it appears two
            // pixels wide.
            for (int i = 0; i < game.vLineX1.length; i++) {
                g.setColor(255, 255, 255);
                g.drawLine(game.vLineX1[i] + game.cameraX, game.vLineY1[i] + game.cameraY, game.vLineX2[i] + game.cameraX, game.vLineY2[i] + game.cameraY);
                g.drawLine(game.vLineX1[i] + game.cameraX + 1, game.vLineY1[i] + game.cameraY, game.vLineX2[i] + game.cameraX + 1, game.vLineY2[i] + game.cameraY);
            }
            // Horizontal lines are doubled one pixel apart in y for the same two-pixel width.
            for (int i = 0; i < game.hLineX1.length; i++) {
                g.setColor(255, 255, 255);
                g.drawLine(game.hLineX1[i] + game.cameraX, game.hLineY1[i] + game.cameraY, game.hLineX2[i] + game.cameraX, game.hLineY2[i] + game.cameraY);
                g.drawLine(game.hLineX1[i] + game.cameraX, game.hLineY1[i] + game.cameraY + 1, game.hLineX2[i] + game.cameraX, game.hLineY2[i] + game.cameraY + 1);
            }

            g.setColor(255, 255, 255);
            // Centre circle drawn as two concentric full ellipses one pixel apart, again for a
            // two-pixel outline.
            g.drawArc(22 + game.cameraX, 56 + game.cameraY, 129, 107, 0, 360);
            g.drawArc(23 + game.cameraX, 57 + game.cameraY, 127, 105, 0, 360);


            // An arc from 0 to 180 degrees is the upper half of its ellipse, so this one bulges
            // upward from y 253 toward the middle of the pitch; the arc at y -108 uses 180 to 360
            // and bulges downward.
            g.drawArc(22 + game.cameraX, 253 + game.cameraY, 142, 78, 0, 180);
            g.drawArc(23 + game.cameraX, 254 + game.cameraY, 140, 76, 0, 180);

            g.drawArc(22 + game.cameraX, -108 + game.cameraY, 142, 78, 180, 180);
            g.drawArc(23 + game.cameraX, -107 + game.cameraY, 140, 76, 180, 180);


            g.setColor(255, 255, 255);
            // Quarter arcs at the four corners. Each start angle picks the quarter that opens into
            // the pitch; for the top-left corner, 270 to 360 degrees is the lower-right quarter of
            // that small ellipse.
            g.drawArc(-166 + game.cameraX, -183 + game.cameraY, 24, 22, 270, 90);
            g.drawArc(-166 + game.cameraX, 385 + game.cameraY, 24, 22, 0, 90);

            g.drawArc(319 + game.cameraX, -183 + game.cameraY, 24, 22, 180, 90);
            g.drawArc(319 + game.cameraX, 385 + game.cameraY, 24, 22, 90, 90);


            // The top goal is drawn before the players so they appear in front of it; the bottom
            // goal is drawn after them, further down in paint, so it covers players near it.
            g.drawImage(game.topGoalImage, 27 + game.cameraX, -218 + game.cameraY, Graphics.LEFT | Graphics.TOP);


            // Outside user possession, a keeper throw, the walk-on and the shootout, control
            // switches on every frame to the nearest of user players 0..9; index 10 is never
            // picked by this search.
            if (game.possession != 1 && game.keeperThrow == 0 && game.formationPhase == 0 && game.shootoutTurn == 0) {
                // The best distance starts at 1000, so player 0 stays selected only when every
                // player is at least 1000 away.
                int close = 1000;
                int distance = 0;
                int closest = 0;
                for (int i = 0; i < 10; i++) {

                    // distanceBetween approximates the straight-line distance; for a 6 by 8 gap it
                    // returns 10.
                    if ((distance = distanceBetween(game.ballX, game.ballY, game.userPlayers[i].x, game.userPlayers[i].y)) < close) {
                        close = distance;
                        closest = i;
                    }

                }
                game.userPlayer = game.userPlayers[closest];
            }
            // While the AI does not have the ball and no walk-on or keeper throw is running, the
            // AI players nearest the ball become aiChaser and aiSupport; updateAiPlayers later
            // aims both at the ball.
            if (game.possession != 2 && game.formationPhase == 0 && game.keeperThrow == 0) {
                // Both limits start at 200. If no AI player is nearer than that, the defaults
                // below are kept: player 2 chases and player 1 supports.
                int chaserDistance = 200;
                int supportDistance = 200;
                int distance = 0;
                int chaser = 2, support = 1;
                for (int i = 0; i < 10; i++) {

                    // A player that beats chaserDistance takes over the chaser slot, but the
                    // previous chaser is not moved down to support; support only collects players
                    // that fail the chaser test.
                    if ((distance = distanceBetween(game.ballX, game.ballY, game.aiPlayers[i].x, game.aiPlayers[i].y)) < chaserDistance) {
                        chaserDistance = distance;
                        chaser = i;
                    } else if (distance < supportDistance) {
                        supportDistance = distance;
                        support = i;
                    }

                }
                game.aiChaser = game.aiPlayers[chaser];
                game.aiSupport = game.aiPlayers[support];
            }
            // AI decision block for open play while the AI has the ball: it measures pressure,
            // then picks a shot, a pass or continued dribbling, and turns the choice into a ball
            // state and target.
            if (game.possession == 2 && game.playStopped == 0 && game.shootoutTurn == 0) {

                // Counts user players within 70 px of the ball; two or more, while the ball is
                // being dribbled (ballState 1), mark the carrier as under pressure for this frame.
                for (int i = 0; i < 10; i++) {
                    if (distanceBetween(game.userPlayers[i].x, game.userPlayers[i].y, game.ballX, game.ballY) < 70) {
                        game.pressureCount++;
                    }
                }
                if (game.pressureCount >= 2 && game.ballState == 1) {
                    game.underPressure = 1;
                } else {
                    game.underPressure = 0;
                }
                // The count is rebuilt from zero on each frame.
                game.pressureCount = 0;

                // During an AI free kick the taker lobs (ballAction 3) or shoots (ballAction 9)
                // with even odds.
                if (game.freeKick == 2) {
                    game.randomValue = Math.abs(game.random.nextInt() % 2);
                    if (game.randomValue == 0) {
                        game.ballAction = 3;
                    } else {
                        game.ballAction = 9;
                    }
                }


                // The AI attacks toward negative y, and once the carrier is past y -90 it always
                // shoots: half the time straight up (1), otherwise diagonally toward x 88,
                // up-right (2) from its left and up-left (8) from its right.
                if (game.aiPlayer.y < -90) {
                    game.ballAction = 9;

                    if (game.shootoutTurn == 0) {
                        game.randomValue = Math.abs(game.random.nextInt() % 2);
                        if (game.randomValue != 0) {
                            if (game.aiPlayer.x < 88) {
                                game.aiPlayer.direction = 2;
                            } else if (game.aiPlayer.x >= 88) {
                                game.aiPlayer.direction = 8;
                            }
                        } else {
                            game.aiPlayer.direction = 1;
                        }
                    }
                    // The shot direction is copied to aiShotDirection, which updateBall reads to
                    // move the ball.
                    game.aiShotDirection = game.aiPlayer.direction;
                } else if (game.underPressure == 1) {
                    game.randomValue = Math.abs(game.random.nextInt() % 5);
                    if (game.randomValue == 0) {
                        // passChoice 0, one chance in five, looks for a teammate with a larger y
                        // than the carrier (further from the goal it attacks); any other value
                        // looks for one level with or ahead of it.
                        game.passChoice = Math.abs(game.random.nextInt() % 5);

                        for (int i = 0; i < 10; i++) {
                            if (game.passChoice == 0) {
                                // Both searches need the teammate within 110 px on each axis and
                                // the carrier at y -44 or more; the first index that fits receives
                                // a ground pass (5) or a lob (3), chosen by a coin toss.
                                if (Math.abs(game.aiPlayers[i].y - game.aiPlayer.y) < 110 && Math.abs(game.aiPlayers[i].x - game.aiPlayer.x) < 110) {
                                    if (game.aiPlayer.y >= -44) {
                                        if (game.aiPlayers[i].y > game.aiPlayer.y) {
                                            game.aiPassTarget = i;
                                            game.randomValue = Math.abs(game.random.nextInt() % 2);
                                            if (game.randomValue == 0) {
                                                game.ballAction = 5;
                                            } else if (game.randomValue == 1) {
                                                game.ballAction = 3;
                                            }
                                            break;
                                        }
                                    }
                                }

                            } else {
                                if (Math.abs(game.aiPlayers[i].y - game.aiPlayer.y) < 110 && Math.abs(game.aiPlayers[i].x - game.aiPlayer.x) < 110
                                        && game.aiPlayer.y >= -44 && game.aiPlayers[i].y <= game.aiPlayer.y) {
                                    game.aiPassTarget = i;
                                    game.randomValue = Math.abs(game.random.nextInt() % 2);
                                    if (game.randomValue == 0) {
                                        game.ballAction = 5;
                                    } else if (game.randomValue == 1) {
                                        game.ballAction = 3;
                                    }
                                    break;
                                }
                                // When teammate i fails the pass test and the carrier is above y
                                // 64, the loop ends at once with a shot in the same direction rule
                                // as above, so later teammates are only tried while the carrier is
                                // at y 64 or more; with the carrier above y -44 no pass can fit at
                                // all.
                                if (game.aiPlayer.y < 64) {
                                    game.ballAction = 9;
                                    game.randomValue = Math.abs(game.random.nextInt() % 2);
                                    if (game.randomValue != 0) {
                                        if (game.aiPlayer.x < 88) {
                                            game.aiPlayer.direction = 2;
                                        } else if (game.aiPlayer.x >= 88) {
                                            game.aiPlayer.direction = 8;
                                        }
                                    } else {
                                        game.aiPlayer.direction = 1;
                                    }
                                    game.aiShotDirection = game.aiPlayer.direction;
                                    break;
                                }
                            }
                        }
                    }

                    // Pressure is cleared after each attempt, so it has to be counted again on the
                    // next frame.
                    game.underPressure = 0;
                }
                // Turns the chosen action into a ball state: 5 becomes a ground pass (state 2), 3
                // a lob (state 3), 9 a shot (state 4), and anything else a dribble (state 1).
                if (game.ballAction == 5) {
                    game.ballState = 2;
                    // The target is the receiver's position at this moment; updateBall stops the
                    // receiver so the pass ends where it is standing.
                    game.targetX = game.aiPlayers[game.aiPassTarget].x;
                    game.targetY = game.aiPlayers[game.aiPassTarget].y;

                } else if (game.ballAction == 3) {
                    game.ballState = 3;
                    game.targetX = game.aiPlayers[game.aiPassTarget].x;
                    game.targetY = game.aiPlayers[game.aiPassTarget].y;
                    // lobVertical 1 means the target is level with or above the ball and 2 means
                    // below it; lobHorizontal 1 means at or to the right and 2 to the left.
                    // updateBall uses this pair to decide when the lob has landed.
                    if (game.targetY <= game.ballY) {
                        game.lobVertical = 1;
                    } else {
                        game.lobVertical = 2;
                    }
                    if (game.targetX >= game.ballX) {
                        game.lobHorizontal = 1;
                    } else {
                        game.lobHorizontal = 2;
                    }
                    // stepX and stepY are the per-frame travel for a 20-frame flight: (d * 100 /
                    // 20) / 100 equals d / 20 truncated toward zero, so a gap of 90 gives 4 and a
                    // gap of -50 gives -2.
                    game.stepX = (((game.targetX - game.ballX) * 100) / 20) / 100;
                    game.stepY = (((game.targetY - game.ballY) * 100) / 20) / 100;
                    // The flight counters restart so the arc, the shadow and the landing test
                    // begin from frame 0.
                    game.flightFrame = 0;
                    game.shadowHeight = 0;
                    game.ballHeight = 0;
                } else if (game.ballAction == 9) {
                    game.aiShotDirection = game.aiPlayer.direction;
                    game.ballState = 4;
                    game.flightFrame = 0;
                    game.shadowHeight = 0;
                    game.ballHeight = 0;
                } else {
                    game.ballState = 1;
                }
            } else if (game.shootoutTurn == 2 && game.possession == 2) {
                // AI penalty in the shootout. While aiPenaltyWaiting is 1 the taker keeps the
                // ball; once the fire key clears it, one frame sets up a shot at force 6 in a
                // random direction (up, up-left or up-right). updateBall then sets possession to
                // 0, so this setup does not run again for the same kick.
                if (game.aiPenaltyWaiting == 1) {
                    game.ballState = 1;
                    game.possession = 2;
                    game.lastTouch = 2;
                } else if (game.aiPenaltyWaiting == 0) {
                    game.ballAction = 0;
                    game.shotForce = 6;
                    game.shotResult = 0;
                    game.ballInNet = 0;
                    game.ballState = 4;
                    game.flightFrame = 0;
                    game.shadowHeight = 0;
                    game.ballHeight = 0;

                    game.randomValue = Math.abs(game.random.nextInt() % 3);
                    if (game.randomValue == 0) {
                        game.aiPlayer.direction = 1;
                    } else if (game.randomValue == 1) {
                        game.aiPlayer.direction = 8;
                    } else if (game.randomValue == 2) {
                        game.aiPlayer.direction = 2;
                    }
                    game.aiShotDirection = game.aiPlayer.direction;
                }

            }

            // Right touchline: the ball is past x 330, between the goal lines (y -173 to 395), and
            // more than 20 frames have passed since the last throw-in. The side that did not touch
            // last throws in; here the user touched last, so the AI throws.
            if (game.ballX > 330 && game.lastTouch == 1 && game.throwInCooldown > 20 && game.ballY > -173 && game.ballY < 395) {
                game.throwInCooldown = 0;

                // The current AI player becomes the thrower, standing on the line at the ball's y
                // and facing into the pitch (7, left).
                game.aiPlayer.x = 330;

                game.aiPlayer.y = game.ballY;

                game.aiPlayer.direction = 7;
                game.underPressure = 0;
                game.ballAction = 0;
                // The user's selected player is kept at least 60 px from the line (x at most 270),
                // turned toward it and stopped.
                if (game.userPlayer.x > 270) {
                    game.userPlayer.x = 270;

                }
                game.userPlayer.direction = 3;

                game.userPlayer.moving = 0;

                // The ball is put two pixels inside the line at the thrower's feet. playStopped 1
                // makes the scoreboard appear, and its slide-out is what lets play go on.
                game.ballX = 328;
                game.ballState = 1;
                game.possession = 2;
                game.lastTouch = 2;
                game.playStopped = 1;

                // throwInSide 1 makes the block after the keeper throw hold the AI thrower at x
                // 330 facing left for as long as play is stopped; user throw-ins use 0.
                game.throwInSide = 1;

            } else if (game.ballX > 330 && game.lastTouch == 2 && game.throwInCooldown > 20 && game.ballY > -173 && game.ballY < 395) {
                // Same right-line rule when the AI touched last: the user's selected player throws
                // in and the AI player is held back to x 270.
                game.throwInCooldown = 0;
                game.userPlayer.x = 330;

                game.userPlayer.y = game.ballY;

                game.userPlayer.direction = 7;
                game.underPressure = 0;
                game.ballAction = 0;
                if (game.aiPlayer.x > 270) {
                    game.aiPlayer.x = 270;

                }

                game.aiPlayer.direction = 3;

                game.aiPlayer.moving = 0;

                game.ballX = 328;
                game.ballState = 1;
                game.possession = 1;
                game.lastTouch = 1;
                game.playStopped = 1;
                game.throwInSide = 0;

            } else if (game.ballX < -154 && game.lastTouch == 1 && game.throwInCooldown > 20 && game.ballY > -173 && game.ballY < 395) {
                // Left touchline (x below -154) after a user touch: the AI throws in from x -154
                // facing right, the ball goes to -150, and the user's player is kept at x -90 or
                // more.
                game.throwInCooldown = 0;

                game.aiPlayer.x = -154;

                game.aiPlayer.y = game.ballY;

                game.aiPlayer.direction = 3;
                game.underPressure = 0;
                game.ballAction = 0;
                if (game.userPlayer.x < -90) {
                    game.userPlayer.x = -90;

                }
                game.userPlayer.direction = 7;

                game.userPlayer.moving = 0;

                game.ballX = -150;
                game.ballState = 1;
                game.possession = 2;
                game.lastTouch = 2;
                game.playStopped = 1;

                game.throwInSide = 2;

            } else if (game.ballX < -154 && game.lastTouch == 2 && game.throwInCooldown > 20 && game.ballY > -173 && game.ballY < 395) {
                // Left touchline after an AI touch: the user's player throws in and the AI player
                // is kept at x -90 or more.
                game.throwInCooldown = 0;

                game.userPlayer.x = -154;

                game.userPlayer.y = game.ballY;

                game.userPlayer.direction = 3;
                game.underPressure = 0;
                game.ballAction = 0;
                if (game.aiPlayer.x < -90) {
                    game.aiPlayer.x = -90;

                }

                game.aiPlayer.direction = 7;

                game.aiPlayer.moving = 0;

                game.ballX = -150;
                game.ballState = 1;
                game.possession = 1;
                game.lastTouch = 1;
                game.playStopped = 1;
                game.throwInSide = 0;

            } else if (game.ballState != 4) {

                // Goal lines are checked here only while no shot is in flight, since updateBall
                // judges shots itself. At or above y -173 the ball goes 5 px below the user
                // keeper; restartSide 2 and keeperHolding 1 then make that keeper hold it until
                // the fire key throws it.
                if (game.ballY <= -173) {
                    game.ballAction = 0;
                    game.ballState = 0;
                    game.shotForce = 6;
                    game.shotResult = 0;
                    game.ballInNet = 0;
                    game.ballX = game.userKeeper.x;
                    game.ballY = game.userKeeper.y + 5;
                    game.restartSide = 2;
                    game.keeperHolding = 1;
                } else if (game.ballY > 395) {
                    // Past y 395 the AI keeper takes the ball 5 px above itself; keeperHolding 2
                    // starts the automatic AI keeper throw a few steps further down in paint.
                    game.ballAction = 0;
                    game.ballState = 0;
                    game.shotForce = 6;
                    game.shotResult = 0;
                    game.ballInNet = 0;
                    game.ballX = game.aiKeeper.x;
                    game.ballY = game.aiKeeper.y - 5;
                    game.restartSide = 1;
                    game.keeperHolding = 2;
                }
            }
            // The ball update runs after all decisions above, so it already sees this frame's
            // ballAction, target and restart values.
            updateBall(g);
            // Scans all 11 user players. The first whose 20x20 box overlaps the 8x8 ball box takes
            // the ball when the user lacks it, the ball is loose, dribbled or on a ground pass
            // (not a lob or shot), the walk-on is over, more than 20 frames have passed since the
            // last touch and no AI restart (restartSide 1) is running.
            for (int i = 0; i < 11; i++) {
                if (game.possession != 1 && overlaps(game.userPlayers[i].x + game.cameraX - 10, (game.userPlayers[i].y + game.cameraY - 10), 20, 20, game.ballX + game.cameraX - 4, game.ballY + game.cameraY - 4, 8, 8) && (game.ballState == 0 || game.ballState == 2 || game.ballState == 1) && game.formationPhase == 0 && game.touchCooldown > 20 && game.restartSide != 1) {

                    game.userPlayer = game.userPlayers[i];
                    game.userPlayer.moving = 1;
                    // Touching the ball also ends a keeper throw that is still in flight.
                    if (game.keeperThrow == 1) {
                        game.userPlayer.moving = 1;

                        game.keeperThrow = 0;
                    }
                    System.out.println("touch ball...");
                    // Taking the ball from the AI while facing a diagonal (2, 4, 6 or 8) marks
                    // this player as sliding (slideTeam 1); it is then drawn with the slide
                    // sprites in that direction.
                    if (game.possession == 2 && (game.userPlayer.direction == 2 || game.userPlayer.direction == 4 || game.userPlayer.direction == 6 || game.userPlayer.direction == 8)) {
                        game.userSlideIndex = i;
                        game.slideTeam = 1;
                        game.userShotDirection = game.userPlayer.direction;
                    }
                    game.userOwnerIndex = i;

                    game.possession = 1;
                    game.lastTouch = 1;

                    // Restarts the 20-frame touch cooldown; the break allows only one taker per
                    // frame.
                    game.touchCooldown = 0;
                    break;
                } else if (!overlaps(game.userPlayers[game.userOwnerIndex].x + game.cameraX - 10, (game.userPlayers[game.userOwnerIndex].y + game.cameraY - 10), 20, 20, game.ballX + game.cameraX - 4,
                        game.ballY + game.cameraY - 4, 8, 8) && game.possession == 1) {
                    // Reached when player i did not take the ball: if the owner recorded at the
                    // last take no longer overlaps the ball, user possession ends. The test
                    // repeats for each index that does not take it.
                    game.possession = 0;
                    System.out.println("lost ball...");
                }
            }
            // When the AI keeper holds the ball (keeperHolding 2) a throw starts, aimed at the
            // current chaser's position with the same 20-frame lob setup as a pass; the chaser
            // becomes the AI carrier.
            if (game.keeperThrow == 0 && game.keeperHolding == 2) {

                game.keeperThrow = 1;

                game.aiPlayer = game.aiChaser;
                game.targetX = game.aiPlayer.x;
                game.targetY = game.aiPlayer.y;

                if (game.targetY <= game.ballY) {
                    game.lobVertical = 1;
                } else {
                    game.lobVertical = 2;
                }
                if (game.targetX >= game.ballX) {
                    game.lobHorizontal = 1;
                } else {
                    game.lobHorizontal = 2;
                }
                game.stepX = (((game.targetX - game.ballX) * 100) / 20) / 100;
                game.stepY = (((game.targetY - game.ballY) * 100) / 20) / 100;
                game.flightFrame = 0;
                game.shadowHeight = 0;
                game.ballHeight = 0;
            }

            // Keeper throw flight: updateBall skips all of its states while keeperThrow is 1, so
            // the throw is moved, drawn and landed here instead.
            if (game.keeperThrow == 1) {


                // The receiver on the keeper's side is stopped so the ball can land at the
                // position it was aimed at.
                if (game.keeperHolding == 2) {

                    game.aiPlayer.moving = 0;


                } else if (game.keeperHolding == 1) {
                    game.userPlayer.moving = 0;

                }


                // flightFrame counts the frames of this flight; the height change and the shadow
                // size below depend on it.
                game.flightFrame++;

                game.ballX += game.stepX;
                game.ballY += game.stepY;

                // ballDrawY lifts the drawn ball off its ground track by ballHeight * stepY / 100,
                // using the height from before this frame's change.
                game.ballDrawY = game.ballY + ((game.ballHeight * game.stepY) / 100);
                // When the ball rises on screen (lobVertical 1) the height grows 60 per frame for
                // frames 1 to 10 and then falls; when it travels down (2) the signs are reversed.
                // Multiplied by a stepY of the matching sign the lift is upward both ways: stepY
                // -4 with height 600, or stepY 4 with height -600, both draw the ball 24 px
                // higher.
                if (game.lobVertical == 1) {

                    if (game.flightFrame > 10) {

                        game.ballHeight -= 60;
                    } else {

                        game.ballHeight += 60;
                    }
                } else if (game.lobVertical == 2) {

                    if (game.flightFrame <= 10) {
                        game.ballHeight -= 60;

                    } else {
                        game.ballHeight += 60;

                    }

                }
                // The shadow under the ground point shrinks as the ball rises: height 6 on frames
                // 1 to 4 and from 16 on, 4 on frames 5 to 8 and 12 to 15, and 2 on frames 9 to 11.
                if (game.flightFrame > 4 && game.flightFrame < 16) {

                    if ((game.flightFrame >= 5 && game.flightFrame <= 8) || (game.flightFrame >= 12 && game.flightFrame <= 15)) {
                        game.shadowHeight = 4;

                    } else if (game.flightFrame >= 9 && game.flightFrame <= 11) {

                        game.shadowHeight = 2;
                    }
                } else {
                    game.shadowHeight = 6;

                }
                g.setColor(30, 90, 30);
                // The shadow is drawn at ballY, the ground point, and the ball image at ballDrawY,
                // the lifted point.
                g.fillArc(game.ballX - 3 + game.cameraX, game.ballY - 3 + game.cameraY, 6, game.shadowHeight, 0, 360);

                // ballFrame cycles 0 to 3, picking one of four ball images and advancing one per
                // frame, which animates the ball.
                if (game.ballFrame == 0) {
                    g.drawImage(game.ballImage0, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
                } else if (game.ballFrame == 1) {
                    g.drawImage(game.ballImage1, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
                } else if (game.ballFrame == 2) {
                    g.drawImage(game.ballImage2, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
                } else if (game.ballFrame == 3) {
                    g.drawImage(game.ballImage3, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
                }

                game.ballFrame++;
                if (game.ballFrame >= 4) {
                    game.ballFrame = 0;
                }
                // The flight ends once the drawn ball passes the target on either axis in its
                // direction of travel; for a throw up and to the right that is ballDrawY below
                // targetY or ballX beyond targetX. Possession then goes to the keeper's side, the
                // keeper flags clear and the ball is dribbled (state 1).
                if (game.lobHorizontal == 1 && game.lobVertical == 1 && (game.ballDrawY < game.targetY || game.ballX > game.targetX)) {
                    if (game.keeperHolding == 1) {
                        game.possession = 1;
                        game.lastTouch = 1;
                    } else if (game.keeperHolding == 2) {
                        game.possession = 2;
                        game.lastTouch = 2;
                    }
                    game.keeperHolding = 0;
                    game.keeperThrow = 0;
                    game.ballState = 1;
                    game.ballAction = 0;
                } else if (game.lobHorizontal == 1 && game.lobVertical == 2 && (game.ballDrawY > game.targetY || game.ballX > game.targetX)) {
                    if (game.keeperHolding == 1) {
                        game.possession = 1;
                        game.lastTouch = 1;
                    } else if (game.keeperHolding == 2) {
                        game.possession = 2;
                        game.lastTouch = 2;
                    }
                    game.keeperHolding = 0;
                    game.keeperThrow = 0;
                    game.ballState = 1;
                    game.ballAction = 0;
                } else if (game.lobHorizontal == 2 && game.lobVertical == 1 && (game.ballDrawY < game.targetY || game.ballX < game.targetX)) {
                    if (game.keeperHolding == 1) {
                        game.possession = 1;
                        game.lastTouch = 1;
                    } else if (game.keeperHolding == 2) {
                        game.possession = 2;
                        game.lastTouch = 2;
                    }
                    game.keeperHolding = 0;
                    game.keeperThrow = 0;
                    game.ballState = 1;
                    game.ballAction = 0;
                } else if (game.lobHorizontal == 2 && game.lobVertical == 2 && (game.ballDrawY > game.targetY || game.ballX < game.targetX)) {
                    if (game.keeperHolding == 1) {
                        game.possession = 1;
                        game.lastTouch = 1;
                    } else if (game.keeperHolding == 2) {
                        game.possession = 2;
                        game.lastTouch = 2;
                    }
                    game.keeperHolding = 0;
                    game.keeperThrow = 0;
                    game.ballState = 1;
                    game.ballAction = 0;
                } else if (game.ballX == game.targetX && game.ballY == game.targetY) {
                    // Exact arrival on both axes also ends the flight, with the same hand-over.
                    if (game.ballX == game.targetX && game.ballY == game.targetY) {
                        if (game.keeperHolding == 1) {
                            game.possession = 1;
                            game.lastTouch = 1;
                        } else if (game.keeperHolding == 2) {
                            game.possession = 2;
                            game.lastTouch = 2;
                        }
                        game.keeperHolding = 0;
                        game.keeperThrow = 0;
                        game.ballState = 1;
                        game.ballAction = 0;
                    }
                } else {
                    // Still short of the target: an extra 1 px nudge toward it on each axis, on
                    // top of stepX and stepY, so a throw shorter than 20 px, whose step truncates
                    // to 0, still arrives.
                    if (game.ballX > game.targetX) {
                        game.ballX--;
                    } else if (game.ballX < game.targetX) {
                        game.ballX++;
                    }
                    if (game.ballY > game.targetY) {
                        game.ballY--;
                    } else if (game.ballY < game.targetY) {
                        game.ballY++;
                    }
                }
            }


            // Holds the AI thrower on its touchline, facing into the pitch, for as long as play
            // stays stopped after an AI throw-in.
            if (game.playStopped == 1) {
                if (game.throwInSide == 1) {
                    game.aiPlayer.x = 330;
                    game.aiPlayer.direction = 7;
                } else if (game.throwInSide == 2) {
                    game.aiPlayer.x = -154;
                    game.aiPlayer.direction = 3;
                }
            }

            // Markers are hidden during the shootout; otherwise a marker is drawn under the
            // controlled player.
            if (game.shootoutTurn == 0) {
                g.drawImage(game.markerImage, game.userPlayer.x + game.cameraX, (game.userPlayer.y + game.cameraY) - 2, Graphics.HCENTER | Graphics.VCENTER);
                // The pass target's marker blinks (shown on even frames) while the user has the
                // ball at y 208 or less; past y 208 the '0' key shoots instead.
                if (game.possession == 1 && game.userPlayer.y <= 208 && game.frameCount % 2 == 0) {
                    g.drawImage(game.markerImage, game.userPlayers[game.passTargetIndex].x + game.cameraX, (game.userPlayers[game.passTargetIndex].y + game.cameraY) - 2, Graphics.HCENTER | Graphics.VCENTER);
                }
            }

            // Outfield players are drawn only outside the shootout; in it, drawUserPlayerReset and
            // drawAiPlayerReset draw the taker.
            if (game.shootoutTurn == 0) {
                for (int k = 0; k < 11; k++) {
                    // A moving player is drawn running unless play is stopped or it stands at a
                    // pitch edge (x -140 or less, x 315 or more, y -163 or less, y 388 or more)
                    // while facing out across that edge; for example x -145 facing 6, 7 or 8 is
                    // drawn standing.
                    if (game.playStopped == 0 && game.userPlayers[k].moving == 1 && ((game.userPlayers[k].x > -140 || (game.userPlayers[k].direction != 7 && game.userPlayers[k].direction != 8 && game.userPlayers[k].direction != 6))
                            && (game.userPlayers[k].x < 315 || (game.userPlayers[k].direction != 3 && game.userPlayers[k].direction != 2 && game.userPlayers[k].direction != 4))
                            && (game.userPlayers[k].y > -163 || (game.userPlayers[k].direction != 8 && game.userPlayers[k].direction != 1 && game.userPlayers[k].direction != 2))
                            && (game.userPlayers[k].y < 388 || (game.userPlayers[k].direction != 6 && game.userPlayers[k].direction != 5 && game.userPlayers[k].direction != 4)))) {

                        // The sliding tackler is drawn with the slide sprites in the stored shot
                        // direction instead of the running frames.
                        if (game.slideTeam == 1 && k == game.userSlideIndex) {
                            game.userPlayers[k].drawSliding(g, game.userSlideSprites, game.userShotDirection);
                        } else {
                            // Running frames run 0 to 7; the counter is wrapped here before
                            // drawing.
                            if (game.userPlayers[k].frame >= 8) {
                                game.userPlayers[k].frame = 0;
                            }

                            game.userPlayers[k].drawRunning(g, game.userSprites);
                        }
                    } else {
                        game.userPlayers[k].drawStanding(g, game.userSprites);
                    }
                }


                // The AI side uses the same drawing rules, with slideTeam 2 and aiSlideIndex for
                // its slide tackle.
                for (int k = 0; k < 11; k++) {
                    if (game.playStopped == 0 && game.aiPlayers[k].moving == 1 && ((game.aiPlayers[k].x > -140 || (game.aiPlayers[k].direction != 7 && game.aiPlayers[k].direction != 8 && game.aiPlayers[k].direction != 6))
                            && (game.aiPlayers[k].x < 315 || (game.aiPlayers[k].direction != 3 && game.aiPlayers[k].direction != 2 && game.aiPlayers[k].direction != 4))
                            && (game.aiPlayers[k].y > -163 || (game.aiPlayers[k].direction != 8 && game.aiPlayers[k].direction != 1 && game.aiPlayers[k].direction != 2))
                            && (game.aiPlayers[k].y < 388 || (game.aiPlayers[k].direction != 6 && game.aiPlayers[k].direction != 5 && game.aiPlayers[k].direction != 4)))) {
                        if (game.slideTeam == 2 && k == game.aiSlideIndex) {

                            game.aiPlayers[k].drawSliding(g, game.aiSlideSprites, game.aiShotDirection);
                        } else {
                            if (game.aiPlayers[k].frame >= 8) {
                                game.aiPlayers[k].frame = 0;
                            }
                            game.aiPlayers[k].drawRunning(g, game.aiSprites);
                        }
                    } else {
                        game.aiPlayers[k].drawStanding(g, game.aiSprites);
                    }
                }

            }
            // Each frame the user has the ball, key requests become ball states: 5 a ground pass
            // to passTargetIndex, 3 a lob, 9 a shot, anything else a dribble. Because this runs
            // after updateBall, a dribble that updateBall dropped to state 0 on this frame is set
            // back to 1.
            if (game.possession == 1) {
                if (game.ballAction == 5) {
                    game.ballState = 2;
                    game.targetX = game.userPlayers[game.passTargetIndex].x;
                    game.targetY = game.userPlayers[game.passTargetIndex].y;

                } else if (game.ballAction == 3) {
                    game.ballState = 3;
                    game.targetX = game.userPlayers[game.passTargetIndex].x;
                    game.targetY = game.userPlayers[game.passTargetIndex].y;

                    if (game.targetY <= game.ballY) {
                        game.lobVertical = 1;
                    } else {
                        game.lobVertical = 2;
                    }
                    if (game.targetX >= game.ballX) {
                        game.lobHorizontal = 1;
                    } else {
                        game.lobHorizontal = 2;
                    }
                    // The same d / 20 per-frame step as the AI lob, for a 20-frame flight.
                    game.stepX = (((game.targetX - game.ballX) * 100) / 20) / 100;
                    game.stepY = (((game.targetY - game.ballY) * 100) / 20) / 100;
                    game.flightFrame = 0;
                    game.shadowHeight = 0;
                    game.ballHeight = 0;
                } else if (game.ballAction == 9) {
                    game.ballState = 4;
                    game.flightFrame = 0;
                    game.shadowHeight = 0;
                    game.ballHeight = 0;
                } else {
                    game.ballState = 1;
                }
            }

            // widen the pass search area in the facing direction and pick the first teammate inside it
            if (game.possession == 1 && game.ballAction == 0) {
                // passScanA, B and C are screen-space bounds that the direction keys reset to the
                // player's screen position. Each frame they widen by 8 or 10 px until a limit (0
                // or 208), and the lowest-index teammate inside, other than the owner, becomes the
                // pass target; passTargetIndex keeps its old value when none fits.
                if (game.userPlayer.direction == 1) {

                    // Facing up: A is the top edge moving up, B the right edge moving right and C
                    // the left edge moving left, 8 px per frame each, while A is above 0. From
                    // screen (88, 104), five frames give A 64, B 128 and C 48, so a teammate at
                    // screen (100, 80) is found.
                    if (game.passScanA > 0) {
                        game.passScanA -= 8;
                        game.passScanB += 8;
                        game.passScanC -= 8;
                    }

                    for (int k = 0; k < 11; k++) {
                        if (k != game.userOwnerIndex && (game.userPlayers[k].x + game.cameraX) > game.passScanC && (game.userPlayers[k].x + game.cameraX) < game.passScanB && (game.userPlayers[k].y + game.cameraY) > game.passScanA && (game.userPlayers[k].y + game.cameraY) < (game.userPlayer.y + game.cameraY)) {
                            game.passTargetIndex = k;
                            break;
                        }
                    }
                } else if (game.userPlayer.direction == 2) {

                    // Facing up-right: the top edge A rises and the right edge B moves right by 10
                    // per frame; the box runs from the player's own x to B and from A down to the
                    // player's y.
                    if (game.passScanA > 0) {
                        game.passScanA -= 10;

                        game.passScanB += 10;

                    }
                    for (int k = 0; k < 11; k++) {
                        if (k != game.userOwnerIndex && (game.userPlayers[k].x + game.cameraX) > (game.userPlayer.x + game.cameraX) && (game.userPlayers[k].x + game.cameraX) < game.passScanB && (game.userPlayers[k].y + game.cameraY) > game.passScanA && (game.userPlayers[k].y + game.cameraY) < (game.userPlayer.y + game.cameraY)) {
                            game.passTargetIndex = k;
                            break;
                        }
                    }
                } else if (game.userPlayer.direction == 3) {

                    // Facing right: A, which starts at the player's screen x, is the right edge
                    // moving right; B is the top moving up and C the bottom moving down, 8 px
                    // each, while B stays above 0.
                    if (game.passScanB > 0) {
                        game.passScanA += 8;

                        game.passScanB -= 8;
                        game.passScanC += 8;
                    }
                    for (int k = 0; k < 11; k++) {
                        if (k != game.userOwnerIndex && (game.userPlayers[k].x + game.cameraX) > (game.userPlayer.x + game.cameraX) && (game.userPlayers[k].x + game.cameraX) < game.passScanA && (game.userPlayers[k].y + game.cameraY) > game.passScanB && (game.userPlayers[k].y + game.cameraY) < game.passScanC) {
                            game.passTargetIndex = k;
                            break;
                        }
                    }
                } else if (game.userPlayer.direction == 4) {

                    // Facing down-right: the bottom edge A and right edge B grow by 10 per frame
                    // until A reaches 208; the box starts at the player's x and y.
                    if (game.passScanA < 208) {
                        game.passScanA += 10;
                        game.passScanB += 10;
                    }
                    for (int k = 0; k < 11; k++) {
                        if (k != game.userOwnerIndex && (game.userPlayers[k].x + game.cameraX) > (game.userPlayer.x + game.cameraX) && (game.userPlayers[k].x + game.cameraX) < game.passScanB && (game.userPlayers[k].y + game.cameraY) < game.passScanA && (game.userPlayers[k].y + game.cameraY) > (game.userPlayer.y + game.cameraY)) {
                            game.passTargetIndex = k;
                            break;
                        }
                    }
                } else if (game.userPlayer.direction == 5) {

                    // Facing down: the bottom edge A and right edge B grow by 8 and the left edge
                    // C moves left by 8, until A reaches 208.
                    if (game.passScanA < 208) {
                        game.passScanA += 8;
                        game.passScanB += 8;
                        game.passScanC -= 8;
                    }
                    for (int k = 0; k < 11; k++) {
                        if (k != game.userOwnerIndex && (game.userPlayers[k].x + game.cameraX) > game.passScanC && (game.userPlayers[k].x + game.cameraX) < game.passScanB && (game.userPlayers[k].y + game.cameraY) < game.passScanA && (game.userPlayers[k].y + game.cameraY) > (game.userPlayer.y + game.cameraY)) {
                            game.passTargetIndex = k;
                            break;
                        }
                    }
                } else if (game.userPlayer.direction == 6) {

                    // Facing down-left: the bottom edge A grows downward and the left edge B moves
                    // left, 10 per frame, until A reaches 208.
                    if (game.passScanA < 208) {
                        game.passScanA += 10;
                        game.passScanB -= 10;
                    }
                    for (int k = 0; k < 11; k++) {
                        if (k != game.userOwnerIndex && (game.userPlayers[k].x + game.cameraX) < (game.userPlayer.x + game.cameraX) && (game.userPlayers[k].x + game.cameraX) > game.passScanB && (game.userPlayers[k].y + game.cameraY) < game.passScanA && (game.userPlayers[k].y + game.cameraY) > (game.userPlayer.y + game.cameraY)) {

                            game.passTargetIndex = k;

                            break;
                        }
                    }
                } else if (game.userPlayer.direction == 7) {

                    // Facing left: the left edge A moves left, the top B up and the bottom C down,
                    // 8 px each, while B stays above 0.
                    if (game.passScanB > 0) {
                        game.passScanA -= 8;

                        game.passScanB -= 8;
                        game.passScanC += 8;
                    }
                    for (int k = 0; k < 11; k++) {
                        if (k != game.userOwnerIndex && (game.userPlayers[k].x + game.cameraX) < (game.userPlayer.x + game.cameraX) && (game.userPlayers[k].x + game.cameraX) > game.passScanA && (game.userPlayers[k].y + game.cameraY) > game.passScanB && (game.userPlayers[k].y + game.cameraY) < game.passScanC) {

                            game.passTargetIndex = k;

                            break;
                        }

                    }
                } else if (game.userPlayer.direction == 8) {

                    // Facing up-left: the top edge A and left edge B move by 10 per frame while A
                    // is above 0.
                    if (game.passScanA > 0) {
                        game.passScanA -= 10;

                        game.passScanB -= 10;

                    }
                    for (int k = 0; k < 11; k++) {
                        if (k != game.userOwnerIndex && (game.userPlayers[k].x + game.cameraX) < (game.userPlayer.x + game.cameraX) && (game.userPlayers[k].x + game.cameraX) > game.passScanB && (game.userPlayers[k].y + game.cameraY) > game.passScanA && (game.userPlayers[k].y + game.cameraY) < (game.userPlayer.y + game.cameraY)) {

                            game.passTargetIndex = k;

                            break;
                        }
                    }
                }
            }
            // During the walk-on players only walk to their slots; afterwards keepers are moved
            // first, then either a shootout taker, open-play team movement, or one of the two
            // timed restarts is run.
            if (game.formationPhase == 1) {
                updateFormationPositions();
            } else {
                drawGoalkeepers(g);
                // Shootout: turn 1 is a user penalty and turn 2 an AI penalty; only the taker and
                // the keepers act.
                if (game.shootoutTurn == 1) {
                    drawUserPlayerReset(g);

                } else if (game.shootoutTurn == 2) {

                    drawAiPlayerReset(g);
                } else if (game.restartSide == 0) {
                    // Open play: off-ball user players move first, then all AI players; a pending
                    // free kick then overrides their positions and freezes them.
                    updateUserPlayers();
                    updateAiPlayers(g);
                    if (game.freeKick != 0) {
                        setupKickoffPositions();
                    }
                } else if (game.restartSide == 1) {
                    // restartSide 1, after the AI keeper gets the ball: user players run up the
                    // pitch, AI non-defenders right of the ball (and x below 352) go up-right and
                    // other non-defenders up-left; defenders more than 30 px from the ball's x and
                    // above y 280 move down and diagonally toward it. The touch loop blocks the
                    // user from the ball meanwhile.
                    for (int j = 0; j < 10; j++) {
                        game.userPlayers[j].direction = 1;
                        game.userPlayers[j].moving = 1;
                        if (game.aiPlayers[j].x > game.ballX && game.aiPlayers[j].x < 352 && game.aiPlayers[j].role != 'd') {
                            game.aiPlayers[j].direction = 2;

                        } else if (game.aiPlayers[j].x > -176 && game.aiPlayers[j].role != 'd') {
                            game.aiPlayers[j].direction = 8;

                        } else if (game.aiPlayers[j].x > (game.ballX + 30) && game.aiPlayers[j].y < 280 && game.aiPlayers[j] != game.aiPlayer) {
                            game.aiPlayers[j].direction = 6;

                        } else if (game.aiPlayers[j].x < (game.ballX - 30) && game.aiPlayers[j].y < 280 && game.aiPlayers[j] != game.aiPlayer) {
                            game.aiPlayers[j].direction = 4;

                        }
                    }

                    // After 50 frames of this the restart ends and open-play movement resumes.
                    game.restartTimer++;

                    if (game.restartTimer >= 50) {

                        game.restartTimer = 0;

                        game.restartSide = 0;
                    }

                } else if (game.restartSide == 2) {
                    // restartSide 2, after the user keeper gets the ball, mirrors this: AI players
                    // run down, user non-defenders go down-right or down-left, and the remaining
                    // user players with y above -160 move up and diagonally toward the ball's x.
                    // The AI touch check ignores the ball meanwhile.
                    for (int j = 0; j < 10; j++) {
                        game.aiPlayers[j].direction = 5;

                        game.aiPlayers[j].moving = 1;

                        if (game.userPlayers[j].x > game.ballX && game.userPlayers[j].x < 352 && game.userPlayers[j].role != 'd') {
                            game.userPlayers[j].direction = 4;

                        } else if (game.userPlayers[j].x > -176 && game.userPlayers[j].role != 'd') {
                            game.userPlayers[j].direction = 6;

                        } else if (game.userPlayers[j].x > (game.ballX + 30) && game.userPlayers[j].x < 352 && game.userPlayers[j].y > -160 && game.userPlayers[j] != game.userPlayer) {
                            game.userPlayers[j].direction = 8;

                        } else if (game.userPlayers[j].x < (game.ballX - 30) && game.userPlayers[j].x > -176 && game.userPlayers[j].y > -160 && game.userPlayers[j] != game.userPlayer) {

                            game.userPlayers[j].direction = 2;

                        }

                    }
                    game.restartTimer++;

                    if (game.restartTimer >= 50) {

                        game.restartTimer = 0;

                        game.restartSide = 0;

                    }

                }

            }

            // Drawn after the players so the bottom goal covers anyone standing in it.
            g.drawImage(game.bottomGoalImage, 24 + game.cameraX, game.cameraY + 376, Graphics.LEFT | Graphics.TOP);


            // match clock
            if (game.shootoutTurn == 0) {
                if (!game.isGoldenGoal(game)) {
                    // Seconds: below 10 a 0 image then the digit; from 10 to 58 the decimal string
                    // is split, so 37 draws 3 then 7; at 59 or more nothing is drawn and the
                    // counter goes back to 0.
                    if (game.matchSeconds < 10) {
                        g.drawImage(game.digitImages[0], game.screenWidth - 20, 5, Graphics.TOP | Graphics.HCENTER);
                        g.drawImage(game.digitImages[game.matchSeconds], game.screenWidth - 12, 5, Graphics.TOP | Graphics.HCENTER);

                    } else if (game.matchSeconds >= 10 && game.matchSeconds < 59) {
                        int tens = Integer.parseInt(Integer.toString(game.matchSeconds).substring(0, 1));
                        int units = Integer.parseInt(Integer.toString(game.matchSeconds).substring(1, 2));

                        g.drawImage(game.digitImages[tens], game.screenWidth - 20, 5, Graphics.TOP | Graphics.HCENTER);
                        g.drawImage(game.digitImages[units], game.screenWidth - 12, 5, Graphics.TOP | Graphics.HCENTER);
                    } else {
                        game.matchSeconds = 0;
                    }

                    // Minutes use the same two-slot layout at screenWidth - 38 and - 30, with the
                    // colon at - 25; 45 draws 4 and 5, and 90 draws 9 and 0.
                    if (game.matchMinutes < 10) {

                        g.drawImage(game.digitImages[0], game.screenWidth - 38, 5, Graphics.TOP | Graphics.HCENTER);
                        g.drawImage(game.digitImages[game.matchMinutes], game.screenWidth - 30, 5, Graphics.TOP | Graphics.HCENTER);
                        g.drawImage(game.colonImage, game.screenWidth - 25, 5, Graphics.TOP | Graphics.HCENTER);

                    } else {

                        String minutes = Integer.toString(game.matchMinutes);
                        int tens = Integer.parseInt(minutes.substring(0, 1));
                        int units = Integer.parseInt(minutes.substring(1, 2));
                        g.drawImage(game.digitImages[tens], game.screenWidth - 38, 5, Graphics.TOP | Graphics.HCENTER);
                        g.drawImage(game.digitImages[units], game.screenWidth - 30, 5, Graphics.TOP | Graphics.HCENTER);
                        g.drawImage(game.colonImage, game.screenWidth - 25, 5, Graphics.TOP | Graphics.HCENTER);

                    }
                } else {
                    // In golden goal the clock is replaced by this text.
                    TextRenderer.drawText(g, "Golden Goal...", game.screenWidth - 38, 5, Graphics.LEFT | Graphics.TOP, TextRenderer.defaultStyle);
                }
            }


            // At 90 minutes with a winner, play stops for good (playStopped 2) and time is marked
            // up; the next fire key then ends the match.
            if (game.matchMinutes >= 90 && game.aiGoals != game.userGoals && game.shootoutTurn == 0) {

                game.playStopped = 2;
                game.setTimeUp(game, true);

            } else if (game.shootoutTurn == 0 && game.matchMinutes >= 90) {

                // At 90 minutes level, frameCount restarts and golden goal begins; with golden
                // goal set, the clock conditions at the top of paint no longer advance.
                game.frameCount = 0;
                game.playStopped = 2;
                game.setTimeUp(game, true);
                game.setGoldenGoal(game, true);

                TextRenderer.drawText(g, "Golden Goal",
                        game.screenWidth / 2, game.screenHeight / 2, Graphics.LEFT | Graphics.TOP, TextRenderer.defaultStyle);
            }


            // After a golden goal the result text waits for the goal timer to go negative, which
            // the goal display below does after 30 frames.
            if (game.isGoldenGameOver(game)) {
                if (game.getGoalTimer(game) < 0) {
                    if (game.aiGoals > game.userGoals) {
                        TextRenderer.drawText(g, "You Lost",
                                game.screenWidth / 2, game.screenHeight / 2, Graphics.LEFT | Graphics.TOP, TextRenderer.defaultStyle);
                    } else if (game.aiGoals < game.userGoals) {

                        TextRenderer.drawText(g, "You Win",
                                game.screenWidth / 2, game.screenHeight / 2, Graphics.LEFT | Graphics.TOP, TextRenderer.defaultStyle);
                    }
                }

                System.out.println("win1");
            } else if (game.isExtraTime(game) && !game.isLoaded(game)) {
                if (game.aiGoals > game.userGoals) {
                    TextRenderer.drawText(g, "You Lost",
                            game.screenWidth / 2, game.screenHeight / 2, Graphics.LEFT | Graphics.TOP, TextRenderer.defaultStyle);
                } else if (game.aiGoals < game.userGoals) {

                    TextRenderer.drawText(g, "You Win",
                            game.screenWidth / 2, game.screenHeight / 2, Graphics.LEFT | Graphics.TOP, TextRenderer.defaultStyle);
                }
                System.out.println("win2");
            }
            // In golden goal, the first frame with unequal scores stops play and sets the
            // golden-game-over flag, which the fire key turns into the result screen.
            if (game.isGoldenGoal(game) && game.aiGoals != game.userGoals) {
                System.out.println("goldenGameOver");
                game.playStopped = 2;
                game.setGoldenGameOver(game, true);
            }
            // The free-kick text shows for the first 40 frames counted by freeKickMessageTimer
            // while any free kick is pending; the counter is not reset in this class.
            if (game.freeKickMessageTimer < 40 && (game.freeKick == 1 || game.freeKick == 2)) {

                TextRenderer.drawText(g, "Free Kick", game.screenWidth / 2, game.screenHeight / 2, Graphics.LEFT | Graphics.TOP, TextRenderer.defaultStyle);


                game.freeKickMessageTimer++;
            }


            // After a goal (shotResult 2) the goal text shows while the goal timer is between 0
            // and 29. The timer only advances in extra time or after a golden-game-over; any value
            // outside 0 to 29 is set to -1, which unlocks the golden-goal result text above.
            if (game.shotResult == 2) {


                if (game.getGoalTimer(game) >= 0 && game.getGoalTimer(game) < 30) {

                    TextRenderer.drawText(g, "Goal", game.screenWidth / 2, game.screenHeight / 2, Graphics.LEFT | Graphics.TOP, TextRenderer.defaultStyle);
                    if (game.isExtraTime(game) || game.isGoldenGameOver(game)) {
                        game.setGoalTimer(game, game.getGoalTimer(game) + 1);
                    }
                } else {

                   game.setGoalTimer(game, -1);
                }
            }

            // Any stoppage outside extra time and golden goal shows the scoreboard; within this
            // class, playStopped goes back to 0 only when the scoreboard finishes sliding out.
            if ((game.playStopped != 0) && !game.isExtraTime(game) && !game.isGoldenGoal(game)) {
                if (game.playStopped == 2 || game.playStopped == 1) {
                    game.setScoreboardVisible(game, true);
                }
            }

            // finishMatch is called on every frame while matchOver is 1.
            if (game.matchOver == 1) {
                game.finishMatch();

            }
            // The save text shows while either keeper holds the ball with the ball's x between 43
            // and 140; cameraX is added on both sides of each test, so the test is in world
            // coordinates.
            if ((game.keeperHolding == 1 || game.keeperHolding == 2) && game.ballX + game.cameraX >= 43 + game.cameraX
                    && game.ballX + game.cameraX <= 140 + game.cameraX) {
                TextRenderer.drawText(g, "Great Save", game.screenWidth / 2, game.screenHeight / 2, Graphics.LEFT | Graphics.TOP, TextRenderer.defaultStyle);
            }


            // The camera follows the ball at 3 px per frame, keeping its screen position within 83
            // to 93 across and 94 to 114 down. The limits (-250 to 207 vertically, -250 to 176
            // horizontally) are tested before each step, so the camera can end up to 2 px past
            // them.
            if (game.formationPhase == 0) {
                // For example, a ball drawn at screen y 90 raises cameraY by 3, which moves the
                // ball to 93 on screen on the next frame.
                if (game.ballY + game.cameraY < 94 && game.cameraY < 207) {
                    game.cameraY += 3;
                } else if (game.ballY + game.cameraY > 114 && game.cameraY > -250) {
                    game.cameraY -= 3;
                }

                if (game.ballX + game.cameraX > 93 && game.cameraX > -250) {
                    game.cameraX -= 3;
                } else if (game.ballX + game.cameraX < 83 && game.cameraX < 176) {
                    game.cameraX += 3;
                }

            } else if (game.formationPhase == 1) {
                // During the walk-on the camera follows user player formationCameraIndex at 5 px
                // per frame, within about ±207 vertically and ±176 horizontally.
                if (game.userPlayers[game.formationCameraIndex].y + game.cameraY < 94 && (game.cameraY < 207)) {
                    game.cameraY += 5;

                }
                if (game.userPlayers[game.formationCameraIndex].y + game.cameraY > 114 && game.cameraY > -207) {
                    game.cameraY -= 5;

                }
                if (game.userPlayers[game.formationCameraIndex].x + game.cameraX > 93 && (game.cameraX > -176)) {
                    game.cameraX -= 5;

                }
                if (game.userPlayers[game.formationCameraIndex].x + game.cameraX < 83 && (game.cameraX < 176)) {
                    game.cameraX += 5;
                }


                // Once that player has stopped and sits inside the same screen box on each axis
                // (or the camera is at a limit on that axis), the camera moves on to the next
                // player; after player 9 the walk-on ends and match time starts.
                if (game.userPlayers[game.formationCameraIndex].moving == 0
                        && ((((game.userPlayers[game.formationCameraIndex].y + game.cameraY >= 94) && (game.userPlayers[game.formationCameraIndex].y + game.cameraY <= 114)) || (game.cameraY >= 207 || game.cameraY <= -207))
                        && (((game.userPlayers[game.formationCameraIndex].x + game.cameraX <= 93) && (game.userPlayers[game.formationCameraIndex].x + game.cameraX >= 83)) || (game.cameraX >= 176 || game.cameraX <= -176)))) {

                    game.formationCameraIndex++;
                    if (game.formationCameraIndex == 10) {
                        game.formationPhase = 0;
                    }
                }
            }

            // menuLevel is capped at 2 on every unpaused frame.
            if (game.menuLevel >= 2) {
                game.menuLevel = 2;
            }


            // Scoreboard code start
            if (game.isScoreboardVisible(game)) {
                // slide in, then slide out
                if (scoreScrollX > 116 && !game.isScoreboardLeaving(game)) {
                    // Slide-in phase: 5 px left per frame until x is 116 or less, then the leaving
                    // flag is set. With a 176 px wide screen the board starts at 196, reaches 116
                    // after 16 frames, and then moves right from 121 to 226 in 21 more frames.
                    scoreScrollX -= 5;
                } else {
                    game.setScoreboardLeaving(game, true);
                }

                // Slide-out phase: once the board reaches screenWidth + 50 the leaving flag clears
                // and, if play was stopped, play resumes, the goal pause ends, the board hides and
                // its x returns to the start.
                if (game.isScoreboardLeaving(game)) {
                    scoreScrollX += 5;
                    if (scoreScrollX >= game.screenWidth + 50) {
                        game.setScoreboardLeaving(game, false);
                        if (game.playStopped != 0) {
                            game.playStopped = 0;
                            game.goalPause = 0;
                            game.setScoreboardVisible(game, false);  // Reset values after animation
                            scoreScrollX = game.screenWidth + 20;
                            System.out.println("stop ai");
                        }
                    }
                }

                // Top background
                g.drawImage(scoreBgImage, (scoreScrollX + 46), 17, Graphics.LEFT | Graphics.TOP);
                // Bottom background
                g.drawImage(scoreBgImage, (scoreScrollX + 46), 106, Graphics.LEFT | Graphics.TOP);

                // ---- User score, top ----
                if (game.userGoals < 10) {
                    // Single digit score
                     g.drawImage(scoreDigitImages[game.userGoals], (scoreScrollX + 68), 40, Graphics.LEFT | Graphics.TOP);
                } else {
                    // Double digit
                    g.drawImage(scoreDigitImages[game.userGoals / 10], (scoreScrollX + 50), 40, Graphics.LEFT | Graphics.TOP);
                    // Two-digit scores put the tens digit at +50 and the units at +78; a score of
                    // 12 draws 1 and then 2.
                    g.drawImage(scoreDigitImages[game.userGoals % 10], (scoreScrollX + 78), 40, Graphics.LEFT | Graphics.TOP);
                    System.out.println("ugoal=" + game.userGoals / 10 + "====" + game.userGoals % 10);
                }

                // ---- AI score, bottom ----
                if (game.aiGoals < 10) {
                    // The AI score is drawn the same way on the lower panel at y 127.
                    g.drawImage(scoreDigitImages[game.aiGoals], (scoreScrollX + 68), 127, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.drawImage(scoreDigitImages[game.aiGoals / 10], (scoreScrollX + 50), 127, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(scoreDigitImages[game.aiGoals % 10], (scoreScrollX + 78), 127, Graphics.LEFT | Graphics.TOP);
                }
            }
            // Scoreboard code end


        } else {
            // Paused: a white band with the word PAUSED across the middle of the screen; no match
            // state changes, so play continues from the same point when unpaused.
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            g.setColor(255, 255, 255);
            g.fillRect(0, game.screenHeight / 2 - 10, game.screenWidth, 20);

            g.setColor(0, 0, 0);
            g.drawString("PAUSED", game.screenWidth / 2, game.screenHeight / 2 - 5, Graphics.HCENTER | Graphics.TOP);
        }

    }

    /**
     * Handles a key press by changing shared state that the next paint acts on. Several keys share
     * an action: 5 and -5 fire, 2 and -1 run, 8 and -2 stop, 4 and -3 turn clockwise, 6 and -4
     * turn anticlockwise, while 0 shoots, -6 opens the menu and -7 toggles pause.
     */
    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -5:
                // Fire works only in open play; in the shootout its only use is releasing a
                // waiting AI penalty.
                if (!game.paused && game.shootoutTurn == 0) {
                    if (game.matchOver == 1) {
                        game.finishMatch();
                    }
                    // With the user keeper holding the ball and no throw started, fire throws it
                    // to the controlled player using the 20-frame lob setup; paint flies and lands
                    // it.
                    if (game.keeperHolding == 1 && game.keeperThrow == 0) {
                        game.keeperThrow = 1;
                        game.targetX = game.userPlayer.x;
                        game.targetY = game.userPlayer.y;

                        if (game.targetY <= game.ballY) {
                            game.lobVertical = 1;
                        } else {
                            game.lobVertical = 2;
                        }
                        if (game.targetX >= game.ballX) {
                            game.lobHorizontal = 1;
                        } else {
                            game.lobHorizontal = 2;
                        }
                        game.stepX = (((game.targetX - game.ballX) * 100) / 20) / 100;
                        game.stepY = (((game.targetY - game.ballY) * 100) / 20) / 100;
                        game.flightFrame = 0;
                        game.shadowHeight = 0;
                        game.ballHeight = 0;
                    }

                    // Otherwise fire requests a ground pass when the pass target is within 110 px
                    // on each axis of the carrier; paint turns ballAction 5 into the pass. A
                    // keeper throw started by this same press blocks the request because
                    // keeperThrow is already 1.
                    if (game.keeperThrow == 0 && game.possession == 1 && Math.abs(game.userPlayers[game.passTargetIndex].y - game.userPlayer.y) < 110 && Math.abs(game.userPlayers[game.passTargetIndex].x - game.userPlayer.x) < 110) {
                        game.ballAction = 5;
                    }
                    // Fire also takes the user's free kick, which unfreezes the players.
                    if (game.freeKick == 1) {
                        game.freeKick = 0;
                    }
                    // During the walk-on, fire snaps every player to its slot and ends the
                    // walk-on.
                    if (game.formationPhase == 1) {
                        resetPositions();
                    }

                    // At 90 minutes fire ends a decided match: resultStage copies
                    // ResultScreen.stage after prepare, plus 1 when the user won. A level score
                    // instead flags extra time and has the menu start golden goal.
                    if (game.matchMinutes >= 90 && game.aiGoals != game.userGoals && game.shootoutTurn == 0) {
                        game.matchOver = 1;
                        ResultScreen.prepare();
                        game.resultStage = ResultScreen.stage;
                        if (game.userGoals > game.aiGoals) {
                            game.resultStage++;
                        }

                    } else if (game.shootoutTurn == 0 && game.matchMinutes >= 90 && game.aiGoals == game.userGoals) {
                        game.frameCount = 0;

                        game.setExtraTime(game, true);
                        game.menu.startGoldenGoal();
                        System.out.println("go to goldengoal");
                    }
                } else if (game.shootoutTurn == 2 && game.aiPenaltyWaiting == 1 && !game.paused) {
                    // During an AI penalty, fire releases the waiting kick.
                    game.aiPenaltyWaiting = 0;
                }
                // After a golden-goal finish, fire moves to the result in the same way and clears
                // the golden-game-over, extra-time, time-up and golden-goal flags.
                if (game.isGoldenGameOver(game)) {
                    game.matchOver = 1;
                    ResultScreen.prepare();
                    game.resultStage = ResultScreen.stage;
                    if (game.userGoals > game.aiGoals) {
                        game.resultStage++;
                    }
                    game.setGoldenGameOver(game, false);
                    game.setExtraTime(game, false);
                    game.setTimeUp(game, false);
                    game.setGoldenGoal(game, false);
                }

                break;
            case -4:
                // Anticlockwise turn, wrapping 1 to 8. The pass search box restarts at the
                // player's screen position: for left or right (3, 7) A holds x and B and C hold y;
                // for any other direction A holds y and B and C hold x.
                if (!game.paused) {
                    if (game.userPlayer.direction > 1) {
                        game.userPlayer.direction--;
                    } else {
                        game.userPlayer.direction = 8;
                    }

                    if (game.userPlayer.direction == 3 || game.userPlayer.direction == 7) {
                        game.passScanB = game.userPlayer.y + game.cameraY;
                        game.passScanC = game.passScanB;
                        game.passScanA = game.userPlayer.x + game.cameraX;
                    } else {
                        game.passScanB = game.userPlayer.x + game.cameraX;
                        game.passScanC = game.passScanB;
                        game.passScanA = game.userPlayer.y + game.cameraY;
                    }

                }
                break;
            case -3:
                if (!game.paused) {
                    // Clockwise turn, wrapping 8 to 1, with the same search reset.
                    if (game.userPlayer.direction < 8) {
                        game.userPlayer.direction++;
                    } else {
                        game.userPlayer.direction = 1;
                    }

                    if (game.userPlayer.direction == 3 || game.userPlayer.direction == 7) {
                        game.passScanB = game.userPlayer.y + game.cameraY;
                        game.passScanC = game.passScanB;
                        game.passScanA = game.userPlayer.x + game.cameraX;
                    } else {
                        game.passScanB = game.userPlayer.x + game.cameraX;
                        game.passScanC = game.passScanB;
                        game.passScanA = game.userPlayer.y + game.cameraY;
                    }

                }
                break;
            case -2:
                if (!game.paused) {
                    // Stops the controlled player.
                    game.userPlayer.moving = 0;
                }
                break;
            case -1:
                // Starts running, except during a free kick so the set piece stays frozen.
                if (!game.paused && game.freeKick == 0) {
                    game.userPlayer.moving = 1;
                }
                break;
        }

        // The left soft key shows the pause menu (state 15) without pausing the match; the menu
        // image is reloaded on every press.
        if (keyCode == -6 && !game.paused) {

            // If the menu image fails to load the error is printed and game.menuImage keeps its
            // previous value; the menu opens either way.
            try {

                game.menuImage = Image.createImage("/menu.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // display.setCurrent swaps the menu in for this canvas.
            game.menuLevel = 0;
            game.state = 15;


            game.display.setCurrent(game.menu);
        }
        if (keyCode == -7) {
            // Pause toggles in either state, and repaint shows the pause band, or the match frame
            // again, straight away.
            game.paused = !game.paused;
            repaint();
        }
        if (keyCode == 48 && !game.paused) {
            // The '0' key shoots only for a carrier past y 208, in its current facing. It is not
            // limited to open play, so it is also the key that takes a user penalty, whose taker
            // stands at y 345.
            if (game.possession == 1 && game.userPlayer.y > 208) {
                game.ballAction = 9;
                game.userShotDirection = game.userPlayer.direction;
            }
            // Shooting also takes the user's free kick.
            if (game.freeKick == 1) {
                game.freeKick = 0;
            }
        }
        if (keyCode == 50 && !game.paused) {

            // Key 2 runs, with the same free-kick rule as -1.
            if (game.freeKick == 0) {
                game.userPlayer.moving = 1;
            }
        }

        // Key 4 turns clockwise like -3 and resets the pass search box the same way.
        if (keyCode == 52 && !game.paused) {
            if (game.userPlayer.direction < 8) {
                game.userPlayer.direction++;
            } else {
                game.userPlayer.direction = 1;
            }

            if (game.userPlayer.direction == 3 || game.userPlayer.direction == 7) {
                game.passScanB = game.userPlayer.y + game.cameraY;
                game.passScanC = game.passScanB;
                game.passScanA = game.userPlayer.x + game.cameraX;
            } else {
                game.passScanB = game.userPlayer.x + game.cameraX;
                game.passScanC = game.passScanB;
                game.passScanA = game.userPlayer.y + game.cameraY;
            }
        }
        // Key 5 repeats the fire handling of -5 step for step.
        if (keyCode == 53) {
            if (!game.paused && game.shootoutTurn == 0) {
                if (game.matchOver == 1) {
                    game.finishMatch();
                }

                if (game.keeperHolding == 1 && game.keeperThrow == 0) {
                    game.keeperThrow = 1;
                    game.targetX = game.userPlayer.x;

                    game.targetY = game.userPlayer.y;
                    if (game.targetY <= game.ballY) {
                        game.lobVertical = 1;
                    } else {
                        game.lobVertical = 2;
                    }
                    if (game.targetX >= game.ballX) {
                        game.lobHorizontal = 1;
                    } else {
                        game.lobHorizontal = 2;
                    }
                    game.stepX = (((game.targetX - game.ballX) * 100) / 20) / 100;
                    game.stepY = (((game.targetY - game.ballY) * 100) / 20) / 100;
                    game.flightFrame = 0;
                    game.shadowHeight = 0;
                    game.ballHeight = 0;
                    System.out.println("pass1");

                }

                if (game.keeperThrow == 0 && game.possession == 1 && Math.abs(game.userPlayers[game.passTargetIndex].y - game.userPlayer.y) < 110 && Math.abs(game.userPlayers[game.passTargetIndex].x - game.userPlayer.x) < 110) {
                    game.ballAction = 5;
                    System.out.println("pass0");
                }

                if (game.freeKick == 1) {
                    game.freeKick = 0;
                }
                if (game.formationPhase == 1) {
                    resetPositions();
                }


                if (game.matchMinutes >= 90 && game.aiGoals != game.userGoals && game.shootoutTurn == 0) {
                    game.matchOver = 1;
                    ResultScreen.prepare();
                    game.resultStage = ResultScreen.stage;
                    if (game.userGoals > game.aiGoals) {
                        game.resultStage++;
                    }

                } else if (game.shootoutTurn == 0 && game.matchMinutes >= 90 ) {
                    game.frameCount = 0;

                    game.setExtraTime(game, true);
                    game.menu.startGoldenGoal();
                }

            } else if (game.shootoutTurn == 2 && game.aiPenaltyWaiting == 1 && !game.paused) {
                game.aiPenaltyWaiting = 0;
            }
            if (game.isGoldenGameOver(game)) {
                game.matchOver = 1;
                ResultScreen.prepare();
                game.resultStage = ResultScreen.stage;
                if (game.userGoals > game.aiGoals) {
                    game.resultStage++;
                }

                game.setGoldenGameOver(game, false);
                game.setExtraTime(game, false);
                game.setTimeUp(game, false);
                game.setGoldenGoal(game, false);
            }
        }
        // Key 6 turns anticlockwise like -4, with the same search reset.
        if (keyCode == 54 && !game.paused) {
            if (game.userPlayer.direction > 1) {
                game.userPlayer.direction--;
            } else {
                game.userPlayer.direction = 8;
            }

            if (game.userPlayer.direction == 3 || game.userPlayer.direction == 7) {
                game.passScanB = game.userPlayer.y + game.cameraY;
                game.passScanC = game.passScanB;
                game.passScanA = game.userPlayer.x + game.cameraX;
            } else {
                game.passScanB = game.userPlayer.x + game.cameraX;
                game.passScanC = game.passScanB;
                game.passScanA = game.userPlayer.y + game.cameraY;
            }
        }
        // Key 8 stops the controlled player, like -2.
        if (keyCode == 56 && !game.paused) {
            game.userPlayer.moving = 0;
        }
    }

    public final void keyReleased(int keyCode) {
        getGameAction(keyCode);
    }

    /**
     * True when any corner of the second rectangle, or its centre, lies strictly inside the first;
     * only those five points are tested, and touching edges do not count. Example: a player at
     * (100, 100) gives the box 90..110, and a ball at (108, 100) gives 104..112 by 96..104, whose
     * top-left corner (104, 96) is inside, so they overlap.
     */
    private static boolean overlaps(int x1, int y1, int w1, int h1,
            int x2, int y2, int w2, int h2) {
        return (((x2 > x1 && x2 < x1 + w1) && y2 > y1 && y2 < y1 + h1) || ((x2 + w2 > x1
                && x2 + w2 < x1 + w1) && y2 > y1 && y2 < y1 + h1))
                || (((x2 + w2 > x1 && x2 + w2 < x1 + w1) && y2 + h2 > y1 && y2
                + h2 < y1 + h1))
                || ((x2 > x1 && x2 < x1 + w1) && y2 + h2 > y1 && y2 + h2 < y1
                + h1)
                || ((x2 + w2 / 2 > x1 && x2 + w2 / 2 < x1 + w1)
                && y2 + h2 / 2 > y1 && y2 + h2 / 2 < y1 + h1);
    }

    /**
     * One walk-on step for outfield players 0..9 of both sides toward their slots in the selected
     * formation. A player that has reached its slot stops, faces its attacking direction and takes
     * a role from its y; any other player is given a direction and set moving.
     */
    private void updateFormationPositions() {
        if (game.selectedFormation == 0) {
            for (int k = 0; k < 10; k++) {
                // Players 0..5 count as arrived when at or left of the slot x and at or above the
                // slot y.
                if (k >= 0 && k < 6) {
                    if (game.userPlayers[k].x <= game.userFormation0X[k] && game.userPlayers[k].y <= game.userFormation0Y[k]) {

                        // Role from the stop y: below -40 defender, below 50 midfielder, below 150
                        // attacker; at 150 or more the previous role stays.
                        if (game.userPlayers[k].y < -40) {
                            game.userPlayers[k].role = 'd';
                        } else if (game.userPlayers[k].y < 50) {
                            game.userPlayers[k].role = 'm';
                        } else if (game.userPlayers[k].y < 150) {
                            game.userPlayers[k].role = 'a';
                        }
                        game.userPlayers[k].moving = 0;
                        game.userPlayers[k].direction = 5;
                    } else {

                        // Until userRoleAssigned[k] is set, a player left of x 88 heads right (3);
                        // the first frame outside that case sets the flag, and from then on it
                        // heads up (1) while below its slot, else left (7) while right of it. A
                        // player at (20, 0) with its slot at (60, -80) goes right to x 88, up to y
                        // -80, then left to x 60.
                        if (game.userPlayers[k].x < 88 && game.userRoleAssigned[k] == 0) {
                            game.userPlayers[k].direction = 3;
                        } else {

                            if (game.userPlayers[k].y > game.userFormation0Y[k]) {
                                game.userPlayers[k].direction = 1;
                            } else if (game.userPlayers[k].x > game.userFormation0X[k]) {
                                game.userPlayers[k].direction = 7;
                            }
                            game.userRoleAssigned[k] = 1;
                        }
                        game.userPlayers[k].moving = 1;
                    }
                } else if (k >= 6 && k < 10) {
                    // Players 6..9 count as arrived when at or right of the slot x and at or above
                    // the slot y, and they head right both before the flag is set and whenever
                    // they are left of the slot.
                    if (game.userPlayers[k].x >= game.userFormation0X[k] && game.userPlayers[k].y <= game.userFormation0Y[k]) {

                        if (game.userPlayers[k].y < -40) {
                            game.userPlayers[k].role = 'd';
                        } else if (game.userPlayers[k].y < 50) {
                            game.userPlayers[k].role = 'm';
                        } else if (game.userPlayers[k].y < 150) {
                            game.userPlayers[k].role = 'a';
                        }
                        game.userPlayers[k].moving = 0;
                        game.userPlayers[k].direction = 5;
                    } else {

                        if (game.userPlayers[k].x < 88 && game.userRoleAssigned[k] == 0) {
                            game.userPlayers[k].direction = 3;
                        } else {

                            if (game.userPlayers[k].y > game.userFormation0Y[k]) {
                                game.userPlayers[k].direction = 1;
                            } else if (game.userPlayers[k].x < game.userFormation0X[k]) {
                                game.userPlayers[k].direction = 3;
                            }
                            game.userRoleAssigned[k] = 1;
                        }
                        game.userPlayers[k].moving = 1;
                    }
                }
            }


            // The AI side mirrors this: arrival needs y at or below the slot, a player heads down
            // (5) while above its slot, arrived players face up (1), and roles use the thresholds
            // above 248, 158 and 58.
            for (int k = 0; k < 10; k++) {
                if (k >= 0 && k < 6) {
                    if (game.aiPlayers[k].x <= game.aiFormation0X[k] && game.aiPlayers[k].y >= game.aiFormation0Y[k]) {

                        if (game.aiPlayers[k].y > 248) {
                            game.aiPlayers[k].role = 'd';
                        } else if (game.aiPlayers[k].y > 158) {
                            game.aiPlayers[k].role = 'm';
                        } else if (game.aiPlayers[k].y > 58) {
                            game.aiPlayers[k].role = 'a';
                        }

                        game.aiPlayers[k].moving = 0;
                        game.aiPlayers[k].direction = 1;
                    } else {

                        if (game.aiPlayers[k].x < 88 && game.aiRoleAssigned[k] == 0) {
                            game.aiPlayers[k].direction = 3;
                        } else {

                            if (game.aiPlayers[k].y < game.aiFormation0Y[k]) {
                                game.aiPlayers[k].direction = 5;
                            } else if (game.aiPlayers[k].x > game.aiFormation0X[k]) {
                                game.aiPlayers[k].direction = 7;
                            }
                            game.aiRoleAssigned[k] = 1;
                        }

                        game.aiPlayers[k].moving = 1;
                    }
                } else if (k >= 6 && k < 10) {
                    if (game.aiPlayers[k].x >= game.aiFormation0X[k] && game.aiPlayers[k].y >= game.aiFormation0Y[k]) {

                        if (game.aiPlayers[k].y > 248) {
                            game.aiPlayers[k].role = 'd';
                        } else if (game.aiPlayers[k].y > 158) {
                            game.aiPlayers[k].role = 'm';
                        } else if (game.aiPlayers[k].y > 58) {
                            game.aiPlayers[k].role = 'a';
                        }

                        game.aiPlayers[k].moving = 0;
                        game.aiPlayers[k].direction = 1;


                    } else {
                        if (game.aiPlayers[k].x < 88 && game.aiRoleAssigned[k] == 0) {
                            game.aiPlayers[k].direction = 3;
                        } else {
                            if (game.aiPlayers[k].y < game.aiFormation0Y[k]) {
                                game.aiPlayers[k].direction = 5;
                            } else if (game.aiPlayers[k].x < game.aiFormation0X[k]) {
                                game.aiPlayers[k].direction = 3;
                            }
                            game.aiRoleAssigned[k] = 1;
                        }
                        game.aiPlayers[k].moving = 1;
                    }
                }
            }
        } else if (game.selectedFormation == 1) {
            // Formation 1 applies the same rules with the userFormation1 and aiFormation1 slots.
            for (int k = 0; k < 10; k++) {
                if (k >= 0 && k < 6) {
                    if (game.userPlayers[k].x <= game.userFormation1X[k] && game.userPlayers[k].y <= game.userFormation1Y[k]) {
                        if (game.userPlayers[k].y < -40) {
                            game.userPlayers[k].role = 'd';
                        } else if (game.userPlayers[k].y < 50) {
                            game.userPlayers[k].role = 'm';
                        } else if (game.userPlayers[k].y < 150) {
                            game.userPlayers[k].role = 'a';
                        }

                        game.userPlayers[k].moving = 0;
                        game.userPlayers[k].direction = 5;
                    } else {
                        if (game.userPlayers[k].x < 88 && game.userRoleAssigned[k] == 0) {
                            game.userPlayers[k].direction = 3;
                        } else {
                            if (game.userPlayers[k].y > game.userFormation1Y[k]) {
                                game.userPlayers[k].direction = 1;
                            } else if (game.userPlayers[k].x > game.userFormation1X[k]) {
                                game.userPlayers[k].direction = 7;
                            }

                            game.userRoleAssigned[k] = 1;
                        }

                        game.userPlayers[k].moving = 1;
                    }
                } else if (k >= 6 && k < 10) {
                    if (game.userPlayers[k].x >= game.userFormation1X[k] && game.userPlayers[k].y <= game.userFormation1Y[k]) {

                        if (game.userPlayers[k].y < -40) {
                            game.userPlayers[k].role = 'd';
                        } else if (game.userPlayers[k].y < 50) {
                            game.userPlayers[k].role = 'm';
                        } else if (game.userPlayers[k].y < 150) {
                            game.userPlayers[k].role = 'a';
                        }
                        game.userPlayers[k].moving = 0;

                        game.userPlayers[k].direction = 5;
                    } else {

                        if (game.userPlayers[k].x < 88 && game.userRoleAssigned[k] == 0) {
                            game.userPlayers[k].direction = 3;
                        } else {

                            if (game.userPlayers[k].y > game.userFormation1Y[k]) {
                                game.userPlayers[k].direction = 1;
                            } else if (game.userPlayers[k].x < game.userFormation1X[k]) {
                                game.userPlayers[k].direction = 3;
                            }
                            game.userRoleAssigned[k] = 1;
                        }
                        game.userPlayers[k].moving = 1;
                    }
                }
            }


            for (int k = 0; k < 10; k++) {
                if (k >= 0 && k < 6) {
                    if (game.aiPlayers[k].x <= game.aiFormation1X[k] && game.aiPlayers[k].y >= game.aiFormation1Y[k]) {

                        if (game.aiPlayers[k].y > 248) {
                            game.aiPlayers[k].role = 'd';
                        } else if (game.aiPlayers[k].y > 158) {
                            game.aiPlayers[k].role = 'm';
                        } else if (game.aiPlayers[k].y > 58) {
                            game.aiPlayers[k].role = 'a';
                        }

                        game.aiPlayers[k].moving = 0;
                        game.aiPlayers[k].direction = 1;
                    } else {

                        if (game.aiPlayers[k].x < 88 && game.aiRoleAssigned[k] == 0) {
                            game.aiPlayers[k].direction = 3;
                        } else {

                            if (game.aiPlayers[k].y < game.aiFormation1Y[k]) {
                                game.aiPlayers[k].direction = 5;
                            } else if (game.aiPlayers[k].x > game.aiFormation1X[k]) {
                                game.aiPlayers[k].direction = 7;
                            }
                            game.aiRoleAssigned[k] = 1;
                        }

                        game.aiPlayers[k].moving = 1;
                    }
                } else if (k >= 6 && k < 10) {
                    if (game.aiPlayers[k].x >= game.aiFormation1X[k] && game.aiPlayers[k].y >= game.aiFormation1Y[k]) {

                        if (game.aiPlayers[k].y > 248) {
                            game.aiPlayers[k].role = 'd';
                        } else if (game.aiPlayers[k].y > 158) {
                            game.aiPlayers[k].role = 'm';
                        } else if (game.aiPlayers[k].y > 58) {
                            game.aiPlayers[k].role = 'a';
                        }
                        game.aiPlayers[k].moving = 0;

                        game.aiPlayers[k].direction = 1;
                    } else {
                        if (game.aiPlayers[k].x < 88 && game.aiRoleAssigned[k] == 0) {
                            game.aiPlayers[k].direction = 3;
                        } else {
                            if (game.aiPlayers[k].y < game.aiFormation1Y[k]) {
                                game.aiPlayers[k].direction = 5;
                            } else if (game.aiPlayers[k].x < game.aiFormation1X[k]) {
                                game.aiPlayers[k].direction = 3;
                            }
                            game.aiRoleAssigned[k] = 1;
                        }
                        game.aiPlayers[k].moving = 1;
                    }
                }
            }
        } else if (game.selectedFormation == 2) {
            // Formation 2 applies the same rules with the userFormation2 and aiFormation2 slots.
            for (int k = 0; k < 10; k++) {
                if (k >= 0 && k < 6) {
                    if (game.userPlayers[k].x <= game.userFormation2X[k] && game.userPlayers[k].y <= game.userFormation2Y[k]) {

                        if (game.userPlayers[k].y < -40) {
                            game.userPlayers[k].role = 'd';
                        } else if (game.userPlayers[k].y < 50) {
                            game.userPlayers[k].role = 'm';
                        } else if (game.userPlayers[k].y < 150) {
                            game.userPlayers[k].role = 'a';
                        }

                        game.userPlayers[k].moving = 0;
                        game.userPlayers[k].direction = 5;
                    } else {
                        if (game.userPlayers[k].x < 88 && game.userRoleAssigned[k] == 0) {
                            game.userPlayers[k].direction = 3;
                        } else {
                            if (game.userPlayers[k].y > game.userFormation2Y[k]) {
                                game.userPlayers[k].direction = 1;
                            } else if (game.userPlayers[k].x > game.userFormation2X[k]) {
                                game.userPlayers[k].direction = 7;
                            }

                            game.userRoleAssigned[k] = 1;
                        }

                        game.userPlayers[k].moving = 1;
                    }
                } else if (k >= 6 && k < 10) {
                    if (game.userPlayers[k].x >= game.userFormation2X[k] && game.userPlayers[k].y <= game.userFormation2Y[k]) {

                        if (game.userPlayers[k].y < -40) {
                            game.userPlayers[k].role = 'd';
                        } else if (game.userPlayers[k].y < 50) {
                            game.userPlayers[k].role = 'm';
                        } else if (game.userPlayers[k].y < 150) {
                            game.userPlayers[k].role = 'a';
                        }
                        game.userPlayers[k].moving = 0;

                        game.userPlayers[k].direction = 5;
                    } else {
                        if (game.userPlayers[k].x < 88 && game.userRoleAssigned[k] == 0) {
                            game.userPlayers[k].direction = 3;
                        } else {
                            if (game.userPlayers[k].y > game.userFormation2Y[k]) {
                                game.userPlayers[k].direction = 1;
                            } else if (game.userPlayers[k].x < game.userFormation2X[k]) {
                                game.userPlayers[k].direction = 3;
                            }

                            game.userRoleAssigned[k] = 1;
                        }

                        game.userPlayers[k].moving = 1;
                    }
                }
            }
            for (int k = 0; k < 10; k++) {
                if (k >= 0 && k < 6) {
                    if (game.aiPlayers[k].x <= game.aiFormation2X[k] && game.aiPlayers[k].y >= game.aiFormation2Y[k]) {

                        if (game.aiPlayers[k].y > 248) {
                            game.aiPlayers[k].role = 'd';
                        } else if (game.aiPlayers[k].y > 158) {
                            game.aiPlayers[k].role = 'm';
                        } else if (game.aiPlayers[k].y > 58) {
                            game.aiPlayers[k].role = 'a';
                        }
                        game.aiPlayers[k].moving = 0;

                        game.aiPlayers[k].direction = 1;
                    } else {

                        if (game.aiPlayers[k].x < 88 && game.aiRoleAssigned[k] == 0) {
                            game.aiPlayers[k].direction = 3;
                        } else {

                            if (game.aiPlayers[k].y < game.aiFormation2Y[k]) {
                                game.aiPlayers[k].direction = 5;
                            } else if (game.aiPlayers[k].x > game.aiFormation2X[k]) {
                                game.aiPlayers[k].direction = 7;
                            }

                            game.aiRoleAssigned[k] = 1;
                        }
                        game.aiPlayers[k].moving = 1;
                    }
                } else if (k >= 6 && k < 10) {
                    if (game.aiPlayers[k].x >= game.aiFormation2X[k] && game.aiPlayers[k].y >= game.aiFormation2Y[k]) {

                        if (game.aiPlayers[k].y > 248) {
                            game.aiPlayers[k].role = 'd';
                        } else if (game.aiPlayers[k].y > 158) {
                            game.aiPlayers[k].role = 'm';
                        } else if (game.aiPlayers[k].y > 58) {
                            game.aiPlayers[k].role = 'a';
                        }

                        game.aiPlayers[k].moving = 0;

                        game.aiPlayers[k].direction = 1;
                    } else {
                        if (game.aiPlayers[k].x < 88 && game.aiRoleAssigned[k] == 0) {
                            game.aiPlayers[k].direction = 3;
                        } else {

                            if (game.aiPlayers[k].y < game.aiFormation2Y[k]) {
                                game.aiPlayers[k].direction = 5;
                            } else if (game.aiPlayers[k].x < game.aiFormation2X[k]) {
                                game.aiPlayers[k].direction = 3;
                            }
                            game.aiRoleAssigned[k] = 1;
                        }
                        game.aiPlayers[k].moving = 1;
                    }
                }
            }
        }
    }

    /**
     * Snaps outfield players 0..9 of both sides to the selected formation's slots, sets the camera
     * to 0, 0, stops them facing their attacking direction (user down, AI up), assigns roles by y
     * and ends the walk-on. It is called by the fire key during the walk-on and after a goal once
     * the shot has come to rest.
     */
    public final void resetPositions() {

        if (game.selectedFormation == 0) {

            for (int i = 0; i < 10; i++) {
                game.userPlayers[i].x = game.userFormation0X[i];
                game.userPlayers[i].y = game.userFormation0Y[i];
                game.aiPlayers[i].x = game.aiFormation0X[i];
                game.aiPlayers[i].y = game.aiFormation0Y[i];
            }
        } else if (game.selectedFormation == 1) {

            for (int i = 0; i < 10; i++) {
                game.userPlayers[i].x = game.userFormation1X[i];
                game.userPlayers[i].y = game.userFormation1Y[i];
                game.aiPlayers[i].x = game.aiFormation1X[i];
                game.aiPlayers[i].y = game.aiFormation1Y[i];
            }
        } else if (game.selectedFormation == 2) {

            for (int i = 0; i < 10; i++) {
                game.userPlayers[i].x = game.userFormation2X[i];
                game.userPlayers[i].y = game.userFormation2Y[i];
                game.aiPlayers[i].x = game.aiFormation2X[i];
                game.aiPlayers[i].y = game.aiFormation2Y[i];
            }
        }


        game.cameraX = -0;

        game.cameraY = -0;


        for (int i = 0; i < 10; i++) {
            game.userPlayers[i].moving = 0;

            game.userPlayers[i].direction = 5;

            // Same role thresholds as the walk-on: user below -40, 50 and 150; AI above 248, 158
            // and 58. A slot outside these keeps the previous role.
            if (game.userPlayers[i].y < -40) {
                game.userPlayers[i].role = 'd';
            } else if (game.userPlayers[i].y < 50) {
                game.userPlayers[i].role = 'm';
            } else if (game.userPlayers[i].y < 150) {
                game.userPlayers[i].role = 'a';
            }

            game.aiPlayers[i].moving = 0;


            game.aiPlayers[i].direction = 1;

            if (game.aiPlayers[i].y > 248) {
                game.aiPlayers[i].role = 'd';
            } else if (game.aiPlayers[i].y > 158) {
                game.aiPlayers[i].role = 'm';
            } else if (game.aiPlayers[i].y > 58) {
                game.aiPlayers[i].role = 'a';
            }

        }

        // Clearing formationPhase lets the clock run and normal updates resume.
        game.formationPhase = 0;
    }

    /**
     * Approximate distance: the sum of the squared differences goes to sqrtApprox, whose result
     * can be negative, so Math.abs is taken. Points 6 and 8 apart give 10, and the same point
     * gives 0.
     */
    private int distanceBetween(int x1, int y1, int x2, int y2) {
        int dx = x1 - x2, dy = y1 - y2;
        return Math.abs(sqrtApprox(dy * dy + dx * dx, dy * dy + dx * dx));
    }

    /**
     * Runs up to 10 steps of root = (root - root * root - op) / (2 * root) from root = 1. Apart
     * from integer truncation each step is one half minus the Newton estimate (root * root + op) /
     * (2 * root), so the sign alternates. For op 100 the values are -50, 26, -14, 11, -9, 10, -9,
     * 10, -9, 10, and 10 is returned.
     */
    private static int sqrtApprox(int rem, int op) {
        int root = 1;
        // The loop also stops once 2 * root is 0: for op 0 the first step gives 0, and 0 is
        // returned.
        for (int index = 0; index < 10 && root * 2 != 0; index++) {
            try {
                // An exception in a step is ignored and the loop continues with the previous root.
                root = (root - root * root - op) / (root * 2);
            } catch (Exception ex) {
            }
        }

        return root;
    }

    /**
     * Moves off-ball user players 0..9 other than the controlled one by role band. When the AI
     * lacks the ball they drift in the controlled player's vertical direction; when it has the
     * ball they move toward the ball's x. Directions change only on every 5th or 10th aiTick, and
     * players keep their heading in between.
     */
    private void updateUserPlayers() {
        for (int i = 0; i < 10; i++) {
            if (game.possession != 2) {

                // Only the role-tagged players other than the controlled one are moved here; the
                // controlled player follows the keys.
                if (((game.userPlayers[i].role == 'd'))
                        && game.userPlayers[i] != game.userPlayer) {

                    // Defenders, with the controlled player heading down or sideways (6, 5, 4, 7,
                    // 3) and y between -130 and -30: every 5 ticks a random pick of down (5),
                    // down-left (6, only if x is above -115) or down-right (4, only if x is below
                    // 290).
                    if (game.userPlayers[i].y > -130 && game.userPlayers[i].y < -30
                            && (game.userPlayer.direction == 6
                            || game.userPlayer.direction == 5
                            || game.userPlayer.direction == 4
                            || game.userPlayer.direction == 7
                            || game.userPlayer.direction == 3)) {

                        if (game.aiTick % 5 == 0) {

                            game.randomValue = Math.abs(game.random.nextInt() % 3);

                            if (game.randomValue == 0) {
                                game.userPlayers[i].direction = 5;
                            } else if (game.randomValue == 1) {
                                if (game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 6;
                                } else {
                                    game.userPlayers[i].direction = 5;
                                }
                            } else if (game.randomValue == 2) {
                                if (game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 4;
                                } else {
                                    game.userPlayers[i].direction = 5;
                                }
                            }


                            // Player 0 is also steered each time this runs: while the user has the
                            // ball it goes down and toward the controlled player's x, or straight
                            // down when level with it or near an x limit.
                            if (game.userPlayers[0] != game.userPlayer && (game.possession == 1)) {

                                if (game.userPlayer.x < game.userPlayers[0].x
                                        && game.userPlayers[0].x > -115) {
                                    game.userPlayers[0].direction = 6;
                                } else if (game.userPlayer.x > game.userPlayers[0].x
                                        && game.userPlayers[0].x < 290) {
                                    game.userPlayers[0].direction = 4;
                                } else {
                                    game.userPlayers[0].direction = 5;
                                }
                            }

                            game.userPlayers[i].moving = 1;

                        }
                    } else if (game.userPlayers[i].y > -100 && game.userPlayers[i].y < 0
                            && (game.userPlayer.direction == 1
                            || game.userPlayer.direction == 8
                            || game.userPlayer.direction == 2)) {
                        // With the controlled player heading up (1, 8, 2) and y between -100 and
                        // 0: the same pick among up, up-left and up-right, and player 0 follows
                        // the carrier's x upward.
                        if (game.aiTick % 5 == 0) {

                            game.randomValue = Math.abs(game.random.nextInt() % 3);

                            if (game.randomValue == 0) {
                                game.userPlayers[i].direction = 1;
                            } else if (game.randomValue == 1) {
                                if (game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 8;
                                } else {
                                    game.userPlayers[i].direction = 1;
                                }
                            } else if (game.randomValue == 2) {
                                if (game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 2;
                                } else {
                                    game.userPlayers[i].direction = 1;
                                }
                            }


                            if (game.userPlayers[0] != game.userPlayer && (game.possession == 1)) {
                                if (game.userPlayer.x < game.userPlayers[0].x
                                        && game.userPlayers[0].x > -115) {
                                    game.userPlayers[0].direction = 8;
                                } else if (game.userPlayer.x > game.userPlayers[0].x
                                        && game.userPlayers[0].x < 290) {
                                    game.userPlayers[0].direction = 2;
                                } else {
                                    game.userPlayers[0].direction = 1;
                                }
                            }

                            game.userPlayers[i].moving = 1;
                        }
                    } else if ((game.userPlayers[i].y >= -30 && game.userPlayers[i].y < 0)
                            || (game.userPlayers[i].y <= -100 && game.userPlayers[i].y > -130)) {
                        // Near the band edges (y -30 to 0 or -130 to -100) when neither case above
                        // applied: a random step left (7) or right (3), skipped at the x limits.
                        if (game.aiTick % 5 == 0) {

                            game.randomValue = Math.abs(game.random.nextInt() % 2);

                            if (game.randomValue == 0) {
                                if (game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 7;
                                }
                            } else if (game.randomValue == 1) {
                                if (game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 3;
                                }
                            }
                            game.userPlayers[i].moving = 1;
                        }
                    } else if (game.userPlayers[i].y > 0) {

                        // Outside the band a defender heads straight back: up when below y 0, down
                        // when above y -130.
                        game.userPlayers[i].direction = 1;

                        game.userPlayers[i].moving = 1;
                    } else if (game.userPlayers[i].y < -130) {

                        game.userPlayers[i].direction = 5;

                        game.userPlayers[i].moving = 1;
                    }
                } else if (((game.userPlayers[i].role == 'm'))
                        && game.userPlayers[i] != game.userPlayer) {

                    // Midfielders use the bands -68 to 210 when heading down and -38 to 240 when
                    // heading up, with player 2 steered toward the carrier's x.
                    if (game.userPlayers[i].y > -68 && game.userPlayers[i].y < 210
                            && (game.userPlayer.direction == 6
                            || game.userPlayer.direction == 5
                            || game.userPlayer.direction == 4
                            || game.userPlayer.direction == 7
                            || game.userPlayer.direction == 3)) {

                        if (game.aiTick % 5 == 0) {

                            game.randomValue = Math.abs(game.random.nextInt() % 3);

                            if (game.randomValue == 0) {
                                game.userPlayers[i].direction = 5;
                            } else if (game.randomValue == 1) {
                                if (game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 6;
                                } else {
                                    game.userPlayers[i].direction = 5;
                                }
                            } else if (game.randomValue == 2) {
                                if (game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 4;
                                } else {
                                    game.userPlayers[i].direction = 5;
                                }
                            }


                            if (game.userPlayers[2] != game.userPlayer && (game.possession == 1)) {

                                if (game.userPlayer.x < game.userPlayers[2].x
                                        && game.userPlayers[2].x > -115) {
                                    game.userPlayers[2].direction = 6;
                                } else if (game.userPlayer.x > game.userPlayers[2].x
                                        && game.userPlayers[2].x < 290) {
                                    game.userPlayers[2].direction = 4;
                                } else {
                                    game.userPlayers[2].direction = 5;
                                }
                            }

                            game.userPlayers[i].moving = 1;

                        }
                    } else if (game.userPlayers[i].y > -38 && game.userPlayers[i].y < 240
                            && (game.userPlayer.direction == 1
                            || game.userPlayer.direction == 8
                            || game.userPlayer.direction == 2)) {
                        if (game.aiTick % 5 == 0) {

                            game.randomValue = Math.abs(game.random.nextInt() % 3);

                            if (game.randomValue == 0) {
                                game.userPlayers[i].direction = 1;
                            } else if (game.randomValue == 1) {
                                if (game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 8;
                                } else {
                                    game.userPlayers[i].direction = 1;
                                }
                            } else if (game.randomValue == 2) {
                                if (game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 2;
                                } else {
                                    game.userPlayers[i].direction = 1;
                                }
                            }


                            if (game.userPlayers[2] != game.userPlayer && (game.possession == 1)) {
                                if (game.userPlayer.x < game.userPlayers[2].x
                                        && game.userPlayers[2].x > -115) {
                                    game.userPlayers[2].direction = 8;
                                } else if (game.userPlayer.x > game.userPlayers[2].x
                                        && game.userPlayers[2].x < 290) {
                                    game.userPlayers[2].direction = 2;
                                } else {
                                    game.userPlayers[2].direction = 1;
                                }
                            }

                            game.userPlayers[i].moving = 1;
                        }
                    } else if ((game.userPlayers[i].y >= 210 && game.userPlayers[i].y < 240)
                            || (game.userPlayers[i].y <= -38 && game.userPlayers[i].y > -68)) {
                        if (game.aiTick % 5 == 0) {

                            game.randomValue = Math.abs(game.random.nextInt() % 2);

                            if (game.randomValue == 0) {
                                if (game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 7;
                                }
                            } else if (game.randomValue == 1) {
                                if (game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 3;
                                }
                            }
                            game.userPlayers[i].moving = 1;
                        }
                    } else if (game.userPlayers[i].y > 240) {

                        game.userPlayers[i].direction = 1;

                        game.userPlayers[i].moving = 1;
                    } else if (game.userPlayers[i].y < -68) {

                        game.userPlayers[i].direction = 5;

                        game.userPlayers[i].moving = 1;
                    }
                } else if (((game.userPlayers[i].role == 'a'))
                        && game.userPlayers[i] != game.userPlayer) {

                    // Attackers use 80 to 330 and 110 to 360, with player 9 steered toward the
                    // carrier's x; their edge case sets moving on every frame, not only on the
                    // fifth tick.
                    if (game.userPlayers[i].y > 80 && game.userPlayers[i].y < 330
                            && (game.userPlayer.direction == 6
                            || game.userPlayer.direction == 5
                            || game.userPlayer.direction == 4
                            || game.userPlayer.direction == 7
                            || game.userPlayer.direction == 3)) {
                        if (game.aiTick % 5 == 0) {

                            game.randomValue = Math.abs(game.random.nextInt() % 3);

                            if (game.randomValue == 0) {
                                game.userPlayers[i].direction = 5;
                            } else if (game.randomValue == 1) {
                                if (game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 6;
                                } else {
                                    game.userPlayers[i].direction = 5;
                                }
                            } else if (game.randomValue == 2) {
                                if (game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 4;
                                } else {
                                    game.userPlayers[i].direction = 5;
                                }
                            }


                            if (game.userPlayers[9] != game.userPlayer && (game.possession == 1)) {

                                if (game.userPlayer.x < game.userPlayers[9].x
                                        && game.userPlayers[9].x > -115) {
                                    game.userPlayers[9].direction = 6;
                                } else if (game.userPlayer.x > game.userPlayers[9].x
                                        && game.userPlayers[9].x < 290) {
                                    game.userPlayers[9].direction = 4;
                                } else {
                                    game.userPlayers[9].direction = 5;
                                }
                            }

                            game.userPlayers[i].moving = 1;

                        }
                    } else if (game.userPlayers[i].y > 110 && game.userPlayers[i].y < 360
                            && (game.userPlayer.direction == 1
                            || game.userPlayer.direction == 8
                            || game.userPlayer.direction == 2)) {

                        if (game.aiTick % 5 == 0) {

                            game.randomValue = Math.abs(game.random.nextInt() % 3);

                            if (game.randomValue == 0) {
                                game.userPlayers[i].direction = 1;
                            } else if (game.randomValue == 1) {
                                if (game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 8;
                                } else {
                                    game.userPlayers[i].direction = 1;
                                }
                            } else if (game.randomValue == 2) {
                                if (game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 2;
                                } else {
                                    game.userPlayers[i].direction = 1;
                                }
                            }


                            if (game.userPlayers[9] != game.userPlayer && (game.possession == 1)) {

                                if (game.userPlayer.x < game.userPlayers[9].x
                                        && game.userPlayers[9].x > -115) {
                                    game.userPlayers[9].direction = 8;
                                } else if (game.userPlayer.x > game.userPlayers[9].x
                                        && game.userPlayers[9].x < 290) {
                                    game.userPlayers[9].direction = 2;
                                } else {
                                    game.userPlayers[9].direction = 1;
                                }
                            }

                            game.userPlayers[i].moving = 1;
                        }
                    } else if ((game.userPlayers[i].y >= 330 && game.userPlayers[i].y < 360) || (game.userPlayers[i].y <= 110 && game.userPlayers[i].y > 80)) {

                        if (game.aiTick % 5 == 0) {

                            game.randomValue = Math.abs(game.random.nextInt() % 2);
                            if (game.randomValue == 0) {
                                if (game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 7;
                                }
                            } else if (game.randomValue == 1) {
                                if (game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 3;
                                }
                            }

                        }
                        game.userPlayers[i].moving = 1;
                    } else if (game.userPlayers[i].y > 360) {

                        game.userPlayers[i].direction = 1;

                        game.userPlayers[i].moving = 1;
                    } else if (game.userPlayers[i].y < 80) {

                        game.userPlayers[i].direction = 5;

                        game.userPlayers[i].moving = 1;
                    }
                }
            } else {

                // With the AI on the ball, each player gets a one-in-three chance per frame to be
                // considered at all; then, every 10 ticks, it moves toward the ball's x (a
                // diagonal, or straight when an x limit stops it) in the vertical direction the AI
                // carrier is heading, using the same role bands.
                game.randomValue = Math.abs(game.random.nextInt() % 3);
                if (game.randomValue == 0) {
                    if (((game.userPlayers[i].role == 'd'))
                            && game.userPlayers[i] != game.userPlayer) {

                        // Here the carrier's down directions (6, 5, 4) send the defender down, and
                        // up or sideways directions (1, 8, 2, 7, 3) send it up.
                        if (game.userPlayers[i].y > -130 && game.userPlayers[i].y < -30
                                && (game.aiPlayer.direction == 6
                                || game.aiPlayer.direction == 5
                                || game.aiPlayer.direction == 4)) {

                            // Decisions come every 10 ticks here instead of every 5.
                            if (game.aiTick % 10 == 0) {

                                if (game.ballX < game.userPlayers[i].x
                                        && game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 6;
                                } else if (game.ballX > game.userPlayers[i].x
                                        && game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 4;
                                } else {
                                    game.userPlayers[i].direction = 5;
                                }
                                game.userPlayers[i].moving = 1;
                            }
                        } else if (game.userPlayers[i].y > -100 && game.userPlayers[i].y < 0
                                && (game.aiPlayer.direction == 1
                                || game.aiPlayer.direction == 8
                                || game.aiPlayer.direction == 2
                                || game.aiPlayer.direction == 7
                                || game.aiPlayer.direction == 3)) {

                            if (game.aiTick % 10 == 0) {

                                if (game.ballX < game.userPlayers[i].x
                                        && game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 8;
                                } else if (game.ballX > game.userPlayers[i].x
                                        && game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 2;
                                } else {
                                    game.userPlayers[i].direction = 1;
                                }
                                game.userPlayers[i].moving = 1;
                            }
                        } else if ((game.userPlayers[i].y >= -30 && game.userPlayers[i].y < 0)
                                || (game.userPlayers[i].y <= -100 && game.userPlayers[i].y > -130)) {
                            if (game.aiTick % 10 == 0) {

                                if (game.ballX < game.userPlayers[i].x
                                        && game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 7;
                                } else if (game.ballX > game.userPlayers[i].x
                                        && game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 3;
                                }
                                game.userPlayers[i].moving = 1;
                            }
                        } else if (game.userPlayers[i].y > 0) {

                            game.userPlayers[i].direction = 1;

                            game.userPlayers[i].moving = 1;
                        } else if (game.userPlayers[i].y < -130) {

                            game.userPlayers[i].direction = 5;

                            game.userPlayers[i].moving = 1;
                        }
                    } else if (((game.userPlayers[i].role == 'm'))
                            && game.userPlayers[i] != game.userPlayer) {

                        if (game.userPlayers[i].y > -68 && game.userPlayers[i].y < 210
                                && (game.aiPlayer.direction == 6
                                || game.aiPlayer.direction == 5
                                || game.aiPlayer.direction == 4)) {

                            if (game.aiTick % 10 == 0) {

                                if (game.ballX < game.userPlayers[i].x
                                        && game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 6;
                                } else if (game.ballX > game.userPlayers[i].x
                                        && game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 4;
                                } else {
                                    game.userPlayers[i].direction = 5;
                                }
                                game.userPlayers[i].moving = 1;
                            }
                        } else if (game.userPlayers[i].y > -38 && game.userPlayers[i].y < 240
                                && (game.aiPlayer.direction == 1
                                || game.aiPlayer.direction == 8
                                || game.aiPlayer.direction == 2
                                || game.aiPlayer.direction == 7
                                || game.aiPlayer.direction == 3)) {

                            if (game.aiTick % 10 == 0) {

                                if (game.ballX < game.userPlayers[i].x
                                        && game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 8;
                                } else if (game.ballX > game.userPlayers[i].x
                                        && game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 2;
                                } else {
                                    game.userPlayers[i].direction = 1;
                                }
                                game.userPlayers[i].moving = 1;
                            }
                        } else if ((game.userPlayers[i].y >= 210 && game.userPlayers[i].y < 240)
                                || (game.userPlayers[i].y <= -38 && game.userPlayers[i].y > -68)) {
                            if (game.aiTick % 10 == 0) {

                                if (game.ballX < game.userPlayers[i].x
                                        && game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 7;
                                } else if (game.ballX > game.userPlayers[i].x
                                        && game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 3;
                                }
                                game.userPlayers[i].moving = 1;
                            }
                        } else if (game.userPlayers[i].y > 240) {

                            game.userPlayers[i].direction = 1;

                            game.userPlayers[i].moving = 1;
                        } else if (game.userPlayers[i].y < -68) {

                            game.userPlayers[i].direction = 5;

                            game.userPlayers[i].moving = 1;
                        }
                    } else if (((game.userPlayers[i].role == 'a'))
                            && game.userPlayers[i] != game.userPlayer) {

                        if (game.userPlayers[i].y > 80 && game.userPlayers[i].y < 330
                                && (game.aiPlayer.direction == 6
                                || game.aiPlayer.direction == 5
                                || game.aiPlayer.direction == 4)) {

                            if (game.aiTick % 10 == 0) {

                                if (game.ballX < game.userPlayers[i].x
                                        && game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 6;
                                } else if (game.ballX > game.userPlayers[i].x
                                        && game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 4;
                                } else {
                                    game.userPlayers[i].direction = 5;
                                }
                                game.userPlayers[i].moving = 1;
                            }
                        } else if (game.userPlayers[i].y > 110 && game.userPlayers[i].y < 360
                                && (game.aiPlayer.direction == 1
                                || game.aiPlayer.direction == 8
                                || game.aiPlayer.direction == 2
                                || game.aiPlayer.direction == 7
                                || game.aiPlayer.direction == 3)) {

                            if (game.aiTick % 10 == 0) {

                                if (game.ballX < game.userPlayers[i].x
                                        && game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 8;
                                } else if (game.ballX > game.userPlayers[i].x
                                        && game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 2;
                                } else {
                                    game.userPlayers[i].direction = 1;
                                }
                                game.userPlayers[i].moving = 1;
                            }
                        } else if ((game.userPlayers[i].y >= 330 && game.userPlayers[i].y < 360) || (game.userPlayers[i].y <= 110 && game.userPlayers[i].y > 80)) {
                            if (game.aiTick % 10 == 0) {

                                if (game.ballX < game.userPlayers[i].x
                                        && game.userPlayers[i].x > -115) {
                                    game.userPlayers[i].direction = 7;
                                } else if (game.ballX > game.userPlayers[i].x
                                        && game.userPlayers[i].x < 290) {
                                    game.userPlayers[i].direction = 3;
                                }
                                game.userPlayers[i].moving = 1;
                            }
                        } else if (game.userPlayers[i].y > 360) {

                            game.userPlayers[i].direction = 1;

                            game.userPlayers[i].moving = 1;
                        } else if (game.userPlayers[i].y < 80) {

                            game.userPlayers[i].direction = 5;

                            game.userPlayers[i].moving = 1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Places both teams for a free kick once, guarded by freeKickPlaced, and then freezes all
     * outfield players on every frame until the free kick is cleared. freeKick 1 is the user's
     * kick at (118, 215) taken by user player 0; freeKick 2 is the AI's at (118, -7) taken by AI
     * player 0 facing up.
     */
    private void setupKickoffPositions() {

        if (game.freeKick == 1) {
            if (game.freeKickPlaced == 0) {
                for (int i = 0; i < 10; i++) {

                    game.aiPlayers[i].x = game.userFreeKickAiX[i];
                    game.aiPlayers[i].y = game.userFreeKickAiY[i];

                    game.userPlayers[i].x = game.userFreeKickUserX[i];
                    game.userPlayers[i].y = game.userFreeKickUserY[i];

                }

                game.ballAction = 0;
                game.shotForce = 6;

                // The camera is set so the ball starts inside the follow box: 118 - 35 = 83 across
                // and 215 - 105 = 110 down.
                game.cameraX = -35;

                game.cameraY = -105;

                game.ballX = 118;

                game.ballY = 215;

                game.ballDrawY = 215;
                // Both keepers line up on the ball's x.
                game.aiKeeper.x = game.ballX;

                game.userKeeper.x = game.ballX;

                game.ballState = 1;

                game.possession = 1;
                game.lastTouch = 1;

                game.userPlayer = game.userPlayers[0];


                game.freeKickPlaced = 1;
            }
            // This runs on every frame of the user's free kick, so nobody moves until the fire or
            // shoot key clears freeKick 1.
            for (int i = 0; i < 10; i++) {
                game.userPlayers[i].moving = 0;
                game.aiPlayers[i].moving = 0;
            }
        } else if (game.freeKick == 2) {

            if (game.freeKickPlaced == 0) {
                for (int i = 0; i < 10; i++) {

                    game.aiPlayers[i].x = game.aiFreeKickAiX[i];
                    game.aiPlayers[i].y = game.aiFreeKickAiY[i];

                    game.userPlayers[i].x = game.aiFreeKickUserX[i];
                    game.userPlayers[i].y = game.aiFreeKickUserY[i];

                }

                game.ballAction = 0;
                game.shotForce = 6;

                game.cameraX = -35;

                // For the AI kick the ball appears at screen (83, 96), also inside the follow box.
                game.cameraY = 103;

                game.ballX = 118;

                game.ballY = -7;

                game.ballDrawY = -7;

                game.userKeeper.x = game.ballX;
                game.aiKeeper.x = game.ballX;


                game.ballState = 1;


                game.possession = 2;
                game.lastTouch = 2;

                game.aiPlayer = game.aiPlayers[0];

                game.aiPlayer.direction = 1;
                game.freeKickPlaced = 1;
            }
            // The AI free kick stays frozen until the AI decision block lobs or shoots and
            // updateBall clears freeKick as the ball leaves.
            for (int i = 0; i < 10; i++) {
                game.userPlayers[i].moving = 0;
                game.aiPlayers[i].moving = 0;
            }
        }
    }

    /**
     * User penalty in the shootout. On the reset frame it counts the round, calls finishMatch when
     * the result is decided, and places the taker and ball in front of the AI goal. On every frame
     * the taker is drawn standing and stopped, so only the shoot key acts.
     */
    private void drawUserPlayerReset(Graphics g) {
        if (game.shootoutReset == 1) {

            game.savedTimer = 0;
            // shootoutRound advances only here, once per user kick, so each round is one user kick
            // and the AI kick that follows.
            game.shootoutRound++;

            // In sudden death, a leader at the start of the user's next turn calls finishMatch.
            if (game.suddenDeath == 1 && game.aiGoals != game.userGoals) {

                game.finishMatch();
            }

            // When the count reaches 6, a level score switches to sudden death and any other score
            // calls finishMatch.
            if (game.shootoutRound == 6 && game.aiGoals == game.userGoals) {
                game.suddenDeath = 1;
            } else if (game.shootoutRound == 6) {
                game.finishMatch();
            }

            // The taker stands at (88, 345), past the y 208 shooting line, with the ball 5 px
            // below at (88, 350) and the AI keeper on x 88.
            game.cameraY = -208;

            game.aiKeeper.x = 88;
            game.userPlayer.x = 88;
            game.userPlayer.y = 345;


            game.possession = 1;
            game.lastTouch = 1;
            game.ballX = 88;
            game.ballY = 350;

            // ballDrawY matches ballY so the ball is drawn on the ground.
            game.ballDrawY = game.ballY;
            game.ballState = 1;


            game.shootoutReset = 0;

            game.ballAction = 0;

        }
        game.userPlayer.drawStanding(g, game.userSprites);

        // moving is cleared after drawing, so run keys have no effect during the penalty.
        game.userPlayer.moving = 0;
    }

    /**
     * AI penalty: on the reset frame AI player 0 becomes the taker at (90, -122) facing up,
     * up-right or up-left at random, with the ball at (93, -122) and the user keeper on x 90.
     * aiPenaltyWaiting, set when the turn changed, holds the kick until the user presses fire.
     */
    private void drawAiPlayerReset(Graphics g) {

        if (game.shootoutReset == 1) {

            game.savedTimer = 0;
            game.cameraY = 208;
            game.userKeeper.x = 90;


            game.aiPlayer = game.aiPlayers[0];

            game.aiPlayer.x = 90;
            game.aiPlayer.y = -122;


            game.randomValue = Math.abs(game.random.nextInt() % 3);
            if (game.randomValue == 0) {
                game.aiPlayer.direction = 1;
            } else if (game.randomValue == 1) {
                game.aiPlayer.direction = 2;
            } else if (game.randomValue == 2) {
                game.aiPlayer.direction = 8;
            }


            game.possession = 2;
            game.lastTouch = 2;

            game.ballX = 93;

            game.ballY = -122;

            game.ballDrawY = game.ballY;
            game.ballState = 1;


            game.shootoutReset = 0;


            game.ballInNet = 0;

            game.ballAction = 0;

        }
        // Like the user taker, the AI taker is drawn standing and stopped every frame.
        game.aiPlayer.drawStanding(g, game.aiSprites);

        game.aiPlayer.moving = 0;

    }

    /**
     * Moves or animates both keepers for this frame. While no dive is active the keepers step
     * toward the ball's x within 30 to 140, except while a shot is in flight and not yet in the
     * net; during a shot they may choose a dive, and once keeperDive is 1 or 2 both keepers play
     * that dive on every frame.
     */
    private void drawGoalkeepers(Graphics g) {
        if (game.keeperDive == 0) {
            // Open play: each keeper tracks the ball's x; tracking pauses once a shot is live, so
            // the dive decision below can be taken instead.
            if (game.ballX < game.userKeeper.x && game.userKeeper.x > 30
                    && (game.ballState != 4 || game.ballInNet == 1) && game.shootoutTurn == 0) {
                game.userKeeper.moveLeft(g, game.userKeeper);
            } else if (game.ballX > game.userKeeper.x && game.userKeeper.x < 140
                    && (game.ballState != 4 || game.ballInNet == 1) && game.shootoutTurn == 0) {
                game.userKeeper.moveRight(g, game.userKeeper);
            }

            if (game.ballX < game.aiKeeper.x && game.aiKeeper.x > 30
                    && (game.ballState != 4 || game.ballInNet == 1) && game.shootoutTurn == 0) {

                game.aiKeeper.moveLeft(g, game.aiKeeper);
            } else if (game.ballX > game.aiKeeper.x && game.aiKeeper.x < 140
                    && (game.ballState != 4 || game.ballInNet == 1) && game.shootoutTurn == 0) {
                game.aiKeeper.moveRight(g, game.aiKeeper);
            }

            // In the shootout, turn 1 moves only the AI keeper and turn 2 only the user keeper.
            // This chain ends in the shot case, which is where dives are chosen in open play as
            // well.
            if (game.ballX < game.aiKeeper.x && game.aiKeeper.x > 30
                    && (game.ballState != 4 || game.ballInNet == 1) && game.shootoutTurn == 1) {

                game.aiKeeper.moveLeft(g, game.aiKeeper);
            } else if (game.ballX > game.aiKeeper.x && game.aiKeeper.x < 140
                    && (game.ballState != 4 || game.ballInNet == 1) && game.shootoutTurn == 1) {
                game.aiKeeper.moveRight(g, game.aiKeeper);
            } else if (game.ballX < game.userKeeper.x && game.userKeeper.x > 30
                    && (game.ballState != 4 || game.ballInNet == 1) && game.shootoutTurn == 2) {

                game.userKeeper.moveLeft(g, game.userKeeper);
            } else if (game.ballX > game.userKeeper.x && game.userKeeper.x < 140
                    && (game.ballState != 4 || game.ballInNet == 1) && (game.shootoutTurn == 2)) {
                game.userKeeper.moveRight(g, game.userKeeper);
            } else if (game.ballState == 4) {
                // User shot in open play (the user had the ball or touched it last): the AI keeper
                // dives only against down-left (6) and down-right (4) shots; other directions
                // leave it standing.
                if ((game.possession == 1 || game.lastTouch == 1) && game.shootoutTurn == 0) {
                    // Against a down-left shot: a ball already left of the keeper gives a left
                    // dive (2). Otherwise the gaps are compared: horizontal above vertical + 25
                    // gives a right dive (1), horizontal + 25 at most vertical gives a left dive
                    // (2), else the keeper stands. A 12 px horizontal and 50 px vertical gap gives
                    // 37 ≤ 50, so 2.
                    if ((game.userShotDirection) == 6 && game.shotResult == 0) {

                        if (game.ballX < game.aiKeeper.x) {
                            game.keeperDive = 2;
                        } else {
                            if (Math.abs(game.aiKeeper.x - game.ballX)
                                    > (Math.abs(game.aiKeeper.y - game.ballY) + 25)) {
                                game.keeperDive = 1;
                            } else if ((Math.abs(game.aiKeeper.x - game.ballX) + 25)
                                    <= Math.abs(game.aiKeeper.y - game.ballY)) {
                                game.keeperDive = 2;
                            } else {
                                game.aiKeeper.standStill(g, game.aiKeeper);
                            }
                        }

                    } else if ((game.userShotDirection) == 4 && game.shotResult == 0) {

                        // Down-right shots mirror this: a ball right of the keeper gives a right
                        // dive, then the gap test runs with the sides swapped.
                        if (game.ballX > game.aiKeeper.x) {
                            game.keeperDive = 1;
                        } else {
                            if (Math.abs(game.aiKeeper.x - game.ballX)
                                    > (Math.abs(game.aiKeeper.y - game.ballY) + 25)) {
                                game.keeperDive = 2;
                            } else if ((Math.abs(game.aiKeeper.x - game.ballX) + 25)
                                    <= Math.abs(game.aiKeeper.y - game.ballY)) {
                                game.keeperDive = 1;
                            } else {

                                game.aiKeeper.standStill(g, game.aiKeeper);
                            }
                        }
                    } else {
                        game.aiKeeper.standStill(g, game.aiKeeper);
                    }
                } else if ((game.possession == 2 || game.lastTouch == 2) && (game.shootoutTurn == 0)) {

                    System.out.println("goalanim" + game.shotResult);
                    System.out.println("odirec " + game.aiShotDirection);
                    // AI shot in open play: the user keeper reacts only to up-left (8) and
                    // up-right (2) shots, by the same rule.
                    if (game.aiShotDirection == 8 && (game.shotResult) == 0) {
                        if (game.ballX < game.userKeeper.x) {
                            game.keeperDive = 2;
                        } else {
                            if (Math.abs(game.userKeeper.x - game.ballX)
                                    > (Math.abs(game.userKeeper.y - game.ballY) + 25)) {
                                game.keeperDive = 1;
                            } else if ((Math.abs(game.userKeeper.x - game.ballX) + 25)
                                    <= Math.abs(game.userKeeper.y - game.ballY)) {
                                game.keeperDive = 2;
                            } else {
                                game.userKeeper.standStill(g, game.userKeeper);
                            }
                        }
                    } else if (game.aiShotDirection == 2 && (game.shotResult) == 0) {
                        if (game.ballX > game.userKeeper.x) {
                            game.keeperDive = 1;
                        } else {


                            if (Math.abs(game.userKeeper.x - game.ballX)
                                    > (Math.abs(game.userKeeper.y - game.ballY) + 25)) {
                                game.keeperDive = 2;
                            } else if ((Math.abs(game.userKeeper.x - game.ballX) + 25)
                                    <= Math.abs(game.userKeeper.y - game.ballY)) {
                                game.keeperDive = 1;
                            } else {

                                game.userKeeper.standStill(g, game.userKeeper);
                            }
                        }
                    } else {
                        game.userKeeper.standStill(g, game.userKeeper);
                    }
                } else if ((game.shootoutTurn == 0) || (game.shotResult) != 0) {
                    // Open play with no case above applying, or a shootout shot already decided:
                    // both keepers stand.
                    game.aiKeeper.standStill(g, game.aiKeeper);
                    game.userKeeper.standStill(g, game.userKeeper);
                } else {

                    // Undecided shootout shot: one chance in three each to stand, dive right or
                    // dive left, drawn again on every frame until a dive is chosen.
                    game.randomValue = Math.abs(game.random.nextInt() % 3);
                    if (game.randomValue == 0) {
                        game.aiKeeper.standStill(g, game.aiKeeper);
                        game.userKeeper.standStill(g, game.userKeeper);
                    } else if (game.randomValue == 1) {
                        game.keeperDive = 1;
                    } else if (game.randomValue == 2) {
                        game.keeperDive = 2;
                    }
                }
            } else {
                game.aiKeeper.standStill(g, game.aiKeeper);
                game.userKeeper.standStill(g, game.userKeeper);
            }
        }
        // Both keepers play the chosen dive; keeperDive is not cleared in this method.
        if (game.keeperDive == 1) {

            game.aiKeeper.diveRight(g, game.aiKeeper);
            game.userKeeper.diveRight(g, game.userKeeper);
        } else if (game.keeperDive == 2) {
            game.aiKeeper.diveLeft(g, game.aiKeeper);
            game.userKeeper.diveLeft(g, game.userKeeper);
        }

    }

    /**
     * Moves and draws the ball according to ballState (0 loose, 1 at a player's feet, 2 ground
     * pass, 3 lob, 4 shot) and judges shots for save, goal or miss. No state runs while a keeper
     * throw is in flight, since paint flies that itself. Afterwards a carrier who runs into the
     * opposing keeper loses the ball to it.
     */
    private void updateBall(Graphics g) {
        // Any state other than a shot clears shotResult, so a save or goal result lasts only while
        // the ball is still a shot.
        if (game.ballState != 4) {
            game.shotResult = 0;
        }


        // Loose ball: drawn still, and nobody has possession until a touch check takes it.
        if (game.ballState == 0 && game.keeperThrow == 0) {

            g.drawImage(game.ballImage0, game.ballX + game.cameraX, game.ballY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
            game.possession = 0;
        } else if (game.ballState == 1 && game.keeperThrow == 0) {
            // A dribbled ball means no keeper is holding it.
            game.keeperHolding = 0;
            // keep the ball at the feet of the player who has it
            if (!(game.possession == 1 || game.lastTouch == 1)) {
                if (game.possession == 2 || game.lastTouch == 2) {
                    // The ball sits at an offset from the AI carrier set by dribbleDirection: 8 px
                    // ahead for up, right or left, 6 px on diagonals, and 2 px below when facing
                    // down; facing right (3) puts it at x + 8, y - 4.
                    if (game.dribbleDirection == 1) {

                        game.ballX = game.aiPlayer.x;

                        game.ballY = game.aiPlayer.y - 8;
                    } else if (game.dribbleDirection == 2) {
                        game.ballX = game.aiPlayer.x + 6;

                        game.ballY = game.aiPlayer.y - 6;
                    } else if (game.dribbleDirection == 3) {
                        game.ballX = game.aiPlayer.x + 8;

                        game.ballY = game.aiPlayer.y - 4;
                    } else if (game.dribbleDirection == 4) {
                        game.ballX = game.aiPlayer.x + 6;

                        game.ballY = game.aiPlayer.y + 2;
                    } else if (game.dribbleDirection == 5) {
                        game.ballX = game.aiPlayer.x;

                        game.ballY = game.aiPlayer.y + 2;
                    } else if (game.dribbleDirection == 6) {
                        game.ballX = game.aiPlayer.x - 6;

                        game.ballY = game.aiPlayer.y + 2;
                    } else if (game.dribbleDirection == 7) {
                        game.ballX = game.aiPlayer.x - 8;

                        game.ballY = game.aiPlayer.y - 4;
                    } else if (game.dribbleDirection == 8) {
                        game.ballX = game.aiPlayer.x - 6;

                        game.ballY = game.aiPlayer.y - 6;
                    }


                    // Every 5 ticks the AI carrier picks a new direction: beyond y 104 a random
                    // up, up-right or up-left; nearer the goal it steers to the x band 58 to 118,
                    // going up-left from x above 118, up-right from x below 58, and straight up
                    // otherwise.
                    if (game.aiTick % 5 == 0) {
                        game.randomValue = Math.abs(game.random.nextInt() % 3);
                        if (game.aiPlayer.y > 104) {
                            if (game.randomValue == 0) {
                                game.aiPlayer.direction = 1;
                            } else if (game.randomValue == 1) {
                                game.aiPlayer.direction = 8;
                            } else if (game.randomValue == 2) {
                                game.aiPlayer.direction = 2;
                            }
                        } else if (game.aiPlayer.x > 118) {
                            game.aiPlayer.direction = 8;
                        } else if (game.aiPlayer.x < 58) {

                            game.aiPlayer.direction = 2;
                        } else {
                            game.aiPlayer.direction = 1;
                        }
                    }

                    // dribbleDirection trails the carrier's direction by one frame, since the ball
                    // was placed before it is updated.
                    game.dribbleDirection = game.aiPlayer.direction;

                }
            } else {

                // The user carrier gets the same offsets around the controlled player.
                if (game.dribbleDirection == 1) {

                    game.ballX = game.userPlayer.x;

                    game.ballY = game.userPlayer.y - 8;
                } else if (game.dribbleDirection == 2) {
                    game.ballX = game.userPlayer.x + 6;

                    game.ballY = game.userPlayer.y - 6;
                } else if (game.dribbleDirection == 3) {
                    game.ballX = game.userPlayer.x + 8;

                    game.ballY = game.userPlayer.y - 4;
                } else if (game.dribbleDirection == 4) {
                    game.ballX = game.userPlayer.x + 6;

                    game.ballY = game.userPlayer.y + 2;
                } else if (game.dribbleDirection == 5) {
                    game.ballX = game.userPlayer.x;

                    game.ballY = game.userPlayer.y + 2;
                } else if (game.dribbleDirection == 6) {
                    game.ballX = game.userPlayer.x - 6;

                    game.ballY = game.userPlayer.y + 2;
                } else if (game.dribbleDirection == 7) {
                    game.ballX = game.userPlayer.x - 8;

                    game.ballY = game.userPlayer.y - 4;
                } else if (game.dribbleDirection == 8) {
                    game.ballX = game.userPlayer.x - 6;

                    game.ballY = game.userPlayer.y - 6;
                }


                game.dribbleDirection = game.userPlayer.direction;

            }

            if (game.ballFrame == 0) {
                g.drawImage(game.ballImage0, game.ballX + game.cameraX, game.ballY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
            } else if (game.ballFrame == 1) {
                g.drawImage(game.ballImage1, game.ballX + game.cameraX, game.ballY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
            } else if (game.ballFrame == 2) {
                g.drawImage(game.ballImage2, game.ballX + game.cameraX, game.ballY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
            } else if (game.ballFrame == 3) {
                g.drawImage(game.ballImage3, game.ballX + game.cameraX, game.ballY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
            }
            // Every 4 frames one ball animation cycle completes; after 3 cycles (12 frames) the
            // state drops to 0. While a side keeps possession, the blocks in paint set it back to
            // 1.
            game.ballFrame++;
            if (game.ballFrame >= 4) {
                game.ballFrame = 0;

                game.dribbleCycles++;
            }
            if (game.dribbleCycles == 3) {
                game.dribbleCycles = 0;

                game.ballState = 0;
            }
        } else if (game.ballState == 2 && game.keeperThrow == 0) {
            // ground pass
            if (game.possession == 1 || game.lastTouch == 1) {
                // Ground pass: the receiver is stopped so the ball can reach its fixed target,
                // lastTouch keeps the passer's side and possession is 0 during the pass. An AI
                // pass also ends an AI free kick.
                game.userPlayers[game.passTargetIndex].moving = 0;
                game.lastTouch = 1;
            } else if (game.possession == 2 || game.lastTouch == 2) {
                game.aiPlayers[game.aiPassTarget].moving = 0;
                game.lastTouch = 2;
                game.freeKick = 0;
            }
            game.possession = 0;
            // Each frame covers a fifth of the remaining distance, truncated: a ball 100 px away
            // moves 20, and the 1 px nudge below leaves 79. Under 5 px only the nudge moves it.
            game.ballX += ((game.targetX - game.ballX) * 100 / 5) / 100;
            game.ballY += ((game.targetY - game.ballY) * 100 / 5) / 100;


            if (game.ballFrame == 0) {
                g.drawImage(game.ballImage0, game.ballX + game.cameraX, game.ballY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
            } else if (game.ballFrame == 1) {
                g.drawImage(game.ballImage1, game.ballX + game.cameraX, game.ballY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
            } else if (game.ballFrame == 2) {
                g.drawImage(game.ballImage2, game.ballX + game.cameraX, game.ballY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
            } else if (game.ballFrame == 3) {
                g.drawImage(game.ballImage3, game.ballX + game.cameraX, game.ballY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
            }
            game.ballFrame++;
            if (game.ballFrame >= 4) {
                game.ballFrame = 0;
            }
            // Only exact arrival ends the pass; the receiver, chosen by lastTouch, becomes the
            // controlled or carrying player and the ball is dribbled.
            if (game.ballX == game.targetX && game.ballY == game.targetY) {
                if (game.ballX == game.targetX && game.ballY == game.targetY) {
                    game.ballState = 1;

                    if (game.lastTouch == 1) {
                        game.userPlayer = game.userPlayers[game.passTargetIndex];
                    } else if (game.lastTouch == 2) {
                        game.aiPlayer = game.aiPlayers[game.aiPassTarget];
                    }

                    game.ballAction = 0;
                }
            } else {

                if (game.ballX > game.targetX) {
                    game.ballX--;
                } else if (game.ballX < game.targetX) {
                    game.ballX++;
                }
                if (game.ballY > game.targetY) {
                    game.ballY--;
                } else if (game.ballY < game.targetY) {
                    game.ballY++;
                }
            }
        } else if (game.ballState == 3 && game.keeperThrow == 0) {
            // lofted pass
            if (game.possession == 1 || game.lastTouch == 1) {
                // Lob: the same bookkeeping as a ground pass, then the arc, shadow and landing
                // rules used for keeper throws in paint.
                game.userPlayers[game.passTargetIndex].moving = 0;

                game.lastTouch = 1;
            } else if (game.possession == 2 || game.lastTouch == 2) {
                game.aiPlayers[game.aiPassTarget].moving = 0;
                game.lastTouch = 2;
                game.freeKick = 0;
            }
            game.possession = 0;
            game.flightFrame++;
            game.ballX += game.stepX;
            game.ballY += game.stepY;
            game.ballDrawY = game.ballY + ((game.ballHeight * game.stepY) / 100);
            if (game.lobVertical == 1) {
                if (game.flightFrame > 10) {
                    game.ballHeight -= 60;
                } else {
                    game.ballHeight += 60;
                }
            } else if (game.lobVertical == 2) {
                if (game.flightFrame <= 10) {
                    game.ballHeight -= 60;
                } else {
                    game.ballHeight += 60;
                }
            }
            if (game.flightFrame > 4 && game.flightFrame < 16) {
                if ((game.flightFrame >= 5 && game.flightFrame <= 8) || (game.flightFrame >= 12 && game.flightFrame <= 15)) {
                    game.shadowHeight = 4;
                } else if (game.flightFrame >= 9 && game.flightFrame <= 11) {
                    game.shadowHeight = 2;
                }
            } else {
                game.shadowHeight = 6;
            }
            g.setColor(30, 90, 30);
            g.fillArc(game.ballX - 3 + game.cameraX, game.ballY - 3 + game.cameraY, 6, game.shadowHeight, 0, 360);

            if (game.ballFrame == 0) {
                g.drawImage(game.ballImage0, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
            } else if (game.ballFrame == 1) {
                g.drawImage(game.ballImage1, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
            } else if (game.ballFrame == 2) {
                g.drawImage(game.ballImage2, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
            } else if (game.ballFrame == 3) {
                g.drawImage(game.ballImage3, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
            }
            game.ballFrame++;
            if (game.ballFrame >= 4) {
                game.ballFrame = 0;
            }
            // On landing the receiver becomes the controlled or carrying player and the ball is
            // dribbled.
            if (game.lobHorizontal == 1 && game.lobVertical == 1 && (game.ballDrawY < game.targetY || game.ballX > game.targetX)) {

                game.ballState = 1;
                if (game.lastTouch == 1) {
                    game.userPlayer = game.userPlayers[game.passTargetIndex];
                } else if (game.lastTouch == 2) {
                    game.aiPlayer = game.aiPlayers[game.aiPassTarget];
                }

                game.ballAction = 0;
            } else if (game.lobHorizontal == 1 && game.lobVertical == 2 && (game.ballDrawY > game.targetY || game.ballX > game.targetX)) {
                game.ballState = 1;

                if (game.lastTouch == 1) {
                    game.userPlayer = game.userPlayers[game.passTargetIndex];
                } else if (game.lastTouch == 2) {
                    game.aiPlayer = game.aiPlayers[game.aiPassTarget];
                }
                game.ballAction = 0;
            } else if (game.lobHorizontal == 2 && game.lobVertical == 1 && (game.ballDrawY < game.targetY || game.ballX < game.targetX)) {
                game.ballState = 1;

                if (game.lastTouch == 1) {
                    game.userPlayer = game.userPlayers[game.passTargetIndex];
                } else if (game.lastTouch == 2) {
                    game.aiPlayer = game.aiPlayers[game.aiPassTarget];
                }
                game.ballAction = 0;
            } else if (game.lobHorizontal == 2 && game.lobVertical == 2 && (game.ballDrawY > game.targetY || game.ballX < game.targetX)) {
                game.ballState = 1;

                if (game.lastTouch == 1) {
                    game.userPlayer = game.userPlayers[game.passTargetIndex];
                } else if (game.lastTouch == 2) {
                    game.aiPlayer = game.aiPlayers[game.aiPassTarget];
                }

                game.ballAction = 0;
            } else if (game.ballX == game.targetX && game.ballY == game.targetY) {
                if (game.ballX == game.targetX && game.ballY == game.targetY) {
                    game.ballState = 1;
                    if (game.lastTouch == 1) {
                        game.userPlayer = game.userPlayers[game.passTargetIndex];
                    } else if (game.lastTouch == 2) {
                        game.aiPlayer = game.aiPlayers[game.aiPassTarget];
                    }
                    game.ballAction = 0;
                }
            } else {

                // Still short of the target: the 1 px nudge on each axis, on top of stepX and
                // stepY.
                if (game.ballX > game.targetX) {
                    game.ballX--;
                } else if (game.ballX < game.targetX) {
                    game.ballX++;
                }
                if (game.ballY > game.targetY) {
                    game.ballY--;
                } else if (game.ballY < game.targetY) {
                    game.ballY++;
                }
            }

        } else if (game.ballState == 4 && game.keeperThrow == 0) {
            // shot on goal
            if (game.possession == 1) {
                // Shot: whoever had possession when it was struck becomes lastTouch, and from then
                // on lastTouch decides which goal is attacked; an AI shot also ends an AI free
                // kick.
                game.lastTouch = 1;
            } else if (game.possession == 2) {
                game.lastTouch = 2;
                game.freeKick = 0;
            }
            if (game.lastTouch == 1) {
                // possession stays 0 for the whole flight, so touch checks and selection treat the
                // ball as nobody's.
                game.possession = 0;

                game.flightFrame++;
                // User shots up or sideways (1, 2, 8, 3, 7) move shotForce px per frame with a
                // small lift. Shots down the pitch (4, 5, 6), toward the AI goal, move twice as
                // fast (shotForce << 1, 12 px at force 6) and have the save and in-net handling.
                if (game.userShotDirection == 1) {

                    game.ballY = game.ballY - game.shotForce;
                    game.ballDrawY = game.ballY + ((game.ballHeight * 10) / 100);
                } else if (game.userShotDirection == 2) {
                    game.ballX = game.ballX + game.shotForce;

                    game.ballY = game.ballY - game.shotForce;
                    game.ballDrawY = game.ballY + ((game.ballHeight * 10) / 100);
                } else if (game.userShotDirection == 8) {

                    game.ballX = game.ballX - game.shotForce;

                    game.ballY = game.ballY - game.shotForce;
                    game.ballDrawY = game.ballY + ((game.ballHeight * 10) / 100);
                } else if (game.userShotDirection == 3) {

                    game.ballX = game.ballX + game.shotForce;

                    game.ballY = game.ballY;
                    game.ballDrawY = game.ballY + ((game.ballHeight * 5) / 100);
                } else if (game.userShotDirection == 7) {

                    game.ballX = game.ballX - game.shotForce;

                    game.ballY = game.ballY;
                    game.ballDrawY = game.ballY + ((game.ballHeight * 5) / 100);
                } else if (game.userShotDirection == 4) {
                    // Saved (shotResult 1): in open play the ball goes loose at the AI keeper; in
                    // the shootout the saved text shows, and after 30 such frames the turn passes
                    // to the other side.
                    if (game.shotResult == 1) {
                        game.ballAction = 0;
                        if (game.shootoutTurn == 0) {
                            game.ballState = 0;
                            game.shotResult = 0;
                        } else {
                            // savedTimer counts frames of the saved text; drawUserPlayerReset and
                            // drawAiPlayerReset set it back to 0.
                            game.savedTimer++;
                            g.setColor(255, 255, 255);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
                            g.drawString("Saved!!", game.screenWidth / 2, game.screenHeight / 2, (Graphics.HCENTER | Graphics.BASELINE));
                        }
                        // Force returns to 6 so the next shot starts at full speed.
                        game.shotForce = 6;

                        game.ballInNet = 0;

                        game.ballX = game.aiKeeper.x;

                        game.ballY = game.aiKeeper.y - 5;
                        if (game.shootoutTurn == 1 && game.savedTimer > 30) {
                            game.shootoutTurn = 2;
                            game.shootoutReset = 1;
                            game.aiPenaltyWaiting = 1;
                        } else if (game.shootoutTurn == 2 && game.savedTimer > 30) {
                            game.shootoutTurn = 1;
                            game.shootoutReset = 1;
                        }

                    } else if (game.shotResult == 2 && (game.ballInNet != 0)) {


                        // In the net after a goal: ballDrawY moves up 1 px per frame and ballY
                        // moves up 2 while they differ.
                        game.ballDrawY -= 1;

                        if (game.ballY != game.ballDrawY) {
                            game.ballY = game.ballY - 2;
                        }

                    } else {

                        // Otherwise the shot advances; once the drawn ball reaches y 380 between x
                        // 30 and 145 it is marked as in the net. The camera terms cancel on both
                        // sides of each comparison.
                        game.ballX += game.shotForce << 1;

                        game.ballY += game.shotForce << 1;
                        game.ballDrawY = game.ballY + ((game.ballHeight * 5) / 100);
                        if ((game.ballDrawY + game.cameraY) >= (380 + game.cameraY)
                                && (game.ballX + game.cameraX) <= (145 + game.cameraX)
                                && (game.ballX + game.cameraX) >= (30 + game.cameraX)) {
                            game.ballInNet = 1;

                        }
                    }
                } else if (game.userShotDirection == 5) {
                    if (game.shotResult == 1) {
                        game.ballAction = 0;
                        if (game.shootoutTurn == 0) {
                            game.ballState = 0;
                            game.shotResult = 0;
                        } else {
                            game.savedTimer++;
                            g.setColor(255, 255, 255);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
                            g.drawString("Saved!!", game.screenWidth / 2, game.screenHeight / 2, (Graphics.HCENTER | Graphics.BASELINE));
                        }
                        game.shotForce = 6;

                        game.ballInNet = 0;

                        game.ballX = game.aiKeeper.x;

                        game.ballY = game.aiKeeper.y - 5;
                        if (game.shootoutTurn == 1 && game.savedTimer > 30) {
                            game.shootoutTurn = 2;
                            game.aiPenaltyWaiting = 1;
                            game.shootoutReset = 1;
                        } else if (game.shootoutTurn == 2 && game.savedTimer > 30) {
                            game.shootoutTurn = 1;
                            game.shootoutReset = 1;
                        }

                    } else if (game.shotResult == 2 && (game.ballInNet != 0)) {
                        game.ballDrawY -= 1;
                        if (game.ballY != game.ballDrawY) {
                            game.ballY = game.ballY - 2;
                        }
                    } else {

                        game.ballY += game.shotForce << 1;
                        game.ballDrawY = game.ballY + ((game.ballHeight * 5) / 100);
                        if ((game.ballDrawY + game.cameraY) >= (380 + game.cameraY)
                                && (game.ballX + game.cameraX) <= (145 + game.cameraX)
                                && (game.ballX + game.cameraX) >= (30 + game.cameraX)) {
                            game.ballInNet = 1;

                        }
                    }

                } else if (game.userShotDirection == 6) {
                    if (game.shotResult == 1) {
                        game.ballAction = 0;
                        if (game.shootoutTurn == 0) {
                            game.ballState = 0;
                            game.shotResult = 0;
                        } else {
                            game.savedTimer++;
                            g.setColor(255, 255, 255);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
                            g.drawString("Saved!!", game.screenWidth / 2, game.screenHeight / 2, (Graphics.HCENTER | Graphics.BASELINE));
                        }
                        game.shotForce = 6;

                        game.ballInNet = 0;

                        game.ballX = game.aiKeeper.x;

                        game.ballY = game.aiKeeper.y - 5;
                        if (game.shootoutTurn == 1 && game.savedTimer > 30) {
                            game.shootoutTurn = 2;

                            game.aiPenaltyWaiting = 1;
                            game.shootoutReset = 1;
                        } else if (game.shootoutTurn == 2 && game.savedTimer > 30) {
                            game.shootoutTurn = 1;
                            game.shootoutReset = 1;
                        }

                    } else if (game.shotResult == 2 && (game.ballInNet != 0)) {

                        game.ballDrawY -= 1;
                        if (game.ballY != game.ballDrawY) {
                            game.ballY = game.ballY - 2;
                        }

                    } else {
                        game.ballX -= game.shotForce << 1;

                        game.ballY += game.shotForce << 1;
                        game.ballDrawY = game.ballY + ((game.ballHeight * 5) / 100);
                        if ((game.ballDrawY + game.cameraY) >= (380 + game.cameraY)
                                && (game.ballX + game.cameraX) <= (145 + game.cameraX)
                                && (game.ballX + game.cameraX) >= (30 + game.cameraX)) {
                            game.ballInNet = 1;

                        }
                    }
                }


                if (game.userShotDirection == 4 && game.userShotDirection == 5 && game.userShotDirection == 6) {
                    if (game.flightFrame <= 10) {
                        game.ballHeight = game.ballHeight + (game.shotForce * 10);
                    } else {
                        game.ballHeight = game.ballHeight - (game.shotForce * 10);
                    }
                } else if (game.flightFrame > 10) {
                    game.ballHeight = game.ballHeight + (game.shotForce * 10);
                } else {
                    game.ballHeight = game.ballHeight - (game.shotForce * 10);
                }
                // Shadow sizes per flight frame follow the same pattern as the lob.
                if (game.flightFrame > 4 && game.flightFrame < 16) {

                    if ((game.flightFrame >= 5 && game.flightFrame <= 8) || (game.flightFrame >= 12 && game.flightFrame <= 15)) {
                        game.shadowHeight = 4;

                    } else if (game.flightFrame >= 9 && game.flightFrame <= 11) {

                        game.shadowHeight = 2;
                    }
                } else {
                    game.shadowHeight = 6;

                }
                g.setColor(30, 90, 30);
                g.fillArc(game.ballX - 3 + game.cameraX, game.ballY - 3 + game.cameraY, 6, game.shadowHeight, 0, 360);
                if (game.ballFrame == 0) {
                    g.drawImage(game.ballImage0, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
                } else if (game.ballFrame == 1) {
                    g.drawImage(game.ballImage1, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
                } else if (game.ballFrame == 2) {
                    g.drawImage(game.ballImage2, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
                } else if (game.ballFrame == 3) {
                    g.drawImage(game.ballImage3, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
                }

                game.ballFrame++;
                if (game.ballFrame >= 4) {
                    game.ballFrame = 0;

                }
                // Every 20 flight frames the shot loses half its force, 6 to 3 to 1 to 0, so it
                // travels for at most 60 frames. At 0 the ball comes to rest: after a goal in open
                // play it goes to (88, 104), positions are reset and play stops; in the shootout
                // the turn passes.
                if (game.flightFrame >= 20) {

                    game.flightFrame = 0;

                    game.ballHeight = 0;

                    game.shotForce = game.shotForce / 2;
                    if (game.shotForce == 0) {
                        game.ballAction = 0;
                        game.ballState = 0;

                        game.shotForce = 6;

                        game.ballInNet = 0;

                        // A user goal sets playStopped 2 here; the scoreboard then appears and its
                        // slide-out clears it.
                        if (game.shotResult == 2 && game.shootoutTurn == 0) {
                            game.ballX = 88;
                            game.ballY = 104;

                            resetPositions();

                            game.goalPause = 1;

                            game.playStopped = 2;
                            game.throwInSide = 0;
                        } else if (game.shootoutTurn == 1) {
                            game.shootoutTurn = 2;
                            game.aiPenaltyWaiting = 1;
                            game.shootoutReset = 1;
                        } else if (game.shootoutTurn == 2) {
                            game.shootoutTurn = 1;
                            game.shootoutReset = 1;
                        }

                        game.shotResult = 0;

                    }

                }


                // Each shot is judged once (shotResult 0): overlap with the AI keeper's 16x20 box
                // is a save, which in open play gives the ball to the AI keeper (keeperHolding 2)
                // and starts an AI restart (restartSide 1).
                if (game.shotResult == 0 && overlaps(game.aiKeeper.x + game.cameraX - 8, (game.aiKeeper.y + game.cameraY - 10), 16, 20, game.ballX + game.cameraX - 4,
                        game.ballY + game.cameraY - 4, 8, 8)) {

                    game.shotResult = 1;

                    if (game.shootoutTurn == 0) {
                        game.keeperHolding = 2;
                    }
                    game.restartSide = 1;

                } else if (game.shotResult == 0
                        && (((game.ballX + game.cameraX >= (43 + game.cameraX))
                        && ((game.ballX + game.cameraX) <= (140 + game.cameraX)))
                        && ((game.ballY + game.cameraY >= (379 + game.cameraY))) && (game.ballY + game.cameraY <= (408 + game.cameraY)))) {

                    // A ball inside x 43 to 140 and y 379 to 408 is a goal: the user score rises
                    // and the goal sound is stopped and started; sound errors are ignored so
                    // scoring goes on.
                    game.shotResult = 2;

                    game.userGoals++;
                    System.out.println("user goal...");
                    try {
                        if (game.soundOn) {
                            game.goalSound.stop();
                            game.goalSound.start();
                        }
                    } catch (Exception e) {
                    }


                } else if (game.shotResult == 0
                        && (((game.ballX + game.cameraX < (35 + game.cameraX))
                        || ((game.ballX + game.cameraX) > (148 + game.cameraX)))
                        && (game.ballY + game.cameraY > (416 + game.cameraY)))) {

                    // Past y 416 outside x 35 to 148 is a miss: the AI keeper gets the ball for a
                    // restart, or in the shootout the turn passes.
                    game.ballAction = 0;

                    game.ballState = 0;

                    game.shotForce = 6;

                    game.shotResult = 0;

                    game.ballInNet = 0;

                    game.ballX = game.aiKeeper.x;
                    game.ballY = game.aiKeeper.y - 5;
                    game.restartSide = 1;
                    if (game.shootoutTurn == 0) {
                        game.keeperHolding = 2;
                    } else if (game.shootoutTurn == 1) {
                        game.shootoutTurn = 2;
                        game.aiPenaltyWaiting = 1;
                        game.shootoutReset = 1;
                    } else if (game.shootoutTurn == 2) {
                        game.shootoutTurn = 1;
                        game.shootoutReset = 1;
                    }

                }
            } else if (game.lastTouch == 2) {

                // AI shot: the mirror of the user case toward negative y, the AI's target goal. Up
                // shots (1, 2, 8) move at double force and have the save and in-net handling.
                game.possession = 0;
                game.flightFrame++;
                if (game.aiShotDirection == 1) {
                    if (game.shotResult == 1) {
                        game.ballAction = 0;
                        if (game.shootoutTurn == 0) {
                            game.ballState = 0;

                            game.shotResult = 0;
                        } else {
                            game.savedTimer++;
                            g.setColor(255, 255, 255);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
                            g.drawString("Saved!!", game.screenWidth / 2, game.screenHeight / 2, (Graphics.HCENTER | Graphics.BASELINE));
                        }

                        game.shotForce = 6;

                        game.ballInNet = 0;

                        game.ballX = game.userKeeper.x;

                        game.ballY = game.userKeeper.y + 5;
                        if (game.shootoutTurn == 1 && game.savedTimer > 30) {
                            game.shootoutTurn = 2;
                            game.aiPenaltyWaiting = 1;
                            game.shootoutReset = 1;
                        } else if (game.shootoutTurn == 2 && game.savedTimer > 30) {
                            game.shootoutTurn = 1;
                            game.shootoutReset = 1;
                        }

                    } else if ((game.shotResult == 2) && (game.ballInNet != 0)) {
                        // In the net the ball moves down 1 px per frame on its ground y, and the
                        // drawn y follows by 2 while they differ.
                        game.ballY += 1;
                        if (game.ballY != game.ballDrawY) {
                            game.ballDrawY += 2;
                        }
                    } else {

                        game.ballY -= game.shotForce << 1;
                        game.ballDrawY = game.ballY + ((game.ballHeight * 5) / 100);
                        // In the net once the drawn ball reaches y -180 between x 30 and 145.
                        if ((game.ballDrawY + game.cameraY) <= (-180 + game.cameraY)
                                && (game.ballX + game.cameraX) <= (145 + game.cameraX)
                                && (game.ballX + game.cameraX) >= (30 + game.cameraX)) {
                            game.ballInNet = 1;

                        }
                    }
                } else if (game.aiShotDirection == 2) {
                    if (game.shotResult == 1) {
                        game.ballAction = 0;
                        if (game.shootoutTurn == 0) {
                            game.ballState = 0;

                            game.shotResult = 0;
                        } else {
                            game.savedTimer++;
                            g.setColor(255, 255, 255);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
                            g.drawString("Saved!!", game.screenWidth / 2, game.screenHeight / 2, (Graphics.HCENTER | Graphics.BASELINE));
                        }

                        game.shotForce = 6;

                        game.ballInNet = 0;

                        game.ballX = game.userKeeper.x;

                        game.ballY = game.userKeeper.y + 5;
                        if (game.shootoutTurn == 1 && game.savedTimer > 30) {
                            game.shootoutTurn = 2;
                            game.aiPenaltyWaiting = 1;
                            game.shootoutReset = 1;
                        } else if (game.shootoutTurn == 2 && game.savedTimer > 30) {
                            game.shootoutTurn = 1;
                            game.shootoutReset = 1;
                        }

                    } else if ((game.shotResult == 2) && (game.ballInNet != 0)) {
                        game.ballY += 1;

                        if (game.ballY != game.ballDrawY) {
                            game.ballDrawY += 2;
                        }
                    } else {
                        game.ballX += game.shotForce << 1;

                        game.ballY -= game.shotForce << 1;
                        game.ballDrawY = game.ballY + ((game.ballHeight * 5) / 100);
                        if ((game.ballDrawY + game.cameraY) <= (-180 + game.cameraY)
                                && (game.ballX + game.cameraX) <= (145 + game.cameraX)
                                && (game.ballX + game.cameraX) >= (30 + game.cameraX)) {
                            game.ballInNet = 1;

                        }
                    }
                } else if (game.aiShotDirection == 8) {
                    if (game.shotResult == 1) {
                        game.ballAction = 0;
                        if (game.shootoutTurn == 0) {
                            game.ballState = 0;

                            game.shotResult = 0;
                        } else {
                            game.savedTimer++;

                            g.setColor(255, 255, 255);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
                            g.drawString("Saved!!", game.screenWidth / 2, game.screenHeight / 2, (Graphics.HCENTER | Graphics.BASELINE));
                        }

                        game.shotForce = 6;

                        game.ballInNet = 0;

                        game.ballX = game.userKeeper.x;

                        game.ballY = game.userKeeper.y + 5;
                        if (game.shootoutTurn == 1 && game.savedTimer > 30) {
                            game.shootoutTurn = 2;
                            game.aiPenaltyWaiting = 1;
                            game.shootoutReset = 1;
                        } else if (game.shootoutTurn == 2 && game.savedTimer > 30) {
                            game.shootoutTurn = 1;
                            game.shootoutReset = 1;
                        }

                    } else if ((game.shotResult == 2) && (game.ballInNet != 0)) {

                        game.ballY += 1;
                        if (game.ballY != game.ballDrawY) {
                            game.ballDrawY += 2;
                        }
                    } else {
                        game.ballX -= game.shotForce << 1;

                        game.ballY -= game.shotForce << 1;
                        game.ballDrawY = game.ballY + ((game.ballHeight * 5) / 100);
                        if ((game.ballDrawY + game.cameraY) <= (-180 + game.cameraY)
                                && (game.ballX + game.cameraX) <= (145 + game.cameraX)
                                && (game.ballX + game.cameraX) >= (30 + game.cameraX)) {
                            game.ballInNet = 1;

                        }
                    }
                } else if (game.aiShotDirection == 3) {
                    // AI shots sideways or down (3, 7, 4, 5, 6) move at single force; the save,
                    // goal and miss tests below still apply to them.
                    game.ballX = game.ballX + game.shotForce;

                    game.ballY = game.ballY;
                    game.ballDrawY = game.ballY + ((game.ballHeight * 5) / 100);
                } else if (game.aiShotDirection == 7) {

                    game.ballX = game.ballX - game.shotForce;

                    game.ballY = game.ballY;
                    game.ballDrawY = game.ballY + ((game.ballHeight * 5) / 100);


                } else if (game.aiShotDirection == 4) {
                    game.ballX += game.shotForce;

                    game.ballY += game.shotForce;
                    game.ballDrawY = game.ballY + ((game.ballHeight * 10) / 100);
                } else if (game.aiShotDirection == 5) {

                    game.ballY += game.shotForce;
                    game.ballDrawY = game.ballY + ((game.ballHeight * 10) / 100);
                } else if (game.aiShotDirection == 6) {

                    game.ballX -= game.shotForce;

                    game.ballY += game.shotForce;
                    game.ballDrawY = game.ballY + ((game.ballHeight * 10) / 100);
                }


                if (game.aiShotDirection == 4 && game.aiShotDirection == 5 && game.aiShotDirection == 6) {
                    if (game.flightFrame <= 10) {
                        game.ballHeight = game.ballHeight + (game.shotForce * 10);
                    } else {
                        game.ballHeight = game.ballHeight - (game.shotForce * 10);
                    }
                } else if (game.flightFrame > 10) {
                    game.ballHeight = game.ballHeight + (game.shotForce * 10);
                } else {
                    game.ballHeight = game.ballHeight - (game.shotForce * 10);
                }
                if (game.flightFrame > 4 && game.flightFrame < 16) {

                    if ((game.flightFrame >= 5 && game.flightFrame <= 8) || (game.flightFrame >= 12 && game.flightFrame <= 15)) {
                        game.shadowHeight = 4;

                    } else if (game.flightFrame >= 9 && game.flightFrame <= 11) {

                        game.shadowHeight = 2;
                    }
                } else {
                    game.shadowHeight = 6;

                }
                g.setColor(30, 90, 30);
                g.fillArc(game.ballX - 3 + game.cameraX, game.ballY - 3 + game.cameraY, 6, game.shadowHeight, 0, 360);
                if (game.ballFrame == 0) {
                    g.drawImage(game.ballImage0, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
                } else if (game.ballFrame == 1) {
                    g.drawImage(game.ballImage1, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
                } else if (game.ballFrame == 2) {
                    g.drawImage(game.ballImage2, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
                } else if (game.ballFrame == 3) {
                    g.drawImage(game.ballImage3, game.ballX + game.cameraX, game.ballDrawY + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
                }

                game.ballFrame++;
                if (game.ballFrame >= 4) {
                    game.ballFrame = 0;

                }
                // The same halving of force every 20 frames, from 6 to 3 to 1 to 0.
                if (game.flightFrame >= 20) {

                    game.flightFrame = 0;

                    game.ballHeight = 0;

                    game.shotForce = game.shotForce / 2;
                    if (game.shotForce == 0) {
                        game.ballAction = 0;
                        game.ballState = 0;

                        game.shotForce = 6;

                        game.ballInNet = 0;

                        if (game.shotResult == 2 && game.shootoutTurn == 0) {
                            game.ballX = 88;
                            game.ballY = 104;

                            resetPositions();

                            game.goalPause = 1;

                            // An AI goal sets playStopped 1 here, where a user goal sets 2; either
                            // value shows the scoreboard, whose slide-out clears it.
                            game.playStopped = 1;

                            game.throwInSide = 0;
                        } else if (game.shootoutTurn == 1) {
                            game.shootoutTurn = 2;
                            game.aiPenaltyWaiting = 1;
                            game.shootoutReset = 1;
                        } else if (game.shootoutTurn == 2) {
                            game.shootoutTurn = 1;
                            game.shootoutReset = 1;
                        }

                        game.shotResult = 0;

                    }

                }


                // A save against the user keeper's 16x20 box gives that keeper the ball
                // (keeperHolding 1) and a user restart (restartSide 2); the fire key then throws
                // it.
                if (game.shotResult == 0 && overlaps(game.userKeeper.x + game.cameraX - 8, (game.userKeeper.y + game.cameraY - 10), 16, 20, game.ballX + game.cameraX - 4,
                        game.ballY + game.cameraY - 4, 8, 8)) {

                    game.shotResult = 1;

                    if (game.shootoutTurn == 0) {
                        game.keeperHolding = 1;
                    }
                    game.restartSide = 2;

                } else if (game.shotResult == 0
                        && (((game.ballX + game.cameraX >= (35 + game.cameraX))
                        && ((game.ballX + game.cameraX) <= (148 + game.cameraX)))
                        && ((game.ballY + game.cameraY >= (-217 + game.cameraY))) && (game.ballY + game.cameraY <= (-176 + game.cameraY)))) {

                    // A ball inside x 35 to 148 and y -217 to -176 is an AI goal.
                    game.shotResult = 2;

                    game.aiGoals++;
                    try {
                        if (game.soundOn) {
                            game.goalSound.stop();
                            game.goalSound.start();
                        }
                    } catch (Exception e) {
                    }

                } else if (game.shotResult == 0
                        && (((game.ballX + game.cameraX < (35 + game.cameraX))
                        || ((game.ballX + game.cameraX) > (148 + game.cameraX)))
                        && (game.ballY + game.cameraY < (-217 + game.cameraY)))) {

                    // Past y -217 outside x 35 to 148 is a miss, and the user keeper restarts, or
                    // in the shootout the turn passes.
                    game.ballAction = 0;

                    game.ballState = 0;

                    game.shotForce = 6;

                    game.shotResult = 0;

                    game.ballInNet = 0;

                    game.ballX = game.userKeeper.x;
                    game.ballY = game.userKeeper.y + 5;
                    game.restartSide = 2;

                    if(game.shootoutTurn == 0) {
                        game.keeperHolding = 1;
                    }
                    if (game.shootoutTurn == 1) {
                        game.shootoutTurn = 2;
                        game.aiPenaltyWaiting = 1;
                        game.shootoutReset = 1;
                    } else if (game.shootoutTurn == 2) {
                        game.shootoutTurn = 1;
                        game.shootoutReset = 1;
                    }

                }
            }
        }

        // the ball runs into a keeper while being carried
        if (game.ballState != 4 && game.shootoutTurn == 0) {
            // Outside shots and the shootout, a user carrier whose 12x12 ball box meets the AI
            // keeper's 16x21 box (spanning 21 px above aiKeeper.y) loses the ball to that keeper,
            // exactly as after a save.
            if (game.shotResult == 0 && (game.possession == 1) && overlaps(game.aiKeeper.x + game.cameraX - 8, (game.aiKeeper.y + game.cameraY - 21), 16, 21, game.ballX + game.cameraX - 6,
                    game.ballY + game.cameraY - 6, 12, 12)) {

                game.ballAction = 0;

                game.ballState = 0;

                game.shotForce = 6;

                game.shotResult = 0;
                game.ballInNet = 0;
                game.ballX = game.aiKeeper.x;
                game.ballY = game.aiKeeper.y - 5;
                game.restartSide = 1;
                game.possession = 0;
                game.lastTouch = 0;
                game.keeperHolding = 2;
            } else if (game.shotResult == 0 && (game.possession == 2) && overlaps(game.userKeeper.x + game.cameraX - 8, (game.userKeeper.y + game.cameraY - 21), 16, 21, game.ballX + game.cameraX - 6,
                    game.ballY + game.cameraY - 6, 12, 12)) {

                // The same for an AI carrier running into the user keeper.
                game.ballAction = 0;

                game.ballState = 0;

                game.shotForce = 6;

                game.shotResult = 0;
                game.ballInNet = 0;
                game.ballX = game.userKeeper.x;
                game.ballY = game.userKeeper.y + 5;
                game.restartSide = 2;


                game.possession = 0;
                game.lastTouch = 0;
                game.keeperHolding = 1;
            }

        }

    }

    /**
     * Open-play AI step: handles AI touches on the ball, moves off-ball AI players by role band,
     * advances aiTick, and every 8 frames aims the chaser and support at the ball.
     */
    private void updateAiPlayers(Graphics g) {

        // All 11 AI players are set moving at the start; nothing in this method sets moving back
        // to 0.
        for (int i = 0; i < 11; i++) {

            game.aiPlayers[i].moving = 1;
        }
        // Touches and off-ball movement run only while play is not stopped.
        if (game.playStopped == 0) {
            for (int j = 0; j < 10; j++) {

                // An AI player takes the ball under the same conditions as the user touch loop but
                // with a 16x16 box, only indices 0..9, and not while a user restart (restartSide
                // 2) runs; once one takes it, possession 2 blocks the rest for this frame.
                if (game.possession != 2 && overlaps(game.aiPlayers[j].x + game.cameraX - 8, (game.aiPlayers[j].y + game.cameraY - 8), 16, 16, game.ballX + game.cameraX - 4,
                        game.ballY + game.cameraY - 4, 8, 8) && (game.ballState == 0 || game.ballState == 2 || game.ballState == 1) && game.formationPhase == 0
                        && game.touchCooldown > 20 && game.restartSide != 2) {

                    game.aiPlayer = game.aiPlayers[j];

                    if (game.possession == 1) {
                        // Taking the ball from the user while facing a diagonal starts a slide
                        // tackle for this player (slideTeam 2), drawn in that direction.
                        if (game.aiPlayer.direction == 2 || game.aiPlayer.direction == 4 || game.aiPlayer.direction == 6 || game.aiPlayer.direction == 8) {

                            game.aiSlideIndex = j;


                            game.slideTeam = 2;

                            game.aiShotDirection = game.aiPlayers[j].direction;
                        }
                    }

                    // aiOwnerIndex records the taker so later frames can tell when it has lost the
                    // ball.
                    game.aiOwnerIndex = j;


                    game.possession = 2;
                    game.lastTouch = 2;

                    game.touchCooldown = 0;
                } else {
                    // If the recorded AI owner no longer overlaps the ball, AI possession ends;
                    // this runs for each index that did not take the ball.
                    if (!overlaps(game.aiPlayers[game.aiOwnerIndex].x + game.cameraX - 8, (game.aiPlayers[game.aiOwnerIndex].y + game.cameraY - 8), 16, 16, game.ballX + game.cameraX - 4,
                            game.ballY + game.cameraY - 4, 8, 8)) {
                        if (game.possession == 2) {
                            game.possession = 0;
                        }
                    }
                }


                // Off-ball AI movement. Without the ball, players other than chaser and support
                // drift in role bands keyed to the chaser's direction; with it, players other than
                // the carrier key on the carrier. The bands sit at the other end of the pitch from
                // the user's because the AI defends the bottom goal.
                if (game.possession != 2) {
                    if (((game.aiPlayers[j].role == 'd'))
                            && game.aiPlayers[j] != game.aiChaser && game.aiPlayers[j] != game.aiSupport) {

                        // Defenders, with the chaser heading up or sideways (1, 8, 2, 7, 3) and y
                        // between 220 and 370: every 5 ticks a random pick of up, up-left (if x is
                        // above -115) or up-right (if x is below 290).
                        if (game.aiPlayers[j].y > 220 && game.aiPlayers[j].y < 370
                                && (game.aiChaser.direction == 1
                                || game.aiChaser.direction == 8
                                || game.aiChaser.direction == 2
                                || game.aiChaser.direction == 7
                                || game.aiChaser.direction == 3)) {

                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 3);

                                if (game.randomValue == 0) {
                                    game.aiPlayers[j].direction = 1;
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 8;
                                    } else {
                                        game.aiPlayers[j].direction = 1;
                                    }
                                } else if (game.randomValue == 2) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 2;
                                    } else {
                                        game.aiPlayers[j].direction = 1;
                                    }
                                }


                                if (!(game.ballState == 2 || game.ballState == 3)) {
                                    game.aiPlayers[j].moving = 1;
                                }

                            }
                        } else if (game.aiPlayers[j].y > 190 && game.aiPlayers[j].y < 340
                                && (game.aiChaser.direction == 6
                                || game.aiChaser.direction == 5
                                || game.aiChaser.direction == 4)) {
                            // With the chaser heading down (6, 5, 4) and y between 190 and 340: a
                            // random pick among down and the two down diagonals, each diagonal
                            // allowed only by its x test.
                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 3);

                                if (game.randomValue == 0) {
                                    game.aiPlayers[j].direction = 5;
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 4;
                                    } else {
                                        game.aiPlayers[j].direction = 5;
                                    }
                                } else if (game.randomValue == 2) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 6;
                                    } else {
                                        game.aiPlayers[j].direction = 5;
                                    }
                                }

                                if (!(game.ballState == 2 || game.ballState == 3)) {
                                    game.aiPlayers[j].moving = 1;
                                }
                            }
                        } else if ((game.aiPlayers[j].y >= 340 && game.aiPlayers[j].y < 370)
                                || (game.aiPlayers[j].y <= 220 && game.aiPlayers[j].y > 190)) {

                            // Near the band edges (y 340 to 370 or 190 to 220): a random step left
                            // or right, skipped at the x limits.
                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 2);

                                if (game.randomValue == 0) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 7;
                                    }
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 3;
                                    }
                                }
                                if (!(game.ballState == 2 || game.ballState == 3)) {
                                    game.aiPlayers[j].moving = 1;
                                }
                            }
                        } else if (game.aiPlayers[j].y > 370) {

                            // Outside the band a defender heads back: up when below y 370, down
                            // when above y 190.
                            game.aiPlayers[j].direction = 1;

                            if (!(game.ballState == 2 || game.ballState == 3)) {
                                game.aiPlayers[j].moving = 1;
                            }
                        } else if (game.aiPlayers[j].y < 190) {

                            game.aiPlayers[j].direction = 5;

                            if (!(game.ballState == 2 || game.ballState == 3)) {
                                game.aiPlayers[j].moving = 1;
                            }
                        }
                    } else if (((game.aiPlayers[j].role == 'm'))
                            && game.aiPlayers[j] != game.aiChaser && game.aiPlayers[j] != game.aiSupport) {

                        // Midfielders use 0 to 290 when the chaser heads up or sideways and -30 to
                        // 260 when it heads down, with the same picks.
                        if (game.aiPlayers[j].y > 0 && game.aiPlayers[j].y < 290
                                && (game.aiChaser.direction == 1
                                || game.aiChaser.direction == 8
                                || game.aiChaser.direction == 2
                                || game.aiChaser.direction == 7
                                || game.aiChaser.direction == 3)) {

                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 3);

                                if (game.randomValue == 0) {
                                    game.aiPlayers[j].direction = 1;
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 8;
                                    } else {
                                        game.aiPlayers[j].direction = 1;
                                    }
                                } else if (game.randomValue == 2) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 2;
                                    } else {
                                        game.aiPlayers[j].direction = 1;
                                    }
                                }

                                if (!(game.ballState == 2 || game.ballState == 3)) {
                                    game.aiPlayers[j].moving = 1;
                                }

                            }
                        } else if (game.aiPlayers[j].y > -30 && game.aiPlayers[j].y < 260
                                && (game.aiChaser.direction == 6
                                || game.aiChaser.direction == 5
                                || game.aiChaser.direction == 4)) {

                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 3);

                                if (game.randomValue == 0) {
                                    game.aiPlayers[j].direction = 5;
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 4;
                                    } else {
                                        game.aiPlayers[j].direction = 5;
                                    }
                                } else if (game.randomValue == 2) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 6;
                                    } else {
                                        game.aiPlayers[j].direction = 5;
                                    }
                                }

                                if (!(game.ballState == 2 || game.ballState == 3)) {
                                    game.aiPlayers[j].moving = 1;
                                }

                            }
                        } else if ((game.aiPlayers[j].y >= 260 && game.aiPlayers[j].y < 290)
                                || (game.aiPlayers[j].y <= 0 && game.aiPlayers[j].y > -30)) {

                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 2);

                                if (game.randomValue == 0) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 7;
                                    }
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 3;
                                    }
                                }

                                if (!(game.ballState == 2 || game.ballState == 3)) {
                                    game.aiPlayers[j].moving = 1;
                                }

                            }
                        } else if (game.aiPlayers[j].y > 290) {

                            game.aiPlayers[j].direction = 1;

                            if (!(game.ballState == 2 || game.ballState == 3)) {
                                game.aiPlayers[j].moving = 1;
                            }
                        } else if (game.aiPlayers[j].y < -30) {

                            game.aiPlayers[j].direction = 5;

                            if (!(game.ballState == 2 || game.ballState == 3)) {
                                game.aiPlayers[j].moving = 1;
                            }
                        }
                    } else if (((game.aiPlayers[j].role == 'a'))
                            && game.aiPlayers[j] != game.aiChaser && game.aiPlayers[j] != game.aiSupport) {

                        // Attackers use -110 to 120 and -140 to 90.
                        if (game.aiPlayers[j].y > -110 && game.aiPlayers[j].y < 120
                                && (game.aiChaser.direction == 1
                                || game.aiChaser.direction == 8
                                || game.aiChaser.direction == 2
                                || game.aiChaser.direction == 7
                                || game.aiChaser.direction == 3)) {

                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 3);

                                if (game.randomValue == 0) {
                                    game.aiPlayers[j].direction = 1;
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 8;
                                    } else {
                                        game.aiPlayers[j].direction = 1;
                                    }
                                } else if (game.randomValue == 2) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 2;
                                    } else {
                                        game.aiPlayers[j].direction = 1;
                                    }
                                }

                                if (!(game.ballState == 2 || game.ballState == 3)) {
                                    game.aiPlayers[j].moving = 1;
                                }

                            }
                        } else if (game.aiPlayers[j].y > -140 && game.aiPlayers[j].y < 90
                                && (game.aiChaser.direction == 6
                                || game.aiChaser.direction == 5
                                || game.aiChaser.direction == 4)) {
                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 3);

                                if (game.randomValue == 0) {
                                    game.aiPlayers[j].direction = 5;
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 4;
                                    } else {
                                        game.aiPlayers[j].direction = 5;
                                    }
                                } else if (game.randomValue == 2) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 6;
                                    } else {
                                        game.aiPlayers[j].direction = 5;
                                    }
                                }

                                if (!(game.ballState == 2 || game.ballState == 3)) {
                                    game.aiPlayers[j].moving = 1;
                                }

                            }
                        } else if ((game.aiPlayers[j].y >= -140 && game.aiPlayers[j].y < -110)
                                || (game.aiPlayers[j].y <= 120 && game.aiPlayers[j].y > 90)) {
                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 2);

                                if (game.randomValue == 0) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 7;
                                    }
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 3;
                                    }
                                }

                            }
                            if (!(game.ballState == 2 || game.ballState == 3)) {
                                game.aiPlayers[j].moving = 1;
                            }
                        } else if (game.aiPlayers[j].y > 120) {

                            game.aiPlayers[j].direction = 1;

                            if (!(game.ballState == 2 || game.ballState == 3)) {
                                game.aiPlayers[j].moving = 1;
                            }
                        } else if (game.aiPlayers[j].y < -140) {

                            game.aiPlayers[j].direction = 5;

                            if (!(game.ballState == 2 || game.ballState == 3)) {
                                game.aiPlayers[j].moving = 1;
                            }
                        }
                    }
                } else {
                    // With the AI on the ball the same bands and picks apply, keyed to the
                    // carrier's direction, and every off-ball player, chaser and support included,
                    // follows them.
                    if (((game.aiPlayers[j].role == 'd')) && game.aiPlayers[j] != game.aiPlayer) {
                        if (game.aiPlayers[j].y > 220 && game.aiPlayers[j].y < 370
                                && (game.aiPlayer.direction == 1
                                || game.aiPlayer.direction == 8
                                || game.aiPlayer.direction == 2
                                || game.aiPlayer.direction == 7
                                || game.aiPlayer.direction == 3)) {
                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 3);

                                if (game.randomValue == 0) {
                                    game.aiPlayers[j].direction = 1;
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 8;
                                    } else {
                                        game.aiPlayers[j].direction = 1;
                                    }
                                } else if (game.randomValue == 2) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 2;
                                    } else {
                                        game.aiPlayers[j].direction = 1;
                                    }
                                }

                                game.aiPlayers[j].moving = 1;

                            }
                        } else if (game.aiPlayers[j].y > 190 && game.aiPlayers[j].y < 340
                                && (game.aiPlayer.direction == 6
                                || game.aiPlayer.direction == 5
                                || game.aiPlayer.direction == 4)) {
                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 3);

                                if (game.randomValue == 0) {
                                    game.aiPlayers[j].direction = 5;
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 4;
                                    } else {
                                        game.aiPlayers[j].direction = 5;
                                    }
                                } else if (game.randomValue == 2) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 6;
                                    } else {
                                        game.aiPlayers[j].direction = 5;
                                    }
                                }

                                game.aiPlayers[j].moving = 1;

                            }
                        } else if ((game.aiPlayers[j].y >= 340 && game.aiPlayers[j].y < 370)
                                || (game.aiPlayers[j].y <= 220 && game.aiPlayers[j].y > 190)) {

                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 2);

                                if (game.randomValue == 0) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 7;
                                    }
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 3;
                                    }
                                }

                                game.aiPlayers[j].moving = 1;

                            }
                        } else if (game.aiPlayers[j].y > 370) {

                            game.aiPlayers[j].direction = 1;

                            game.aiPlayers[j].moving = 1;

                        } else if (game.aiPlayers[j].y < 190) {

                            game.aiPlayers[j].direction = 5;

                            game.aiPlayers[j].moving = 1;

                        }
                    } else if (((game.aiPlayers[j].role == 'm'))
                            && game.aiPlayers[j] != game.aiPlayer) {

                        if (game.aiPlayers[j].y > 0 && game.aiPlayers[j].y < 290
                                && (game.aiPlayer.direction == 1
                                || game.aiPlayer.direction == 8
                                || game.aiPlayer.direction == 2
                                || game.aiPlayer.direction == 7
                                || game.aiPlayer.direction == 3)) {
                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 3);

                                if (game.randomValue == 0) {
                                    game.aiPlayers[j].direction = 1;
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 8;
                                    } else {
                                        game.aiPlayers[j].direction = 1;
                                    }
                                } else if (game.randomValue == 2) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 2;
                                    } else {
                                        game.aiPlayers[j].direction = 1;
                                    }
                                }

                                game.aiPlayers[j].moving = 1;
                            }
                        } else if (game.aiPlayers[j].y > -30 && game.aiPlayers[j].y < 260
                                && (game.aiPlayer.direction == 6
                                || game.aiPlayer.direction == 5
                                || game.aiPlayer.direction == 4)) {

                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 3);

                                if (game.randomValue == 0) {
                                    game.aiPlayers[j].direction = 5;
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 4;
                                    } else {
                                        game.aiPlayers[j].direction = 5;
                                    }
                                } else if (game.randomValue == 2) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 6;
                                    } else {
                                        game.aiPlayers[j].direction = 5;
                                    }
                                }

                                game.aiPlayers[j].moving = 1;
                            }
                        } else if ((game.aiPlayers[j].y >= 260 && game.aiPlayers[j].y < 290)
                                || (game.aiPlayers[j].y <= 0 && game.aiPlayers[j].y > -30)) {

                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 2);

                                if (game.randomValue == 0) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 7;
                                    }
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 3;
                                    }
                                }

                                game.aiPlayers[j].moving = 1;
                            }
                        } else if (game.aiPlayers[j].y > 290) {

                            game.aiPlayers[j].direction = 1;

                            game.aiPlayers[j].moving = 1;
                        } else if (game.aiPlayers[j].y < -30) {

                            game.aiPlayers[j].direction = 5;

                            game.aiPlayers[j].moving = 1;
                        }
                    } else if (((game.aiPlayers[j].role == 'a'))
                            && game.aiPlayers[j] != game.aiPlayer) {

                        if (game.aiPlayers[j].y > -110 && game.aiPlayers[j].y < 120
                                && (game.aiPlayer.direction == 1
                                || game.aiPlayer.direction == 8
                                || game.aiPlayer.direction == 2
                                || game.aiPlayer.direction == 7
                                || game.aiPlayer.direction == 3)) {

                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 3);

                                if (game.randomValue == 0) {
                                    game.aiPlayers[j].direction = 1;
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 8;
                                    } else {
                                        game.aiPlayers[j].direction = 1;
                                    }
                                } else if (game.randomValue == 2) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 2;
                                    } else {
                                        game.aiPlayers[j].direction = 1;
                                    }
                                }

                                game.aiPlayers[j].moving = 1;
                            }
                        } else if (game.aiPlayers[j].y > -140 && game.aiPlayers[j].y < 90
                                && (game.aiPlayer.direction == 6
                                || game.aiPlayer.direction == 5
                                || game.aiPlayer.direction == 4)) {

                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 3);

                                if (game.randomValue == 0) {
                                    game.aiPlayers[j].direction = 5;
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 4;
                                    } else {
                                        game.aiPlayers[j].direction = 5;
                                    }
                                } else if (game.randomValue == 2) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 6;
                                    } else {
                                        game.aiPlayers[j].direction = 5;
                                    }
                                }

                                game.aiPlayers[j].moving = 1;
                            }
                        } else if ((game.aiPlayers[j].y >= -140 && game.aiPlayers[j].y < -110)
                                || (game.aiPlayers[j].y <= 120 && game.aiPlayers[j].y > 90)) {
                            if (game.aiTick % 5 == 0) {

                                game.randomValue = Math.abs(game.random.nextInt() % 2);

                                if (game.randomValue == 0) {
                                    if (game.aiPlayers[j].x > -115) {
                                        game.aiPlayers[j].direction = 7;
                                    }
                                } else if (game.randomValue == 1) {
                                    if (game.aiPlayers[j].x < 290) {
                                        game.aiPlayers[j].direction = 3;
                                    }
                                }

                            }
                            game.aiPlayers[j].moving = 1;

                        } else if (game.aiPlayers[j].y > 120) {

                            game.aiPlayers[j].direction = 1;

                            game.aiPlayers[j].moving = 1;

                        } else if (game.aiPlayers[j].y < -140) {

                            game.aiPlayers[j].direction = 5;

                            game.aiPlayers[j].moving = 1;

                        }
                    }
                }

            }
        }

        // aiTick paces every "% 5" and "% 10" decision, in both updateUserPlayers and updateBall.
        game.aiTick++;


        // the two nearest AI players head for the ball
        if (game.frameCount % 8 == 0 && game.possession != 2) {
            // Every 8 frames the chaser takes whichever of the eight directions points at the
            // ball: a diagonal when both x and y differ, a straight direction when one matches. A
            // chaser at (100, 50) with the ball at (80, 90) gets 6, down-left. Between re-aims it
            // keeps its heading.
            if (game.aiChaser.x > game.ballX && game.aiChaser.y < game.ballY) {
                game.aiChaser.direction = 6;
            } else if (game.aiChaser.x > game.ballX && game.aiChaser.y > game.ballY) {
                game.aiChaser.direction = 8;
            } else if (game.aiChaser.x < game.ballX && game.aiChaser.y > game.ballY) {
                game.aiChaser.direction = 2;
            } else if (game.aiChaser.x < game.ballX && game.aiChaser.y < game.ballY) {
                game.aiChaser.direction = 4;
            } else if (game.aiChaser.x > game.ballX) {
                game.aiChaser.direction = 7;
            } else if (game.aiChaser.y > game.ballY) {
                game.aiChaser.direction = 1;
            } else if (game.aiChaser.x < game.ballX) {
                game.aiChaser.direction = 3;
            } else if (game.aiChaser.y < game.ballY) {
                game.aiChaser.direction = 5;
            }


            // The support player is aimed at the ball by the same rule.
            if (game.aiSupport.x > game.ballX && game.aiSupport.y < game.ballY) {
                game.aiSupport.direction = 6;
            } else if (game.aiSupport.x > game.ballX && game.aiSupport.y > game.ballY) {
                game.aiSupport.direction = 8;
            } else if (game.aiSupport.x < game.ballX && game.aiSupport.y > game.ballY) {
                game.aiSupport.direction = 2;
            } else if (game.aiSupport.x < game.ballX && game.aiSupport.y < game.ballY) {
                game.aiSupport.direction = 4;
            } else if (game.aiSupport.x > game.ballX) {
                game.aiSupport.direction = 7;
            } else if (game.aiSupport.y > game.ballY) {
                game.aiSupport.direction = 1;
            } else if (game.aiSupport.x < game.ballX) {
                game.aiSupport.direction = 3;
            } else if (game.aiSupport.y < game.ballY) {
                game.aiSupport.direction = 5;
            }
        }
    }

    /**
     * Thread body: loads every image once and returns. An IOException stops the remaining loads,
     * skips setLoaded and is only printed.
     */
    public final void run() {
        // Starts the clock at minute 0.
        game.matchMinutes = 0;

        // Initialize score variables
        scoreScrollX = game.screenWidth + 20;
        // Both digit arrays hold the images for 0..9, indexed by digit value.
        game.digitImages = new Image[10];
        scoreDigitImages = new Image[10];

        try {
            scoreBgImage = Image.createImage("/score/scorebg.png") ;

            // 32 sprites per side, used by drawRunning and drawStanding, share the file names in
            // spriteNames, prefixed /r for the user team and /y for the AI team.
            for (int i = 0; i < 32; i++) {

                game.userSprites[i] = Image.createImage("/r" + game.spriteNames[i]);
            }

            for (int i = 0; i < 32; i++) {

                game.aiSprites[i] = Image.createImage("/y" + game.spriteNames[i]);
            }

            // 12 slide-tackle sprites per side use the same prefixes with slideSpriteNames.
            for (int i = 0; i < 12; i++) {

                game.userSlideSprites[i] = Image.createImage("/r" + game.slideSpriteNames[i]);
            }


            for (int i = 0; i < 12; i++) {

                game.aiSlideSprites[i] = Image.createImage("/y" + game.slideSpriteNames[i]);
            }

            // Clock digits load from /nos/0.png to /nos/9.png.
            for (int i = 0; i < game.digitImages.length; i++) {
                game.digitImages[i] = Image.createImage("/nos/" + i + ".png");
            }
            // Scoreboard digits load from /score/1/0.png to /score/1/9.png.
            for (int i = 0; i < scoreDigitImages.length; i++) {

                scoreDigitImages[i] = Image.createImage("/score/1/" + i + ".png");
            }

            game.colonImage = Image.createImage("/nos/dot.png");
            // Reached only when every image above loaded without an error.
            game.setLoaded(game, true);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
