// Stand-in for the native liveness engine's verdict on one frame (huawei.Mliveness.LivenessResult).
package huawei.Mliveness;

public class LivenessResult {
    public boolean isEnd;

    public boolean isLive;

    public boolean isBigFace;

    public boolean isPartFace;

    public boolean isFace;

    public boolean isSmallFace;

    public float score;

    public float yaw;

    public float pitch;

    public float roll;

    /** The frame the verdict is about. */
    public ImageData data;
}
