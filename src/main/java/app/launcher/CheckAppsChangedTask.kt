/*
 * Compares the launcher activities the system reports against stored app records and returns a
 * ChangeSet of keys to upsert, remove, disable or hide. Every current activity first goes into
 * upsert, keyed by component and user id, and records that need no update are taken out of it.
 * Records with no matching activity are sorted by flag bits and the age of updatedAt. A lazy
 * reliability check runs only when a missing record has flag bit 2, and it is cancelled at the
 * end.
 */
package app.launcher

import android.content.ComponentName
import android.content.pm.LauncherActivityInfo
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class CheckAppsChangedTask(private val host: LauncherTaskHost) {

    /**
     * coroutineScope ties the lazy async child to this call, so the scope does not finish until
     * that child completes or is cancelled.
     */
    suspend fun run(): ChangeSet = coroutineScope {
        val userManager = host.userManager
        val packageManager = host.context.packageManager
        // Only started when a missing app record asks for it
        val appListReliable = async(start = CoroutineStart.LAZY) {
            host.isAppListReliable()
        }
        val prefs = host.preferences
        val lastDbUpdateTime =
            prefs.getLong("bitpit.launcher.key.LAST_UPDATED_DB_TIME", 0)
        val records = PackageQuery.loadAll(host.database.appDao,
            true,
            false,
            QueryFilter.ALL
        )
        val activities = host.activitySource.getActivities()
        // Sized to the activity count so each record can find its live activity by the same key.
        val infosByKey = HashMap<QueryKey, LauncherActivityInfo>(activities.size)
        val profiles = userManager.userSnapshot()
        // Starts with every launcher activity, unchanged apps are taken out below
        val upsert = HashSet<QueryKey>()
        val removed = HashSet<QueryKey>()
        val disabled = HashSet<QueryKey>()
        val hidden = HashSet<QueryKey>()
        val now = System.currentTimeMillis()
        // 3 days ago
        val hideThreshold = now - 259200000L
        // 14 days ago
        val removeThreshold = now - 1209600000L
        var success = true
        for (info in activities) {
            val cn = info.componentName
            val user = info.user
            val userId = userManager.getUserId(user)
            val key = QueryKey(cn, userId)
            upsert.add(key)
            infosByKey[key] = info
        }
        // Diff records
        for (app in records) {
            val packageName = app.packageName

            val key = QueryKey(
                ComponentName(
                    packageName,
                    app.className
                ), app.userId
            )

            val li = infosByKey[key]
            if (li != null) {
                // If package info is null, the key stays in upsert, and continue skips the
                // missing-app branches either way.
                val pi = PackageInfoLoader.getPackageInfo(packageManager, packageName)
                if (pi != null) {
                    val user = li.user
                    val needsUpdate =
                        LauncherTaskHost.needsUpdate(li, app, pi,
                            user, profiles, lastDbUpdateTime,
                            false)
                    if (!needsUpdate) {
                        // App is unchanged
                        upsert.remove(key)
                    }
                }
                continue
            }
            // The first await starts the lazy check and later awaits reuse its result. A false
            // result marks the set unsuccessful and keeps the record out of every other set.
            if ((app.flags and 2) == 2 && !appListReliable.await()) {
                success = false
                continue
            }
            val flags = app.flags
            // Bit 0x100 is tested before 0x200, so a record with both bits can only be hidden.
            // Example: an updatedAt from four days ago is below hideThreshold, so the record is
            // hidden, while one from two days ago is left alone.
            if ((flags and 0x100) == 0x100) {
                if (hideThreshold > app.updatedAt) {
                    hidden.add(key)
                }
            } else if ((flags and 0x200) == 0x200) {
                if (removeThreshold > app.updatedAt) {
                    removed.add(key)
                }
            } else {
                // Records with neither bit are disabled at once, with no age check.
                disabled.add(key)
            }
        }

        // Stops the check if it is still running; a check that never started is never run.
        appListReliable.cancel()
        ChangeListener.log("CheckAppsChangedTask: upsert=$upsert disable=$disabled hide=$hidden remove=$removed")
        ChangeSet(upsert, removed, disabled,
            hidden, success)
    }
}
