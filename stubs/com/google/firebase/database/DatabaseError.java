/* Stand-in for the Firebase Realtime Database client's DatabaseError: why a read failed. */
package com.google.firebase.database;

public class DatabaseError {
    private final Exception mCause;

    DatabaseError(Exception cause) {
        mCause = cause;
    }

    public Exception toException() {
        return new Exception("Firebase Database error: " + mCause.getMessage(), mCause);
    }
}
