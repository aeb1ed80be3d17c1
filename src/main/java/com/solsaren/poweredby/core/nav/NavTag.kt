/*
 * Declares an empty marker interface; implementers gain no members from it.
 */
package com.solsaren.poweredby.core.nav

interface NavTag
