/*
 * Declares the hook through which each manager receives a Firestore document snapshot.
 */
package com.common.app.repository;

import com.google.firebase.firestore.DocumentSnapshot;

public abstract class AbsManager {

    public abstract void setData(DocumentSnapshot documentSnapshot);
}
