/*
 * Names the cues that DuelPlayer.playSound turns into notes or sounds.
 */
package com.talmeto.duelmania

enum class DuelSound {
	CHALLENGE,
	ACCEPTED,
	ROUND_WON,
	ROUND_LOST,
	GAME_WON,
	GAME_LOST,
	COUNTDOWN_TICK,
	COUNTDOWN_END,
	SLIMEPAD_USE
}
