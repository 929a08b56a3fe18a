/*
 * Unit tests that fix the exact bytes ThermalPrinter emits for receipt commands and text, compared
 * against GBK-encoded expectations assembled by bytes. Each test first clears the printer's
 * start-up bytes with getDataAndReset. The tests then check column layout on 58 mm paper (32
 * columns) and 80 mm paper (48 columns). Printer.textWidth counts a CJK character as two columns
 * and ASCII as one.
 */
package app.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

import org.junit.Test;

/** The ESC/POS bytes of the sales order receipt. */
public class ThermalPrinterTest {

    /**
     * GBK encodes each CJK character in two bytes, which matches the two-column width the layout
     * tests assume.
     */
    private static final Charset GBK = Charset.forName("GBK");
    private static final byte[] INIT = {0x1B, '@'};

    /**
     * Strings are encoded in GBK and byte arrays are copied unchanged, in argument order. This
     * lets an expected stream read in the same order as the printer calls.
     */
    private static byte[] bytes(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            byte[] b = part instanceof String ? ((String) part).getBytes(GBK) : (byte[]) part;
            out.write(b, 0, b.length);
        }
        return out.toByteArray();
    }

    private static String repeat(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(s);
        }
        return b.toString();
    }

    @Test
    public void commandsForAlignmentEmphasisSizeFeedAndCut() {
        ThermalPrinter printer = new ThermalPrinter(0, ThermalPrinter.PAPER_WIDTH_58);
        // A new printer already holds the init command. getDataAndReset returns it and empties the
        // buffer, so the expected stream below starts with the first call's bytes.
        assertArrayEquals(INIT, printer.getDataAndReset());
        printer.setAlignCenter();
        printer.setAlignLeft();
        printer.setEmphasizedOn();
        printer.setFontSize(1);
        printer.print("销售单");
        printer.setEmphasizedOff();
        printer.setFontSize(0);
        printer.printLineFeed();
        printer.feedPaperCutPartial();
        byte[] expected = bytes(
                new byte[]{0x1B, 'a', 1}, new byte[]{0x1B, 'a', 0},
                new byte[]{0x1B, 'E', 1}, new byte[]{0x1D, '!', 0x11},
                "销售单",
                new byte[]{0x1B, 'E', 0}, new byte[]{0x1D, '!', 0x00},
                new byte[]{0x0A}, new byte[]{0x1D, 'V', 66, 0});
        // getDataAndClose returns the buffered bytes just as getDataAndReset does, but ends the
        // printer, as the last test shows.
        assertArrayEquals(expected, printer.getDataAndClose());
    }

    @Test
    public void twoColumnLineIsPaddedByGbkWidth() {
        ThermalPrinter printer = new ThermalPrinter(0, ThermalPrinter.PAPER_WIDTH_58);
        printer.getDataAndReset();
        // "合计" is 4 columns wide, "￥ 90.00" 8: 32 - 12 = 20 spaces between them.
        printer.printInOneLine("合计", "￥ 90.00", 0);
        // The size command for size 0 comes before the text, and the line ends without a newline.
        byte[] expected = bytes(new byte[]{0x1D, '!', 0}, "合计" + repeat(" ", 20) + "￥ 90.00");
        assertArrayEquals(expected, printer.getDataAndReset());
        assertEquals(32, Printer.textWidth("合计" + repeat(" ", 20) + "￥ 90.00"));
    }

    @Test
    public void twoColumnLineAtDoubleSizeHasHalfTheWidthAndRestoresTheSize() {
        ThermalPrinter printer = new ThermalPrinter(0, ThermalPrinter.PAPER_WIDTH_58);
        printer.getDataAndReset();
        printer.printInOneLine("AB", "CD", 1);
        // At size 1 each character is twice as wide, so the 58 mm line holds 16 columns. That
        // leaves 16 − 2 − 2 = 12 spaces, and the size is set back to 0 afterwards.
        byte[] expected = bytes(new byte[]{0x1D, '!', 0x11}, "AB" + repeat(" ", 12) + "CD", new byte[]{0x1D, '!', 0});
        assertArrayEquals(expected, printer.getDataAndReset());
    }

    @Test
    public void tooLongTwoColumnLineMovesTheRightTextToItsOwnLine() {
        ThermalPrinter printer = new ThermalPrinter(0, ThermalPrinter.PAPER_WIDTH_58);
        printer.getDataAndReset();
        // Fifteen CJK characters take 30 columns, and 备注 adds 4, for 34 > 32. The right text
        // therefore moves to its own line, indented by two spaces.
        String remark = repeat("备", 15);
        printer.printInOneLine("备注", remark, 0);
        byte[] expected = bytes(new byte[]{0x1D, '!', 0}, "备注\n  " + remark);
        assertArrayEquals(expected, printer.getDataAndReset());
    }

    @Test
    public void orderRowAlignsSixColumnsOn58And80mmPaper() {
        ThermalPrinter small = new ThermalPrinter(0, ThermalPrinter.PAPER_WIDTH_58);
        small.getDataAndReset();
        // Each title is centred in its column, with an odd leftover space going after it: 货号 is 4
        // wide in a 5-column cell, so one space follows it. The widths 5+4+4+4+4+6 plus five
        // separators add up to 32.
        small.printInOneLineTable("货号", "颜色", "尺码", "数量", "单价", "金额");
        // Columns 5,4,4,4,4,6 with single spaces: titles centred.
        assertEquals("货号  颜色 尺码 数量 单价  金额 ", new String(small.getDataAndReset(), GBK));

        ThermalPrinter wide = new ThermalPrinter(0, ThermalPrinter.PAPER_WIDTH_80);
        wide.getDataAndReset();
        // On 80 mm the widths 10+6+4+4+9+10 plus five separators add up to 48. A1234567 is 8 wide
        // in 10 columns, so two padding spaces and a separator come before 黑色.
        wide.printInOneLine("A1234567", "黑色", "110", "2", "￥45.00", "￥90.00");
        String line = new String(wide.getDataAndReset(), GBK);
        // Columns 10,6,4,4,9,10: texts left, numbers right.
        assertEquals("A1234567   黑色   110     2   ￥45.00    ￥90.00", line);
        assertEquals(48, Printer.textWidth(line));
    }

    @Test
    public void longCellsWrapInsideTheirColumn() {
        ThermalPrinter printer = new ThermalPrinter(0, ThermalPrinter.PAPER_WIDTH_58);
        printer.getDataAndReset();
        // An over-long cell is cut at its column width, and the rest continues in the same column
        // on the next line. For example, A12345678 in a 5-wide column becomes A1234 and then 5678.
        // Both lines are padded to the full 32 columns.
        printer.printInOneLine("A12345678", "黑色", "110", "2", "￥45.00", "￥90.00");
        String[] lines = new String(printer.getDataAndReset(), GBK).split("\n");
        assertEquals(2, lines.length);
        assertEquals(32, Printer.textWidth(lines[0]));
        assertEquals(32, Printer.textWidth(lines[1]));
        assertTrue(lines[0].startsWith("A1234 黑色 110     2 ￥45 "));
        assertTrue(lines[1].startsWith("5678 "));
    }

    @Test
    public void solidRuleFillsTheLineAndEndsIt() {
        ThermalPrinter printer = new ThermalPrinter(0, ThermalPrinter.PAPER_WIDTH_80);
        printer.getDataAndReset();
        printer.printLineShi();
        // On 80 mm the rule is 24 copies of ─, each two columns wide in GBK, which makes 48
        // columns, followed by a line feed.
        assertArrayEquals(bytes(repeat("─", 24), new byte[]{0x0A}), printer.getDataAndReset());
    }

    /**
     * After getDataAndClose, any further print throws IllegalStateException.
     */
    @Test(expected = IllegalStateException.class)
    public void closedPrinterTakesNoMoreData() {
        ThermalPrinter printer = new ThermalPrinter(0, ThermalPrinter.PAPER_WIDTH_58);
        printer.getDataAndClose();
        printer.print("x");
    }
}
