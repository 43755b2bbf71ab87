/*
 * Turns a receiver's reply bytes into a tree of Plist values. read checks the eight-byte magic and
 * hands binary input to a fresh reader, whose readBinary loads the trailer and offset table into
 * the instance fields and then decodes objects recursively from the top reference. Any other input
 * goes to readXml, which walks elements with a static recursive reader. A reader instance serves
 * one binary parse only.
 */
package com.hpplay.mirr.plist;

import android.util.Base64;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a property list in the binary format ("bplist00") or as XML.
 */
public final class PlistReader
{
	/**
	 * Set by readBinary before object is called; object reads all three.
	 */
	private byte[] data;
	private int refSize;
	private long[] offsets;

	private PlistReader()
	{
	}

	/**
	 * A receiver's reply body; same as read.
	 */
	public static PlistValue parse(byte[] bytes) throws Exception
	{
		return read(bytes);
	}

	public static PlistValue read(byte[] bytes) throws Exception
	{
		// Shorter input, or any other first eight bytes, is parsed as XML.
		if (bytes.length >= 8 && new String(bytes, 0, 8, "US-ASCII").equals("bplist00"))
		{
			return new PlistReader().readBinary(bytes);
		}
		return readXml(bytes);
	}

	private PlistValue readBinary(byte[] bytes)
	{
		data = bytes;
		// The trailer is the last 32 bytes: byte 6 is the offset width, byte 7 the reference
		// width, then three 8-byte big-endian numbers give object count, top object and offset
		// table start. Input under 32 bytes makes t negative and the reads throw.
		int t = bytes.length - 32;
		int offsetSize = bytes[t + 6] & 0xFF;
		refSize = bytes[t + 7] & 0xFF;
		int count = (int) sized(t + 8, 8);
		int top = (int) sized(t + 16, 8);
		int table = (int) sized(t + 24, 8);
		offsets = new long[count];
		for (int i = 0; i < count; i++)
		{
			// Entries are offsetSize bytes each; with offsetSize 2, entry i sits at table + 2i.
			offsets[i] = sized(table + i * offsetSize, offsetSize);
		}
		return object(top);
	}

	private long sized(int pos, int size)
	{
		// Big-endian: size 2 over bytes 01 02 gives 0x0102 = 258.
		long v = 0;
		for (int i = 0; i < size; i++)
		{
			v = (v << 8) | (data[pos + i] & 0xFF);
		}
		return v;
	}

