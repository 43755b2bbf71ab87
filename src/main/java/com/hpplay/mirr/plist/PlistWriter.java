/*
 * Serializes a tree of PlistValue objects to a bplist00 byte array in two passes. First, collect
 * flattens the tree depth-first into objects and puts each dict's key strings right after the
 * dict, so a value's list position becomes its object reference. Then write emits every object in
 * that order and records its byte offset. After the objects come the offset table and a 32-byte
 * trailer. The reference and offset widths are each the smallest of 1, 2 or 4 bytes that fits.
 */
package com.hpplay.mirr.plist;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Writes a property list in the binary format ("bplist00"): the objects, their offset table and
 * the trailer.
 */
public final class PlistWriter
{
	private final List<PlistValue> objects = new ArrayList<PlistValue>();
	private int refSize;

	private PlistWriter()
	{
	}

	public static byte[] write(PlistValue root) throws IOException
	{
		PlistWriter w = new PlistWriter();
		w.collect(root);
		int count = w.objects.size();
		// Width of each object reference: 300 objects need 2 bytes, because 300 is at least 256
		// but below 65536.
		w.refSize = count < 256 ? 1 : (count < 65536 ? 2 : 4);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeBytes("bplist00");
		long[] offsets = new long[count];
		for (int i = 0; i < count; i++)
		{
			// DataOutputStream.size counts every byte written so far, header included, so the
			// first object sits at offset 8.
			offsets[i] = out.size();
			w.writeObject(out, w.objects.get(i));
		}
		long tableOffset = out.size();
		// Every offset is below tableOffset, so the width that fits tableOffset fits each table
		// entry.
		int offsetSize = tableOffset < 256 ? 1 : (tableOffset < 65536 ? 2 : 4);
		for (long o : offsets)
		{
			writeSized(out, o, offsetSize);
		}
		// trailer: 6 unused bytes, offset size, ref size, object count, top object, table offset
		out.write(new byte[6]);
		out.writeByte(offsetSize);
		out.writeByte(w.refSize);
		out.writeLong(count);
		// The top object is reference 0 because collect adds the root first.
		out.writeLong(0);
		out.writeLong(tableOffset);
		out.flush();
		return bytes.toByteArray();
	}

	private void collect(PlistValue v)
	{
		objects.add(v);
		if (v instanceof PlistDict)
		{
			// Keys and values come from two separate passes over the map, so both passes must
			// iterate in the same order for key and value references to pair up.
			for (Map.Entry<String, PlistValue> e : ((PlistDict) v).map.entrySet())
			{
				objects.add(new PlistString(e.getKey()));
			}
			for (PlistValue child : ((PlistDict) v).map.values())
			{
				collect(child);
			}
		}
		else if (v instanceof PlistArray)
		{
			for (PlistValue child : ((PlistArray) v).items)
			{
				collect(child);
			}
		}
	}

	private int indexOf(PlistValue v)
	{
		for (int i = 0; i < objects.size(); i++)
		{
			// Matching is by identity, not equals, so an instance placed twice resolves to its
			// first slot.
			if (objects.get(i) == v)
			{
				return i;
			}
		}
		throw new IllegalStateException("object not collected");
	}

	private void writeObject(DataOutputStream out, PlistValue v) throws IOException
	{
		if (v instanceof PlistDict)
		{
			PlistDict d = (PlistDict) v;
			int n = d.map.size();
			writeMarker(out, 0xD, n);
			// the keys were collected right after the dict itself
			int first = indexOf(v) + 1;
			for (int i = 0; i < n; i++)
			{
				// Example: a dict at index 4 with two keys writes references 5 and 6 for its keys.
				writeSized(out, first + i, refSize);
			}
			for (PlistValue child : d.map.values())
			{
				writeSized(out, indexOf(child), refSize);
			}
		}
		else if (v instanceof PlistArray)
		{
			PlistValue[] items = ((PlistArray) v).items;
			writeMarker(out, 0xA, items.length);
			for (PlistValue child : items)
			{
				writeSized(out, indexOf(child), refSize);
			}
		}
		else if (v instanceof PlistInteger)
		{
			writeInt(out, ((PlistInteger) v).value);
		}
		else if (v instanceof PlistReal)
		{
			// High nibble 2 marks a real and low nibble 3 gives 2^3 = 8 bytes, which matches
			// writeDouble.
			out.writeByte(0x23);
			out.writeDouble(((PlistReal) v).value);
		}
		else if (v instanceof PlistBoolean)
		{
			out.writeByte(((PlistBoolean) v).value ? 0x09 : 0x08);
		}
		else if (v instanceof PlistData)
		{
			byte[] data = ((PlistData) v).value;
			writeMarker(out, 0x4, data.length);
			out.write(data);
		}
		else
		{
			String s = v.toString();
			boolean ascii = true;
			for (int i = 0; i < s.length(); i++)
			{
				if (s.charAt(i) > 0x7F)
				{
					ascii = false;
					break;
				}
			}
			if (ascii)
			{
				writeMarker(out, 0x5, s.length());
				out.writeBytes(s);
			}
			else
			{
				writeMarker(out, 0x6, s.length());
				// writeChars emits two big-endian bytes per char, and the marker length counts
				// chars, not bytes.
				out.writeChars(s);
			}
		}
	}

	private static void writeMarker(DataOutputStream out, int type, int length) throws IOException
	{
		// Counts up to 14 fit in the low nibble. Otherwise 0xF says an integer object follows, so
		// a length of 20 writes (type<<4)|0xF, then 0x10 0x14.
		if (length < 15)
		{
			out.writeByte((type << 4) | length);
		}
		else
		{
			out.writeByte((type << 4) | 0xF);
			writeInt(out, length);
		}
	}

	private static void writeInt(DataOutputStream out, long value) throws IOException
	{
		// Negative values fall through to the 8-byte form.
		if (value >= 0 && value < 0x100)
		{
			out.writeByte(0x10);
			out.writeByte((int) value);
		}
		else if (value >= 0 && value < 0x10000)
		{
			out.writeByte(0x11);
			out.writeShort((int) value);
		}
		else if (value >= 0 && value < 0x100000000L)
		{
			out.writeByte(0x12);
			out.writeInt((int) value);
		}
		else
		{
			out.writeByte(0x13);
			out.writeLong(value);
		}
	}

	private static void writeSized(DataOutputStream out, long value, int size) throws IOException
	{
		// Writes big-endian and keeps only the low size bytes: value 0x1234 with size 2 writes
		// 0x12 then 0x34.
		for (int i = size - 1; i >= 0; i--)
		{
			out.writeByte((int) (value >> (8 * i)));
		}
	}
}
