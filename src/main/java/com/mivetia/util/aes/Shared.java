package com.mivetia.util.aes;

/**
 * Shared.java
 * 6Bit编码和解码通用的变量
 */
class Shared
{
	/**
	 * 编码表
	 */
	static String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	/**
	 * 填充字符
	 */
	static char pad = '=';
}
