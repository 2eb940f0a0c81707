package lib.codec.unpack;

import java.io.IOException;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

/**
 * The MessagePack unpacker factory under the name SimpleContainer imports: a thin layer over
 * msgpack-core's unpacker of a byte array.
 */
public class UnpackerFactory {

    public static Unpacker create(byte[] data) {
        final MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(data);
        return new Unpacker() {
            @Override
            public int readArraySize() throws IOException {
                return unpacker.unpackArrayHeader();
            }

            @Override
            public String readString() throws IOException {
                return unpacker.unpackString();
            }
        };
    }
}
