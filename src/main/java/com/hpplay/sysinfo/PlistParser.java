/*
 * Reads the whole stream as UTF-8 text, then pulls each key and its following scalar value out
 * with one regular expression.
 */
package com.hpplay.sysinfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the key/value lines of an event body ("<key>state</key>" followed by "<string>playing</string>",
 * "<integer>..</integer>" or "<real>..</real>") into a map. completed is put in as "completed".
 */
public final class PlistParser
{
	/**
	 * The first alternative fills groups 1 and 3 for string, integer, real or date values, and the
	 * backreference \2 demands the matching close tag. The second alternative fills groups 4 and 5
	 * for a self-closing true or false.
	 */
	private static final Pattern ENTRY = Pattern.compile("<key>([^<]*)</key>\\s*<(string|integer|real|date)>(.*?)</\\2>|<key>([^<]*)</key>\\s*<(true|false)\\s*/>", Pattern.DOTALL);

	private PlistParser()
	{
	}

	public static Map<String, String> parse(InputStream in, boolean completed)
	{
		Map<String, String> map = new HashMap<String, String>();
		StringBuilder sb = new StringBuilder();
		try
		{
			BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = r.readLine()) != null)
			{
				sb.append(line).append('\n');
			}
		}
		catch (Exception e)
		{
			// A read failure keeps the text read so far, and that text is still matched.
			e.printStackTrace();
		}
		Matcher m = ENTRY.matcher(sb);
		while (m.find())
		{
			if (m.group(1) != null)
			{
				// Example: "<key>position</key>\n<real>12.5</real>" puts position -> 12.5.
				map.put(m.group(1).trim(), m.group(3).trim());
			}
			else
			{
				map.put(m.group(4).trim(), m.group(5));
			}
		}
		// completed is put last, so it replaces any key of the same name found in the body.
		map.put("completed", String.valueOf(completed));
		return map;
	}
}
