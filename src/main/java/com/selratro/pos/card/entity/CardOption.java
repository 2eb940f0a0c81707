package com.selratro.pos.card.entity;

/**
 * Options of a CardInterface.
 */
public class CardOption {
}
