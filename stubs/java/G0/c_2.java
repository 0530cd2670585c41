// Stands in for WorkManager's ConstraintController: holds a constraint's current value b and tells its callback d
// whether the value constrains work (DispatchRunnable kind 11); each kind of constraint decides that.
package G0;

public abstract class c_2 {
    public Object b;
    public Object d;

    public abstract void d(Object callback, Object value);
}
