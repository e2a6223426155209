/*
 * Eight win categories into which a three-slot spin result is classified.
 */
package com.peldafen.v6.downtown.slots.classic.gold;

public enum GoldType {
    JACKPOT,
    SEVEN,
    DOLLAR,
    CHERRY,
    BELL,
    BAR,
    ANY_TWO_CHERRY,
    ANY_ONE_CHERRY,
}
