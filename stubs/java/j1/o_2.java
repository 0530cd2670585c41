// Stands in for Glide's DiskCacheStrategy (shrunk name).
package j1;

public abstract class o_2 {
}
