// Stand-in of the Vault API for the stand-in server in stubs/: only what the plug-in calls.
package net.milkbowl.vault.economy;

public interface Economy {}
