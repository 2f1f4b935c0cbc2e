package codec; public class StringDecoder extends com.StringDecoder {}
