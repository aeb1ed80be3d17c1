package fallback;

import cache.CacheHeaders;
import store.Record;

/**
 * NoOpCache returns null for every key, so callers must handle a null record.
 */
public interface KeyLookup {
  /**
   * Lookup a single cache key
   */
  Record lookup(String key, CacheHeaders field);
}
