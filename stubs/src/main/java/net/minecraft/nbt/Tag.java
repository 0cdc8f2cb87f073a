// Stand-in for Minecraft's Tag: a compound or a list of compounds.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();
}
