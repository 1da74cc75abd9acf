// Stand-in for Firebase Auth (a sign-in service, not served here): signs in only the accounts of
// stubs/data/firebase-auth-accounts.json.
package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth (a sign-in service, not served): a signed-in account.
 */
public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
