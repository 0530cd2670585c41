// Stands in for a Google Play services value that gms.tasks.MainHandler builds and keeps.
package config;

public final class CacheConfig {
    public CacheConfig(int kind, Object source) {
    }
}
