package com.daldeza.footprintparticle.config;

/** Which entities a feature works for. */
public enum WorkMode {
    ALL,
    PLAYER_ONLY,
    OFF
}
