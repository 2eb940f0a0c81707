package com.selratro.ccks.entities;

import com.selratro.ccks.enums.CodeType;

/**
 * A decoded receipt QR code (SE.analysisCode).
 */
public interface Code {
    CodeType getCodeType();
}
