package decoder; public class StringDecoder extends com.StringDecoder {}
