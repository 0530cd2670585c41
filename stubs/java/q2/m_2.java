// Stands in for the consent SDK's form loader (shrunk name): a loads the next consent form.
package q2;

public abstract class m_2 {
    public abstract void a();
}
