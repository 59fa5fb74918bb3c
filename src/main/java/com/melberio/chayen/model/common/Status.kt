/*
 * Load state carried by Resource: succeeded, failed, or still loading.
 */
package com.melberio.chayen.model.common

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
