package net.fabricmc.api;

/** Stand-in for a mod's main entrypoint, named in fabric.mod.json. */
public interface ModInitializer {
    void onInitialize();
}
