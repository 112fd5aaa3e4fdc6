/*
 * Encrypts a sample string with AES under a key, Base64-encodes the cipher bytes, then decodes and
 * decrypts them again, printing each stage. Both strings go through getBytes with the platform
 * charset.
 */
package com.mivetia.util.aes;

/**
 * 
 * 文 件 名： Test.java 类 说 明：AES 是一种可逆加密算法，对用户的敏感信息加密处理 对原始数据进行AES加密后，在进行Base64编码转化；
 */
public class Test
{

	public static void main(String[] args)
	{
		String key = "a1b2c3d4e5abcdefg123456";
		String skey = "YOUR_AES_KEY_16B";
		AES aes = new AES();

		System.out.println("加密前的：" + key);
		System.out.println("加密密钥：" + skey);

		byte[] b = aes.encrypt(key.getBytes(), skey.getBytes());

		String s = new String(Base64.encode(b));
		System.out.println("加密后的内容：" + s);

		byte[] r = aes.decrypt(Base64.decode(s.getBytes()), skey.getBytes());

		System.out.println("解密后的内容：" + new String(r));
	}

}
