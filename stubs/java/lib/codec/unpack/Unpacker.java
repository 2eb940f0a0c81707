package lib.codec.unpack;

import java.io.IOException;

/**
 * Stand-in for the MessagePack unpacker the soft-card code reads native file lists with
 * (an array header followed by strings). Only the called members.
 */
public interface Unpacker {

    int readArraySize() throws IOException;

    String readString() throws IOException;
}
