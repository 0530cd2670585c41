// Stands in for Glide's RequestOptions (also w1.e_2 in the code): the size a load is fitted into.
package request;

public class LoadOptions {
    public int width = -1;
    public int height = -1;

    public LoadOptions resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Sets the disk-cache strategy; nothing is cached on disk here, so it changes nothing. */
    public LoadOptions d(j1.o_2 strategy) {
        return this;
    }
}
