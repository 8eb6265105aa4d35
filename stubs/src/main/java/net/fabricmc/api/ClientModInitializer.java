// Stand-in for Fabric Loader (net.fabricmc.loader): plain replacement, not FabricMC's code.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
