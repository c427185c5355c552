package app.bootstrap;

import com.zaldavo.xxdaq.MainApplication;

/**
 * Holds the application for the d.d.c.g.b_2 contract.
 */
public final class AppModule implements d.d.c.g.b_2 {

    private final MainApplication application;

    public AppModule(MainApplication application) {
        this.application = application;
    }
}
