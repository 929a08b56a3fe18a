/*
 * Builds receipt bytes in an in-memory buffer: a concrete subclass fixes the line width, and
 * callers then set alignment, emphasis and size, print text, two-sided lines, six-column table
 * rows and rules, and finally take the bytes. The fontSize field mirrors the last size command
 * sent, and every layout method divides the line width by it, so sizes must change through
 * setFontSize for the padding to match what the printer does. Each instance starts with a reset
 * command, and after getDataAndClose any further write throws.
 */
package app.print;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a receipt as ESC/POS commands for a thermal printer. Text is encoded in GBK, where an
 * ASCII character takes one column and a Chinese character two; columns are padded by that width,
 * so Chinese and Latin text line up. The bytes collect in memory until they are taken with
 * {@link #getDataAndReset()} or {@link #getDataAndClose()}.
 */
public abstract class Printer {

    /**
     * Used both to encode printed text and to measure its width, so the padding counts the same
     * bytes the printer receives.
     */
    public static final Charset CHARSET = Charset.forName("GBK");

    public static final byte ESC = 0x1B;
    public static final byte GS = 0x1D;
    public static final byte LF = 0x0A;

    /**
     * Largest font size: 0 is normal, n prints each character n + 1 times as wide and high.
     */
    public static final int MAX_FONT_SIZE = 7;

    /**
     * Solid rule character; it takes two columns in GBK.
     */
    private static final String RULE = "─";

    /**
     * Widths of the six columns of an order row (item code, colour, size, quantity, unit price,
     * amount) on a 32-column line: every two-character Chinese title fits its column. Together
     * with the five single spaces between them they fill the line; wider lines share out the
     * extra columns in the same proportion.
     */
    private static final int[] SIX_COLUMN_WIDTHS_32 = {5, 4, 4, 4, 4, 6};

    private static final int ALIGN_LEFT = 0;
    private static final int ALIGN_CENTER = 1;
    private static final int ALIGN_RIGHT = 2;

    /**
     * Holds every command and text byte written; it becomes null once getDataAndClose has run.
     */
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    /**
     * Starts at 0, the size the ESC @ reset in the constructor sets on the printer.
     */
    private int fontSize;

    /**
     * Subclass constructors run after this, so the reset is always the first command in the
     * buffer.
     */
    protected Printer() {
        // ESC @: clears what the printer still holds and resets alignment, emphasis and size.
        write(ESC, (byte) '@');
    }

    /**
     * Characters per line at font size 0, counting a Chinese character as two.
     */
    public abstract int getLineWidth();

    public void setAlignLeft() {
        write(ESC, (byte) 'a', (byte) 0);
    }

    public void setAlignCenter() {
        write(ESC, (byte) 'a', (byte) 1);
    }

    public void setEmphasizedOn() {
        write(ESC, (byte) 'E', (byte) 1);
    }

    public void setEmphasizedOff() {
        write(ESC, (byte) 'E', (byte) 0);
    }

    /**
     * Font size 0 (normal) to {@link #MAX_FONT_SIZE}; size n is n + 1 times as wide and as high.
     * Values outside that range are clamped.
     */
    public void setFontSize(int size) {
        // Example: setFontSize(9) clamps to 7 and sends 0x77, while setFontSize(1) sends 0x11 for
        // double width and height.
        fontSize = Math.max(0, Math.min(MAX_FONT_SIZE, size));
        // GS ! n: the high nibble is the width factor - 1, the low nibble the height factor - 1.
        write(GS, (byte) '!', (byte) ((fontSize << 4) | fontSize));
    }

    /**
     * Text at the current alignment, emphasis and size, without a line feed.
     */
    public void print(String text) {
        if (text != null) {
            write(text.getBytes(CHARSET));
        }
    }

    public void printLineFeed() {
        write(LF);
    }

    /**
     * A solid rule across the whole line at the current font size, ending the line.
     */
    public void printLineShi() {
        // At size 0 on a 32-column line this prints 16 rule characters; when the width is 1 the
        // count is 0 and only the line feed goes out.
        int count = currentLineWidth() / textWidth(RULE);
        StringBuilder rule = new StringBuilder();
        for (int i = 0; i < count; i++) {
            rule.append(RULE);
        }
        print(rule.toString());
        printLineFeed();
    }

    /**
     * One line with left text at the start and right text at the end, at the given font size; the
     * size in use before is restored afterwards. When both do not fit on one line, the left text
     * takes its own lines and the right text follows right-aligned. No line feed at the end.
     */
    public void printInOneLine(String left, String right, int textSize) {
        // Kept so the caller's size survives; setFontSize may clamp textSize, so the size compared
        // afterwards is the one actually in effect.
        int previousSize = fontSize;
        setFontSize(textSize);
        String l = left == null ? "" : left;
        String r = right == null ? "" : right;
        int width = currentLineWidth();
        // Example on 32 columns at size 0: left "合计" (4 columns) and right "128.00" (6) leave a
        // gap of 22 spaces.
        int gap = width - textWidth(l) - textWidth(r);
        // At least one space is required, so texts that would touch or overrun take the wrapped
        // layout instead.
        if (gap >= 1) {
            print(l + spaces(gap) + r);
        } else {
            // Each piece of the left text fits one line; the right-text pieces are padded on the
            // left so they end at the line's edge.
            List<String> lines = new ArrayList<>(wrap(l, width));
            for (String line : wrap(r, width)) {
                lines.add(pad(line, width, ALIGN_RIGHT));
            }
            print(join(lines));
        }
        // Skips a redundant GS ! command when the size did not change.
        if (fontSize != previousSize) {
            setFontSize(previousSize);
        }
    }

    /**
     * One order row in six columns (item code, colour, size, quantity, unit price, amount) at the
     * current font size: the first three left-aligned, the numbers right-aligned. Text longer than
     * its column continues on the next line within the same column. No line feed at the end.
     */
    public void printInOneLine(String code, String color, String size, String quantity, String price, String amount) {
        // Exactly six cells are passed, matching the six base widths that columnWidths scales.
        printColumns(new String[]{code, color, size, quantity, price, amount},
                new int[]{ALIGN_LEFT, ALIGN_LEFT, ALIGN_LEFT, ALIGN_RIGHT, ALIGN_RIGHT, ALIGN_RIGHT});
    }

    /**
     * The header of the six-column order table, each title centred over its column. No line feed
     * at the end.
     */
    public void printInOneLineTable(String code, String color, String size, String quantity, String price, String amount) {
        printColumns(new String[]{code, color, size, quantity, price, amount},
                new int[]{ALIGN_CENTER, ALIGN_CENTER, ALIGN_CENTER, ALIGN_CENTER, ALIGN_CENTER, ALIGN_CENTER});
    }

    /**
     * Feeds the paper up to the cutter and cuts it, leaving one point uncut.
     */
    public void feedPaperCutPartial() {
        // GS V 66 n: feed n dots past the cut position, then partial cut.
        write(GS, (byte) 'V', (byte) 66, (byte) 0);
    }

    /**
     * The bytes written so far; the buffer starts empty again.
     */
    public byte[] getDataAndReset() {
        // toByteArray copies, so the returned array is untouched by the reset that follows; the
        // constructor's ESC @ is not written again, so later chunks carry no reset.
        byte[] data = checkOpen().toByteArray();
        buffer.reset();
        return data;
    }

    /**
     * The bytes written so far; the printer cannot be written to afterwards.
     */
    public byte[] getDataAndClose() {
        byte[] data = checkOpen().toByteArray();
        // Dropping the buffer makes checkOpen throw on any later write, print or take.
        buffer = null;
        return data;
    }

    /**
     * Characters per line at the current font size.
     */
    protected int currentLineWidth() {
        // Example: a 48-column line at size 2 gives 16; the floor of 1 keeps wrapping and the rule
        // count working when a large size divides the width down to 0.
        return Math.max(1, getLineWidth() / (fontSize + 1));
    }

    /**
     * Columns the text takes when printed: the GBK byte count of each character (1 for ASCII, 2
     * for Chinese; characters GBK lacks print as one '?').
     */
    public static int textWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); ) {
            // Walks by code point so a character outside the basic plane is measured once, not as
            // two surrogate halves.
            int codePoint = text.codePointAt(i);
            width += charWidth(codePoint);
            i += Character.charCount(codePoint);
        }
        return width;
    }

    private static int charWidth(int codePoint) {
        // Encodes the single character to learn its byte count; this runs for every character that
        // is measured or wrapped.
        return new String(Character.toChars(codePoint)).getBytes(CHARSET).length;
    }

    private void printColumns(String[] cells, int[] aligns) {
        // Widths follow the current font size, so a row printed after setFontSize(1) on 32 columns
        // is laid out for 16 columns.
        int[] widths = columnWidths(currentLineWidth(), cells.length);
        List<List<String>> wrapped = new ArrayList<>();
        int rows = 1;
        for (int i = 0; i < cells.length; i++) {
            // A null cell counts as empty text, which wrap still returns as one empty piece.
            List<String> lines = wrap(cells[i] == null ? "" : cells[i], widths[i]);
            wrapped.add(lines);
            // The row takes as many printed lines as its tallest cell needs.
            rows = Math.max(rows, lines.size());
        }
        List<String> lines = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < cells.length; i++) {
                // This single space between columns is the one columnWidths subtracts from the
                // line for each gap.
                if (i > 0) {
                    line.append(' ');
                }
                List<String> cellLines = wrapped.get(i);
                // A cell with fewer pieces is filled with spaces on the later lines, so the
                // columns to its right stay in place.
                String part = row < cellLines.size() ? cellLines.get(row) : "";
                line.append(pad(part, widths[i], aligns[i]));
            }
            lines.add(line.toString());
        }
        print(join(lines));
    }

    /**
     * Column widths for a line of the given width, with one space between columns. A 32-column
     * line gets {@link #SIX_COLUMN_WIDTHS_32}; a wider line gives its extra columns first to the
     * unit price and amount (up to 9 and 10, enough for "￥9999.00"), then to the item code and
     * colour, the rest to the item code; a narrower line shrinks all columns in proportion.
     */
    private static int[] columnWidths(int lineWidth, int count) {
        // Cloned so the shrinking and growing below never change the shared base array.
        int[] widths = SIX_COLUMN_WIDTHS_32.clone();
        int baseTotal = 0;
        for (int w : widths) {
            baseTotal += w;
        }
        // Takes off the count - 1 separating spaces; a 32-column line leaves 27, exactly the base
        // total, so the base widths are used unchanged. The floor of count leaves each column at
        // least one.
        int available = Math.max(count, lineWidth - (count - 1));
        if (available < baseTotal) {
            int used = 0;
            for (int i = 0; i < count; i++) {
                // Example at size 1 on 32 columns: available 11 gives 2, 1, 1, 1, 1, 2 (8 in all),
                // and the 3 left over go to the amount column, ending as 2, 1, 1, 1, 1, 5.
                widths[i] = Math.max(1, SIX_COLUMN_WIDTHS_32[i] * available / baseTotal);
                used += widths[i];
            }
            // Rounding down in the loop leaves a remainder, which always goes to the last column.
            widths[count - 1] += Math.max(0, available - used);
            return widths;
        }
        int extra = available - baseTotal;
        // Each pair is a column index and the width it may grow to, applied in this order. Example
        // on 48 columns: extra 16 takes price from 4 to 9, amount 6 to 10, code 5 to 10 and colour
        // 4 to 6, ending as 10, 6, 4, 4, 9, 10 with nothing left.
        int[][] growth = {{4, 9}, {5, 10}, {0, 10}, {1, 6}};
        for (int[] g : growth) {
            int add = Math.min(extra, Math.max(0, g[1] - widths[g[0]]));
            widths[g[0]] += add;
            extra -= add;
        }
        // Whatever the caps leave over, which happens only on lines wider than 48 columns, goes to
        // the item code.
        widths[0] += extra;
        return widths;
    }

    /**
     * Splits text into pieces of at most the given width; a character wider than the width still
     * gets a piece of its own.
     */
    private static List<String> wrap(String text, int width) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        int lineWidth = 0;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            int w = charWidth(codePoint);
            // A line is cut only when it already holds something, so a character wider than the
            // width cannot loop forever. Example: wrap("ABCDE", 2) gives "AB", "CD", "E".
            if (lineWidth + w > width && line.length() > 0) {
                lines.add(line.toString());
                line.setLength(0);
                lineWidth = 0;
            }
            line.appendCodePoint(codePoint);
            lineWidth += w;
            i += Character.charCount(codePoint);
        }
        // Empty text still yields one empty piece, so every cell has at least one line.
        if (line.length() > 0 || lines.isEmpty()) {
            lines.add(line.toString());
        }
        return lines;
    }

    private static String pad(String text, int width, int align) {
        // Text wider than the column gets no padding; wrap keeps pieces within the width except a
        // single over-wide character.
        int space = Math.max(0, width - textWidth(text));
        switch (align) {
            case ALIGN_RIGHT:
                return spaces(space) + text;
            case ALIGN_CENTER:
                // An odd amount of space puts the extra one on the right: 3 spaces become 1 before
                // and 2 after.
                return spaces(space / 2) + text + spaces(space - space / 2);
            default:
                return text + spaces(space);
        }
    }

    private static String spaces(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(' ');
        }
        return builder.toString();
    }

    /**
     * '\n' encodes to the LF byte in GBK, so every piece after the first starts a new printed
     * line.
     */
    private static String join(List<String> lines) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0) {
                builder.append('\n');
            }
            builder.append(lines.get(i));
        }
        return builder.toString();
    }

    private ByteArrayOutputStream checkOpen() {
        if (buffer == null) {
            throw new IllegalStateException("printer data already taken with getDataAndClose()");
        }
        return buffer;
    }

    private void write(byte... bytes) {
        checkOpen().write(bytes, 0, bytes.length);
    }
}
