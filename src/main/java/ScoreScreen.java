import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The scorecard opened from the Globe Score notice: what ResultScreen kept on the handset, or
 * that nothing is kept yet. Any key returns to the main menu.
 */
public final class ScoreScreen extends Canvas {

    /** How it was opened: 1 from the Globe Score notice. */
    int mode;
    private final FederationCupFootball_S2 game;

    public ScoreScreen(FederationCupFootball_S2 game) {
        this.game = game;
        setFullScreenMode(true);
        // The scorecard is read once, when the screen is made. One kept later shows only after
        // prepare() runs again.
        ResultScreen.prepare();
    }

    protected void paint(Graphics g) {
        int middle = game.screenWidth / 2;
        g.setColor(0x000000);
        g.fillRect(0, 0, game.screenWidth, game.screenHeight);
        TextRenderer.drawText(g, "Scorecard", middle, 20, Graphics.TOP, TextRenderer.STYLE_SELECTED);
        // wins stays -1 when nothing was kept or the read failed.
        if (ResultScreen.wins < 0) {
            TextRenderer.drawText(g, "No score kept yet", middle, 60, Graphics.TOP, TextRenderer.STYLE_PLAIN);
        } else {
            TextRenderer.drawText(g, "Wins: " + ResultScreen.wins, middle, 50, Graphics.TOP, TextRenderer.STYLE_ITEM);
            TextRenderer.drawText(g, "Stage: " + ResultScreen.stage, middle, 70, Graphics.TOP, TextRenderer.STYLE_ITEM);
        }
        TextRenderer.drawText(g, "Any key: menu", middle, 130, Graphics.TOP, TextRenderer.STYLE_SMALL);
    }

    protected void keyPressed(int keyCode) {
        game.state = 2;
        game.display.setCurrent(game.menu);
    }
}
