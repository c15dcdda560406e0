package app.launcher;

/** Something suspended that resumeWith continues with a result. */
public interface Resumable {
    Object resumeWith(Object result);
}
