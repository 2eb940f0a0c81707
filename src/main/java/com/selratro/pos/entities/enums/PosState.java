package com.selratro.pos.entities.enums;

/**
 * State of a POS request while its steps run.
 */
public enum PosState {
    COMMAND_SENDING,
    COMMAND_BREAK,
    COMMAND_SUCCESS_FINISH,
    COMMAND_FAILED_FINISH
}
