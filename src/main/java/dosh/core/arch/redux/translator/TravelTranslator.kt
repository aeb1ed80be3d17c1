package dosh.core.arch.redux.translator

/**
 * The travel part of the state as shared screens (card linking) see it; the PoweredBy SDK keeps
 * no travel state.
 */
interface TravelTranslator
