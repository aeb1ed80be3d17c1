/*
 * The PoweredBy implementation of TravelTranslator, which declares no members to implement.
 */
package dosh.core.arch.redux.translator

class PoweredByTravelTranslator : TravelTranslator
