package codec; public class StringCodec extends com.StringDecoder {}
