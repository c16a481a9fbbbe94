// Stand-in for the Firebase Realtime Database: a failed read, which the tree in memory never has.
package com.google.firebase.database;

public class DatabaseError {
}
