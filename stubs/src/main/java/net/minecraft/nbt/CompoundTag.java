// Stand-in for Minecraft's CompoundTag: named values (byte, int, string, tags), copied deep
// and written to bytes for the network buffer.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag tag) { return values.put(key, tag) instanceof Tag old ? old : null; }
    public void m_128344_(String key, byte value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean m_128456_() { return values.isEmpty(); }
    public void m_128473_(String key) { values.remove(key); }

    public byte m_128445_(String key) { return values.get(key) instanceof Number n ? n.byteValue() : 0; }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /**
     * The type argument is ignored; Minecraft gives an empty list when the stored list's element
     * type differs.
     */
    public ListTag m_128437_(String key, int type) { return values.get(key) instanceof ListTag l ? l : new ListTag(); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }

    // Byte form used by the network buffer: a type letter before each value.
    public void write(DataOutput out) throws IOException {
        // A count first and one-letter types; Minecraft's NBT writes a numeric type ID before each
        // named entry and ends a compound with an end tag.
        out.writeInt(values.size());
        for (Map.Entry<String, Object> e : values.entrySet()) {
            out.writeUTF(e.getKey());
            writeValue(out, e.getValue());
        }
    }

    private static void writeValue(DataOutput out, Object v) throws IOException {
        if (v instanceof Byte b) { out.writeByte('b'); out.writeByte(b); }
        else if (v instanceof Integer i) { out.writeByte('i'); out.writeInt(i); }
        else if (v instanceof String s) { out.writeByte('s'); out.writeUTF(s); }
        else if (v instanceof CompoundTag c) { out.writeByte('c'); c.write(out); }
        else if (v instanceof ListTag l) {
            out.writeByte('l');
            out.writeInt(l.size());
            for (Tag t : l) writeValue(out, t);
        }
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (int n = in.readInt(); n > 0; n--) {
            String key = in.readUTF();
            tag.values.put(key, readValue(in));
        }
        return tag;
    }

    private static Object readValue(DataInput in) throws IOException {
        switch (in.readByte()) {
            case 'b': return in.readByte();
            case 'i': return in.readInt();
            case 's': return in.readUTF();
            case 'c': return read(in);
            case 'l': {
                ListTag list = new ListTag();
                for (int n = in.readInt(); n > 0; n--) list.add((Tag) readValue(in));
                return list;
            }
            default: throw new IOException("bad tag type");
        }
    }
}
