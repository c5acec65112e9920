/*
 * Reads a FlatBuffers table: EVCzZv(i, buffer) locates the table and its vtable, then ATEcbd reads
 * vtable shorts within the cached vtable size.
 */
package androidx.emoji2.text.flatbuffer;

import java.nio.ByteBuffer;

public class Table {
    public ByteBuffer EVCzZv;
    public int ATEcbd;
    public int Iil;
    public int FQtfp;

    public Table() {
        Utf8.ATEcbd();
    }

    public final int ATEcbd(int i) {
        return i < this.FQtfp ? this.EVCzZv.getShort(this.Iil + i) : 0;
    }

    public final void EVCzZv(int i, ByteBuffer byteBuffer) {
        this.EVCzZv = byteBuffer;
        short s = 0;
        if (byteBuffer != null) {
            this.ATEcbd = i;
            // The vtable lies at i minus the int stored at i, so i 100 holding -8 gives 108.
            this.Iil = i - byteBuffer.getInt(i);
            s = this.EVCzZv.getShort(this.Iil);
        } else {
            // A null buffer leaves the size at 0, so every ATEcbd call returns 0.
            this.ATEcbd = 0;
            this.Iil = 0;
        }
        this.FQtfp = s;
    }
}
