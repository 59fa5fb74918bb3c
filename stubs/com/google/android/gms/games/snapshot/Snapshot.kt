// Stand-in for Play Games' saved-game types (see com.google.android.gms.games.Games).
package com.google.android.gms.games.snapshot

class Snapshot internal constructor(val metadata: SnapshotMetadata, val snapshotContents: SnapshotContents)

data class SnapshotMetadata internal constructor(val uniqueName: String, val description: String? = null)

class SnapshotContents internal constructor(private var bytes: ByteArray) {
    fun readFully(): ByteArray = bytes.copyOf()

    /**
     * Always returns true here; the library returns false when the write fails.
     */
    fun writeBytes(content: ByteArray): Boolean {
        bytes = content.copyOf()
        return true
    }
}

class SnapshotMetadataChange private constructor(val description: String?) {
    class Builder {
        private var description: String? = null

        fun setDescription(description: String) = apply { this.description = description }

        fun build() = SnapshotMetadataChange(description)
    }
}
