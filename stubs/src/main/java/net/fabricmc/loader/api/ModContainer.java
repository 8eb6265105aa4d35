// Stand-in for Fabric Loader (net.fabricmc.loader): plain replacement, not FabricMC's code.
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

public interface ModContainer {
    ModMetadata getMetadata();
}
