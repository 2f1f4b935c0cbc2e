package crypto;

public class StringDecryptor extends com.StringDecoder {
    public static String decrypt(byte[] data, String key) {
        return decode(data, key);
    }
}
