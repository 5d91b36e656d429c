/*
 * Encrypts and decrypts strings with DES and carries the ciphertext as Base64 text from
 * Base64Codec. The static DesEncrypt and DesDecrypt build a cipher from a fixed key string and
 * return "" on any failure. The instance methods derive a DES key from the stored bytes on every
 * call.
 */
package com.quanoria.max99.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
	private byte[] key;

	public DesCipher(String input) {

		// The bytes use the platform default charset. DESKeySpec reads the first eight of them and
		// throws InvalidKeyException if there are fewer.
		key = input.getBytes();

	}

	public static String DesDecrypt(String input) {
		String mi = "";
		try {

			mi = new DesCipher("CHANGEME").decrypt(input);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return mi;
	}

	public static String DesEncrypt(String input) {
		String mi = "";
		try {
			mi = new DesCipher("CHANGEME").encrypt(input);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return mi;
	}

	public static byte[] base64Decode(String base64Code) {
		return base64Code == null ? null : Base64Codec.decode(base64Code);
	}

	public static String base64Encode(byte[] data) {
		return data == null ? null : Base64Codec.encode(data);
	}

	public String decrypt(String data) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] mi = base64Decode(data);
		// The plaintext bytes are turned back into a String with the default charset, so the
		// encrypting and decrypting sides must share that charset.
		return new String(desDecrypt(mi));
	}

	public byte[] desDecrypt(byte[] data) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecureRandom sr = new SecureRandom();
		byte rawKeyData[] = key;
		DESKeySpec dks = new DESKeySpec(rawKeyData);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey key = keyFactory.generateSecret(dks);
		// Uses the same transformation string as desEncrypt, so both get the provider's default
		// mode and padding.
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, key, sr);
		return cipher.doFinal(data);
	}

	public byte[] desEncrypt(byte[] data) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecureRandom sr = new SecureRandom();
		byte rawKeyData[] = key;
		DESKeySpec dks = new DESKeySpec(rawKeyData);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey key = keyFactory.generateSecret(dks);
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, key, sr);
		return cipher.doFinal(data);
	}

	public String encrypt(String data) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// The Base64 result contains a space every 60 characters, which decrypt accepts.
		return base64Encode(desEncrypt(data.getBytes()));
	}

}
