/*
 * Lists the duel play modes: normal, no hit delay and sudden death.
 */
package com.talmeto.duelmania

enum class DuelPlayModes {
    NORMAL,
    NO_HIT_DELAY,
    SUDDEN_DEATH
}
