// Stand-in for the Huawei hmf task success listener (com.huawei.hmf.tasks.OnSuccessListener),
// under the obfuscated name the app's callbacks implement.
package d.d.b.a;

public interface c_2 {
    /** Receives the task's result. */
    void a(Object result);
}
