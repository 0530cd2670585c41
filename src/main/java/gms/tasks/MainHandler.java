package gms.tasks;

import config.CacheConfig;

import android.os.Looper;

/**
 * Holds a {@link CacheConfig}; the shared instance is created for the main looper.
 */
public final class MainHandler {

  public static final MainHandler instance;

  public final CacheConfig queue;

  static {
    CacheConfig config = new CacheConfig(6, null);
    Looper mainLooper = Looper.getMainLooper();
    instance = new MainHandler(config, mainLooper);
  }

  /**
   * mainLooper is accepted but not stored; an instance keeps only the given CacheConfig.
   */
  public MainHandler(CacheConfig queue, Looper mainLooper) {
    this.queue = queue;
  }
}
