// Stand-in for the native liveness engine's face position and pose (huawei.Mliveness.FaceInfo).
package huawei.Mliveness;

public class FaceInfo {
    public float left;

    public float top;

    public float right;

    public float bottom;

    public float yaw;

    public float pitch;

    public float roll;

    public boolean isMask;

    public boolean isSunglass;

    public boolean isCenter;

    public int faceRotation;

    /** The frame the face was looked for in. */
    public ImageData data;
}
