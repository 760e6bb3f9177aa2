/*
 * Mutable record kept beside a Decoder, with all fields public: a start and end range, row and
 * column counts with current indices, a finished flag, an int table, offset, length and entries.
 */
package app.cloud;

import java.util.ArrayList;
import java.util.List;

public class CodecState {
    public Decoder decoder;
    public int start;
    public int end;
    public int rowCount;
    public int rowIndex;
    public int colCount;
    public int colIndex;
    public boolean finished;

    public int[] table = null;
    public int offset = 0;
    public int length = 0;
    public final List entries = new ArrayList<>();
    /**
     * Starts at -1, table starts null and offset and length start at 0 until callers assign them.
     */
    public int marker = -1;

    public int getEnd(){
        return end;
    }
    public int getLength(){
        return length;
    }
    public int getOffset(){
        return offset;
    }
    public int getStart(){
        return start;
    }

}
