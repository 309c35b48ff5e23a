// Stand-in for the native liveness engine's image (huawei.Mliveness.ImageData).
package huawei.Mliveness;

/** NV21 bytes of width x height; rotation in degrees clockwise. */
public class ImageData {
    public byte[] buffer;

    public int width;

    public int height;

    public int rotation;

    public ImageData() {
    }
}
