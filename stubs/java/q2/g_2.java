// Stands in for the consent SDK's form-load failure listener.
package q2;

public interface g_2 {
    void q(V_2 error);
}