	private PlistValue object(int ref)
	{
		int pos = (int) offsets[ref];
		int marker = data[pos] & 0xFF;
		// High nibble is the type, low nibble the info; marker 0x55 is an ASCII string of length
		// 5.
		int type = marker >> 4;
		int info = marker & 0xF;
		if (type == 0x0)
		{
			// Only info 9 gives true; 0x08 and every other type 0 marker give false.
			return new PlistBoolean(info == 0x9);
		}
		if (type == 0x1)
		{
			// The width is 2 to the power of info: info 0 reads 1 byte, info 3 reads 8.
			return new PlistInteger(sized(pos + 1, 1 << info));
		}
		if (type == 0x2)
		{
			long bits = sized(pos + 1, 1 << info);
			// Info 2 means a 4-byte float; any other width is taken as double bits.
			return new PlistReal(info == 2 ? Float.intBitsToFloat((int) bits) : Double.longBitsToDouble(bits));
		}
		if (type == 0x3)
		{
			// Type 3 is always read as 8 bytes of double bits and kept as a PlistReal.
			return new PlistReal(Double.longBitsToDouble(sized(pos + 1, 8)));
		}
		// the length follows as an int object when info is 0xF
		int length = info;
		int start = pos + 1;
		// The next byte is an integer marker whose low nibble gives its width: 0x10 0x14 means a
		// 1-byte length of 20, with the content starting at pos + 3.
		if (info == 0xF)
		{
			int intSize = 1 << (data[pos + 1] & 0xF);
			length = (int) sized(pos + 2, intSize);
			start = pos + 2 + intSize;
		}
		try
		{
			switch (type)
			{
				case 0x4:
					byte[] b = new byte[length];
					System.arraycopy(data, start, b, 0, length);
					return new PlistData(b);
				case 0x5:
					return new PlistString(new String(data, start, length, "US-ASCII"));
				case 0x6:
					// The length counts UTF-16 units, so the byte count is twice it.
					return new PlistString(new String(data, start, length * 2, "UTF-16BE"));
				case 0xA:
					PlistValue[] items = new PlistValue[length];
					for (int i = 0; i < length; i++)
					{
						// Each element is a reference of refSize bytes, looked up in offsets and
						// decoded recursively.
						items[i] = object((int) sized(start + i * refSize, refSize));
					}
					return new PlistArray(items);
				case 0xD:
					PlistDict dict = new PlistDict();
					for (int i = 0; i < length; i++)
					{
						// All key references come first, then all value references: with length 2
						// and refSize 1, keys are at start and start + 1, values at start + 2 and
						// start + 3.
						String key = object((int) sized(start + i * refSize, refSize)).toString();
						dict.put(key, object((int) sized(start + (length + i) * refSize, refSize)));
					}
					return dict;
				default:
					// Any other type nibble throws with the type in the message.
					throw new IllegalArgumentException("plist object type " + type);
			}
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			// Both charsets are ones the platform must support, so this only rewraps the checked
			// exception.
			throw new IllegalStateException(e);
		}
	}

	private static PlistValue readXml(byte[] bytes) throws Exception
	{
		XmlPullParser p = Xml.newPullParser();
		p.setInput(new ByteArrayInputStream(bytes), "UTF-8");
		int ev = p.next();
		// skip to the first value element inside <plist>
		while (ev != XmlPullParser.END_DOCUMENT && (ev != XmlPullParser.START_TAG || "plist".equals(p.getName())))
		{
			ev = p.next();
		}
		return ev == XmlPullParser.END_DOCUMENT ? null : xmlValue(p);
	}

	// p is on the start tag of a value; returns with p on its end tag
	private static PlistValue xmlValue(XmlPullParser p) throws Exception
	{
		String tag = p.getName();
		if ("dict".equals(tag))
		{
			PlistDict dict = new PlistDict();
			String key = null;
			// nextTag returns END_TAG at the closing dict, which ends the loop. Each value goes
			// under the latest key, and a value before any key goes under null.
			while (p.nextTag() == XmlPullParser.START_TAG)
			{
				if ("key".equals(p.getName()))
				{
					// nextText leaves the parser on the closing key tag, ready for the next
					// nextTag.
					key = p.nextText();
				}
				else
				{
					dict.put(key, xmlValue(p));
				}
			}
			return dict;
		}
		if ("array".equals(tag))
		{
			List<PlistValue> items = new ArrayList<PlistValue>();
			while (p.nextTag() == XmlPullParser.START_TAG)
			{
				items.add(xmlValue(p));
			}
			return new PlistArray(items.toArray(new PlistValue[0]));
		}
		if ("true".equals(tag) || "false".equals(tag))
		{
			// Moves onto the end tag of an empty element such as true, keeping the rule that p
			// ends on the value's end tag.
			p.nextTag();
			return new PlistBoolean("true".equals(tag));
		}
		// Every other tag is read as text, so an unknown tag becomes a PlistString.
		String text = p.nextText().trim();
		if ("integer".equals(tag))
		{
			// Non-numeric text throws NumberFormatException out of read.
			return new PlistInteger(Long.parseLong(text));
		}
		if ("real".equals(tag))
		{
			return new PlistReal(Double.parseDouble(text));
		}
		if ("data".equals(tag))
		{
			// Base64.DEFAULT accepts the line breaks that long data text may contain.
			return new PlistData(Base64.decode(text, Base64.DEFAULT));
		}
		return new PlistString(text);
	}
}
