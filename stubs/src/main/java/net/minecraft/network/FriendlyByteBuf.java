// Stand-in for Minecraft's FriendlyByteBuf: bytes written and read back in order (var-ints,
// positions, item stacks with their tags).
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private int readIndex;

    private interface Reader<T> { T read(DataInputStream in) throws IOException; }
    private interface Writer { void write(DataOutputStream out) throws IOException; }

    private FriendlyByteBuf write(Writer writer) {
        try {
            writer.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    private <T> T read(Reader<T> reader) {
        ByteArrayInputStream in = new ByteArrayInputStream(bytes.toByteArray());
        in.skip(readIndex);
        try {
            T value = reader.read(new DataInputStream(in));
            readIndex = bytes.size() - in.available();
            return value;
        } catch (IOException e) {
            throw new IndexOutOfBoundsException("Read past the end of the buffer");
        }
    }

    public FriendlyByteBuf m_130130_(int value) {
        return write(o -> {
            int v = value;
            while ((v & -128) != 0) {
                o.writeByte(v & 127 | 128);
                v >>>= 7;
            }
            o.writeByte(v);
        });
    }

    public int m_130242_() {
        return read(in -> {
            int value = 0;
            for (int shift = 0; ; shift += 7) {
                byte b = in.readByte();
                value |= (b & 127) << shift;
                if ((b & 128) == 0) return value;
                // Surfaces as the IndexOutOfBoundsException below; Minecraft throws a
                // RuntimeException.
                if (shift > 28) throw new IOException("VarInt too big");
            }
        });
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        return write(o -> {
            // Three ints, twelve bytes; Minecraft packs the position into one long.
            o.writeInt(pos.m_123341_());
            o.writeInt(pos.m_123342_());
            o.writeInt(pos.m_123343_());
        });
    }

    public BlockPos m_130135_() { return read(in -> new BlockPos(in.readInt(), in.readInt(), in.readInt())); }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        return write(o -> {
            o.writeBoolean(!stack.m_41619_());
            // The whole saved tag goes across; Minecraft writes the item's registry id, a count
            // byte and only the share tag.
            if (!stack.m_41619_()) stack.m_41739_(new CompoundTag()).write(o);
        });
    }

    public ItemStack m_130267_() {
        return read(in -> in.readBoolean() ? ItemStack.m_41712_(CompoundTag.read(in)) : ItemStack.f_41583_);
    }
}
