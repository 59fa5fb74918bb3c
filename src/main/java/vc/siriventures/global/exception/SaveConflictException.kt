/*
 * A Throwable that carries a local and a remote save string together.
 */
package vc.siriventures.global.exception

class SaveConflictException(val localSave: String, val remoteSave: String): Throwable()
