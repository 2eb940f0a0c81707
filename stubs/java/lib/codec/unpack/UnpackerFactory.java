package lib.codec.unpack;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the MessagePack unpacker factory: reads MessagePack array headers
 * (fixarray, array 16, array 32) and strings (fixstr, str 8, str 16, str 32) from a byte array.
 */
public class UnpackerFactory {

    public static Unpacker create(final byte[] data) {
        return new Unpacker() {
            private int pos = 0;

            private int u8() throws IOException {
                if (pos >= data.length) {
                    throw new EOFException("end of data");
                }
                return data[pos++] & 0xFF;
            }

            private int be(int n) throws IOException {
                int v = 0;
                for (int i = 0; i < n; i++) {
                    v = (v << 8) | u8();
                }
                return v;
            }

            @Override
            public int readArraySize() throws IOException {
                int b = u8();
                if ((b & 0xF0) == 0x90) {
                    return b & 0x0F;
                } else if (b == 0xDC) {
                    return be(2);
                } else if (b == 0xDD) {
                    return be(4);
                }
                throw new IOException(String.format("not an array: 0x%02x", b));
            }

            @Override
            public String readString() throws IOException {
                int b = u8();
                int len;
                if ((b & 0xE0) == 0xA0) {
                    len = b & 0x1F;
                } else if (b == 0xD9) {
                    len = be(1);
                } else if (b == 0xDA) {
                    len = be(2);
                } else if (b == 0xDB) {
                    len = be(4);
                } else {
                    throw new IOException(String.format("not a string: 0x%02x", b));
                }
                if (len < 0 || pos + len > data.length) {
                    throw new EOFException("string past end of data");
                }
                String s = new String(data, pos, len, StandardCharsets.UTF_8);
                pos += len;
                return s;
            }
        };
    }
}
