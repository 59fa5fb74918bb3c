/*
 * A Throwable subclass with no fields, message or cause of its own.
 */
package vc.siriventures.global.exception

class UnAuthorizeException: Throwable()
