package app.timer;

/**
 * Receives the ticks of a ScreenUtils timer and its end, on the main thread.
 */
public abstract class TimerCallback<T> {
    /**
     * Each tick carries a value of type T fixed by the subclass.
     */
    public abstract void onTick(T tick);

    public abstract void onFinish();
}
