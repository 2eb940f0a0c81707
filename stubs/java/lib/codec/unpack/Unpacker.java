package lib.codec.unpack;

import java.io.IOException;

/**
 * The MessagePack unpacker the soft-card code reads native file lists with (an array header
 * followed by strings), under the name it imports; UnpackerFactory hands on to msgpack-core.
 * Only the called members.
 */
public interface Unpacker {

    int readArraySize() throws IOException;

    String readString() throws IOException;
}
