package di;

/**
 * The application's injector: implemented by the application's component (the application has
 * no fields to fill, so BaseApplication only checks the component's type).
 */
public interface BaseApplicationInjector {
}
