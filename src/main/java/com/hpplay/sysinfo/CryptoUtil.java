package com.hpplay.sysinfo;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keys and payloads of the encrypted transport (a receiver that answers with LeLink-ET).
 */
public final class CryptoUtil
{
	private CryptoUtil()
	{
	}

	/**
	 * The MD5 digest of the text as 32 lower-case hex digits.
	 */
	public static String encode(String text)
	{
		try
		{
			byte[] md = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : md)
			{
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Decrypts a Base64 payload with AES/CBC, the key and iv being derived from the given texts.
	 */
	public static String process(String key, String data, String iv) throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SystemUtil.deriveKey(key), "AES"), new IvParameterSpec(SystemUtil.deriveKey(iv)));
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
	}
}
