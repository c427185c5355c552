package app.util;

import app.timer.TimerCallback;

/**
 * A timer callback that ignores the tick's type.
 */
public abstract class CountdownCallback extends TimerCallback<Object> {
}
