package co.fingerjoy.sg4d;

/**
 * The running application, reachable from code that has no context of its own.
 */
public class Application extends android.app.Application {
    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Application getInstance() {
        return instance;
    }
}
