/*
 * Keeps the MainApplication passed to its constructor in a private final field, fixed for the
 * object's life.
 */
package app.bootstrap;

import com.zaldavo.xxdaq.MainApplication;

/**
 * Holds the application.
 */
public final class AppModule {

    private final MainApplication application;

    public AppModule(MainApplication application) {
        this.application = application;
    }
}
