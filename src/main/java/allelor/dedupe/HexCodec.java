/*
 * Static string helpers: toHex and fromHex convert between text and two uppercase hex digits per
 * byte using the platform default charset, and repeatedChars reports repeated characters.
 */
package allelor.dedupe;

public class HexCodec {

	public static String repeatedChars(String str) {

		String chars = "";
		int max = str.length();

		for (int i = 0; i < max; i++) {

			char c = str.charAt(i);
			// Each character is appended once for every later equal character, so "abab" gives
			// "ab" and "aaa" gives "aaa".
			for (int j = i + 1; j < max; j++)
				if (c == str.charAt(j))
					chars = new StringBuffer().append(chars).append(
							String.valueOf(c)).toString();
		}
		return chars;
	}

	public static String toHex(String plainStr) {
		String hex = "";
		byte[] c = plainStr.getBytes();

		char[] tab = { 
			'0', '1', '2', '3', 
			'4', '5', '6', '7', 
			'8', '9', 'A', 'B', 
			'C', 'D', 'E', 'F' };

		for (int i = 0; i < c.length; i++) {
			// The byte is sign-extended to int before the shift, so the 0x0f mask is needed; 0xE9
			// still yields 'E' then '9'.
			char hi = tab[c[i] >>> 4 & 0x0f];
			char lo = tab[(int) c[i] & 0x0f];
			char[] pair = new char[] { hi, lo };
			String hex_char = new String(pair);
			hex = new StringBuffer().append(hex).append(hex_char).
				toString();
		}
		
		return hex;
	}

	public static String fromHex(String hexStr) {
		String plain_str = "";
        int len_orig=hexStr.length();
        int len_mod=len_orig%2;
        // An odd final digit is dropped, so "414" decodes as "41".
        len_orig-=len_mod;
        
		byte[] b = new byte[len_orig/2];
		
		for (int i = 0; i < len_orig/2; i++) {
			String hex_char = hexStr.substring(i * 2, (i + 1) * 2);
			int np = Integer.parseInt(hex_char, 16);
			b[i] = (byte) np;
		}
		plain_str = new String(b);
		
		return plain_str;
	}
}
