package strings; public class StringDecoder extends com.StringDecoder {}
