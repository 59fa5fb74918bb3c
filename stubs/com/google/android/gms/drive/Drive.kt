// Stand-in for the Drive scope constant of Play services (com.google.android.gms:play-services-drive),
// which no registry here serves; kept with the sign-in stand-in.
package com.google.android.gms.drive

import com.google.android.gms.common.api.Scope

object Drive {
    @JvmField
    val SCOPE_APPFOLDER = Scope("https://www.googleapis.com/auth/drive.appdata")
}
