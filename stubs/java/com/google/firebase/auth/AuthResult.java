package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth (a sign-in service, not served): the result of a sign-in.
 */
public interface AuthResult {
}
