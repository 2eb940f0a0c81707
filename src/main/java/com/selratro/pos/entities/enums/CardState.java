package com.selratro.pos.entities.enums;

/**
 * State of the card behind a CardResponse.
 */
public enum CardState {
}
