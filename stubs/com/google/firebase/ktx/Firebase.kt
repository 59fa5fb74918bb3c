// Stand-in for Firebase's entry point (com.google.firebase:firebase-common-ktx), kept with the
// Firebase Analytics stand-in that no registry here serves.
package com.google.firebase.ktx

object Firebase
