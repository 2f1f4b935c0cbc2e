package codec; public class Base64Decoder extends com.StringDecoder {}
