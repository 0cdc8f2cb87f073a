// Stand-in for DataFixerUpper's Type: only a parameter type (the mod passes null).
package com.mojang.datafixers.types;

public interface Type<A> {
}
