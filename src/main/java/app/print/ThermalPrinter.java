/*
 * Describes a receipt printer by its model number and paper width, both fixed at construction, and
 * turns the width into how many characters fit on a line for layout code that asks through the
 * Printer method getLineWidth.
 */
package app.print;

/**
 * An ESC/POS thermal receipt printer of 58 mm or 80 mm paper.
 */
public class ThermalPrinter extends Printer {

    public static final int PAPER_WIDTH_58 = 58;
    public static final int PAPER_WIDTH_80 = 80;

    /**
     * Characters per line at normal size (12-dot font): 384 printable dots on 58 mm paper, 576 on
     * 80 mm.
     */
    public static final int LINE_WIDTH_58 = 32;
    public static final int LINE_WIDTH_80 = 48;

    /**
     * Model number of the connected printer as the print service reports it; every model takes
     * the same commands.
     */
    public final int printerModel;
    /**
     * Paper width in millimetres; 80 and wider print 48 characters a line, narrower paper 32.
     */
    public final int paperWidth;

    public ThermalPrinter(int printerModel, int paperWidth) {
        super();
        this.printerModel = printerModel;
        this.paperWidth = paperWidth;
    }

    /**
     * A width between the two paper sizes, such as 76, falls to 32 columns, and any width from 80
     * up, such as 110, gets 48.
     */
    @Override
    public int getLineWidth() {
        return paperWidth >= PAPER_WIDTH_80 ? LINE_WIDTH_80 : LINE_WIDTH_58;
    }
}
