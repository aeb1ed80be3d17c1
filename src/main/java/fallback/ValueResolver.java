package fallback;

import api.Operation;
import api.ResponseField;

/**
 * Computes a string for a response field from the operation variables
 */
public interface ValueResolver {
  /**
   * Single abstract method, so implementations can be given as lambdas.
   */
  String resolve(ResponseField field, Operation.Variables variables);
}
