// Stand-in for the Huawei hmf task failure listener (com.huawei.hmf.tasks.OnFailureListener),
// under the obfuscated name the app's callbacks implement.
package d.d.b.a;

public interface b_2 {
    /** Receives the exception the task's work threw. */
    void a(Exception e);
}
