/*
 * The app's DES scheme (util.DesCipher: DES with its key, Base64 text), as the backend stand-in needs it to
 * read request values and write replies.
 */
package com.quanoria.stub.backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class Des {

    private static final byte[] KEY = "CHANGEME".getBytes(StandardCharsets.UTF_8);

    private Des() {
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("DES");
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)));
        return c;
    }

    public static String encrypt(String text) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The decoded text, or null when the value is not one the app encoded. */
    public static String decryptOrNull(String value) {
        // The app's Base64Codec puts a space after every 60 characters.
        value = value == null ? null : value.replace(" ", "");
        if (value == null || value.isEmpty() || value.length() % 4 != 0 || !value.matches("[A-Za-z0-9+/]+=*")) {
            return null;
        }
        try {
            byte[] raw = Base64.getDecoder().decode(value);
            if (raw.length == 0 || raw.length % 8 != 0) {
                return null;
            }
            String text = new String(cipher(Cipher.DECRYPT_MODE).doFinal(raw), StandardCharsets.UTF_8);
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (ch < ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                    return null;
                }
            }
            return text;
        } catch (Exception e) {
            return null;
        }
    }
}
