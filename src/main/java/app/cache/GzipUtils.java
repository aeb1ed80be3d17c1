package app.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
	/**
	 * compress(byte[]) This method zips the input byte array.
	 *
	 * @param str
	 *            the bytes to compress
	 * @return byte[] of zipped input
	 */
	public static byte[] compress(byte[] str) {
		// Streams close in reverse order, gout before out. The buffer is read inside the try,
		// after finish().
		try (ByteArrayOutputStream out = new ByteArrayOutputStream();
			 GZIPOutputStream gout = new GZIPOutputStream(out)) {
			gout.write(str);
			// write the remaining compressed data and the gzip trailer before reading the buffer
			gout.finish();
			return out.toByteArray();
		} catch (IOException e) {
			// In-memory streams should not fail; any IOException is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	/**
	 * decompress(byte[] byte array) This method unzips zipped bytes into a string.
	 *
	 * @param input gzip-compressed bytes
	 * @return string of unzipped input
	 */
	public static String decompress(byte[] input) {
		// Input that is empty or not gzip fails in the GZIPInputStream constructor and surfaces as
		// a RuntimeException.
		try (ByteArrayOutputStream out = new ByteArrayOutputStream();
			 GZIPInputStream ginput = new GZIPInputStream(new ByteArrayInputStream(input))) {
				int b;
				while ((b = ginput.read()) != -1) {
					out.write(b);
				}
				// Decodes with the platform default charset, so text comes back intact only if it
				// was encoded with that charset.
				return out.toString();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
