/*
 * Turns a byte message into a 32-character string, and FileManager uses it to derive its AES key
 * bytes. The message is read as hex text, and each pair of digits is packed into a byte. The bit
 * stream is regrouped into 7-bit values, zero slots are filled, and the last 9 slots mirror the
 * first 9 in reverse.
 */
package com.elnelia.crush.sweet.utils;

public class BitUtils {

	public static String saltPassword(final byte[] message) {

		// This holds at most 32 bytes, so a message longer than 64 characters overruns the array
		// and throws.
		char[] bytesArray = new char[32];

		final String UDID = new String(message);

		int i;
		for (i = 0; i * 2 + 1 < UDID.length(); i++) {

			// The characters at 2i and 2i+1 form the high and low nibble, so "3f" becomes 0x3f.
			bytesArray[i] = byteForLowHex(UDID.charAt(i * 2 + 1),
					UDID.charAt(i * 2));
		}
		// With an odd length, the last digit becomes a high nibble over a zero low nibble, so a
		// trailing "a" gives 0xa0.
		if (i * 2 < UDID.length())
			bytesArray[i] = byteForLowHex('0', UDID.charAt(i * 2));

		// The 32 bytes hold 256 bits, of which 224 (32 × 7) are consumed. Slot k receives bits 7k
		// to 7k+6, so every value lies in 0 to 127.
		char[] ASCIIArray = asciiArrayFromBytesArray(bytesArray, 32);
		ASCIIArray = fillAsciiArray(ASCIIArray, 23);
		ASCIIArray = expandAsciiArray(ASCIIArray, 23, 32);

		return String.valueOf(ASCIIArray);

	}

	private static char[] asciiArrayFromBytesArray(final char[] byteArr,
			 final int len) {

		final char[] result = new char[len];

		char newByte = 0;

		// Bits are read most significant first, so each 7-bit group keeps the order of the source
		// bits.
		for (int i = 0; i < len * 7; i++) {

			if (i % 7 == 0) {

				newByte = 0;
			}
			newByte <<= 1;
			newByte |= bitFromArray(byteArr, i);

			if (i % 7 == 6)
				result[i / 7] = newByte;

		}

		return result;
	}

	private static char bitFromArray(final char[] byteArr,
			final int index) {

		final int byteIndex = index / 8;
		// Index 0 is the top bit of byte 0. Index 9 gives byte 1 with mask 0x40.
		final int bitIndex = 7 - index % 8;
		final char indexByte = (char) (1 << bitIndex);

		return (byteArr[byteIndex] & indexByte) == indexByte ? (char) 1 : 0;

	}

	private static char[] expandAsciiArray(final char[] asciiArr,
			final int fromLen, final int toLen) {

		final char[] result = new char[toLen];

		for (int i = 0; i < fromLen; i++)
			result[i] = asciiArr[i];

		for (int i = fromLen; i < toLen; i++) {

			// Slot 23 copies index 8, and slot 31 copies index 0. A zero source value is written
			// as '0'.
			final int index = toLen - i - 1;
			if (asciiArr[index] != 0)
				result[i] = asciiArr[index];

			else
				result[i] = 48; // 0
		}

		return result;

	}

	private static char[] fillAsciiArray(final char[] asciiArr,
			final int len) {

		char[] result = new char[len];

		for (int i = 0; i < len; i++) {

			// A zero slot takes the previous slot's character, or '0' at position 0, so no zero
			// remains in the first 23 slots.
			if (asciiArr[i] != 0)
				result[i] = asciiArr[i];

			else if (i != 0)
				result[i] = result[i - 1];

			else
				result[i] = 48; // 0

		}

		return result;
	}

	private static char byteForLowHex(final char lowHex,
			final char highHex) {
		char result = 0;

		// The cases are the character codes of '0'–'9', 'a'–'f' and 'A'–'F'. Any other character
		// leaves the nibble at 0.
		switch (highHex) {
		case 48:
			result = 0;
			break;
		case 49:
			result = 1;
			break;
		case 50:
			result = 2;
			break;
		case 51:
			result = 3;
			break;
		case 52:
			result = 4;
			break;
		case 53:
			result = 5;
			break;
		case 54:
			result = 6;
			break;
		case 55:
			result = 7;
			break;
		case 56:
			result = 8;
			break;
		case 57:
			result = 9;
			break;
		case 97:
		case 65:
			result = 10;
			break;
		case 98:
		case 66:
			result = 11;
			break;
		case 99:
		case 67:
			result = 12;
			break;
		case 100:
		case 68:
			result = 13;
			break;
		case 101:
		case 69:
			result = 14;
			break;
		case 102:
		case 70:
			result = 15;
			break;
		}

		result <<= 4;

		switch (lowHex) {
		case 48:
			result |= 0;
			break;
		case 49:
			result |= 1;
			break;
		case 50:
			result |= 2;
			break;
		case 51:
			result |= 3;
			break;
		case 52:
			result |= 4;
			break;
		case 53:
			result |= 5;
			break;
		case 54:
			result |= 6;
			break;
		case 55:
			result |= 7;
			break;
		case 56:
			result |= 8;
			break;
		case 57:
			result |= 9;
			break;
		case 97:
		case 65:
			result |= 10;
			break;
		case 98:
		case 66:
			result |= 11;
			break;
		case 99:
		case 67:
			result |= 12;
			break;
		case 100:
		case 68:
			result |= 13;
			break;
		case 101:
		case 69:
			result |= 14;
			break;
		case 102:
		case 70:
			result |= 15;
			break;
		}

		return result;

	}

}
