package com.talmeto.duelmania

/**
 * The current state decides which action bar line is shown and which damage is allowed.
 */
enum class PlayerState {
    /**
     * Spieler ist in der Lobby und kann über das Menü auf andere Spieler zugehen.
     */
    LOBBY,

    /**
     * Spieler hat schon einen Kampf angefragt bzw. bestätigt, wartet nun auf seinen Gegner und wählt zurzeit eine Arena.
     */
    WAITING,

    /**
     * Spieler ist in einem aktiven Kampf.
     */
    INGAME,

    /**
     * Spieler ist im Arena Setup und bekommt den Rest des Servers nicht mit.
     */
    SETUP
}
