/*
 * Calls Player's draw methods directly, treating each call as one frame. Counting calls checks how
 * far a player or keeper moves, which pose index each call picks, and on which frame the game's
 * slideTeam or keeperDive flag is cleared.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Player's rules. Each sprite array holds an image only at the index the rule must pick, so
 * drawing any other (null) image fails.
 */
public class PlayerTest extends GameTestSupport {

    private static Image[] only(int size, int index) {
        Image[] sprites = new Image[size];
        sprites[index] = Image.createImage(1, 1);
        return sprites;
    }

    @Test
    public void aRunningPlayerStepsAlongItsDirectionAndCyclesItsPoses() {
        // Per-frame (dx, dy) for directions 1 to 8, indexed by direction − 1.
        int[][] steps = {{0, -2}, {2, -2}, {2, 0}, {2, 2}, {0, 2}, {-2, 2}, {-2, 0}, {-2, -2}};
        for (int direction = 1; direction <= 8; direction++) {
            Player p = new Player(game, 100, 100, direction, 0, 1, 'm');
            p.drawStanding(g, only(32, (direction - 1) * 4));
            for (int frame = 0; frame < 8; frame++) {
                // Each direction has four poses, each shown for two frames; direction 3 at frame 5
                // uses index 8 + 2 = 10. Eight frames move the player 16 pixels along its step,
                // and frame counts to 8.
                p.drawRunning(g, only(32, (direction - 1) * 4 + frame / 2));
            }
            assertEquals(100 + 8 * steps[direction - 1][0], p.x);
            assertEquals(100 + 8 * steps[direction - 1][1], p.y);
            assertEquals(8, p.frame);
        }
    }

    @Test
    public void aSlideUsesItsDirectionsSpritesAndEndsTheTeamsSlide() {
        Player p = new Player(game, 0, 0, 1, 0, 1, 'd');
        game.slideTeam = 1;
        for (int frame = 0; frame < 9; frame++) {
            assertEquals(1, game.slideTeam);
            // Slide poses start at the given base of 6 and change every third frame. slideTeam
            // stays 1 through all nine frames and clears only after the ninth, by which time the
            // player has moved 9 × (−2, +2).
            p.drawSliding(g, only(12, 6 + frame / 3), 6);
        }
        assertEquals(0, game.slideTeam);
        assertEquals(-18, p.x);
        assertEquals(18, p.y);
    }

    @Test
    public void keepersStepAndDiveUntilTheDiveIsOver() {
        Player keeper = game.aiKeeper;
        keeper.x = 88;
        // Keepers step one pixel per call and standStill does not move them, so 88 − 2 + 1 = 87.
        keeper.moveLeft(g, keeper);
        keeper.moveLeft(g, keeper);
        keeper.moveRight(g, keeper);
        keeper.standStill(g, keeper);
        assertEquals(87, keeper.x);
        game.keeperDive = 2;
        // A dive moves 2 pixels per frame for nine frames, 87 to 69 to the left, and clears
        // keeperDive only after the ninth. The right dive, with keeperDive 1, brings the keeper
        // back to 87.
        for (int frame = 0; frame < 9; frame++) {
            assertEquals(2, game.keeperDive);
            keeper.diveLeft(g, keeper);
        }
        assertEquals(0, game.keeperDive);
        assertEquals(69, keeper.x);
        game.keeperDive = 1;
        for (int frame = 0; frame < 9; frame++) {
            keeper.diveRight(g, keeper);
        }
        assertEquals(0, game.keeperDive);
        assertEquals(87, keeper.x);
    }
}
