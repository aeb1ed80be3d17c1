package dosh.core

/**
 * Marks the settings a dependency of the SDK (GraphQL, CAE) is built from.
 */
interface DependencyProperties
