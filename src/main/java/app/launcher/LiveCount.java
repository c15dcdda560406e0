package app.launcher;

/** A PoolListener that keeps the pool's count of taken slots. */
public final class LiveCount implements PoolListener {
    public int count;

    @Override
    public void onCountChanged(int delta) {
        count += delta;
    }
}
