// Stands in for the consent SDK's internal error: a message with an error code (4 = time-out); a() gives the error
// as passed to listeners.
package q2;

public class V_2 extends Exception {
    public final int code;

    public V_2(String message, int code) {
        super(message);
        this.code = code;
    }

    public V_2 a() {
        return this;
    }
}
