/*
 * Contract for parsing a code string into CodeInfo, optionally with a key message.
 */
package com.selratro.jzsy.code;

public interface CodeParser {

    public CodeInfo parseCode(String code);

    public CodeInfo parseCode(String code, String keyMsg);
}
