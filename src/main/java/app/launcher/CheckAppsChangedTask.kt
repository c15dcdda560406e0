package app.launcher

import android.content.ComponentName
import android.content.pm.LauncherActivityInfo
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class CheckAppsChangedTask(private val host: LauncherTaskHost) {

    suspend fun run(): ChangeSet = coroutineScope {
        val dbI = host.userManager
        val packageManager = host.context.packageManager
        // Only started when a missing app record asks for it
        val appListReliable = async(start = CoroutineStart.LAZY) {
            host.isAppListReliable()
        }
        val prefs = host.preferences
        val launcherDbStart =
            prefs.getLong("bitpit.launcher.key.LAST_UPDATED_DB_TIME", 0)
        val records = PackageQuery.loadAll(host.database.appDao,
            true,
            false,
            QueryFilter.ALL
        )
        val activities = host.activitySource.getActivities()
        val infosByKey = HashMap<QueryKey, LauncherActivityInfo>(activities.size)
        val profiles = dbI.userSnapshot()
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
            val dbId = dbI.getUserId(user)
            val key = QueryKey(cn, dbId)
            upsert.add(key)
            infosByKey[key] = info
        }
        // Diff records
        for (app in records) {
            val qpkg = app.packageName

            val qid = QueryKey(
                ComponentName(
                    qpkg,
                    app.className
                ), app.userId
            )

            val li = infosByKey[qid]
            if (li != null) {
                val pi = PackageInfoLoader.getPackageInfo(packageManager, qpkg)
                if (pi != null) {
                    val user = li.user
                    val updatedAfterDbMigration =
                        LauncherTaskHost.needsUpdate(li, app, pi,
                            user, profiles, launcherDbStart,
                            false)
                    if (!updatedAfterDbMigration) {
                        // App is unchanged
                        upsert.remove(qid)
                    }
                }
                // Any record with a live activity stops here, so it never lands in removed,
                // disabled or hidden, even when package info is null.
                continue
            }
            // A missing flag-2 record counts as gone only if the app list can be trusted;
            // otherwise it is left out of every set and the result is marked unsuccessful.
            if ((app.flags and 2) == 2 && !appListReliable.await()) {
                success = false
                continue
            }
            val flags = app.flags
            // Hidden and removed records join their set only after aging past the threshold;
            // younger ones join no set this run.
            if ((flags and 0x100) == 0x100) {
                if (hideThreshold > app.updatedAt) {
                    hidden.add(qid)
                }
            } else if ((flags and 0x200) == 0x200) {
                if (removeThreshold > app.updatedAt) {
                    removed.add(qid)
                }
            } else {
                // Records with neither flag are disabled at once, without an age check.
                disabled.add(qid)
            }
        }

        // A lazy async that was never awaited is a child still waiting to start, and
        // coroutineScope would not return until it finished; cancelling ends it.
        appListReliable.cancel()
        ChangeListener.log("CheckAppsChangedTask: upsert=$upsert disable=$disabled hide=$hidden remove=$removed")
        ChangeSet(upsert, removed, disabled,
            hidden, success)
    }
}
