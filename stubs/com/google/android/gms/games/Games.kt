// Stand-in for Play Games (com.google.android.gms:play-services-games), which no registry here
// serves and whose service can't be reached: saved games are kept as files in the app's own
// storage, one file a snapshot name, so that they last between runs of the app. As the service
// does, it asks for a new sign-in (SIGN_IN_REQUIRED) when the account lacks the Drive app-folder
// scope that saved games live in.
package com.google.android.gms.games

import android.app.Activity
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.drive.Drive
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.games.snapshot.SnapshotContents
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.games.snapshot.SnapshotMetadataChange
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File

object Games {
    @JvmStatic
    fun getGamesClient(activity: Activity, account: GoogleSignInAccount) = GamesClient()

    @JvmStatic
    fun getSnapshotsClient(activity: Activity, account: GoogleSignInAccount) =
        SnapshotsClient(File(activity.filesDir, "saved_games/${account.id}"), Drive.SCOPE_APPFOLDER in account.grantedScopes)
}

/** Play Games shows no pop-ups here, so the view for them is not kept. */
class GamesClient internal constructor() {
    fun setViewForPopups(view: View): Task<Void?> = Tasks.forResult(null)
}

class SnapshotsClient internal constructor(private val folder: File, private val authorized: Boolean) {
    class DataOrConflict<T> internal constructor(val data: T?) {
        val isConflict: Boolean get() = data == null
    }

    fun open(name: String, createIfNotFound: Boolean): Task<DataOrConflict<Snapshot>> = open(name, createIfNotFound, 0)

    fun open(name: String, createIfNotFound: Boolean, conflictPolicy: Int): Task<DataOrConflict<Snapshot>> {
        if (!authorized) return Tasks.forException(ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED)))
        val file = File(folder, name)
        if (!file.exists()) {
            if (!createIfNotFound) return Tasks.forException(IllegalStateException("No snapshot named $name"))
            folder.mkdirs()
            file.writeBytes(ByteArray(0))
        }
        return Tasks.forResult(DataOrConflict(Snapshot(SnapshotMetadata(name), SnapshotContents(file.readBytes()))))
    }

    fun commitAndClose(snapshot: Snapshot, change: SnapshotMetadataChange): Task<SnapshotMetadata> {
        folder.mkdirs()
        File(folder, snapshot.metadata.uniqueName).writeBytes(snapshot.snapshotContents.readFully())
        return Tasks.forResult(snapshot.metadata.copy(description = change.description))
    }

    /** Snapshots are read whole when opened, so closing one without a commit leaves its file as it was. */
    fun discardAndClose(snapshot: Snapshot): Task<Void?> = Tasks.forResult(null)
}
