// Stand-in for Forge's IExtensionPoint: a record a mod hands to the host.
package net.minecraftforge.fml;

public interface IExtensionPoint<T extends Record> {
}
