/*
 * Gives Unit the alias DestinationRoot; the alias adds no new type.
 */
package com.renvozo.rms.composition.destinations

typealias DestinationRoot = Unit
