// Stand-in for Forge's FMLPaths: the game's folders, relative to the working directory.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    CONFIGDIR("config");

    private final String dir;

    FMLPaths(String dir) {
        this.dir = dir;
    }

    public Path get() {
        return Paths.get(dir);
    }
}
