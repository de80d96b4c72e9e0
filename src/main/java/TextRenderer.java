import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws menu and match text with MIDP's system font. Callers pass the middle of the text as x,
 * so every line is centred there; the anchor gives only the vertical placement (top when it
 * names none).
 */
public final class TextRenderer {

    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_SELECTED = 1;
    public static final int STYLE_ITEM = 2;
    public static final int STYLE_SMALL = 3;
    // The match's banners; small enough for "Golden Goal..." where the clock stands.
    public static int defaultStyle = STYLE_SMALL;

    // Colour, font style and font size of each style, by its number.
    private static final int[] COLOURS = {0xffffff, 0xffff00, 0xffffff, 0xffff00};
    /**
     * style indexes these arrays, so it must be 0..3.
     */
    private static final int[] FACES = {Font.STYLE_PLAIN, Font.STYLE_BOLD, Font.STYLE_PLAIN, Font.STYLE_BOLD};
    private static final int[] SIZES = {Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_MEDIUM, Font.SIZE_SMALL};

    public static void drawText(Graphics g, String text, int x, int y, int anchor, int style) {
        drawText(g, text, x, y, anchor, 0, style);
    }

    /** shift moves the text right of x by that many pixels. */
    public static void drawText(Graphics g, String text, int x, int y, int anchor, int shift, int style) {
        g.setFont(Font.getFont(Font.FACE_SYSTEM, FACES[style], SIZES[style]));
        g.setColor(COLOURS[style]);
        // The horizontal bits are dropped in favour of HCENTER. VCENTER, which drawString rejects,
        // falls back to TOP along with anything else outside this mask.
        int vertical = anchor & (Graphics.BASELINE | Graphics.BOTTOM);
        g.drawString(text, x + shift, y, Graphics.HCENTER | (vertical == 0 ? Graphics.TOP : vertical));
    }
}
