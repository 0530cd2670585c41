// Stands in for WorkManager's WorkSpec: one piece of work, by id a.
package J0;

public class j_2 {
    public final String a;

    public j_2(String a) {
        this.a = a;
    }
}
