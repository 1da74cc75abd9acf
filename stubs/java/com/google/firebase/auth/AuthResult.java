// Stand-in for Firebase Auth (a sign-in service, not served here): signs in only the accounts of
// stubs/data/firebase-auth-accounts.json.
package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth (a sign-in service, not served): the result of a sign-in.
 */
public interface AuthResult {
}
