package com.selratro.jzsy.code;

/**
 * Base of the code-version parsers (CodeVersion3, CodeVersion4); each parses through its static
 * parseCode.
 */
public abstract class AbstractCode {
}
