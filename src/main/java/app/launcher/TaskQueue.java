/*
 * Declares no methods; SerialQueue implements it and adds enqueue.
 */
package app.launcher;

public interface TaskQueue {
}
