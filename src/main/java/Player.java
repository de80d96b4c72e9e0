import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A footballer, outfield player or keeper, at pitch coordinates x, y; it is drawn centred there,
 * offset by the camera. direction runs 1 (up) clockwise to 8 (up-left). A running or sliding
 * player steps along its direction as it is drawn, which is the only place players move.
 */
public final class Player {

    // Per-frame steps for directions 1..8.
    private static final int[] STEP_X = {0, 2, 2, 2, 0, -2, -2, -2};
    /**
     * Diagonals move 2 px on both axes. Direction 3 steps (2, 0) and direction 5 steps (0, 2). A
     * direction outside 1..8 throws.
     */
    private static final int[] STEP_Y = {-2, -2, 0, 2, 2, 2, 0, -2};

    public int x;
    public int y;
    public int direction;
    public int frame;
    public int moving;
    public char role;
    private final FederationCupFootball_S2 game;
    // Keeper poses: standing, step left, step right, three dive-right and three dive-left frames.
    private Image[] poses;

    public Player(FederationCupFootball_S2 game, int x, int y, int direction, int frame, int moving, char role) {
        this.game = game;
        this.x = x;
        this.y = y;
        this.direction = direction;
        this.frame = frame;
        this.moving = moving;
        this.role = role;
    }

    /** Sprites hold four poses per direction; the first is standing. */
    public final void drawStanding(Graphics g, Image[] sprites) {
        // For example, direction 3 stands with sprite 8.
        draw(g, sprites[(direction - 1) * 4]);
    }

    /** Steps along the direction and shows running pose frame / 2; frame counts on. */
    public final void drawRunning(Graphics g, Image[] sprites) {
        step(direction);
        // frame must stay below 8, or frame / 2 reads the next direction's sprites. Nothing here
        // wraps it.
        draw(g, sprites[(direction - 1) * 4 + frame / 2]);
        frame++;
    }

    /**
     * A slide tackle: three frames of three sprites for each pair of directions, stepping along
     * the slide. The slide ends after nine frames, and with it the team's slide.
     */
    public final void drawSliding(Graphics g, Image[] slideSprites, int slideDirection) {
        step(slideDirection);
        // Directions 3 and 4 share slides 3..5, so direction 4 in frame 5 shows slide 4.
        draw(g, slideSprites[(slideDirection - 1) / 2 * 3 + frame / 3]);
        frame++;
        if (frame >= 9) {
            frame = 0;
            game.slideTeam = 0;
        }
    }

    public final void moveLeft(Graphics g, Player keeper) {
        // This moves the keeper passed in, not this player, by one px a frame.
        keeper.x--;
        keeper.drawPose(g, 1);
    }

    public final void moveRight(Graphics g, Player keeper) {
        keeper.x++;
        keeper.drawPose(g, 2);
    }

    public final void standStill(Graphics g, Player keeper) {
        keeper.drawPose(g, 0);
    }

    public final void diveRight(Graphics g, Player keeper) {
        keeper.dive(g, 2, 3);
    }

    public final void diveLeft(Graphics g, Player keeper) {
        keeper.dive(g, -2, 6);
    }

    /**
     * Both keepers dive together, three frames to each of the three dive poses; at the end the
     * keeper stands again and keeperDive is cleared.
     */
    private void dive(Graphics g, int stepX, int firstPose) {
        // firstPose 3 gives the dive-right frames and 6 the dive-left ones. frame must start at 0.
        x += stepX;
        drawPose(g, firstPose + frame / 3);
        frame++;
        if (frame >= 9) {
            frame = 0;
            // keeperDive is shared, so the first keeper to reach frame 9 clears it for both.
            game.keeperDive = 0;
        }
    }

    /** The user's keeper is drawn from the goalie1 images, the AI's from goalie2. */
    private void drawPose(Graphics g, int pose) {
        if (poses == null) {
            // The poses are fixed on the first draw. The goalie images must be loaded by then, and
            // later reloads are not seen.
            poses = this == game.userKeeper
                    ? new Image[] {game.goalie1Image, game.goalie1aImage, game.goalie1bImage, game.goalie1cImage, game.goalie1dImage, game.goalie1eImage, game.goalie1cfImage, game.goalie1dfImage, game.goalie1efImage}
                    : new Image[] {game.goalie2Image, game.goalie2aImage, game.goalie2bImage, game.goalie2cImage, game.goalie2dImage, game.goalie2eImage, game.goalie2cfImage, game.goalie2dfImage, game.goalie2efImage};
        }
        draw(g, poses[pose]);
    }

    private void step(int towards) {
        x += STEP_X[towards - 1];
        y += STEP_Y[towards - 1];
    }

    private void draw(Graphics g, Image image) {
        // The camera offset turns pitch coordinates into screen coordinates.
        g.drawImage(image, x + game.cameraX, y + game.cameraY, Graphics.HCENTER | Graphics.VCENTER);
    }
}
