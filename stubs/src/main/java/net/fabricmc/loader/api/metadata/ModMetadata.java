// Stand-in for Fabric Loader (net.fabricmc.loader): plain replacement, not FabricMC's code.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public interface ModMetadata {
    Version getVersion();
}
