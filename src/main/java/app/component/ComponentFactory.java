/*
 * Builds Firebase components that each add one PackageVersion to the shared set of PackageVersion
 * values. The entry holds either a fixed name and version, or a version computed from the Context
 * when the container creates the component.
 */
package app.component;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

/**
 * Creates components that provide a {@link PackageVersion}.
 */
public class ComponentFactory {
    public static Component<?> fromNameVersion(String name, String version) {
        return Component.intoSet(PackageVersion.create(name, version), PackageVersion.class);
    }

    /**
     * Runs only when the container creates the component, so the Context is taken from the
     * container at that point.
     */
    private static PackageVersion resolve(String name, ContextNameProvider<Context> resolver, ComponentContainer container) {
        return PackageVersion.create(name, resolver.nameOf(container.get(Context.class)));
    }

    /**
     * Declaring Context as required makes the container supply it before the factory runs.
     */
    public static Component<?> withContextName(String name, ContextNameProvider<Context> contextResolver) {
        return Component.intoSetBuilder(PackageVersion.class)
                .add(Dependency.required(Context.class))
                .factory(container -> resolve(name, contextResolver, container))
                .build();
    }

    public interface ContextNameProvider<T> {
        String nameOf(T object);
    }
}
