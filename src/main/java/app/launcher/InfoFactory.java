/*
 * An empty interface; ProviderFactory implements it and MessageInfoList holds an array of them.
 */
package app.launcher;

public interface InfoFactory {
}
