package app.launcher

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.UserHandle
import android.os.UserManager
import android.util.Log

/** The system services, preferences and app records that CheckAppsChangedTask reads. */
class LauncherTaskHost(val context: Context) {
    private val users = context.getSystemService(UserManager::class.java)!!
    val userManager = UserProfiles(users)
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    val database = Database(context)
    val activitySource = ActivitySource(context.getSystemService(LauncherApps::class.java)!!, userManager)

    /** In safe mode the system lists no installed app's activities. */
    fun isAppListReliable() = !context.packageManager.isSafeMode

    companion object {
        /**
         * Whether the record of a live activity is stale: its package or the launcher database
         * changed after it, its label changed, or its profile left the snapshot.
         */
        fun needsUpdate(
            info: LauncherActivityInfo, app: AppRecord, packageInfo: PackageInfo, user: UserHandle,
            profiles: List<UserHandle>, dbTime: Long, force: Boolean
        ) = force || packageInfo.lastUpdateTime > app.updatedAt || dbTime > app.updatedAt ||
            info.label.toString() != app.label || user !in profiles
    }
}

class UserProfiles(private val users: UserManager) {
    fun userSnapshot(): List<UserHandle> = users.userProfiles

    fun getUserId(user: UserHandle) = users.getSerialNumberForUser(user)
}

class ActivitySource(private val apps: LauncherApps, private val users: UserProfiles) {
    /** The launcher activities of every profile. */
    fun getActivities() = users.userSnapshot().flatMap { apps.getActivityList(null, it) }
}

/** A row of the apps table; flags 0x100 hidden, 0x200 removed. */
class AppRecord(
    val packageName: String, val className: String, val userId: Long, val label: String?,
    val flags: Int, val updatedAt: Long
)

enum class QueryFilter { ALL }

object PackageQuery {
    /** The records [filter] selects, hidden ones only if [includeHidden], by label if [byLabel]. */
    fun loadAll(dao: SQLiteDatabase, includeHidden: Boolean, byLabel: Boolean, filter: QueryFilter) =
        dao.query(
            "apps", arrayOf("package", "class", "user", "label", "flags", "updated_at"),
            null, null, null, null, if (byLabel) "label" else null
        ).use { c ->
            buildList {
                while (c.moveToNext()) {
                    val r = AppRecord(c.getString(0), c.getString(1), c.getLong(2), c.getString(3), c.getInt(4), c.getLong(5))
                    if (includeHidden || r.flags and 0x100 == 0) add(r)
                }
            }
        }
}

data class QueryKey(val componentName: ComponentName, val userId: Long)

object PackageInfoLoader {
    fun getPackageInfo(pm: PackageManager, packageName: String): PackageInfo? = try {
        pm.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

object ChangeListener {
    fun log(message: String) {
        Log.d("ChangeListener", message)
    }
}

/** What CheckAppsChangedTask found; success is false when an unreliable list kept a record. */
class ChangeSet(
    val upsert: Set<QueryKey>, val removed: Set<QueryKey>, val disabled: Set<QueryKey>,
    val hidden: Set<QueryKey>, val success: Boolean
)
