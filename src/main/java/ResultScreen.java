import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * Shows the result being submitted, the wins and the stage reached, and keeps it as the
 * scorecard. The carrier's global score server can't be had, so the scorecard is kept on the
 * handset in a record store in its place; ScoreScreen shows it. Any key returns to the main menu.
 */
public final class ResultScreen extends Canvas {

    private static final String STORE = "scorecard";

    /** The kept stage, and the kept wins (-1 while nothing is kept), as prepare() loaded them. */
    static int stage;
    static int wins = -1;

    private final FederationCupFootball_S2 game = FederationCupFootball_S2.instance;
    private final int winTimes;
    private final int resultStage;

    public ResultScreen(int winTimes, int resultData) {
        this.winTimes = winTimes;
        this.resultStage = resultData;
        setFullScreenMode(true);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // Wins go first, then stage; prepare() reads them back in this order.
            out.writeInt(winTimes);
            out.writeInt(resultData);
            // The second argument creates the store if it is missing.
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            // The first write adds the record, which a new store numbers 1. Later writes overwrite
            // record 1.
            if (store.getNumRecords() == 0) {
                store.addRecord(bytes.toByteArray(), 0, bytes.size());
            } else {
                store.setRecord(1, bytes.toByteArray(), 0, bytes.size());
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // The screen still shows the result, and any earlier scorecard stays as it was.
            System.out.println("scorecard not kept");
        }
    }

    /** Loads the kept scorecard into stage and wins. */
    public static void prepare() {
        // These are reset first, so a missing or unreadable record reads as nothing kept.
        stage = 0;
        wins = -1;
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            if (store.getNumRecords() > 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                wins = in.readInt();
                stage = in.readInt();
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("scorecard not read");
        }
    }

    protected void paint(Graphics g) {
        int middle = game.screenWidth / 2;
        g.setColor(0x000000);
        g.fillRect(0, 0, game.screenWidth, game.screenHeight);
        TextRenderer.drawText(g, "Your Score", middle, 20, Graphics.TOP, TextRenderer.STYLE_SELECTED);
        TextRenderer.drawText(g, "Wins: " + winTimes, middle, 50, Graphics.TOP, TextRenderer.STYLE_ITEM);
        TextRenderer.drawText(g, "Stage: " + resultStage, middle, 70, Graphics.TOP, TextRenderer.STYLE_ITEM);
        TextRenderer.drawText(g, "Kept on this phone", middle, 100, Graphics.TOP, TextRenderer.STYLE_PLAIN);
        TextRenderer.drawText(g, "Any key: menu", middle, 130, Graphics.TOP, TextRenderer.STYLE_SMALL);
    }

    protected void keyPressed(int keyCode) {
        // Any key leads here; state 2 is the main menu.
        game.state = 2;
        game.display.setCurrent(game.menu);
    }
}
