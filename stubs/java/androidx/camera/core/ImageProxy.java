/*
 * Stand-in for CameraX's ImageProxy (androidx.camera:camera-core, not served by the registry
 * this build uses): a camera frame as Y, U and V planes. Only the members the scanner reads.
 */
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy {
    PlaneProxy[] getPlanes();

    int getWidth();

    int getHeight();

    interface PlaneProxy {
        ByteBuffer getBuffer();
    }
}
