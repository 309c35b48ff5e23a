// Stand-in for the native liveness engine (huawei.Mliveness.Livenessing): plain Java that judges
// each frame by its luminance.
package huawei.Mliveness;

/**
 * A frame shows a face when its luminance plane (the first width x height bytes of the NV21
 * buffer) is not flat: its standard deviation is at least {@link #FACE_MIN_SPREAD} on the 0-255
 * scale (a covered lens or a blank wall stays a few levels above zero from sensor noise). A face
 * frame ends the detection and counts as live (score 1); any other frame goes on (score 0). This
 * stand-in estimates no pose (angles 0) and no face size; the face is the whole frame. The model
 * bytes are accepted and not used.
 */
public final class Livenessing {
    /** Least luminance standard deviation of a frame that shows a face. */
    public static final double FACE_MIN_SPREAD = 12.0;

    private Livenessing() {
    }

    /** Takes the four models (none ship with the app); 0 means ready. */
    public static int initialize(byte[] landmark, byte[] liveness, byte[] pose, byte[] mask) {
        return 0;
    }

    public static void release() {
    }

    public static LivenessResult runLivenessDectect(ImageData image, DetectOptions options) {
        LivenessResult result = new LivenessResult();
        result.data = image;
        result.isFace = showsFace(image.buffer, image.width, image.height);
        result.isEnd = result.isFace;
        result.isLive = result.isFace;
        result.score = result.isLive ? 1f : 0f;
        return result;
    }

    /**
     * The face box (the whole frame when it shows a face, else empty); isCenter when the box holds
     * the point (centerX, centerY) in frame pixels. No mask or sunglasses are ever found.
     */
    public static FaceInfo runDetectionPose(ImageData image, MaskSwitch maskSwitch, float centerX, float centerY) {
        FaceInfo info = new FaceInfo();
        info.data = image;
        if (showsFace(image.buffer, image.width, image.height)) {
            info.right = image.width;
            info.bottom = image.height;
            info.isCenter = centerX >= 0 && centerX < image.width && centerY >= 0 && centerY < image.height;
        }
        return info;
    }

    /** Whether the luminance plane (the first width x height bytes) is not flat. */
    public static boolean showsFace(byte[] buffer, int width, int height) {
        int n = width * height;
        double sum = 0;
        double sumSq = 0;
        for (int i = 0; i < n; i++) {
            int luma = buffer[i] & 0xff;
            sum += luma;
            sumSq += (double) luma * luma;
        }
        double mean = sum / n;
        return Math.sqrt(Math.max(0, sumSq / n - mean * mean)) >= FACE_MIN_SPREAD;
    }
}
