// Stands in for a Mobile Ads internal whose c is the ad overlay (P1.j_2) it belongs to.
package P1;

public class h_2 {
    public Object c;
}
