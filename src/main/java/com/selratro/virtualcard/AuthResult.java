package com.selratro.virtualcard;

/**
 * Answer of IUser.idAuth.
 */
public class AuthResult extends Result {
}
