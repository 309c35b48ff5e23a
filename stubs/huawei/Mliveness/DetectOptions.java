// Stand-in for the native liveness engine's detection options (huawei.Mliveness.DetectOptions).
package huawei.Mliveness;

public class DetectOptions {
    public int type;

    public DetectOptions(int type) {
        this.type = type;
    }
}
