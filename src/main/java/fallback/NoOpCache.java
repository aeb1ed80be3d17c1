/*
 * A cache store that keeps nothing. Lookups return null, merges and rollbacks report an empty set
 * of changed keys, and reads return a response built from the operation alone. Writes and
 * rollback-and-publish report false. writeTransaction runs the transaction against this same
 * instance, so writes made inside it also go nowhere.
 */
package fallback;

import api.Operation;
import api.Response;
import api.ResponseFieldMapper;
import cache.CacheHeaders;
import store.ApolloStoreOperation;
import store.CacheStore;
import store.Record;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A cache that doesn't cache
 */
public final class NoOpCache implements CacheStore, KeyLookup, WriteableStore {

  @Override public ResponseNormalizer<Record> recordNormalizer() {
    return ResponseNormalizer.NO_OP_NORMALIZER;
  }

  @Override public Record lookup(String key, CacheHeaders field) {
    // Every key is treated as not found.
    return null;
  }

  @Override public Set<String> merge(
      Collection<Record> records, CacheHeaders cacheHeaders) {
    // An empty set reports that no record keys changed.
    return Collections.emptySet();
  }

  @Override public ResponseNormalizer<Map<String, Object>> mapNormalizer() {
    return ResponseNormalizer.NO_OP_NORMALIZER;
  }

  @Override
  public <D extends Operation.Data, T, V extends Operation.Variables> ApolloStoreOperation<Response<T>> read(
      Operation<D, T, V> operation, ResponseFieldMapper<D> responseFieldMapper,
      ResponseNormalizer<Record> responseNormalizer,
      CacheHeaders cacheHeaders) {
    // The response is built from the operation only, with nothing read from storage.
    return ApolloStoreOperation.emptyOperation(Response.builder(operation).build());
  }

  @Override public <D extends Operation.Data, T, V extends Operation.Variables> ApolloStoreOperation<Boolean> writeAndPublish(
      Operation<D, T, V> operation, D operationData, UUID mutationId) {
    return ApolloStoreOperation.emptyOperation(false);
  }

  @Override public ApolloStoreOperation<Boolean> rollbackAndPublish(UUID mutationId) {
    return ApolloStoreOperation.emptyOperation(false);
  }

  @Override public ApolloStoreOperation<Set<String>> rollback(UUID recordId) {
    return ApolloStoreOperation.emptyOperation(Collections.emptySet());
  }

  @Override public <R> R writeTransaction(Transaction<WriteableStore, R> transaction) {
    // The transaction runs immediately on the calling thread, with this no-op store as its
    // writable store.
    return transaction.execute(this);
  }

  @Override public void publish(Set<String> recordSet) {
    // Do Nothing.
  }
}
