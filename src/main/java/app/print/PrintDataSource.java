/*
 * Implementations decide how the bytes are chunked; the caller gives the paper width they must be
 * laid out for.
 */
package app.print;

import java.util.List;

/**
 * Something that can be printed: gives the ESC/POS bytes of a receipt, in chunks that are sent
 * to the printer one after another.
 */
public interface PrintDataSource {

    List<byte[]> getPrintData(int paperWidth);
}
