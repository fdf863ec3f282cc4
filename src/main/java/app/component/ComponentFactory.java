package app.component;

import android.content.Context;

import o4.r_2;

/**
 * Creates components that provide a {@link PackageVersion}.
 */
public class ComponentFactory {
    /**
     * Version is fixed up front and needs nothing from the container.
     */
    public static o4.d_2<?> fromNameVersion(String name, String version) {
        return o4.d_2.j(PackageVersion.create(name, version), PackageVersion.class);
    }

    private static PackageVersion resolve(String name, ContextNameProvider resolver, o4.e_2 container) {
        return PackageVersion.create(name, resolver.nameOf((Context) container.a(Context.class)));
    }

    /**
     * The version is resolved from the container's Context when the component is created, so a
     * Context must be registered.
     */
    public static o4.d_2<?> withContextName(String name, ContextNameProvider<Context> contextResolver) {
        return o4.d_2.k(PackageVersion.class)
                .b(r_2.j(Context.class))
                .f(container -> resolve(name, contextResolver, container))
                .d();
    }

    public interface ContextNameProvider<T> {
        String nameOf(T object);
    }
}
