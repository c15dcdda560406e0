package app.launcher

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asExecutor
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

// The coroutine and future names that LauncherUtils.kt uses, on kotlinx.coroutines and Guava.

typealias TaskScope = CoroutineScope
typealias ContextTaskScope = CoroutineScope
typealias ParentTask = Job
typealias TaskExecutor = Executor
typealias TaskDispatcher = CoroutineDispatcher
typealias CallbackFuture<T> = ListenableFuture<T>
typealias FutureUtils = Futures

fun TaskScope.context(): CoroutineContext = coroutineContext

/** A job that is a child of [parent]. */
fun ChildTask(parent: ParentTask?): CompletableJob = Job(parent)

object TaskKeys {
    val JOB: Job.Key = Job
}

object TaskContexts {
    fun combine(job: Job, dispatcher: TaskDispatcher): CoroutineContext = job + dispatcher
}

object TaskScopes {
    fun create(context: CoroutineContext): ContextTaskScope = CoroutineScope(context)
}

object DispatcherHolder {
    val dispatcher: TaskDispatcher = Dispatchers.Default
}

object ExecutorHolder {
    val executor: TaskExecutor = DispatcherHolder.dispatcher.asExecutor()
}

enum class SameThreadExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}
