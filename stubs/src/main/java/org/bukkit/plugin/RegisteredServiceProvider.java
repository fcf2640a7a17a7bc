// Stand-in of the server API (Bukkit) for the stand-in server in stubs/: only what the plug-in calls.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
  private final T provider;
  public RegisteredServiceProvider(T provider) { this.provider = provider; }
  public T getProvider() { return provider; }
}
