// Stand-in for Firebase Auth (a sign-in service, not served here): signs in only the accounts of
// stubs/data/firebase-auth-accounts.json.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Auth (a sign-in service, not served): signs in only the email and
 * password pairs listed in firebase-auth-accounts.json on the class path
 * ({"accounts": [{"email", "password", "uid"}]}), refuses any other pair with an error in the
 * Task, and signs out. Results arrive on the main thread.
 */
public class FirebaseAuth {

    private static final String ACCOUNTS = "firebase-auth-accounts.json";
    private static final Map<FirebaseApp, FirebaseAuth> INSTANCES = new IdentityHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        synchronized (INSTANCES) {
            FirebaseAuth auth = INSTANCES.get(app);
            if (auth == null) {
                auth = new FirebaseAuth();
                INSTANCES.put(app, auth);
            }
            return auth;
        }
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        mainHandler.post(() -> {
            String uid = findUid(email, password);
            if (uid == null) {
                source.setException(new FirebaseException("The email address or password is invalid."));
            } else {
                currentUser = new FirebaseUser(uid);
                source.setResult(new AuthResult() { });
            }
        });
        return source.getTask();
    }

    public void signOut() {
        currentUser = null;
    }

    private static String findUid(String email, String password) {
        InputStream in = FirebaseAuth.class.getClassLoader().getResourceAsStream(ACCOUNTS);
        if (in == null) {
            throw new IllegalStateException(ACCOUNTS + " is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("accounts")) {
                JsonObject account = element.getAsJsonObject();
                if (account.get("email").getAsString().equalsIgnoreCase(email)
                        && account.get("password").getAsString().equals(password)) {
                    return account.get("uid").getAsString();
                }
            }
            return null;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + ACCOUNTS, e);
        }
    }
}
