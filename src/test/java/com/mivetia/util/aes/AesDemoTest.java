/*
 * Computes the expected Base64 AES ciphertext of the demo text, then runs the demo's main with
 * System.out redirected and compares the four printed lines. ECB mode uses no IV, so the same
 * 16-byte key and text always give the same ciphertext, which makes an exact match possible.
 */
package com.mivetia.util.aes;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertArrayEquals;

/** The AES demo prints the text, its encrypted form and the same text decrypted. */
public class AesDemoTest {

    @org.junit.Test
    public void demoPrintsTheTextItsCipherAndTheTextDecrypted() throws Exception {
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"));
        String cipher = java.util.Base64.getEncoder().encodeToString(aes.doFinal("a1b2c3d4e5abcdefg123456".getBytes(StandardCharsets.UTF_8)));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The capture decodes as UTF-8, so the Chinese labels compare correctly.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Test.main(new String[0]);
        } finally {
            // Restored in finally, so a failing demo does not leave the output captured.
            System.setOut(out);
        }
        // The output is split on any line break, so the platform's line separator does not matter.
        assertArrayEquals(new String[]{"加密前的：a1b2c3d4e5abcdefg123456", "加密密钥：YOUR_AES_KEY_16B",
                        "加密后的内容：" + cipher, "解密后的内容：a1b2c3d4e5abcdefg123456"},
                printed.toString("UTF-8").split("\\R"));
    }
}
