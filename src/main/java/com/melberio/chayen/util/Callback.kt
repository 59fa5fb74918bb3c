/*
 * A single-method listener that receives one value of type T.
 */
package com.melberio.chayen.util

interface Callback<T> { fun onCallback(arg: T) }
