// Stand-in for Fabric Loader (net.fabricmc.loader): plain replacement, not FabricMC's code.
package net.fabricmc.loader.api;

public interface Version {
    String getFriendlyString();
}
