// Stand-in for Bukkit's RegisteredServiceProvider (org.bukkit.plugin.RegisteredServiceProvider): a
// service registered with the ServicesManager and the object that provides it.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
    private final T provider;

    public RegisteredServiceProvider(T provider) {
        this.provider = provider;
    }

    public T getProvider() {
        return provider;
    }
}
