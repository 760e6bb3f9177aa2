/*
 * Holds a row and a column count, each of which must lie between 0 and 10 inclusive, on top of the
 * codeword count passed to CodewordInfo.
 */
package app.cloud;

import com.google.zxing.FormatException;

public final class DimensionInfo extends CodewordInfo {
    public final int columns;
    public final int rows;

    public DimensionInfo(int ecCodewords, int rows, int columns) throws FormatException {
        super(ecCodewords);
        // A value outside 0..10 raises FormatException before anything is stored.
        if (rows < 0 || rows > 10 || columns < 0 || columns > 10) {
            throw FormatException.getFormatInstance();
        }
        this.rows = rows;
        this.columns = columns;
    }

    public int getRows() {
        return this.rows;
    }

    public int getColumns() {
        return this.columns;
    }

    /**
     * Full means exactly the maximum of 10.
     */
    public boolean isRowsFull() {
        return this.rows == 10;
    }

    public boolean isColumnsFull() {
        return this.columns == 10;
    }
}
