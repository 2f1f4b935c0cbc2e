package decode; public class DecodeHelper extends com.StringDecoder {}
