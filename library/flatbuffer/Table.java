package flatbuffer;

import java.nio.ByteBuffer;

import config.FlatbufferConfig;

public class Table {
    public ByteBuffer buffer;
    public int vtableStart;
    public int vtableLength;
    public int position;


    /**
     * The shared config is created on first construction of any table.
     */
    public Table() {
        if (FlatbufferConfig.instance == null) {
            FlatbufferConfig.instance = new FlatbufferConfig();
        }
    }

    /** Points this table at the given position of the buffer and reads its vtable. */
    public final void init(int i, ByteBuffer buffer) {
        this.buffer = buffer;
        short vtableLength;
        if (buffer != null) {
            this.position = i;
            // The int at the table position is an offset back to the vtable, so the vtable starts
            // at position minus that value.
            vtableStart = position - buffer.getInt(i);
            vtableLength = this.buffer.getShort(vtableStart);
        } else {
            // With no buffer, everything is zero, so getFieldOffset returns 0 for any non-negative
            // field.
            vtableLength = 0;
            this.position = 0;
            vtableStart = 0;
        }

        this.vtableLength = vtableLength;
    }

    /** Returns the offset stored in the vtable for the field, or 0 if the vtable is too short. */
    public final int getFieldOffset(int field) {
        return field < vtableLength ? this.buffer.getShort(vtableStart + field) : 0;
    }
}
