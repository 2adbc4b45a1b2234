package com.elnelia.crush.sweet.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * A class to handle encryption and decryption and getting bitmaps that uses the utilities provided by the BitUtils
 * class
 * 
 */
public class FileManager {

	/**
	 * Stored encrypted files are a 16-byte ASCII length header, then the payload. The whole buffer
	 * is AES-encrypted with a key derived from a fixed string.
	 */
	private static final String TAG = "com.samplestudio.FileManager";

	private static Cipher mCipher = null;

	private static byte[] mGlobalKey = null;

	private static byte[] mGlobalAesKey = null;

	private static byte[] mDeviceKey = null;

	private static byte[] mDeviceAesKey = null;

	private static Boolean mIsPirated = null;

	private static Context sContext = null;

	private static final String[] IMAGES_EXTENSIONS = { ".png", ".jpg", "jpeg",
			".patch.9.png", ".9.png" };

	/**
	 * A function that encrypts a file inside the assets folder and saves the result on external storage
	 * 
	 * @param context
	 * @param drawablePath
	 */

	public static void encryptDrawableInsideAssets(Context context,
			String drawablePath) {
		// Writes the result to external storage under the same relative path. The path is not an
		// asset path.
		sContext = context.getApplicationContext();
		byte[] dataToBeEncrypted = parseFileToByteArray(drawablePath, sContext);
		byte[] encryptedData = encryptBytes(dataToBeEncrypted);
		saveDataInFile(drawablePath, encryptedData);
	}
	
	/**
	 * Writes only the length header plus the raw payload, without encryption. It pairs with
	 * getUnpackedBitmapFromAssets.
	 */
	public static void packDrawableInsideAssets(Context context,
			String drawablePath) {
		sContext = context.getApplicationContext();
		
		byte[] dataToBePacked = parseFileToByteArray(drawablePath, sContext);
		
		byte[] fileSize = generateFileSize(dataToBePacked.length);
		
		// The header is always 16 bytes, so the payload starts at offset 16.
		byte[] arr = new byte[dataToBePacked.length + 16];
		System.arraycopy(fileSize, 0, arr, 0, fileSize.length);
		System.arraycopy(dataToBePacked, 0, arr, fileSize.length, dataToBePacked.length);
		
		saveDataInFile(drawablePath, arr);
	}

	public static Bitmap getDecryptedBitmapFromAssets(Context context, String drawablePath) {
		sContext = context.getApplicationContext();
		byte[] dataToBeDecrypted = parseFileToByteArray(drawablePath, sContext);
		byte[] decryptedData = decryptBytes(dataToBeDecrypted);
		return createBitmap(decryptedData);
	}

	@SuppressLint("NewApi")
	public static Bitmap getUnpackedBitmapFromAssets(Context context, String drawablePath) {
		Bitmap bitmap = null;
		sContext = context.getApplicationContext();
		
		byte[] packedData = parseFileToByteArray(drawablePath, sContext);
		
		// Reads the plain header written by packDrawableInsideAssets. No decryption happens
		// on this path.
		byte[] fileSize = Arrays.copyOfRange(packedData, 0, 16);
		
		int payloadSize = extractFileSize(fileSize);
		
		// A header that does not parse returns a null bitmap.
		if(payloadSize == -1) {
			bitmap = null;
		} else {
		
			byte[] targetArray = new byte[payloadSize];
			System.arraycopy(packedData, 16, targetArray, 0, payloadSize);
			
			bitmap =  createBitmap(targetArray);
		}
	
		
		return bitmap;
	}
	
	public static Drawable getUnpackedDrawableFromAssets(Context context, String drawablePath) {
		return new BitmapDrawable(context.getResources(), getUnpackedBitmapFromAssets(context, drawablePath));
	}

	/**
	 * A function that takes a reference to an encrypted file inside the assets folder and returns its decrypted data
	 * 
	 * @param context
	 * @param fullFilename
	 * @return data
	 */
	public static byte[] getDecryptedDataFromAssets(Context context,
			String fullFilename) {
		sContext = context.getApplicationContext();
		byte[] dataToBeDecrypted = parseFileToByteArray(fullFilename, sContext);
		byte[] decryptedData = decryptBytes(dataToBeDecrypted);

		return decryptedData;
	}



	/**
	 * A function that saves the data on external storage
	 * 
	 * @param data
	 * @param fileName
	 *            - filename should already include the folder and its extension
	 */
	private static void saveDataInFile(String fileName, byte[] data) {
		String filePath = Environment.getExternalStorageDirectory().toString()
				+ "/" + fileName;
		saveFile(filePath, data);
	}

