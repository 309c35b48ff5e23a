// Stand-in for the native liveness engine's mask/sunglass switches (huawei.Mliveness.MaskSwitch).
package huawei.Mliveness;

public class MaskSwitch {
    public boolean switchMask;

    public boolean switchSunglass;

    public MaskSwitch(boolean switchMask, boolean switchSunglass) {
        this.switchMask = switchMask;
        this.switchSunglass = switchSunglass;
    }
}
