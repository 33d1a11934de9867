/*
 * Lists the round formats a duel can use: normal, best of three, best of five.
 */
package com.talmeto.duelmania

enum class DuelRounds {
	NORMAL,
	BEST_OF_3,
	BEST_OF_5
}