	/**
	 * A utility function that takes the data in bytes and returns a mutable bitmap
	 * 
	 * @param data
	 * @return
	 */
	private static Bitmap createBitmap(byte[] data) {
		// Returns an ARGB_8888 mutable copy, which callers can draw on. A null bmp from
		// undecodable data makes copy throw.
		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		return bmp.copy(Bitmap.Config.ARGB_8888, true);
	}

	/**
	 * A function encrypting the data passed using the global AES key and returns the encrypted data
	 * 
	 * @param bytes
	 *            - the data to be encrypted
	 * @return - the encrypted data
	 */
	private static synchronized byte[] encryptBytes(byte[] bytes) {

		byte[] enc = null;
		final SecretKeySpec skeySpec = new SecretKeySpec(
				getGlobalAesKey(), "AES");
		try {
			// The padding added here means the ciphertext length is a multiple of 16. decryptBytes
			// then strips the padding by using the length header instead.
			mCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			mCipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			
			byte[] fileSize;
			// Header example: length 1234 gives the bytes '1','2','3','4' followed by twelve zero
			// bytes.
			fileSize = generateFileSize(bytes.length);
			
			byte[] arr = new byte[bytes.length + 16];
			
			System.arraycopy(fileSize, 0, arr, 0, fileSize.length);
			System.arraycopy(bytes, 0, arr, fileSize.length, bytes.length);
			
			enc = mCipher.doFinal(arr);
		} catch (IllegalBlockSizeException blocke) {
		} catch (BadPaddingException bp) {
		} catch (NoSuchAlgorithmException nsal) {
		} catch (NoSuchPaddingException nspe) {
		} catch (InvalidKeyException ike) {
		}

		// Stays null if the cipher throws.
		return enc;

	}

	/**
	 * A function decrypting the data passed using the global AES key and returns the decrypted data
	 * 
	 * @param bytes
	 *            - data to be decrypted
	 * @return - decrypted data
	 */
	@SuppressLint("NewApi")
	public static synchronized byte[] decryptBytes(byte[] bytes) {
		
		byte[] payload = null;
		byte[] decryptedBytes = null;
		byte[] fileSizeHeader = null;
		// Null or empty input returns null without touching the key.
		if ((bytes == null) || (bytes.length == 0)) {
			return payload;
		}

		final SecretKeySpec skeySpec = new SecretKeySpec(
				getGlobalAesKey(), "AES");

		try {
			// No padding check is done on decryption. The trailing PKCS5 padding is dropped
			// because only payloadSize bytes after the header are copied.
			mCipher = Cipher.getInstance("AES/ECB/NOPADDING");
			mCipher.init(Cipher.DECRYPT_MODE, skeySpec);
			decryptedBytes = mCipher.doFinal(bytes);
		} catch (IllegalBlockSizeException blocke) {
			return payload;
		} catch (BadPaddingException bp) {
			return payload;
		} catch (NoSuchAlgorithmException nsal) {
			return payload;
		} catch (NoSuchPaddingException nspe) {
			return payload;
		} catch (InvalidKeyException ike) {
			return payload;
		} catch (Exception e) {
			return payload;
		}
		
		fileSizeHeader = Arrays.copyOfRange(decryptedBytes, 0, 16);

		int payloadSize = extractFileSize(fileSizeHeader);
		
		if (payloadSize == -1) {
			payload = null;
		} else {

			// A header larger than the decrypted payload makes arraycopy throw out of this method.
			payload = new byte[payloadSize];
			System.arraycopy(decryptedBytes, 16, payload, 0, payloadSize);
			
		}

		return payload;
	}

	/**
	 * A private function that returns the AES Key after generating it (if it is not generated)
	 * 
	 * @return - the generated AES key
	 */
	private static byte[] getGlobalAesKey() {
		// The key is derived once and cached in a static field for every later call.
		if (mGlobalAesKey == null || mGlobalAesKey.length == 0) {
			mGlobalAesKey = calculateAesKey(getGlobalKey());
		}
		return mGlobalAesKey;
	}

	/**
	 * A method used to generate the key if it is not generated and returns it after generation
	 * 
	 * @return - the generated key
	 */
	private static byte[] getGlobalKey() {
		if (mGlobalKey == null || mGlobalKey.length == 0) {
			mGlobalKey = String.format("GLOBAL_KEY_A%sGLOBAL_KEY_B%nGLOBAL_KEY_C%nGLOBAL_KEY_D",
					"KEY_PART_1",
					"KEY_PART_2",
					"KEY_PART_3").getBytes();
		}
		return mGlobalKey;
	}
	
	/**
	 * A private function that takes a key and returns the AES key derived from it
	 * 
	 * @param key
	 * 
	 * @return - the AES Key
	 */
	private static byte[] calculateAesKey(byte[] key) {
		// BitUtils.saltPassword returns 32 characters in 0..127, which gives 32 bytes, the size of
		// an AES-256 key.
		String saltPassword = BitUtils.saltPassword(key);
		return saltPassword.getBytes();
	}

	/**
	 * Reads the whole stream into a byte buffer
	 * 
	 * @param is
	 * @return
	 */
	public static ByteArrayOutputStream readInputStreamAsByteArray(
			InputStream is) {
		BufferedInputStream in = new BufferedInputStream(is);
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try {
			int b;
			b = in.read();
			while (b != -1) {
				buffer.write((byte) b);
				b = in.read();
			}
		} catch (IOException e) {
		}

		return buffer;
	}

	public static byte[] parseFileToByteArray(String path, Context context) {
		byte[] buffer = null;
		try {
			InputStream is = context.getAssets().open(path);
			// available() is taken as the full asset length, and one read() call fills the buffer.
			int size = is.available();
			buffer = new byte[size];
			is.read(buffer);
			is.close();
		} catch (IOException ex) {
			buffer = null;
		}

		return buffer;
	}

	public static byte[] loadFile(InputStream stream) {
		byte[] buffer = null;
		try {
			int size = stream.available();
			buffer = new byte[size];
			stream.read(buffer);
			stream.close();
		} catch (IOException ex) {
			buffer = null;
		}

		return buffer;
	}

	public static boolean saveFile(OutputStream stream, byte[] data) {
		boolean res = false;
		try {
			stream.write(data);
			stream.close();
			res = true;
		} catch (IOException ex) {
		}

		return res;
	}

	public static byte[] loadAssetFile(String filePath) {
		byte[] res = null;
		try {
			res = loadFile(sContext.getResources().getAssets().open(filePath));
		} catch (IOException ex) {
		}

		return res;
	}

	public static byte[] loadFile(String filePath) {
		byte[] res = null;
		try {
			res = loadFile(new FileInputStream(filePath));
		} catch (FileNotFoundException ex) {
		}

		return res;
	}

	/**
	 * Always returns true, even when create or write failed.
	 */
	public static boolean saveFile(String filePath, byte[] data) {
		File file = new File(filePath);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException ex) {
			}
		}

		try {
			saveFile(new FileOutputStream(file), data);
		} catch (FileNotFoundException ex) {
		}

		return true;
	}

	/**
	 * A private method that save the int size and store in bytes
	 * 
	 * @param fileSize
	 *            -the int that will cracked into bytes
	 * @return 16 bytes, these represents the file size
	 */
	private static byte[] generateFileSize(int fileSize) {

		
		String fileSizeAsString = String.valueOf(fileSize);

		byte[] fileSizeAsBytes = fileSizeAsString.getBytes();

		byte[] result = new byte[16];

		for (int i = 0; i < 16; i++) {

			if (i < fileSizeAsBytes.length) {

				result[i] = fileSizeAsBytes[i];

			} else {

				result[i] = 0;
			}
		}

		return result;
	}

	/**
	 * A private method that take a byte array, which represents the file size as 16 bytes, and return an int of that
	 * size, if fail to parse any byte, it will return -1
	 * 
	 * @param fileSizeAsBytes
	 *            - 16bytes array
	 * @return the int that represents the files size, or -1 on fail
	 */
	
	@SuppressLint("NewApi")
	private static int extractFileSize(byte[] fileSizeAsBytes) {

		// Digits end at the first non-digit byte. If all 16 bytes are digits, only the first 15
		// are parsed.
		int indexOfFileSizeEnd = fileSizeAsBytes.length - 1;

		for (int i = 0; i < fileSizeAsBytes.length; i++) {

			if (!Character.isDigit(fileSizeAsBytes[i])) {

				indexOfFileSizeEnd = i;
				break;

			}
		}

		// A header starting with a non-digit gives an empty string, so the method returns -1.
		String fileSizeAsString = new String(fileSizeAsBytes, 0, indexOfFileSizeEnd, Charset.forName("UTF-8"));
		
		int fileSize;

		try {
			fileSize = Integer.parseInt(fileSizeAsString);
		} catch (NumberFormatException e) {
			fileSize = -1;
		}

		return fileSize;

	}

}
